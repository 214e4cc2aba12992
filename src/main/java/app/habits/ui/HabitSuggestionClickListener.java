/*
 * Fills the habit form from a tapped suggestion. The option's name goes into the name field, its
 * icon file into the icon view when found, and its image name into the habit and the activity's
 * selected icon. The options sheet is then hidden.
 */
package app.habits.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.File;

import habits.HabitOptionAdapter.OnOptionClickListener;
import app.habits.HabitHelper;
import app.habit.ExpandedHabitOption;
import app.database.media.Habit;

import org.quatevo.com.ui.views.custom.CircularImageProgressView;
import org.quatevo.com.ui.views.habits.HabitFormActivity;

public final class HabitSuggestionClickListener implements OnOptionClickListener {
    public final HabitFormActivity activity;

    public HabitSuggestionClickListener(HabitFormActivity habitFormActivity) {
        this.activity = habitFormActivity;
    }

    @Override
    public final void onOptionClicked(int position) {
        HabitFormActivity habitFormActivity = this.activity;
        // position indexes suggestionOptions, the list FilterRunnable rebuilds, so it must match
        // that list's current contents; an out-of-range index throws IndexOutOfBoundsException.
        ExpandedHabitOption option = (ExpandedHabitOption) habitFormActivity.suggestionOptions.get(position);
        TextView textView = habitFormActivity.habitNameEditText;
        textView.setText(option.name);
        Context applicationContext = habitFormActivity.getApplicationContext();
        String imageFileName = option.imageFileName;
        File habitIconFile = HabitHelper.getHabitIconFile(applicationContext, imageFileName);
        // When no file is found the icon stays as it was, yet the image name below is still
        // recorded.
        if (habitIconFile != null) {
            CircularImageProgressView circularImageProgressView = habitFormActivity.iconImageView;
            circularImageProgressView.setImageFromFile(habitIconFile);
        }
        Habit habit = habitFormActivity.habit;
        habit.imageResName = imageFileName;
        habitFormActivity.selectedIconName = imageFileName;
        BottomSheetBehavior<View> bottomSheetBehavior = habitFormActivity.habitOptionsBottomSheetBehavior;
        // Hiding the sheet reports STATE_HIDDEN to the sheet's callbacks.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }
}
