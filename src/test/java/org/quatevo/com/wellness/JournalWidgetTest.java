package org.quatevo.com.wellness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.quatevo.com.wellness.WellnessSupport.JOURNAL_FORM;
import static org.quatevo.com.wellness.WellnessSupport.app;
import static org.quatevo.com.wellness.WellnessSupport.nextStarted;
import static org.quatevo.com.wellness.WellnessSupport.session;
import static org.quatevo.com.wellness.WellnessSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import app.db.journal.JournalEntry;

import java.util.Date;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.quatevo.com.ApplicationContext;
import org.quatevo.com.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * The journal widgets: the prompt widget shows a journaling prompt and a tap
 * opens the journal form with it; the journals widget lists the entries.
 */
@RunWith(RobolectricTestRunner.class)
public class JournalWidgetTest {

    @Test
    public void tappingThePromptWidgetOpensTheFormWithThatPrompt() throws Exception {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app()));
        Class<? extends AppWidgetProvider> provider = Class.forName(
                "org.quatevo.com.widgets.journals.SampleJournalWidgetProvider").asSubclass(AppWidgetProvider.class);
        // The update broadcast runs onUpdate twice (AppWidgetProvider's own and the provider's),
        // each on the app's pool; a launcher shows the last update whole, so the view is rebuilt
        // from it once both are done.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) ((ApplicationContext) app()).getExecutorService();
        long done = pool.getCompletedTaskCount();
        int id = widgets.createWidget(provider, R.layout.widget_journal);
        waitFor(() -> pool.getCompletedTaskCount() >= done + 2);
        widgets.reconstructWidgetViewAsIfPhoneWasRotated(id);
        View view = widgets.getViewFor(id);
        String prompt = ((TextView) view.findViewById(R.id.widgetItemTitle)).getText().toString();
        assertNotEquals("Widget title", prompt);
        view.findViewById(R.id.widgetItemContainer).performClick();
        Intent opened = nextStarted();
        assertEquals(JOURNAL_FORM, opened.getComponent().getClassName());
        assertEquals(prompt, opened.getStringExtra("journal_title_key"));
    }

    @Test
    public void theJournalsWidgetListsTheEntriesNewestFirst() throws Exception {
        session().getJournalDao().insert(new JournalEntry(41L, 0L, "Older entry", null, "a", new Date(1_000_000L)));
        session().getJournalDao().insert(new JournalEntry(42L, 0L, "Newer entry", null, "b", new Date(2_000_000L)));
        Service service = Robolectric.setupService(Class.forName(
                "org.quatevo.com.widgets.journals.JournalsRemoteViewsService").asSubclass(Service.class));
        RemoteViewsService.RemoteViewsFactory factory =
                ((RemoteViewsService) service).onGetViewFactory(new Intent());
        factory.onCreate();
        assertEquals(2, factory.getCount());
        View row = factory.getViewAt(0).apply(app(), new FrameLayout(app()));
        assertEquals("Newer entry", ((TextView) row.findViewById(R.id.journal_title_text_view)).getText().toString());
        assertTrue(factory.getViewAt(5).apply(app(), new FrameLayout(app())) != null);
    }
}
