/*
 * Handles a click in one of three places, chosen by kind. It forwards the stored position to a
 * TaskListAdapter2's edit listener. In a HabitColorPickerDialog it shows the one selection
 * indicator that matches the position, reports a color resource to the dialog's callback and
 * dismisses the dialog. On a LendingAccountDetailedActivity it deletes the transaction at the
 * position through the activity's view model and recreates the activity. All three fields are
 * fixed at construction, and onClick casts target to the type its kind expects, so a kind paired
 * with a target of another type fails with a ClassCastException at click time.
 */
package app.tasks.list;

import org.quatevo.com.R;
import android.content.Context;
import android.view.View;

import org.quatevo.com.ui.views.finance.LendingAccountDetailedActivity;

import app.tags.HabitColorPickerDialog;
import kotlin.jvm.internal.Intrinsics;

/**
 * One instance belongs to one view and one position and keeps no state beyond its three final
 * fields, so repeated clicks on the same view repeat exactly the same action, including another
 * delete call for the same index.
 */
public final class OptionClickListener implements View.OnClickListener {
    // 0: edit a task list, 1: pick a habit color, otherwise: apply a lending account option
    public final int kind;
    /**
     * Owner of the action: a TaskListAdapter2 for kind 0, a HabitColorPickerDialog for kind 1 and
     * a LendingAccountDetailedActivity for any other kind; the type is only checked by the cast in
     * onClick, not here.
     */
    public final Object target;
    /**
     * Its meaning depends on kind: a row index into the adapter's list, a color option from 0 to 7
     * in the dialog, or the index handed to deleteTransaction.
     */
    public final int position;

