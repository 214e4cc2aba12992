/*
 * Routes the habit form's buttons to actions on the host activity by actionId. The actions are two
 * day-of-week updates, a category chip switch that reloads the icon options, showing the delete
 * dialog for the current habit, and saving a draft. Each case only reads fields of the host
 * activity or calls its methods, and the listener keeps no state of its own.
 */
package app.habits.ui;

import org.quatevo.com.R;
import android.content.Context;
import android.view.View;

import androidx.activity.ActivityLocaleHelper;

import app.habits.HabitHelper;
import app.database.media.Habit;

import org.quatevo.com.ui.views.habits.HabitFormActivity;

public final class HabitFormClickListener3 implements View.OnClickListener {
    // Selects which of the form actions this listener performs.
    public final int actionId;
    public final HabitFormActivity host;

    public HabitFormClickListener3(HabitFormActivity habitFormActivity, int actionId) {
        this.actionId = actionId;
        this.host = habitFormActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                HabitFormActivity habitFormActivity = this.host;
                // Case 0 and the default case pass different values to updateDayOfWeekSelection;
                // what they mean is decided inside that method.
                habitFormActivity.updateDayOfWeekSelection(7);
                return;
            case 1:
                HabitFormActivity habitFormActivity2 = this.host;
                // Unchecks each of the other eight category chips and routes childcare through
                // selectChip instead of setChecked.
                habitFormActivity2.chipFilterHygiene.setChecked(false);
                habitFormActivity2.chipFilterSelfCare.setChecked(false);
                habitFormActivity2.chipFilterWorkout.setChecked(false);
                habitFormActivity2.chipFilterProductivity.setChecked(false);
                habitFormActivity2.selectChip(habitFormActivity2.chipFilterChildcare);
                habitFormActivity2.chipFilterCar.setChecked(false);
                habitFormActivity2.chipFilterSocial.setChecked(false);
                habitFormActivity2.chipFilterSports.setChecked(false);
                habitFormActivity2.chipFilterAll.setChecked(false);
                // Each label is looked up through ActivityLocaleHelper with the application
                // context; only the banking label's result is stored, and that is what
                // loadIconOptions receives.
                Context applicationContext2 = habitFormActivity2.getApplicationContext();
                ActivityLocaleHelper.getLocalizedString(applicationContext2, R.string.Explore);
                ActivityLocaleHelper.getLocalizedString(applicationContext2, R.string.Food);
                ActivityLocaleHelper.getLocalizedString(applicationContext2, R.string.cleaning);
                ActivityLocaleHelper.getLocalizedString(applicationContext2, R.string.hygine);
                ActivityLocaleHelper.getLocalizedString(applicationContext2, R.string.shopping);
                ActivityLocaleHelper.getLocalizedString(applicationContext2, R.string.leisure);
                ActivityLocaleHelper.getLocalizedString(applicationContext2, R.string.creativity);
                ActivityLocaleHelper.getLocalizedString(applicationContext2, R.string.sports);
                ActivityLocaleHelper.getLocalizedString(applicationContext2, R.string.work);
                ActivityLocaleHelper.getLocalizedString(applicationContext2, R.string.fun);
                ActivityLocaleHelper.getLocalizedString(applicationContext2, R.string.religion);
                ActivityLocaleHelper.getLocalizedString(applicationContext2, R.string.spirituality);
                ActivityLocaleHelper.getLocalizedString(applicationContext2, R.string.spending);
                String localizedString = ActivityLocaleHelper.getLocalizedString(applicationContext2, R.string.banking);
                ActivityLocaleHelper.getLocalizedString(applicationContext2, R.string.wellness);
                ActivityLocaleHelper.getLocalizedString(applicationContext2, R.string.business);
                ActivityLocaleHelper.getLocalizedString(applicationContext2, R.string.unknown_spechail);
                ActivityLocaleHelper.getLocalizedString(applicationContext2, R.string.Emotion);
                habitFormActivity2.loadIconOptions(localizedString);
                return;
            case 2:
                HabitFormActivity habitFormActivity3 = this.host;
                Habit habit = habitFormActivity3.habit;
                // The delete dialog gets the activity itself as its host, along with whatever
                // habit the form currently holds.
                HabitHelper.showDeleteHabitDialog(habitFormActivity3, habit);
                return;
            case 3:
                HabitFormActivity habitFormActivity4 = this.host;
                // Case 3 saves the current form as a draft through the activity.
                habitFormActivity4.saveHabitDraft();
                return;
            default:
                // Any actionId above 3, or any negative one, falls through to this day-of-week
                // update.
                HabitFormActivity habitFormActivity5 = this.host;
                habitFormActivity5.updateDayOfWeekSelection(3);
                return;
        }
    }
}
