/*
 * One click listener class drives several views of HabitFormActivity, and the action integer
 * chosen at construction selects the behaviour. Action 0 expands the habit options bottom sheet
 * and shows the cover view behind it. Actions 1 and 2 each select a single category chip, uncheck
 * the rest and reload icon options with one localized string. Action 3 delegates to
 * saveHabitDraft, and any other value triggers back navigation. All state lives in the activity;
 * the listener only holds a reference to it and the action code.
 */
package app.habits.ui;

import org.quatevo.com.R;
import android.content.Context;
import android.view.View;

import androidx.activity.y_2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.jvm.internal.Intrinsics;

import org.quatevo.com.ui.views.habits.HabitFormActivity;

/**
 * Click listener for views of a {@link HabitFormActivity}; the action selects what a click does.
 */
public final class HabitFormClickListener implements View.OnClickListener {

  /**
   * Branch selector for onClick: 0 to 3 have dedicated cases, and any other value means back
   * navigation.
   */
  public final int action;
  /**
   * Activity whose bottom sheet, chips and navigation each branch acts on.
   */
  public final HabitFormActivity activity;

  @Override
  public final void onClick(View view) {
    switch (this.action) {
      case 0: {
        HabitFormActivity form = this.activity;
        Intrinsics.checkNotNullParameter(form, "this$0");
        // A null behaviour means the activity has not yet assigned this property, and the click
        // throws UninitializedPropertyAccessException. The activity must therefore create the
        // sheet behaviour before this view can be clicked.
        BottomSheetBehavior<View> habitOptionsBottomSheetBehavior = form.habitOptionsBottomSheetBehavior;
        if (habitOptionsBottomSheetBehavior == null) {
          Intrinsics.throwUninitializedPropertyAccessException("habitOptionsBottomSheetBehavior");
          throw null;
        }
        // The sheet is expanded before the cover is checked. If bottomSheetCover is still unset,
        // the sheet ends up expanded while the click throws.
        habitOptionsBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        View bottomSheetCover = form.bottomSheetCover;
        if (bottomSheetCover == null) {
          Intrinsics.throwUninitializedPropertyAccessException("bottomSheetCover");
          throw null;
        }
        bottomSheetCover.setVisibility(View.VISIBLE);
        break;
      }
      case 1: {
        HabitFormActivity form = this.activity;
        Intrinsics.checkNotNullParameter(form, "this$0");
        // chipFilterHygiene is the chip handed to selectChip, and the other eight chip fields
        // listed here are set unchecked.
        form.selectChip(form.chipFilterHygiene);
        form.chipFilterSelfCare.setChecked(false);
        form.chipFilterWorkout.setChecked(false);
        form.chipFilterProductivity.setChecked(false);
        form.chipFilterChildcare.setChecked(false);
        form.chipFilterCar.setChecked(false);
        form.chipFilterSocial.setChecked(false);
        form.chipFilterSports.setChecked(false);
        form.chipFilterAll.setChecked(false);
        // Each R.string id below is resolved through y_2.p with this application context. The
        // string for R.string.sports is the one passed to loadIconOptions.
        Context context = form.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
        int explore = R.string.Explore;
        String iconExplore = y_2.p(context, explore);
        int food = R.string.Food;
        String iconFood = y_2.p(context, food);
        int cleaning = R.string.cleaning;
        String iconCleaning = y_2.p(context, cleaning);
        int hygiene = R.string.hygine;
        String iconHygiene = y_2.p(context, hygiene);
        int shopping = R.string.shopping;
        String iconShopping = y_2.p(context, shopping);
        int leisure = R.string.leisure;
        String iconLeisure = y_2.p(context, leisure);
        int creativity = R.string.creativity;
        String iconCreativity = y_2.p(context, creativity);
        int sports = R.string.sports;
        String iconSports = y_2.p(context, sports);
        int work = R.string.work;
        String iconWork = y_2.p(context, work);
        int fun = R.string.fun;
        String iconFun = y_2.p(context, fun);
        int religion = R.string.religion;
        String iconReligion = y_2.p(context, religion);
        int spirituality = R.string.spirituality;
        String iconSpirituality = y_2.p(context, spirituality);
        int spending = R.string.spending;
        String iconSpending = y_2.p(context, spending);
        int banking = R.string.banking;
        String iconBanking = y_2.p(context, banking);
        int wellness = R.string.wellness;
        String iconWellness = y_2.p(context, wellness);
        int business = R.string.business;
        String iconBusiness = y_2.p(context, business);
        int unknownSpecialCharacter = R.string.unknown_spechail;
        String iconUnknownSpecialCharacter = y_2.p(context, unknownSpecialCharacter);
        int emotion = R.string.Emotion;
        String iconEmotion = y_2.p(context, emotion);
        form.loadIconOptions(iconSports);
        break;
      }
      case 2: {
        HabitFormActivity form = this.activity;
        Intrinsics.checkNotNullParameter(form, "this$0");
        form.chipFilterHygiene.setChecked(false);
        form.chipFilterSelfCare.setChecked(false);
        form.chipFilterWorkout.setChecked(false);
        form.chipFilterProductivity.setChecked(false);
        form.chipFilterChildcare.setChecked(false);
        // Same pattern as case 1, with chipFilterCar as the chip passed to selectChip.
        form.selectChip(form.chipFilterCar);
        form.chipFilterSocial.setChecked(false);
        form.chipFilterSports.setChecked(false);
        form.chipFilterAll.setChecked(false);
        Context context2 = form.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(context2, "applicationContext");
        String iconExplore2 = y_2.p(context2, R.string.Explore);
        String iconFood2 = y_2.p(context2, R.string.Food);
        String iconCleaning2 = y_2.p(context2, R.string.cleaning);
        String iconHygiene2 = y_2.p(context2, R.string.hygine);
        String iconShopping2 = y_2.p(context2, R.string.shopping);
        String iconLeisure2 = y_2.p(context2, R.string.leisure);
        String iconCreativity2 = y_2.p(context2, R.string.creativity);
        String iconSports2 = y_2.p(context2, R.string.sports);
        String iconWork2 = y_2.p(context2, R.string.work);
        String iconFun2 = y_2.p(context2, R.string.fun);
        String iconReligion2 = y_2.p(context2, R.string.religion);
        String iconSpirituality2 = y_2.p(context2, R.string.spirituality);
        String iconSpending2 = y_2.p(context2, R.string.spending);
        String iconBanking2 = y_2.p(context2, R.string.banking);
        String iconWellness2 = y_2.p(context2, R.string.wellness);
        String iconBusiness2 = y_2.p(context2, R.string.business);
        String iconUnknownSpecialCharacter2 = y_2.p(context2, R.string.unknown_spechail);
        String iconEmotion2 = y_2.p(context2, R.string.Emotion);
        // This branch reloads the icon options with the string resolved from R.string.creativity.
        form.loadIconOptions(iconCreativity2);
        break;
      }
      case 3: {
        HabitFormActivity form = this.activity;
        Intrinsics.checkNotNullParameter(form, "this$0");
        // Whatever a draft save involves happens inside the activity; this branch adds no checks.
        form.saveHabitDraft();
        break;
      }
      default: {
        HabitFormActivity form = this.activity;
        Intrinsics.checkNotNullParameter(form, "this$0");
        // Reached for every action value other than 0 to 3, so an unexpected code behaves like a
        // back press.
        form.onBackPressed();
      }
    }
  }

  /**
   * Parameters are (activity, action). A null activity is only detected when a click runs.
   */
  public HabitFormClickListener(HabitFormActivity activity, int action) {
    this.action = action;
    this.activity = activity;
  }
}
