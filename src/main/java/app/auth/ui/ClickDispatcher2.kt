/*
 * One click listener serves several screens: caseIndex picks a branch, and target is cast to the
 * class that branch expects, so a mismatched pair throws ClassCastException only when the view is
 * clicked. Cases 0, 1 and 4 open another screen and finish the current one, case 2 shows the
 * avatar picker, and every other index goes back from the trivia screen. Case 3 toggles audio
 * capture on AudioCaptureActivity. Starting builds a timestamped file, prepares a MediaRecorder
 * held by VoiceRecorder, stores a row through one of two DAOs, and then starts the timer, the
 * visualizer and the recorder. Stopping undoes the UI side, and cancelStart rolls back a failed
 * preparation.
 */
package app.auth.ui

import org.quatevo.com.R
import android.content.Context
import android.content.Intent
import android.media.MediaRecorder
import android.os.Environment
import android.view.View
import app.auth.VoiceRecorder
import app.auth.ViewAnimations
import androidx.core.content.ContextCompat
import app.journal.RecordingTimer
import app.reflection.JournalListFragment
import app.settings.SettingsListener
import app.tags.AvatarPickerDialog
import org.quatevo.com.ApplicationContext
import org.quatevo.com.ui.views.register.RegisterActivity
import org.quatevo.com.ui.views.register.SigninActivity
import org.quatevo.com.ui.views.settings.CSVImportDataActivity
import org.quatevo.com.ui.views.settings.SettingsActivity
import org.quatevo.com.ui.views.wellness.journal.AudioCaptureActivity
import org.quatevo.com.ui.views.wellness.journal.ReflectionsMomentsActivity
import org.quatevo.com.ui.views.wellness.trivia.CompletedCategoryTriviaActivity
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Random
import kotlin.math.abs

/**
 * target has no static type; each branch checks it only through its cast.
 */
