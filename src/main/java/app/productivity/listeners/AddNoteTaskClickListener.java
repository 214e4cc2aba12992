/*
 * Click listener for AddNoteActivity. With actionId 0 it closes the activity's alert dialog and
 * then either opens the task lists sheet or, when the activity has no task lists, shows a
 * snackbar. Any other value hides the fonts sheet. Each activity field is checked before use and
 * throws if it was never set.
 */
package app.productivity.listeners;

import org.quatevo.com.R;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import kotlin.jvm.internal.Intrinsics;
import org.quatevo.com.ui.views.productivity.AddNoteActivity;
import androidx.appcompat.app.AppCompatDialog;

public final class AddNoteTaskClickListener implements View.OnClickListener {
   public final int actionId;
   public final AddNoteActivity activity;

   public AddNoteTaskClickListener(AddNoteActivity activity, int actionId) {
      this.actionId = actionId;
      this.activity = activity;
   }

   private static final void showTaskListsSheet(AddNoteActivity activity, View view) {
      int zeroValue = AddNoteActivity.ZERO_VALUE;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      AppCompatDialog dialog = activity.alertDialog;
      if(dialog == null) {
         Intrinsics.throwUninitializedPropertyAccessException("alertDialog");
         dialog = null;
      }

      // The dialog is dismissed on both outcomes, before the list check.
      dialog.dismiss();
      // Opens the task lists sheet, or tells the user when there are no lists
      if(!activity.tasklists.isEmpty()) {
         BottomSheetBehavior behavior = activity.taskListsBottomSheetBehavior;
         if(behavior == null) {
            Intrinsics.throwUninitializedPropertyAccessException("taskListsBottomSheetBehavior");
            behavior = null;
         }

         behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
      } else {
         ImageView addTaskView = activity.addTaskView;
         if(addTaskView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("addTaskView");
            addTaskView = null;
         }

         // The snackbar is attached to addTaskView and stays for the long duration.
         Snackbar snackbar = Snackbar.make(addTaskView, activity.getResources().getString(R.string.you_dont_have_any_task_lists), Snackbar.LENGTH_LONG);
         // The snackbar background is tinted with tag_color_08, and it fades in and out instead of
         // sliding.
         ColorStateList tint = ColorStateList.valueOf(activity.getResources().getColor(R.color.tag_color_08));
         View layout = snackbar.getView();
         layout.setBackgroundTintList(tint);
         snackbar.setAnimationMode(Snackbar.ANIMATION_MODE_FADE);
         snackbar.show();
      }

   }

   private static final void hideFontsSheet(AddNoteActivity activity, View view) {
      int zeroValue = AddNoteActivity.ZERO_VALUE;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      BottomSheetBehavior behavior = activity.fontsBottomSheetBehavior;
      if(behavior == null) {
         Intrinsics.throwUninitializedPropertyAccessException("fontsBottomSheetBehavior");
         behavior = null;
      }

      // The sheet is hidden rather than collapsed, so it leaves the screen entirely.
      behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
   }

   @Override
   public void onClick(View view) {
      // Any nonzero id hides the fonts sheet.
      if(this.actionId != 0) {
         hideFontsSheet(this.activity, view);
      } else {
         showTaskListsSheet(this.activity, view);
      }
   }
}
