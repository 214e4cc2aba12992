/*
 * Applies a color picked in the habit form. It stores the chosen color resource id on the activity
 * and paints the icon's progress ring and the color preview circle with it. It then restarts the
 * icon progress animation.
 */
package app.habits.ui;

import android.graphics.drawable.ColorDrawable;

import androidx.core.content.ContextCompat;

import de.hdodenhof.circleimageview.CircleImageView;

import app.tags.HabitColorPickerDialog.ColorSelectListener;

import org.quatevo.com.ui.views.custom.CircularImageProgressView;
import org.quatevo.com.ui.views.habits.HabitFormActivity;

public final class ColorPickerListener implements ColorSelectListener {
    public final HabitFormActivity activity;

    public ColorPickerListener(HabitFormActivity habitFormActivity) {
        this.activity = habitFormActivity;
    }

    @Override
    public final void onColorSelected(int colorResId) {
        HabitFormActivity habitFormActivity = this.activity;
        // Stored first because each following line reads the color back from the activity field,
        // not from the parameter.
        habitFormActivity.selectedColorResId = colorResId;
        CircularImageProgressView circularImageProgressView = habitFormActivity.iconImageView;
        // ContextCompat.getColor resolves the resource id to an ARGB int; an id that is not a
        // color resource throws Resources.NotFoundException before any view has changed.
        circularImageProgressView.setProgressColor(ContextCompat.getColor(habitFormActivity.getApplicationContext(), habitFormActivity.selectedColorResId));
        CircleImageView circleImageView2 = habitFormActivity.selectedColorImageView;
        circleImageView2.setBorderColor(ContextCompat.getColor(habitFormActivity.getApplicationContext(), habitFormActivity.selectedColorResId));
        CircleImageView circleImageView3 = habitFormActivity.selectedColorImageView;
        circleImageView3.setCircleBackgroundColor(ContextCompat.getColor(habitFormActivity.getApplicationContext(), habitFormActivity.selectedColorResId));
        // The preview circle gets the color three ways: as its border, as its background and as a
        // solid ColorDrawable set as its image.
        ColorDrawable colorDrawable = new ColorDrawable(ContextCompat.getColor(habitFormActivity.getApplicationContext(), habitFormActivity.selectedColorResId));
        CircleImageView circleImageView4 = habitFormActivity.selectedColorImageView;
        circleImageView4.setImageDrawable(colorDrawable);
        habitFormActivity.startIconProgressAnimation();
    }
}
