/*
 * One click listener class serves several views of HabitFormActivity, and the integer action fixed
 * at construction picks what a click does. Action 0 selects day index 4. Actions 1 and 2 each hand
 * one category chip to selectChip, uncheck the other chip fields and reload the icon options with
 * one localized string. Action 3 lowers the habit counter, and any other value raises it. The
 * listener reads and writes the activity's fields directly, so the chips, counterAmountTextView
 * and habitCounter must be set up before a click arrives.
 */
package app.habits.ui;

import org.quatevo.com.R;
import android.content.Context;
import android.view.View;

import androidx.activity.y_2;

import kotlin.jvm.internal.Intrinsics;

import org.quatevo.com.ui.views.habits.HabitFormActivity;

/**
 * Click listener for the day, category chip and counter views of a {@link HabitFormActivity}.
 */
public final class HabitCounterClickListener implements View.OnClickListener {

  /**
   * Branch selector for onClick: 0 to 3 have their own cases, and every other value falls to the
   * increment branch.
   */
  public final int action;
  /**
   * Activity whose chips, counter and text view each branch reads and changes.
   */
  public final HabitFormActivity activity;

  @Override
  public final void onClick(View view) {
    switch (this.action) {
      case 0: {
        HabitFormActivity form = this.activity;
        // Fails with an exception if the listener was constructed with a null activity; the check
        // runs per click, not in the constructor.
        Intrinsics.checkNotNullParameter(form, "this$0");
        form.updateDayOfWeekSelection(4);
        break;
      }
      case 1: {
        HabitFormActivity form = this.activity;
        Intrinsics.checkNotNullParameter(form, "this$0");
        // Only chipFilterSelfCare goes through selectChip. The eight other chip fields listed here
        // (hygiene, workout, productivity, childcare, car, social, sports, all) are set unchecked
        // explicitly.
        form.chipFilterHygiene.setChecked(false);
        form.selectChip(form.chipFilterSelfCare);
        form.chipFilterWorkout.setChecked(false);
        form.chipFilterProductivity.setChecked(false);
        form.chipFilterChildcare.setChecked(false);
        form.chipFilterCar.setChecked(false);
        form.chipFilterSocial.setChecked(false);
        form.chipFilterSports.setChecked(false);
        form.chipFilterAll.setChecked(false);
        // Each R.string id below is passed with this application context to y_2.p. Only the result
        // for R.string.spirituality reaches loadIconOptions.
        Context context = form.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
        int explore = R.string.Explore;
        String iconOptionExplore = y_2.p(context, explore);
        int food = R.string.Food;
        String iconOptionFood = y_2.p(context, food);
        int cleaning = R.string.cleaning;
        String iconOptionCleaning = y_2.p(context, cleaning);
        int hygiene = R.string.hygine;
        String iconOptionHygiene = y_2.p(context, hygiene);
        int shopping = R.string.shopping;
        String iconOptionShopping = y_2.p(context, shopping);
        int leisure = R.string.leisure;
        String iconOptionLeisure = y_2.p(context, leisure);
        int creativity = R.string.creativity;
        String iconOptionCreativity = y_2.p(context, creativity);
        int sports = R.string.sports;
        String iconOptionSports = y_2.p(context, sports);
        int work = R.string.work;
        String iconOptionWork = y_2.p(context, work);
        int fun = R.string.fun;
        String iconOptionFun = y_2.p(context, fun);
        int religion = R.string.religion;
        String iconOptionReligion = y_2.p(context, religion);
        int spirituality = R.string.spirituality;
        String iconOptionSpirituality = y_2.p(context, spirituality);
        int spending = R.string.spending;
        String iconOptionSpending = y_2.p(context, spending);
        int banking = R.string.banking;
        String iconOptionBanking = y_2.p(context, banking);
        int wellness = R.string.wellness;
        String iconOptionWellness = y_2.p(context, wellness);
        int business = R.string.business;
        String iconOptionBusiness = y_2.p(context, business);
        int unknownSpecialCharacter = R.string.unknown_spechail;
        String iconOptionUnknownSpecialCharacter = y_2.p(context, unknownSpecialCharacter);
        int emotion = R.string.Emotion;
        String iconOptionEmotion = y_2.p(context, emotion);
        // Chip states are updated before the icon options are reloaded, so both change within the
        // same click.
        form.loadIconOptions(iconOptionSpirituality);
        break;
      }
      case 2: {
        HabitFormActivity form = this.activity;
        Intrinsics.checkNotNullParameter(form, "this$0");
        // Same pattern as case 1, but chipFilterSocial is the chip passed to selectChip, and every
        // other listed chip is unchecked.
        form.chipFilterHygiene.setChecked(false);
        form.chipFilterSelfCare.setChecked(false);
        form.chipFilterWorkout.setChecked(false);
        form.chipFilterProductivity.setChecked(false);
        form.chipFilterChildcare.setChecked(false);
        form.chipFilterCar.setChecked(false);
        form.selectChip(form.chipFilterSocial);
        form.chipFilterSports.setChecked(false);
        form.chipFilterAll.setChecked(false);
        Context context2 = form.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(context2, "applicationContext");
        String iconOptionExplore2 = y_2.p(context2, R.string.Explore);
        String iconOptionFood2 = y_2.p(context2, R.string.Food);
        String iconOptionCleaning2 = y_2.p(context2, R.string.cleaning);
        String iconOptionHygiene2 = y_2.p(context2, R.string.hygine);
        String iconOptionShopping2 = y_2.p(context2, R.string.shopping);
        String iconOptionLeisure2 = y_2.p(context2, R.string.leisure);
        String iconOptionCreativity2 = y_2.p(context2, R.string.creativity);
        String iconOptionSports2 = y_2.p(context2, R.string.sports);
        String iconOptionWork2 = y_2.p(context2, R.string.work);
        String iconOptionFun2 = y_2.p(context2, R.string.fun);
        String iconOptionReligion2 = y_2.p(context2, R.string.religion);
        String iconOptionSpirituality2 = y_2.p(context2, R.string.spirituality);
        String iconOptionSpending2 = y_2.p(context2, R.string.spending);
        String iconOptionBanking2 = y_2.p(context2, R.string.banking);
        String iconOptionWellness2 = y_2.p(context2, R.string.wellness);
        String iconOptionBusiness2 = y_2.p(context2, R.string.business);
        String iconOptionUnknownSpecialCharacter2 = y_2.p(context2, R.string.unknown_spechail);
        String iconOptionEmotion2 = y_2.p(context2, R.string.Emotion);
        // In this branch the string resolved from R.string.unknown_spechail is the one passed to
        // loadIconOptions.
        form.loadIconOptions(iconOptionUnknownSpecialCharacter2);
        break;
      }
      case 3: {
        HabitFormActivity form = this.activity;
        Intrinsics.checkNotNullParameter(form, "this$0");
        // The counter never drops below 1 through this branch: 3 becomes 2, while 1 stays 1. The
        // text is still rewritten, so it always shows the current value.
        int habitCounter = form.habitCounter;
        if (habitCounter > 1) {
          habitCounter -= 1;
          form.habitCounter = habitCounter;
        }
        form.counterAmountTextView.setText(String.valueOf(habitCounter));
        break;
      }
      default: {
        HabitFormActivity form = this.activity;
        Intrinsics.checkNotNullParameter(form, "this$0");
        // Increments with no upper bound: 1 becomes 2, but at Integer.MAX_VALUE the int addition
        // wraps to Integer.MIN_VALUE.
        int habitCounter2 = form.habitCounter + 1;
        form.habitCounter = habitCounter2;
        form.counterAmountTextView.setText(String.valueOf(habitCounter2));
      }
    }
  }

  /**
   * Parameter order is (activity, action). Neither is checked here; a null activity only fails on
   * the first click.
   */
  public HabitCounterClickListener(HabitFormActivity activity, int action) {
    this.action = action;
    this.activity = activity;
  }
}
