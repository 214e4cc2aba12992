package org.quatevo.com.ui.views.wellness.journal

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.activity.y_2
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsControllerCompat
import app.auth.ThemeHelper
import app.journal.MetadataTextWatcher
import listeners.OnAddJournalClickListener
import app.planner.ui.ClickDispatcher
import app.planner.ui.ViewActionListener
import java.util.Locale
import java.util.Random
import org.quatevo.com.R

class AudioMetadataActivity : AppCompatActivity() {

    @JvmField var journalId: Long = 0
    var saveButton: View? = null
    @JvmField var cancelButton: View? = null
    @JvmField var titleEditText: EditText? = null
    @JvmField var clearButton: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (ThemeHelper.NightModeChecker.isNightMode(this)) {
            setTheme(R.style.AppTheme_Dark)
        } else {
            setTheme(R.style.AppTheme_Light)
        }
        y_2.u(applicationContext)
        setContentView(R.layout.activity_audio_properties)

        saveButton = findViewById(R.id.save_action_view)
        cancelButton = findViewById(R.id.cancel_action_view)
        titleEditText = findViewById(R.id.meta_title_text)
        clearButton = findViewById(R.id.clear_icon)
        cancelButton?.visibility = View.GONE
        saveButton?.setOnClickListener(OnAddJournalClickListener(this, 2))
        cancelButton?.setOnClickListener(ViewActionListener(this, 6))
        clearButton?.setOnClickListener(ClickDispatcher(this, 6))

            titleEditText?.addTextChangedListener(MetadataTextWatcher(this))
            if (!ThemeHelper.NightModeChecker.isNightMode(applicationContext)) {
                WindowInsetsControllerCompat(
                    window,
                    window.decorView
                ).apply {
                    isAppearanceLightStatusBars = true
                }
            }
    }

    override fun onStart() {
        super.onStart()
        // If the extra is missing, journalId becomes -1. This value is sent back to
        // JournalFormActivity on back press.
        journalId = intent.getLongExtra("journal_id_key", -1)
        // Because this runs in onStart, any user edits to the title are overwritten whenever the
        // activity restarts. Example: a title of "Walk" with random 42 gives "Walk-42", and a
        // negative draw gives "Walk--17". A missing title extra formats as "null-42".
        titleEditText!!.setText(
            String.format(
                applicationContext.getSharedPreferences("org.aplus.planner.prefs", MODE_PRIVATE)
                    .getString("global.locale.code.pref", null)
                    ?.let { Locale(it) } ?: Locale.getDefault(),
                "%s-%d",
                intent.getStringExtra("title.key"),
                Random().nextInt()
            )
        )

    }

    /**
     * Back always reopens the journal form for the same journal id, then finishes this activity.
     */
    override fun onBackPressed() {
        val intent = Intent(applicationContext, JournalFormActivity::class.java)
        intent.putExtra("journal_id_key", journalId)
        startActivity(intent)
        finish()
    }

    companion object {
        const val defaultTabIndex = 0
    }
}
