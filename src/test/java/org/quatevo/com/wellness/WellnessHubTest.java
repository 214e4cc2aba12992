package org.quatevo.com.wellness;

import static org.junit.Assert.assertEquals;
import static org.quatevo.com.wellness.WellnessSupport.WELLNESS;
import static org.quatevo.com.wellness.WellnessSupport.intent;
import static org.quatevo.com.wellness.WellnessSupport.launch;
import static org.quatevo.com.wellness.WellnessSupport.nextStarted;
import static org.quatevo.com.wellness.WellnessSupport.session;
import static org.quatevo.com.wellness.WellnessSupport.waitFor;

import android.app.Activity;

import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.quatevo.com.R;
import org.robolectric.RobolectricTestRunner;

/**
 * The wellness hub: it opens on the tab it is asked for, back from trivia goes to
 * the journal and back from the journal to the dashboard; its first visit stores the default task
 * lists once.
 */
@RunWith(RobolectricTestRunner.class)
public class WellnessHubTest {

    @Test
    public void opensTheAskedTabAndBackGoesJournalThenDashboard() throws Exception {
        Activity hub = launch(intent(WELLNESS + "WellnessMainActivity").putExtra("dashboard_fragment_index_key", 1));
        ViewPager2 pager = hub.findViewById(R.id.wellness_activity_view_pager);
        assertEquals(1, pager.getCurrentItem());
        hub.onBackPressed();
        assertEquals(0, pager.getCurrentItem());
        hub.onBackPressed();
        assertEquals("org.quatevo.com.ui.views.landing.dashboard.DashboardActivity",
                nextStarted().getComponent().getClassName());
    }

    @Test
    public void firstVisitStoresTheDefaultTaskListsOnce() throws Exception {
        launch(intent(WELLNESS + "WellnessMainActivity"));
        waitFor(() -> session().getChecklistDao().count() == 3);
        launch(intent(WELLNESS + "WellnessMainActivity"));
        Thread.sleep(200);
        waitFor(() -> true);
        assertEquals(3, session().getChecklistDao().count());
    }
}
