/*
 * Dialog offering two image sources, taking a photo and choosing an existing file, on the same
 * layout as AvatarPickerDialog, but it wires only these two rows. Each row's click goes to its own
 * listener object, built with this dialog and an integer code. The view fields are set in
 * onCreate, so they are null before the dialog is created.
 */
package app.tags;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import app.clicks2.CaseClickListener;
import androidx.appcompat.app.AppCompatActivity;
import events.ActionCodeListener;
import kotlin.jvm.internal.Intrinsics;
import org.quatevo.com.R;

public final class ImageSourceDialog extends Dialog {

    public static final int defaultValue = 0;


    public View takePhotoView;

    public final ActionCodeListener listener;

    public final boolean showFileOption;

    public View chooseFileView;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The same layout holds the avatar row used by AvatarPickerDialog. This dialog never looks
        // that row up or sets its visibility or click handling.
        setContentView(R.layout.dialog_avatar_picker);
        View viewFindViewById = findViewById(R.id.dialog_take_photo_view);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(R.id.dialog_take_photo_view)");
        this.takePhotoView = viewFindViewById;
        View viewFindViewById2 = findViewById(R.id.dialog_choose_existing_photo_view);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "findViewById(R.id.dialog…oose_existing_photo_view)");
        View view = viewFindViewById2;
        this.chooseFileView = view;
        // Hiding uses GONE, so the file option takes no space in the layout.
        if (!this.showFileOption) {
            view.setVisibility(View.GONE);
        }
        View view2 = this.takePhotoView;
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("takePhotoOptionView");
            throw null;
        }
        view2.setOnClickListener(new CaseClickListener(this, 5));
        View view3 = this.chooseFileView;
        if (view3 != null) {
            view3.setOnClickListener(new com.google.android.material.datepicker.q_2(this, 2));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("chooseFileOptionView");
            throw null;
        }
    }

    /**
     * The activity serves as the dialog's context. The listener is kept as given and is not
     * checked for null.
     */
    public ImageSourceDialog(AppCompatActivity activityHolder, ActionCodeListener actionCodeListener) {
        super(activityHolder);
        this.showFileOption = true;
        this.listener = actionCodeListener;
    }
}
