/*
 * Click listener for AddNoteActivity whose actionId picks the action: 0 opens an
 * AvatarPickerDialog that reports back through an AddNoteCameraListener, and any other value
 * expands the fonts bottom sheet.
 */
package app.productivity.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.tags.AvatarPickerDialog;
import kotlin.jvm.internal.Intrinsics;
import org.quatevo.com.ui.views.productivity.AddNoteActivity;

public final class AddNoteOptionsListener implements View.OnClickListener {
   public final int actionId;
   public final AddNoteActivity activity;

   public AddNoteOptionsListener(AddNoteActivity activity, int actionId) {
      this.actionId = actionId;
      this.activity = activity;
   }

   private static final void showAvatarPicker(AddNoteActivity activity, View view) {
      int zeroValue = AddNoteActivity.ZERO_VALUE;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      (new AvatarPickerDialog(activity, false, new AddNoteCameraListener(activity))).show();
   }

   private static final void showFontsSheet(AddNoteActivity activity, View view) {
      int zeroValue = AddNoteActivity.ZERO_VALUE;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      BottomSheetBehavior behavior = activity.fontsBottomSheetBehavior;
      // The behavior must be set before a click; if it is not, this throws, so setState is never
      // reached with null.
      if(behavior == null) {
         Intrinsics.throwUninitializedPropertyAccessException("fontsBottomSheetBehavior");
         behavior = null;
      }

      behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
   }

   @Override
   public void onClick(View view) {
      // Any nonzero id, not just 1, opens the fonts sheet.
      if(this.actionId != 0) {
         showFontsSheet(this.activity, view);
      } else {
         showAvatarPicker(this.activity, view);
      }
   }
}
