package org.quatevo.com.ui.views.wellness.journal

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.y_2
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsControllerCompat
import app.auth.ThemeHelper
import app.auth.VoiceRecorder
import app.auth.ui.ClickDispatcher2 as ToggleClickDispatcher
import app.db.journal.AudioRecording
import app.db.task.AudioRecording as TaskAudioRecording
import de.hdodenhof.circleimageview.CircleImageView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.quatevo.com.R
import org.quatevo.com.ui.views.productivity.AddNoteActivity
import org.firezenk.audiowaves.Visualizer
import androidx.core.content.ContextCompat
class AudioCaptureActivity : AppCompatActivity() {

    var isRecording = false
    lateinit var countDownTimer: CountDownTimer
    var recorder: VoiceRecorder? = null
    lateinit var timerTextView: TextView
    lateinit var audioVisualizerView: Visualizer
    lateinit var audioRecordingView: View
    lateinit var audioFileWriter: AudioRecording
    lateinit var taskAudioRecording: TaskAudioRecording
    lateinit var startStopToggleView: CircleImageView
    var entryId: Long = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        if (ThemeHelper.NightModeChecker.isNightMode(this)) {
            setTheme(R.style.AppTheme_Dark)
        } else {
            setTheme(R.style.AppTheme_Light)
        }
        y_2.u(applicationContext)
       super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_audio_recording)
        audioRecordingView = findViewById(R.id.journal_audio_recording_view)
        audioVisualizerView = findViewById(R.id.journal_audio_visualizer)
        timerTextView = findViewById(R.id.audio_recorder_timer_text_view)
        startStopToggleView = findViewById(R.id.start_stop_recording_toggle)

        audioFileWriter = AudioRecording()
        taskAudioRecording = TaskAudioRecording()


        audioRecordingView!!.visibility = View.VISIBLE
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
       supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        if (!ThemeHelper.NightModeChecker.isNightMode(applicationContext)) {
            WindowInsetsControllerCompat(
                window,
                window.decorView
            ).apply {
                isAppearanceLightStatusBars = true
            }
        }
        // The origin extra decides which id extra to read. The note id is read when the origin
        // matches the note key, and the journal id otherwise. -1 marks a missing extra.
        entryId = if ((intent.getStringExtra("audio_origin_activity_name_key")).equals("note_origin_view_key", true)
        ) {
            intent.getLongExtra("note_id_key", -1)
        } else {
            intent.getLongExtra("journal_id_key", -1)
        }
        // Without an entry id there is nothing to attach a recording to, so the activity fails
        // here in onCreate.
        if (entryId == -1L) {
            throw AssertionError("Invalid journal Id")
        }

        startStopToggleView.setOnClickListener(ToggleClickDispatcher(this, 3))

        val editText = EditText(this)
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.marginEnd = 12
        layoutParams.marginStart = 12
        editText.layoutParams = layoutParams
        editText.textSize = 16f
        editText.setPadding(22, 12, 12, 12)
        val drawable = ContextCompat.getDrawable(
            applicationContext,
            R.drawable.alert_dialog_background
        )
        editText.background = drawable
        val preferences =
            applicationContext.getSharedPreferences("org.aplus.planner.prefs", MODE_PRIVATE)
        val localeString = preferences.getString("global.locale.code.pref", null)
        // The saved locale code is used when present, and the device default locale otherwise.
        val locale = localeString?.let { Locale(it) } ?: Locale.getDefault()
        // Produces a hint such as "Recording-" followed by the formatted current time. The hint
        // text is only a default name suggestion.
        val recordingName = String.format(
            locale, "Recording-%s", Calendar.getInstance().also { it.time = Date() }.let {
                SimpleDateFormat("yyyy-mm-dd HH:mm:ss", Locale.getDefault()).format(it.time)
            }
        )
        editText.hint = recordingName


    }

    @Override
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The timer, visualizer thread and recording are stopped only when a recorder
                // exists. Navigation back happens in either case.
                recorder?.run {
                    countDownTimer.cancel()
                    audioVisualizerView.stopListening()
                    stopRecording()
                }
                returnToOrigin()
            }
        }
        return true
    }

    @Override
    override fun onBackPressed() {
        audioVisualizerView.stopListening()
        recorder?.stopRecording()
        // Back can be pressed before any recording has started the timer. Reading an unset
        // lateinit here would throw UninitializedPropertyAccessException.
        if (::countDownTimer.isInitialized) {
            countDownTimer.cancel()
        }
        returnToOrigin()
    }

    fun returnToOrigin() {
        // Returns to the note editor or the journal form, based on the same origin extra. entryId
        // is passed back so the origin reopens the same entry, and the journal form reopens in
        // edit mode.
        val intent = if ((intent.getStringExtra("audio_origin_activity_name_key")).equals("note_origin_view_key", false)
        ) {
            Intent(applicationContext, AddNoteActivity::class.java).also {
                it.putExtra("note_id_key", entryId)
            }
        } else {
            Intent(applicationContext, JournalFormActivity::class.java).also {
                it.putExtra("journal_id_key", entryId)
                it.putExtra("journal_launched_in_read_view", false)
            }
        }
        startActivity(intent)
        finish()
    }

    companion object {
        const val defaultTabIndex = 0
    }

}
