package updates;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import java.util.Random;

import org.quatevo.com.R;
import org.quatevo.com.ui.views.wellness.WellnessMainActivity;
import org.quatevo.com.ui.views.wellness.journal.JournalFormActivity;
import org.quatevo.com.widgets.journals.JournalsRemoteViewsService;
import org.quatevo.com.widgets.journals.JournalsWidgetProvider;

/**
 * Builds the journals widget for each given id, run on the application's executor: the list of
 * entries comes from JournalsRemoteViewsService, a tap on an entry opens it in the journal form
 * and the header opens the journal tab of the wellness hub. The kind names the update; the
 * journals widget has the one kind (7).
 */
public final class JournalsUpdateRunnable implements Runnable {
    public final JournalsWidgetProvider provider;
    public final Context context;
    public final int[] appWidgetIds;
    public final int kind;

    public JournalsUpdateRunnable(JournalsWidgetProvider provider, Context context, int[] appWidgetIds, int kind) {
        this.provider = provider;
        this.context = context;
        this.appWidgetIds = appWidgetIds;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Context appContext = this.context.getApplicationContext();
        // A null id array updates no widgets.
        if (this.appWidgetIds == null) {
            return;
        }
        Intent journalIntent = new Intent(appContext, WellnessMainActivity.class);
        journalIntent.putExtra("dashboard_fragment_index_key", 0);
        PendingIntent headerIntent = PendingIntent.getActivity(appContext, new Random().nextInt() + 1, journalIntent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        for (int appWidgetId : this.appWidgetIds) {
            RemoteViews views = new RemoteViews(appContext.getPackageName(), R.layout.widget_journals);
            views.setRemoteAdapter(R.id.journals_list_view, new Intent(appContext, JournalsRemoteViewsService.class));
            views.setEmptyView(R.id.journals_list_view, R.id.empty_text);
            views.setOnClickPendingIntent(R.id.journals_container, headerIntent);
            // The rows fill in the journal id, so the template must stay mutable.
            PendingIntent entryTemplate = PendingIntent.getActivity(appContext, new Random().nextInt() + appWidgetId + 1,
                    new Intent(appContext, JournalFormActivity.class),
                    PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            views.setPendingIntentTemplate(R.id.journals_list_view, entryTemplate);
            AppWidgetManager appWidgetManager = this.provider.appWidgetManager;
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.journals_list_view);
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }
}
