/*
 * Handles the tap-target guide on the habits main screen. Cancelling or tapping the target
 * dismisses it and records general_habit_guide_show as true. Tapping also clicks the add button.
 */
package app.habits.ui;

import android.content.Context;
import android.view.View;

import com.getkeepsafe.taptargetview.TapTargetView;

import org.quatevo.com.ui.views.habits.HabitsMainActivity;

public final class HabitGuideListener extends TapTargetView.Listener {
    public final HabitsMainActivity activity;

    public HabitGuideListener(HabitsMainActivity habitsMainActivity) {
        this.activity = habitsMainActivity;
    }

    @Override
    public final void onTargetCancel(TapTargetView view) {
        view.dismiss(true);
        view.dismiss(true);
        Context context = this.activity;
        // Mode 0 is MODE_PRIVATE; apply() writes in the background, so the flag may not yet be on
        // disk when this returns.
        context.getSharedPreferences("org.aplus.planner.prefs", 0).edit().putBoolean("general_habit_guide_show", true).apply();
    }

    @Override
    public final void onTargetClick(TapTargetView view) {
        view.dismiss(true);
        view.dismiss(true);
        HabitsMainActivity habitsMainActivity = this.activity;
        habitsMainActivity.getSharedPreferences("org.aplus.planner.prefs", 0).edit().putBoolean("general_habit_guide_show", true).apply();
        View addFabButton = habitsMainActivity.addFabButton;
        // callOnClick runs the button's listener directly, without a touch event or a click sound.
        addFabButton.callOnClick();
    }
}
