/*
 * Runs the screen for timing one task: it starts, stops and resumes a Countdown, mirrors its state
 * in an ongoing notification, and records each run as a TimerSession. Shared preferences carry the
 * state across launches: the running flag, the active session id, the task title and the whole
 * minutes left. startTimer opens a session and calls startCountdown, and Countdown calls
 * showNotification each second and stopTimer on finish. The start/stop button's listener is
 * swapped between startTimer and stopTimer so each click toggles the state.
 */
package org.quatevo.com.ui.views.productivity

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.ActivityLocaleHelper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator
import app.media.PlayerReleaseListener
import notifications2.NotificationHelper
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.database.greendao.entites.productivity.TimerSessionDao
import app.prefs.AppPreferences
import app.db.task.TimerSession
import app.auth.ThemeHelper.NightModeChecker
import app.util.DateUtils
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID

class TaskTimerActivity : AppCompatActivity() {

    lateinit var progressIndicator: CircularProgressIndicator
    lateinit var startStopButton: ImageView
    private lateinit var startStopView: View
    private lateinit var taskTitleTextView: TextView
    lateinit var timeRemainingTextView: TextView
    private lateinit var timerDurationTextView: TextView
    private lateinit var backImageView: ImageView
    lateinit var exitTimerButton: View
    private lateinit var hoursWorkedTextView: TextView
    private lateinit var resetButton: View
    /**
     * The only running timer; it is null while stopped, which is what the exit button checks
     * before allowing navigation away.
     */
    private var countdown: Countdown? = null

    var taskTitle: String? = null
    var timerSession: TimerSession? = null
    /**
     * Read once in onCreate from preferences with a fallback of -1; notify and cancel both use it,
     * so stopTimer removes the same notification that ticks posted.
     */
    private var notificationId = 0

    /**
     * Length in minutes of the next countdown; onCreate and onStart replace it with the stored
     * minutes left when a timer was running.
     */
    private var remainingMinutes: Long = 60 //default

    /**
     * Full session length in minutes; it is the maximum for both the progress ring and the
     * notification bar.
     */
    var totalMinutes: Long = 60 //default

    /**
     * Saves the title and running flag first, so onResume and onStart can restore this timer after
     * the activity is recreated.
     */
    fun startCountdown() {
        applicationContext.getSharedPreferences(
            "org.aplus.planner.prefs",
            Context.MODE_PRIVATE
        ).edit().putString("pref_active_timer_task_title_pref", taskTitle).apply()
        val sharedPrefs = applicationContext.getSharedPreferences(
            "org.aplus.planner.prefs",
            Context.MODE_PRIVATE
        )
        sharedPrefs.edit().putBoolean(
            "pref_active_timer_already_running", true
        ).apply()

        // Minutes to milliseconds: 25 minutes gives 25 * 60 * 1000 = 1500000.
        val duration = remainingMinutes * 60 * 1000
        val hours = totalMinutes / 60
        val minutes = totalMinutes % 60
        timeRemainingTextView.text = DateUtils.formatDuration(duration, applicationContext)
        // Picks the label from totalMinutes: 90 gives hours 1 and minutes 30, so both parts are
        // shown; 120 shows only hours; 45 or 0 falls to the minutes-only branch.
        val timerDurationText = if (hours > 0 && minutes > 0) {
            String.format(
                Locale.getDefault(), "%d%s %d%s", hours,
                resources.getString(R.string.message_hours_short_representation), minutes,
                resources.getString(R.string.message_minutes_short_representation)
            )
        } else if (hours > 0 && minutes == 0L) {
            String.format(
                Locale.getDefault(), "%d%s", hours,
                resources.getString(R.string.message_hours_short_representation)
            )
        } else {
            String.format(
                Locale.getDefault(), "%d%s", minutes,
                resources.getString(R.string.message_minutes_short_representation)
            )
        }
        timerDurationTextView.text = timerDurationText
        // Cancelling the previous timer keeps two Countdowns from ticking into the same views at
        // once.
        countdown?.cancel()
        countdown = Countdown(duration, this)
        countdown!!.start()
    }

