/*
 * Shows a dialog of up to three image-source rows (take a photo, choose an existing photo, select
 * an avatar) and hands each row's tap to its own click object, each built with this dialog and an
 * integer code. The avatar row is shown only when showAvatarOption is true. The view fields are
 * filled only when onCreate inflates the layout, so they are null until the dialog is first
 * created.
 */
package app.tags;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import clicks.ClickDispatcher;
import events.ActionCodeListener;
import kotlin.jvm.internal.Intrinsics;
import org.quatevo.com.R;

public final class AvatarPickerDialog extends Dialog {

    public static final int defaultValue = 0;


    public View takePhotoView;

    public View chooseFileView;

    public View selectAvatarView;

    /**
     * The listener is stored exactly as passed in, and the constructor does not check it for null.
     */
    public final ActionCodeListener listener;

    public final boolean showAvatarOption;



    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_avatar_picker);
        View viewFindViewById = findViewById(R.id.dialog_take_photo_view);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(R.id.dialog_take_photo_view)");
        this.takePhotoView = viewFindViewById;
        View viewFindViewById2 = findViewById(R.id.dialog_choose_existing_photo_view);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "findViewById(R.id.dialog…oose_existing_photo_view)");
        this.chooseFileView = viewFindViewById2;
        View viewFindViewById3 = findViewById(R.id.dialog_choose_avatar_view);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById3, "findViewById(R.id.dialog_choose_avatar_view)");
        this.selectAvatarView = viewFindViewById3;
        // 0 and 8 are View.VISIBLE and View.GONE. When the flag is false, the avatar row is
        // removed from the layout rather than left as empty space.
        viewFindViewById3.setVisibility(this.showAvatarOption ? 0 : 8);
        View view = this.takePhotoView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("takePhotoOptionView");
            throw null;
        }
        view.setOnClickListener(new app.clicks.ClickDispatcher(this, 2));
        View view2 = this.chooseFileView;
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("chooseFileOptionView");
            throw null;
        }
        view2.setOnClickListener(new ClickDispatcher(this, 6));
        View view3 = this.selectAvatarView;
        if (view3 != null) {
            view3.setOnClickListener(new com.akexorcist.roundcornerprogressbar.ClickRouter(this, 4));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("selectAvatarOptionView");
            throw null;
        }
    }

    /**
     * The flag and the listener are kept in final fields and are read later, when onCreate runs.
     * Only context is checked for null here.
     */
    public AvatarPickerDialog(Context context, boolean showAvatarOption, ActionCodeListener actionCodeListener) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        this.showAvatarOption = showAvatarOption;
        this.listener = actionCodeListener;
    }
}