class ClickDispatcher2(val target: Any, val caseIndex: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (caseIndex) {
            0 -> {
                val activity = target as RegisterActivity

                // Navigate to SignInActivity activity
                val gotoSignInActivity = Intent(activity, SigninActivity::class.java)
                activity.startActivity(gotoSignInActivity)
                // Finish current activity
                activity.finish()

            }
            1 -> {
                val activity = target as CSVImportDataActivity

                // The new instance gets a bare intent, so it receives none of the current intent's
                // extras.
                val restartIntent = Intent(activity, CSVImportDataActivity::class.java)
                activity.startActivity(restartIntent)
                activity.finish()

            }
            // This branch only shows a dialog; it neither navigates nor finishes the settings
            // screen.
            2 -> {
                val activity = target as SettingsActivity

                val avatarPickerDialog = AvatarPickerDialog(activity, true, SettingsListener(activity))
                avatarPickerDialog.show()

            }
            3 -> {
                val activity = target as AudioCaptureActivity

                // isRecording alone decides start or stop. It becomes true only after preparation
                // succeeds and the database row is written, so a failed preparation leaves it
                // false and the next click tries to start again.
                if (activity.isRecording) {
                    // Recording is currently being stopped

                    // Set icon for start button
                    activity.startStopToggleView.setImageDrawable(
                        ContextCompat.getDrawable(activity.applicationContext, R.drawable.record_icon)
                    )

                    // Cancel timer
                    activity.countDownTimer.cancel()

                    // Stop audio visualizer
                    activity.audioVisualizerView.stopListening()

                    // Stop recorder
                    activity.recorder?.stopRecording()

                    activity.returnToOrigin()

                } else {
                    // Recording is currently being started

                    // Set icon for stop button
                    activity.startStopToggleView.setImageDrawable(
                        ContextCompat.getDrawable(activity.applicationContext, R.drawable.red_square)
                    )

                    // Get intent parameters
                    val recordingTitle = activity.intent.getStringExtra("recording_title_key")

                    // Resolve locale for the file name
                    val locale = activity.let { act ->
                        val sharedPreferences = act.applicationContext.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                        // A stored code such as "fr" gives Locale("fr"). A missing key falls back
                        // to the device default. This locale only feeds the String.format call
                        // below.
                        val localeCode = sharedPreferences.getString("global.locale.code.pref", null)
                        if (localeCode == null) Locale.getDefault() else Locale(localeCode)
                    }

                    val calendar = Calendar.getInstance()
                    calendar.time = Date()
                    // Seconds are the finest unit, so two starts within the same second produce
                    // the same file name.
                    val timestamp = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault()).format(calendar.time)
                    // The .3gp extension matches the THREE_GPP output format set during
                    // preparation.
                    val filename = String.format(locale, "Recording-%s.3gp", timestamp)

                    val baseDirectory = Environment.DIRECTORY_MUSIC ?: Environment.DIRECTORY_DOCUMENTS
                    val parentDirectory = activity.applicationContext.getExternalFilesDir(baseDirectory)

                    val outputFile = File(parentDirectory, filename)

                    // Create recorder instance
                    val recorder = VoiceRecorder(outputFile)
                    // Assigned before prepare; a failed preparation releases and clears it again.
                    activity.recorder = recorder

                    // Prepare to write audio file
                    try {
                        val mediaRecorder = MediaRecorder()
                        // The MediaRecorder is attached to the VoiceRecorder before any setter
                        // runs, so cancelStart can release it whichever step throws.
                        recorder.recorder = mediaRecorder
                        mediaRecorder.setOutputFile(outputFile)
                        // MediaRecorder needs the source before the format and the encoder after
                        // it, with prepare last; a failure releases the recorder and ends the
                        // start without saving or recording.
                        recorder.recorder!!.setAudioSource(MediaRecorder.AudioSource.MIC)
                        recorder.recorder!!.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP)
                        recorder.recorder!!.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
                        // Both catch blocks below call cancelStart and return. No database row,
                        // timer, visualizer or recording is started after a failed preparation.
                        recorder.recorder!!.prepare()
                    } catch (e: IOException) {
                        e.printStackTrace()
                        cancelStart(activity, recorder)
                        return
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                        cancelStart(activity, recorder)
                        return
                    }

                    // Store new audio recording in local database
                    val fromNoteEditorActivity = activity.intent.getStringExtra("audio_origin_activity_name_key")
                        .equals("note_origin_view_key", ignoreCase = false)
                    if (fromNoteEditorActivity) {
                        // Recording started from a note

                        activity.taskAudioRecording.apply {
                            id = abs(Random().nextLong())
                            fileName = outputFile.name
                            absolutePath = outputFile.absolutePath
                            createdDate = Date()
                            // The same entryId is stored as noteId here and as journalID in the
                            // other branch; only the field and the DAO differ.
                            noteId = activity.entryId
                            val dateCalendar = Calendar.getInstance()
                            dateCalendar.time = Date()
                            createdDateText = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(dateCalendar.time)
                            // An empty title falls back to the generated file name, for example
                            // "Recording-<timestamp>.3gp".
                            customName = if (recordingTitle?.isEmpty()!!) outputFile.name else recordingTitle
                        }

                        val applicationContext = activity.applicationContext as ApplicationContext
                        val voiceNoteDao = applicationContext.noteVoiceNoteDao
                        // Stored before recording starts.
                        voiceNoteDao.insertOrReplace(activity.taskAudioRecording)

                    } else {
                        // Recording started from another view

                        activity.audioFileWriter.apply {
                            id = abs(Random().nextLong())
                            fileName = outputFile.name
                            absolutePath = outputFile.absolutePath
                            createdDate = Date()
                            journalID = activity.entryId
                            val dateCalendar = Calendar.getInstance()
                            dateCalendar.time = Date()
                            createdDateText = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(dateCalendar.time)
                            customName = if (recordingTitle?.isEmpty()!!) outputFile.name else recordingTitle
                        }

                        val applicationContext = activity.applicationContext as ApplicationContext
                        val audioRecordingDao = applicationContext.audioRecordingDao
                        // This mirrors the note branch but writes through audioRecordingDao, and
                        // the row is saved before recording begins.
                        audioRecordingDao.insertOrReplace(activity.audioFileWriter)
                    }

                    // Start countdown timer
                    activity.countDownTimer = RecordingTimer(activity)
                    activity.countDownTimer.start()

                    // Mark activity as "currently recording"
                    activity.isRecording = true

                    // Start audio visualizer
                    activity.audioVisualizerView.startListening()

                    // Start recorder
                    try {
                        // start comes after prepare, as MediaRecorder requires. The safe calls
                        // skip it if the recorder was cleared.
                        activity.recorder?.recorder?.start()
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    }

                    // Scale Start/Stop button
                    ViewAnimations.scaleAnimation(activity.startStopToggleView, 800L, 0.9f, 0.9f, 5)
                }
            }
            4 -> {
                // Case 4 expects a JournalListFragment, so its intent and finish go through the
                // fragment's context and host activity.
                val fragment = target as JournalListFragment

                // Set progress bar visible
                fragment.statusProgressBar.visibility = View.VISIBLE

                // Navigate to ReflectionsMomentsActivity
                val reflectionIntent = Intent(fragment.requireContext().applicationContext, ReflectionsMomentsActivity::class.java)
                // The progress bar is shown first so it is visible while the next screen launches.
                fragment.startActivity(reflectionIntent)

                // Finish host activity
                fragment.requireActivity().finish()

            }
            else -> {
                // This branch takes every caseIndex outside 0–4, including negative values.
                val activity = target as CompletedCategoryTriviaActivity

                // Navigate back
                activity.onBackPressed()

            }
        }
    }

    /**
     * cancelStart releases the prepared or partly configured MediaRecorder and clears
     * activity.recorder, so a later stop's safe call does nothing. It then restores the record
     * icon set before the start attempt. isRecording needs no reset because the start path sets it
     * only after preparation succeeds.
     */
    private fun cancelStart(activity: AudioCaptureActivity, recorder: VoiceRecorder) {
        recorder.recorder?.release()
        activity.recorder = null
        activity.startStopToggleView.setImageDrawable(
            ContextCompat.getDrawable(activity.applicationContext, R.drawable.record_icon)
        )
    }
}