    /**
     * A remainingTime below 1 means the countdown finished, which is how Countdown.onFinish calls
     * it with -1. The call then swaps the text for the finish message and may ring the bell.
     */
    @SuppressLint("StringFormatInvalid")
    fun showNotification(remainingTime: Long) {

        val indicatorDuration = totalMinutes * 60 * 1000

        val intent = Intent(applicationContext, TaskTimerActivity::class.java).apply {
            putExtra("task_title", taskTitle)
        }
        // Tapping the notification reopens this activity with the task title as an extra, which
        // onStart reads back into the title view.
        val pendingIntent = PendingIntent.getActivity(
            applicationContext,
            8788, intent,
            PendingIntent.FLAG_IMMUTABLE
        )
        val message =
            String.format(
                ActivityLocaleHelper.getLocale(
                    applicationContext
                ), "%s", taskTitle
            )

        var notificationText = message
        if (remainingTime < 1) {
            notificationText = String.format(
                ActivityLocaleHelper.getLocale(applicationContext),
                resources.getString(R.string.general_task_timer_msg),
                applicationContext.getSharedPreferences(
                    "org.aplus.planner.prefs", Context.MODE_PRIVATE
                ).getString("registered_user_name_ref", "")
            )
            // The bell defaults to on when the preference was never saved; MediaPlayer.create can
            // return null, hence the safe calls.
            val isSoundPlay = applicationContext.getSharedPreferences(
                "org.aplus.planner.prefs", Context.MODE_PRIVATE
            ).getBoolean("play_session_bell_sound_pref", true)
            if (isSoundPlay) {
                val mediaPlayer = MediaPlayer.create(applicationContext, R.raw.bell01)
                mediaPlayer?.start()
                mediaPlayer?.setOnCompletionListener(
                    PlayerReleaseListener(mediaPlayer)
                )
            }
        }


        val builder = NotificationCompat.Builder(applicationContext).apply {
            this.setContentText(notificationText)
            this.setAutoCancel(true)
            // The bar's maximum and position are both in milliseconds. With 60 total minutes the
            // maximum is 3600000, which fits an Int; about 35791 minutes or more would not.
            this.setProgress(
                indicatorDuration.toInt(), remainingTime.toInt(),
                false
            )
            this.setContentIntent(pendingIntent)
            this.setChannelId("org.apluscreators.com.notifications.DEFAULT_CHANNEL_ID")
            this.setSmallIcon(R.drawable.ic_notification_alarm)
            this.setOngoing(true)
            // Ticks repost this notification every second under the same id, and this keeps the
            // repeats from alerting again.
            this.setOnlyAlertOnce(true)
        }

        val notification = builder.build()

        NotificationHelper.ensureDefaultChannel(applicationContext)

        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(notificationId, notification)
    }

    /**
     * The countdown starts before the session is saved. The session's duration is the planned
     * minutes, not the time actually run, and that value is what onCreate later adds up.
     */
    private fun startTimer() {
        startStopButton.setImageDrawable(
            ContextCompat.getDrawable(
                applicationContext,
                R.drawable.ic_pause
            )
        )
        startCountdown()
        val remainingTime = remainingMinutes
        showNotification(remainingTime * 60 * 1000)
        timerSession = TimerSession(
            UUID.randomUUID().toString(), taskTitle, Date(), null, false,
            remainingTime
        )
        val timerSessionDao = (applicationContext as ApplicationContext).timerSessionDao
        timerSessionDao.insertOrReplace(timerSession)
        // Countdown.onFinish reads this id back to load the session and mark it ended.
        applicationContext.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
            .edit().putString("pref_active_timer_uuid", timerSession?.uuid).apply()
        startStopButton.setOnClickListener {
            stopTimer()
        }
    }

