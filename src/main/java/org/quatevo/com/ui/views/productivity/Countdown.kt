/*
 * Runs a one-second countdown and pushes each tick into the screen of a TaskTimerActivity, reading
 * and changing that activity's public views and fields directly. Each tick refreshes the progress
 * ring, the remaining-time text and the notification. It also saves the whole minutes left, so a
 * later start can resume from them. On finish it marks the timer as not running, turns the button
 * into a restart control and closes the active TimerSession in the database.
 */
package org.quatevo.com.ui.views.productivity

import android.content.Context
import android.os.CountDownTimer
import androidx.core.content.ContextCompat
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import app.prefs.AppPreferences
import app.util.DateUtils
import java.util.Date

class Countdown(millis: Long, constructor: TaskTimerActivity) :
    CountDownTimer(millis, 1000) {
    private val activity: TaskTimerActivity = constructor
    override fun onTick(millisUntilFinished: Long) {
        // Integer division floors to whole minutes: 125000 ms gives 125 / 60 = 2, and the last 59
        // seconds show and store 0.
        val progress = millisUntilFinished / 1000 / 60
        activity.progressIndicator.setProgress(progress.toDouble(), activity.totalMinutes.toDouble())
        activity.progressIndicator.setTextColor(
            activity.resources.getColor(
                R.color.activity_title_screen_text_color,
                null
            )
        )
        activity.timeRemainingTextView.text = DateUtils
            .formatDuration(millisUntilFinished, activity.applicationContext)
        activity.applicationContext   //setting progress to shared preferences by minute not by millis
            .getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).edit().putLong(
                "timer_task_minutes_till_finish_holder_pref",
                progress
            ).apply()
        activity.showNotification(millisUntilFinished)
    }

    override fun onFinish() {
        activity.timeRemainingTextView.text = activity.resources.getString(R.string.task_timer_timeout)
        activity.showNotification(-1L)
        AppPreferences.putBoolean2(
            activity.applicationContext,
            "pref_active_timer_already_running",
            false
        )
        activity.startStopButton.setImageDrawable(
            ContextCompat.getDrawable(
                activity.applicationContext,
                R.drawable.ic_refresh_white_24dp
            )
        )
        // stopTimer binds the button to startTimer, so the listener below must be set after it for
        // a click to restart only the countdown.
        activity.stopTimer()
        activity.startStopButton.setOnClickListener {
            activity.startCountdown()
        }
        val activeTimerUUID = AppPreferences.getString2(
            activity.applicationContext,
            "pref_active_timer_uuid", null
        )
        // With no stored active id, no session is closed; the id is cleared only when the session
        // was found and saved.
        if(activeTimerUUID != null){
            activity.timerSession = (activity.applicationContext as ApplicationContext)
                .timerSessionDao.load(activeTimerUUID)
            activity.timerSession?.also {
                it.endTime = Date()
                it.taskTitle = activity.taskTitle
                it.isEnded = true
                (activity
                    .applicationContext as ApplicationContext).timerSessionDao.insertOrReplace(activity.timerSession)
                AppPreferences.putString(
                    activity.applicationContext,
                    "pref_active_timer_uuid", null
                )
            }
        }

    }
}
