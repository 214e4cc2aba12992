package journalswidget

import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import app.db.journal.JournalEntry
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.database.greendao.entites.wellness.journal.JournalDao
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Rows of the journals widget: the journal entries, newest first, each with its title and date. A
 * tap fills the entry's id into the widget's template, which opens it in the journal form.
 */
class JournalsRemoteViewsFactory(private val context: Context) : RemoteViewsService.RemoteViewsFactory {
    private val journals = ArrayList<JournalEntry>()

    override fun onCreate() {
        loadJournals()
    }

    override fun onDataSetChanged() {
        loadJournals()
    }

    private fun loadJournals() {
        val journalDao = (context.applicationContext as ApplicationContext).journalDao
        journals.clear()
        journals.addAll(journalDao.queryBuilder().orderDesc(JournalDao.Properties.DateTime).list())
    }

    override fun onDestroy() {
        journals.clear()
    }

    override fun getCount(): Int = journals.size

    override fun getViewAt(position: Int): RemoteViews {
        val views = RemoteViews(context.packageName, R.layout.widget_journals_list_item)
        // The list can change between getCount and this call; a stale position gets a blank row.
        if (position < 0 || position >= journals.size) {
            views.setTextViewText(R.id.journal_title_text_view, "")
            views.setTextViewText(R.id.journal_date_text_view, "")
            return views
        }
        val journal = journals[position]
        views.setTextViewText(R.id.journal_title_text_view, journal.title ?: "")
        views.setTextViewText(
            R.id.journal_date_text_view,
            journal.date?.let { SimpleDateFormat("dd MMM yyyy, HH:mm", Locale.getDefault()).format(it) } ?: ""
        )
        val fillInIntent = Intent()
        fillInIntent.putExtra("journal_id_key", journal.id)
        views.setOnClickFillInIntent(R.id.journal_view, fillInIntent)
        return views
    }

    override fun getLoadingView(): RemoteViews? = null

    override fun getViewTypeCount(): Int = 1

    override fun getItemId(position: Int): Long = position.toLong()

    override fun hasStableIds(): Boolean = false
}
