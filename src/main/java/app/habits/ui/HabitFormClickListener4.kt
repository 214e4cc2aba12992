/*
 * Handles clicks on the habit form screen and picks its behaviour from the action value fixed at
 * construction. Action 2 (create) and any unlisted value (update) share one path: show the
 * progress dialog, validate, copy the form into activity.habit and save it through habitDao. They
 * then save weekly intervals and reminders under the returned id, record the change for sync, and
 * show a toast and a dialog. Both branches clear the saved form draft whether or not validation
 * passed, while actions 0, 1 and 3 only change the form's UI.
 */
package app.habits.ui

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.tags.HabitColorPickerDialog
import c2.TaskRunner
import app.habit.sync.HabitSync
import services.ServiceLocator
import app.ui.listeners.ConfirmDialogClickListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.ui.views.habits.HabitFormActivity
import org.quatevo.com.ui.views.habits.HabitsMainActivity

/**
 * One listener class serves several buttons. Any value other than 0 to 3, negatives included,
 * falls to the update branch.
 */
class HabitFormClickListener4(
    val activity: HabitFormActivity,
    val action: Int // 0 = day, 1 = hide options, 2 = create, 3 = pick color, else = update
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> { // Pick day
                // Always passes 1, whichever view was clicked.
                activity.updateDayOfWeekSelection(1)
            }

            1 -> { // Hide options sheet
                // Hides the options sheet and its cover together; GONE also takes the cover out of
                // layout, so it no longer receives touches.
                activity.habitOptionsBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                activity.bottomSheetCover.visibility = View.GONE
            }

            2 -> { // Create
                // Shown first so it covers validation and saving; every outcome below dismisses
                // it.
                activity.progressDialog.show()

                if (activity.validateForm()) {
                    activity.fillHabitFromForm()

                    val habitDao = (activity.applicationContext as ApplicationContext).habitDao
                    // insertOrReplace returns the id that keys the intervals, reminders and sync
                    // record that follow.
                    val habitId = habitDao.insertOrReplace(activity.habit)

                    // Save intervals and reminders after the habit is inserted and has an id
                    activity.saveWeeklyIntervals(habitId)
                    activity.saveReminders(habitId)

                    // record "create" for sync
                    HabitSync(ServiceLocator.getHabitsSync(activity.applicationContext))
                        .recordCreate(habitId, activity.applicationContext)

                    Toast.makeText(
                        activity.applicationContext,
                        activity.resources.getString(R.string.habit_added_success_msg),
                        Toast.LENGTH_LONG
                    ).show()


                    var dialog: AlertDialog
                    val sharedPreferences = activity.applicationContext.getSharedPreferences(
                        "org.aplus.planner.prefs",
                        Context.MODE_PRIVATE
                    )

                    // While habit_hint_viewed_pref is unset, the user stays on the form and sees a
                    // success dialog whose OK opens the form hint. Once the pref is set, the
                    // screen goes straight to HabitsMainActivity.
                    if (!sharedPreferences.getBoolean("habit_hint_viewed_pref", false)) {
                        val hintDialogBuilder =
                            AlertDialog.Builder(activity)
                                .setMessage(activity.resources.getString(R.string.habit_form_hint))
                                .setCancelable(false)
                                .setPositiveButton(activity.resources.getString(R.string.more_details)) { dialogInterface, _ ->
                                    dialogInterface.dismiss()
                                }

                        // Not cancelable, so it closes only through OK, which then builds and
                        // shows the hint dialog.
                        dialog = AlertDialog.Builder(activity)
                            .setMessage(R.string.habit_added_dialog_msg)
                            .setCancelable(false)
                            .setPositiveButton(R.string.okay) { dialogInterface, _ ->
                                dialogInterface.dismiss()

                                hintDialogBuilder.create().show()
                            }
                            .create()

                        activity.progressDialog.dismiss()
                        dialog.show()
                    } else {
                        activity.progressDialog.dismiss()
                        activity.startActivity(
                            Intent(
                                activity.applicationContext,
                                HabitsMainActivity::class.java
                            )
                        )
                        // finish removes the form from the back stack, so pressing back on the
                        // main screen does not return to it.
                        activity.finish()
                    }
                } else {
                    activity.progressDialog.dismiss() // Dismiss if validation failed
                }

                // Clear stored data regardless of validation outcome
                val editor = activity.applicationContext.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).edit()
                // putString with null removes the key, and apply writes it in the background, so
                // the next form opens without the old draft.
                editor.putString("habit_form_data_pref", null).apply()

            }

            3 -> { // Pick color
                val colorPickerDialog =
                    HabitColorPickerDialog(
                        activity,
                        ColorPickerListener(activity)
                    )

                colorPickerDialog.show()
            }

            else -> { // Update
                activity.progressDialog.show()

                val executor =
                    (activity.applicationContext.applicationContext as ApplicationContext).executorService
                // TaskRunner is handed to the executor before validation, so it runs on a pool
                // thread alongside the save below, whether or not validation passes.
                executor.execute(
                    TaskRunner(
                        activity,
                        "Healthy Habits"
                    )
                )

                if (activity.validateForm()) {
                    activity.fillHabitFromForm()

                    val habitDao = (activity.applicationContext as ApplicationContext).habitDao
                    // As in create, the returned id keys the intervals, reminders and recordUpdate
                    // call.
                    val habitId = habitDao.insertOrReplace(activity.habit)

                    // Save intervals and reminders after the habit is inserted and has an id
                    activity.saveWeeklyIntervals(habitId)
                    activity.saveReminders(habitId)

                    // record "update" for sync
                    HabitSync(ServiceLocator.getHabitsSync(activity.applicationContext))
                        .recordUpdate(habitId, activity.applicationContext)

                    Toast.makeText(
                        activity.applicationContext,
                        activity.resources.getString(R.string.edit_changes_success_msg),
                        Toast.LENGTH_LONG
                    ).show()

                    // Unlike create, a successful update always shows this dialog and stays on the
                    // form. Its button is handled by ConfirmDialogClickListener with action 1.
                    val dialog = AlertDialog.Builder(activity)
                        .setTitle(activity.resources.getString(R.string.habit_edit_success_msg))
                        .setMessage(activity.resources.getString(R.string.habit_form_hint))
                        .setPositiveButton(
                            activity.resources.getString(R.string.more_details),
                            ConfirmDialogClickListener(activity, 1)
                        )
                        .create()

                    activity.progressDialog.dismiss()
                    dialog.show()
                } else {
                    activity.progressDialog.dismiss() // Dismiss if validation failed
                }

                // Clear stored data regardless of validation outcome
                val editor = activity.applicationContext.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).edit()
                editor.putString("habit_form_data_pref", null).apply()
            }
        }
    }
}