    /**
     * Clears the countdown reference and the running flag together. The exit button and a later
     * onStart then both treat the timer as stopped.
     */
    fun stopTimer() {
        countdown?.cancel()
        countdown = null
        val sharedPrefs =
            applicationContext.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
        sharedPrefs.edit().putBoolean("pref_active_timer_already_running", false)
            .apply()
        startStopButton.setOnClickListener {
            startTimer()
        }

        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(notificationId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate and setContentView so the inflated views use it.
        if (!NightModeChecker.isNightMode(this)) {
            setTheme(R.style.Theme_PlannerTimerTaskLight)
        } else setTheme(R.style.Theme_PlannerTimerTaskDark)
        ActivityLocaleHelper.applyLocale(applicationContext)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_task_timer)
        progressIndicator = findViewById(R.id.timer_progress_bar)
        startStopButton = findViewById(R.id.timer_start_stop_button)
        taskTitleTextView = findViewById(R.id.timer_task_title_text_view)
        timeRemainingTextView = findViewById(R.id.progress_time_text_view)
        timerDurationTextView = findViewById(R.id.timer_duration_text_view)
        hoursWorkedTextView = findViewById(R.id.completed_tasks_text_view)
        backImageView = findViewById(R.id.back_icon)
        exitTimerButton = findViewById(R.id.exit_timer_action_view)
        startStopView = findViewById(R.id.timer_start_stop_view)
        resetButton = findViewById(R.id.reset_view)
        // Forwarding through callOnClick runs whichever listener the button holds at that moment,
        // start or stop.
        startStopView.setOnClickListener {
            startStopButton.callOnClick()
        }
        exitTimerButton.setOnClickListener {
            if (countdown == null) startActivity(
                Intent(
                    this@TaskTimerActivity,
                    MainProductivityDashboardActivity::class.java
                )
            ) else {
                Toast.makeText(
                    applicationContext,
                    resources.getString(R.string.prompt_try_again_message),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        if (!NightModeChecker.isNightMode(applicationContext)) {
            val window = window
            val wic = WindowInsetsControllerCompat(window, window.decorView)
            wic.isAppearanceLightStatusBars = true
        }

        backImageView.setOnClickListener {
            onBackPressed()
        }

        // Reset only restarts the countdown from remainingMinutes; it opens no new session and
        // does not touch the stored session id.
        resetButton.setOnClickListener {
            startCountdown()
        }

        notificationId = applicationContext
            .getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).getInt(
                "pref_active_timer_notification_id", -1
            )
        // one minute when the stored value is not a long
        remainingMinutes = 1
        try {
            remainingMinutes = applicationContext.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                .getLong(
                    "timer_task_minutes_till_finish_holder_pref",
                    -1L
                )

        } catch (ignored: ClassCastException){}
        // -1 marks a missing value, so the screen falls back to 60 minutes; a stored value of the
        // wrong type leaves the 1 set above.
        if (remainingMinutes == -1L) remainingMinutes = 60
        // Only finished sessions are queried, and the loop keeps those whose start falls on the
        // device's current day, month and year.
        val sessionsYear: MutableList<TimerSession> = ArrayList()
        val sessionQueryDefault = (applicationContext as ApplicationContext)
            .timerSessionDao.queryBuilder()
        sessionQueryDefault.where(
            TimerSessionDao.Properties.EndTime.isNotNull()
        )
        sessionQueryDefault.where(
            TimerSessionDao.Properties.IsEnded.eq(true)
        )
        val timeSessionsQueryResultDefault = sessionQueryDefault.list()
        for (timerSession in timeSessionsQueryResultDefault) {
            val sessionStartTime = timerSession.startTime
            val calendar = Calendar.getInstance()
            calendar.time = sessionStartTime
            val now = Calendar.getInstance()
            val monthOfDevice = now[Calendar.MONTH]
            val yearOfDevice = now[Calendar.YEAR]
            val dayOfDevice = now[Calendar.DAY_OF_MONTH]
            val monthOfSessionStartTime = calendar[Calendar.MONTH]
            val yearOfSessionStartTime = calendar[Calendar.YEAR]
            val dayOfSessionStartTime = calendar[Calendar.DAY_OF_MONTH]
            if (monthOfDevice == monthOfSessionStartTime && yearOfDevice == yearOfSessionStartTime
                && dayOfDevice == dayOfSessionStartTime
            ) {
                sessionsYear.add(timerSession)
            }
        }
        var totalDuration: Long = 0
        for (session in sessionsYear) {
            // Durations are in minutes, as startTimer stores them.
            totalDuration += session.duration
        }

        // 135 minutes gives hours 2 and minutes 15, shown as "2:15"; minutes are not zero-padded,
        // so 65 shows as "1:5".
        val hours = totalDuration / 60
        val minutes = totalDuration % 60
        val code = applicationContext
            .getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
            .getString(
                "global.locale.code.pref", null)
        // A saved language code picks the number format, otherwise the device default is used.
        val locale:Locale = if (code == null){
            Locale.getDefault()
        } else Locale(code)
        hoursWorkedTextView.text = String.format(locale, "%d:%d", hours, minutes)
    }

    override fun onResume() {
        super.onResume()
        // Without a "task_title" extra, the activity relaunches itself carrying the saved active
        // task title, when there is one, and finishes this instance.
        if (intent.getStringExtra("task_title") == null) {
            val savedTitle = applicationContext.getSharedPreferences(
                "org.aplus.planner.prefs", Context.MODE_PRIVATE
            ).getString("pref_active_timer_task_title_pref", null)
            // When no title was saved, this instance stays open with a null title.
            if (savedTitle != null) {
                val activityIntent = Intent(this, TaskTimerActivity::class.java)
                activityIntent.putExtra("task_title", savedTitle)
                startActivity(activityIntent)
                finish()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val intent = intent
        // Both fields come from the same preference, so a fresh start runs for the full session
        // length.
        remainingMinutes = AppPreferences.getLong2(
                applicationContext, "total_timer_task_minutes_pref", 60
            )
        totalMinutes = AppPreferences.getLong2(
            applicationContext,
            "total_timer_task_minutes_pref", 60
        )
        taskTitle = intent.getStringExtra("task_title")
        // When a timer was running, it resumes from the whole minutes the last tick saved. If 2
        // minutes 40 seconds were left, 2 was stored and the countdown restarts at 2 minutes. A
        // click then goes to startTimer, which records a new session.
        if (AppPreferences.getBoolean2(applicationContext, "pref_active_timer_already_running", false)) {
            remainingMinutes = 1
            try {
                remainingMinutes = applicationContext.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                    .getLong(
                        "timer_task_minutes_till_finish_holder_pref",
                        -1L
                    )

            } catch (ignored: ClassCastException){}
            startCountdown()
            startStopButton.setImageDrawable(
                ContextCompat.getDrawable(
                    applicationContext,
                    R.drawable.ic_pause
                )
            )
            startStopButton.setOnClickListener {
                startTimer()
            }
        } else {
            startStopButton.setOnClickListener {
                startTimer()
            }
            Toast.makeText(
                applicationContext,
                resources.getString(R.string.task_timer_start_message),
                Toast.LENGTH_SHORT
            ).show()
        }

        taskTitleTextView.text = taskTitle
    }

    /**
     * Always opens the dashboard and finishes this instance instead of returning to the previous
     * screen.
     */
    override fun onBackPressed() {
        startActivity(
            Intent(
                applicationContext,
                MainProductivityDashboardActivity::class.java
            )
        )
        finish()
    }

    override fun onPause() {
        super.onPause()
        // Any pause runs the same navigation, so leaving this screen opens the dashboard and
        // finishes the activity.
        onBackPressed()
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