    /**
     * Arguments come in the order position, kind, target, which differs from the field order;
     * TaskListAdapter2 calls it as (i, 0, this) for its edit icon.
     */
    public OptionClickListener(int position, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        int position = this.position;
        Object target = this.target;
        // Only 0 and 1 are matched; every other value, negative ones included, falls through to
        // the default branch and deletes a transaction, since no range check is made on kind.
        switch (kind) {
            case 0:
                TaskListAdapter2 this$0 = (TaskListAdapter2) target;
                // Fails fast with a Kotlin null-check exception if target is null, before the edit
                // listener is reached.
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // The position is the index that onBindViewHolder passed when it built this
                // listener, not one read at click time; what editing means is left to the
                // adapter's EditActionListener.
                this$0.onEditActionClickedListener.onEditClicked(position);
                return;
            // Picking a color is done in a fixed order: update the indicators, report the color,
            // then close the dialog.
            case 1:
                HabitColorPickerDialog dialog = (HabitColorPickerDialog) target;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // The callback is read once here, but it is checked for null only after the
                // indicators have been updated in each case below.
                HabitColorPickerDialog.ColorSelectListener colorSelectListener = dialog.callback;
                // Each case makes exactly one of the eight indicators visible and hides the other
                // seven, so only the option just picked stays marked; positions outside 0 to 7
                // match no case.
                switch (position) {
                    case 0: {
                        View indicatorOne = dialog.colorOptionIndicatorOne;
                        // Each indicator is checked right before it is set. If one is null,
                        // throwUninitializedPropertyAccessException throws, the throw null after
                        // it is never reached, and indicators already set in the same case keep
                        // their new visibility.
                        if (indicatorOne == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("colorOptionIndicatorOne");
                            throw null;
                        }
                        // 0 is View.VISIBLE and 4 is View.INVISIBLE; INVISIBLE keeps each hidden
                        // indicator's layout space, so hiding one does not move its neighbours.
                        indicatorOne.setVisibility(0);
                        View indicatorTwo = dialog.colorOptionIndicatorTwo;
                        if (indicatorTwo == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("colorOptionIndicatorTwo");
                            throw null;
                        }
                        // The other seven indicators are hidden one by one instead of tracking the
                        // previous choice, so the result does not depend on which option was
                        // marked before.
                        indicatorTwo.setVisibility(4);
                        View indicatorThree = dialog.colorOptionIndicatorThree;
                        if (indicatorThree == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("colorOptionIndicatorThree");
                            throw null;
                        }
                        indicatorThree.setVisibility(4);
                        View indicatorFour = dialog.colorOptionIndicatorFour;
                        if (indicatorFour == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("colorOptionIndicatorFour");
                            throw null;
                        }
                        indicatorFour.setVisibility(4);
                        View indicatorFive = dialog.colorOptionIndicatorFive;
                        if (indicatorFive == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("colorOptionIndicatorFive");
                            throw null;
                        }
                        indicatorFive.setVisibility(4);
                        View indicatorSix = dialog.colorOptionIndicatorSix;
                        if (indicatorSix == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("colorOptionIndicatorSix");
                            throw null;
                        }
                        indicatorSix.setVisibility(4);
                        View indicatorSeven = dialog.colorOptionIndicatorSeven;
                        if (indicatorSeven == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("colorOptionIndicatorSeven");
                            throw null;
                        }
                        indicatorSeven.setVisibility(4);
                        View indicatorEight = dialog.colorOptionIndicatorEight;
                        if (indicatorEight == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("colorOptionIndicatorEight");
                            throw null;
                        }
                        indicatorEight.setVisibility(4);
                        // The callback check comes after all eight visibility changes, so a null
                        // callback leaves the new indicator shown, reports no color and skips the
                        // dismiss, because the exception leaves onClick.
                        if (colorSelectListener == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("callback");
                            throw null;
                        }
                        // Position 0 reports R.color.tag_color_04; the callback receives the
                        // resource id, not a resolved color value.
                        colorSelectListener.onColorSelected(R.color.tag_color_04);
                        break;
                    }
                    // Position 1 marks the second indicator and reports tag_color_05.
                    case 1: {
                        View indicatorOne = dialog.colorOptionIndicatorOne;
                        if (indicatorOne == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("colorOptionIndicatorOne");
                            throw null;
                        }
                        indicatorOne.setVisibility(4);
                        View indicatorTwo = dialog.colorOptionIndicatorTwo;
                        if (indicatorTwo == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("colorOptionIndicatorTwo");
                            throw null;
                        }
                        indicatorTwo.setVisibility(0);
                        View indicatorThree = dialog.colorOptionIndicatorThree;
                        if (indicatorThree == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("colorOptionIndicatorThree");
                            throw null;
                        }
                        indicatorThree.setVisibility(4);
                        View indicatorFour = dialog.colorOptionIndicatorFour;
                        if (indicatorFour == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("colorOptionIndicatorFour");
                            throw null;
                        }
                        indicatorFour.setVisibility(4);
                        View indicatorFive = dialog.colorOptionIndicatorFive;
                        if (indicatorFive == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("colorOptionIndicatorFive");
                            throw null;
                        }
                        indicatorFive.setVisibility(4);
                        View indicatorSix = dialog.colorOptionIndicatorSix;
                        if (indicatorSix == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("colorOptionIndicatorSix");
                            throw null;
                        }
                        indicatorSix.setVisibility(4);
                        View indicatorSeven = dialog.colorOptionIndicatorSeven;
                        if (indicatorSeven == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("colorOptionIndicatorSeven");
                            throw null;
                        }
                        indicatorSeven.setVisibility(4);
                        View indicatorEight = dialog.colorOptionIndicatorEight;
                        if (indicatorEight == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("colorOptionIndicatorEight");
                            throw null;
                        }
                        indicatorEight.setVisibility(4);
                        if (colorSelectListener == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("callback");
                            throw null;
                        }
                        colorSelectListener.onColorSelected(R.color.tag_color_05);
                        break;
                    }
                    // Position 2 marks the third indicator and reports tag_color_07; the resource
                    // numbers do not follow the position order.
                    case 2: {
                        View indicatorOne = dialog.colorOptionIndicatorOne;
                        if (indicatorOne == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("colorOptionIndicatorOne");
                            throw null;
                        }
                        indicatorOne.setVisibility(4);
                        View indicatorTwo = dialog.colorOptionIndicatorTwo;
                        if (indicatorTwo == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("colorOptionIndicatorTwo");
                            throw null;
                        }
                        indicatorTwo.setVisibility(4);
                        View indicatorThree = dialog.colorOptionIndicatorThree;
                        if (indicatorThree == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("colorOptionIndicatorThree");
                            throw null;
                        }
                        indicatorThree.setVisibility(0);
                        View indicatorFour = dialog.colorOptionIndicatorFour;
                        if (indicatorFour == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("colorOptionIndicatorFour");
                            throw null;
                        }
                        indicatorFour.setVisibility(4);
                        View indicatorFive = dialog.colorOptionIndicatorFive;
                        if (indicatorFive == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("colorOptionIndicatorFive");
                            throw null;
                        }
                        indicatorFive.setVisibility(4);
                        View indicatorSix = dialog.colorOptionIndicatorSix;
                        if (indicatorSix == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("colorOptionIndicatorSix");
                            throw null;
                        }
                        indicatorSix.setVisibility(4);
                        View indicatorSeven = dialog.colorOptionIndicatorSeven;
                        if (indicatorSeven == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("colorOptionIndicatorSeven");
                            throw null;
                        }
                        indicatorSeven.setVisibility(4);
                        View indicatorEight = dialog.colorOptionIndicatorEight;
                        if (indicatorEight == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("colorOptionIndicatorEight");
                            throw null;
                        }
                        indicatorEight.setVisibility(4);
                        if (colorSelectListener == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("callback");
                            throw null;
                        }
                        colorSelectListener.onColorSelected(R.color.tag_color_07);
                        break;
                    }
                    // Position 3 marks the fourth indicator and reports
                    // R.color.payment_method_text_light.
                    case 3: {
                        View indicatorOne = dialog.colorOptionIndicatorOne;
                        if (indicatorOne == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("colorOptionIndicatorOne");
                            throw null;
                        }
                        indicatorOne.setVisibility(4);
                        View indicatorTwo = dialog.colorOptionIndicatorTwo;
                        if (indicatorTwo == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("colorOptionIndicatorTwo");
                            throw null;
                        }
                        indicatorTwo.setVisibility(4);
                        View indicatorThree = dialog.colorOptionIndicatorThree;
                        if (indicatorThree == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("colorOptionIndicatorThree");
                            throw null;
                        }
                        indicatorThree.setVisibility(4);
                        View indicatorFour = dialog.colorOptionIndicatorFour;
                        if (indicatorFour == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("colorOptionIndicatorFour");
                            throw null;
                        }
                        indicatorFour.setVisibility(0);
                        View indicatorFive = dialog.colorOptionIndicatorFive;
                        if (indicatorFive == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("colorOptionIndicatorFive");
                            throw null;
                        }
                        indicatorFive.setVisibility(4);
                        View indicatorSix = dialog.colorOptionIndicatorSix;
                        if (indicatorSix == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("colorOptionIndicatorSix");
                            throw null;
                        }
                        indicatorSix.setVisibility(4);
                        View indicatorSeven = dialog.colorOptionIndicatorSeven;
                        if (indicatorSeven == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("colorOptionIndicatorSeven");
                            throw null;
                        }
                        indicatorSeven.setVisibility(4);
                        View indicatorEight = dialog.colorOptionIndicatorEight;
                        if (indicatorEight == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("colorOptionIndicatorEight");
                            throw null;
                        }
                        indicatorEight.setVisibility(4);
                        if (colorSelectListener == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("callback");
                            throw null;
                        }
                        colorSelectListener.onColorSelected(R.color.payment_method_text_light);
                        break;
                    }
                    // Position 4 marks the fifth indicator and reports tag_color_01.
                    case 4: {
                        View indicatorOne = dialog.colorOptionIndicatorOne;
                        if (indicatorOne == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("colorOptionIndicatorOne");
                            throw null;
                        }
                        indicatorOne.setVisibility(4);
                        View indicatorTwo = dialog.colorOptionIndicatorTwo;
                        if (indicatorTwo == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("colorOptionIndicatorTwo");
                            throw null;
                        }
                        indicatorTwo.setVisibility(4);
                        View indicatorThree = dialog.colorOptionIndicatorThree;
                        if (indicatorThree == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("colorOptionIndicatorThree");
                            throw null;
                        }
                        indicatorThree.setVisibility(4);
                        View indicatorFour = dialog.colorOptionIndicatorFour;
                        if (indicatorFour == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("colorOptionIndicatorFour");
                            throw null;
                        }
                        indicatorFour.setVisibility(4);
                        View indicatorFive = dialog.colorOptionIndicatorFive;
                        if (indicatorFive == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("colorOptionIndicatorFive");
                            throw null;
                        }
                        indicatorFive.setVisibility(0);
                        View indicatorSix = dialog.colorOptionIndicatorSix;
                        if (indicatorSix == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("colorOptionIndicatorSix");
                            throw null;
                        }
                        indicatorSix.setVisibility(4);
                        View indicatorSeven = dialog.colorOptionIndicatorSeven;
                        if (indicatorSeven == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("colorOptionIndicatorSeven");
                            throw null;
                        }
                        indicatorSeven.setVisibility(4);
                        View indicatorEight = dialog.colorOptionIndicatorEight;
                        if (indicatorEight == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("colorOptionIndicatorEight");
                            throw null;
                        }
                        indicatorEight.setVisibility(4);
                        if (colorSelectListener == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("callback");
                            throw null;
                        }
                        colorSelectListener.onColorSelected(R.color.tag_color_01);
                        break;
                    }
                    // Position 5 marks the sixth indicator and reports tag_color_03.
                    case 5: {
                        View indicatorOne = dialog.colorOptionIndicatorOne;
                        if (indicatorOne == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("colorOptionIndicatorOne");
                            throw null;
                        }
                        indicatorOne.setVisibility(4);
                        View indicatorTwo = dialog.colorOptionIndicatorTwo;
                        if (indicatorTwo == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("colorOptionIndicatorTwo");
                            throw null;
                        }
                        indicatorTwo.setVisibility(4);
                        View indicatorThree = dialog.colorOptionIndicatorThree;
                        if (indicatorThree == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("colorOptionIndicatorThree");
                            throw null;
                        }
                        indicatorThree.setVisibility(4);
                        View indicatorFour = dialog.colorOptionIndicatorFour;
                        if (indicatorFour == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("colorOptionIndicatorFour");
                            throw null;
                        }
                        indicatorFour.setVisibility(4);
                        View indicatorFive = dialog.colorOptionIndicatorFive;
                        if (indicatorFive == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("colorOptionIndicatorFive");
                            throw null;
                        }
                        indicatorFive.setVisibility(4);
                        View indicatorSix = dialog.colorOptionIndicatorSix;
                        if (indicatorSix == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("colorOptionIndicatorSix");
                            throw null;
                        }
                        indicatorSix.setVisibility(0);
                        View indicatorSeven = dialog.colorOptionIndicatorSeven;
                        if (indicatorSeven == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("colorOptionIndicatorSeven");
                            throw null;
                        }
                        indicatorSeven.setVisibility(4);
                        View indicatorEight = dialog.colorOptionIndicatorEight;
                        if (indicatorEight == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("colorOptionIndicatorEight");
                            throw null;
                        }
                        indicatorEight.setVisibility(4);
                        if (colorSelectListener == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("callback");
                            throw null;
                        }
                        colorSelectListener.onColorSelected(R.color.tag_color_03);
                        break;
                    }
                    // Position 6 marks the seventh indicator and reports tag_color_02.
                    case 6: {
                        View indicatorOne = dialog.colorOptionIndicatorOne;
                        if (indicatorOne == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("colorOptionIndicatorOne");
                            throw null;
                        }
                        indicatorOne.setVisibility(4);
                        View indicatorTwo = dialog.colorOptionIndicatorTwo;
                        if (indicatorTwo == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("colorOptionIndicatorTwo");
                            throw null;
                        }
                        indicatorTwo.setVisibility(4);
                        View indicatorThree = dialog.colorOptionIndicatorThree;
                        if (indicatorThree == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("colorOptionIndicatorThree");
                            throw null;
                        }
                        indicatorThree.setVisibility(4);
                        View indicatorFour = dialog.colorOptionIndicatorFour;
                        if (indicatorFour == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("colorOptionIndicatorFour");
                            throw null;
                        }
                        indicatorFour.setVisibility(4);
                        View indicatorFive = dialog.colorOptionIndicatorFive;
                        if (indicatorFive == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("colorOptionIndicatorFive");
                            throw null;
                        }
                        indicatorFive.setVisibility(4);
                        View indicatorSix = dialog.colorOptionIndicatorSix;
                        if (indicatorSix == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("colorOptionIndicatorSix");
                            throw null;
                        }
                        indicatorSix.setVisibility(4);
                        View indicatorSeven = dialog.colorOptionIndicatorSeven;
                        if (indicatorSeven == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("colorOptionIndicatorSeven");
                            throw null;
                        }
                        indicatorSeven.setVisibility(0);
                        View indicatorEight = dialog.colorOptionIndicatorEight;
                        if (indicatorEight == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("colorOptionIndicatorEight");
                            throw null;
                        }
                        indicatorEight.setVisibility(4);
                        if (colorSelectListener == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("callback");
                            throw null;
                        }
                        colorSelectListener.onColorSelected(R.color.tag_color_02);
                        break;
                    }
                    // Position 7 marks the eighth indicator and reports tag_color_12.
                    case 7: {
                        View indicatorOne = dialog.colorOptionIndicatorOne;
                        if (indicatorOne == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("colorOptionIndicatorOne");
                            throw null;
                        }
                        indicatorOne.setVisibility(4);
                        View indicatorTwo = dialog.colorOptionIndicatorTwo;
                        if (indicatorTwo == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("colorOptionIndicatorTwo");
                            throw null;
                        }
                        indicatorTwo.setVisibility(4);
                        View indicatorThree = dialog.colorOptionIndicatorThree;
                        if (indicatorThree == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("colorOptionIndicatorThree");
                            throw null;
                        }
                        indicatorThree.setVisibility(4);
                        View indicatorFour = dialog.colorOptionIndicatorFour;
                        if (indicatorFour == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("colorOptionIndicatorFour");
                            throw null;
                        }
                        indicatorFour.setVisibility(4);
                        View indicatorFive = dialog.colorOptionIndicatorFive;
                        if (indicatorFive == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("colorOptionIndicatorFive");
                            throw null;
                        }
                        indicatorFive.setVisibility(4);
                        View indicatorSix = dialog.colorOptionIndicatorSix;
                        if (indicatorSix == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("colorOptionIndicatorSix");
                            throw null;
                        }
                        indicatorSix.setVisibility(4);
                        View indicatorSeven = dialog.colorOptionIndicatorSeven;
                        if (indicatorSeven == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("colorOptionIndicatorSeven");
                            throw null;
                        }
                        indicatorSeven.setVisibility(4);
                        View indicatorEight = dialog.colorOptionIndicatorEight;
                        if (indicatorEight == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("colorOptionIndicatorEight");
                            throw null;
                        }
                        // Only position 7 makes this last indicator visible; the seven cases
                        // before it hide it.
                        indicatorEight.setVisibility(0);
                        if (colorSelectListener == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("callback");
                            throw null;
                        }
                        colorSelectListener.onColorSelected(R.color.tag_color_12);
                        break;
                    }
                }
                // Runs after any matched case and also for a position outside 0 to 7, in which
                // case the dialog closes without changing an indicator or calling the callback.
                dialog.dismiss();
                return;
            // Reached for every kind other than 0 and 1, including values the constructor was
            // never meant to get.
            default:
                // Confirmed delete of a lending repayment: position is the row index in the
                // activity's transactions.
                LendingAccountDetailedActivity activity = (LendingAccountDetailedActivity) target;
                // A null target fails here, before the application context is read.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Context applicationContext = activity.getApplicationContext();
                // Throws if getApplicationContext returned null, so deleteTransaction never
                // receives a null context.
                Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                // The view model receives the raw index fixed when this listener was built, and
                // the application context rather than the activity itself.
                activity.getViewModel().deleteTransaction(applicationContext, position);
                // recreate() tears down and rebuilds the activity once deleteTransaction returns;
                // nothing here checks whether the deletion took effect.
                activity.recreate();
                return;
        }
    }

    /**
     * Fixes kind to 1, so this form only builds color-picker listeners; position should be 0 to 7
     * to match one of the dialog's color options.
     */
    public OptionClickListener(int position, HabitColorPickerDialog dialog) {
        this.kind = 1;
        this.position = position;
        this.target = dialog;
    }
}
