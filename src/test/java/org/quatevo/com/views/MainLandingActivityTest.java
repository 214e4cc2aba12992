package org.quatevo.com.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.quatevo.com.R;
import org.quatevo.com.finance.FinanceSupport;
import org.quatevo.com.views.landing.MainProductivityDashboardActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Legacy module menu: the productivity tile opens the legacy productivity dashboard.
 */
@RunWith(RobolectricTestRunner.class)
public class MainLandingActivityTest {

    @Test
    public void productivityTileOpensTheProductivityDashboard() {
        MainLandingActivity landing = Robolectric.buildActivity(MainLandingActivity.class).setup().get();
        TextView tile = landing.findViewById(R.id.menu_productivity_manager);
        assertEquals("Productivity manager", tile.getText().toString());
        assertTrue(FinanceSupport.onScreen(tile));
        FinanceSupport.tap(landing.getWindow().getDecorView(), tile);
        assertEquals(MainProductivityDashboardActivity.class.getName(),
                shadowOf(landing).getNextStartedActivity().getComponent().getClassName());
    }
}
