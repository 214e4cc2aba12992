package org.quatevo.com.ui.views.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.quatevo.com.finance.FinanceSupport.onScreen;
import static org.quatevo.com.finance.FinanceSupport.tap;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.quatevo.com.R;
import org.quatevo.com.SplashScreenActivity;
import org.quatevo.com.ui.views.register.RegisterActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Onboarding: the feature tour and its "get started", the language list, and
 * the terms screen's agree and disagree.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE);
    }

    private static String nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void tourShowsFourPagesAndGetStartedMovesOnToTheTerms() {
        WalkThroughActivity tour = Robolectric.buildActivity(WalkThroughActivity.class).setup().get();
        ViewPager2 pager = tour.findViewById(R.id.walkthrough_view_pager);
        assertEquals(4, pager.getAdapter().getItemCount());

        tour.findViewById(R.id.walk_get_started_view).performClick();

        assertTrue(prefs().getBoolean("walkthrough_complete_prefs", false));
        assertEquals(PolicyDisclaimerActivity.class.getName(), nextStarted());
        assertTrue(tour.isFinishing());
    }

    @Test
    public void pickedLanguageIsStoredAndTheAppRestarts() {
        LanguageSelectionActivity screen = Robolectric.buildActivity(LanguageSelectionActivity.class).setup().get();
        RecyclerView list = screen.findViewById(2131363447);
        shadowOf(Looper.getMainLooper()).idle();
        // the five languages lie whole inside the window
        Set<Integer> colours = new HashSet<>();
        assertEquals(5, list.getAdapter().getItemCount());
        for (int i = 0; i < 5; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            android.graphics.Rect shown = new android.graphics.Rect();
            assertTrue(onScreen(row) && row.getGlobalVisibleRect(shown) && shown.height() == row.getHeight());
            // each flag is its own colour, apart from the page's
            ImageView flag = row.findViewById(R.id.item_language_flag_image);
            int colour = ((GradientDrawable) flag.getDrawable()).getColor().getDefaultColor();
            assertTrue(onScreen(flag) && colours.add(colour) && colour != 0xFFFAFAFA);
        }
        // a tap on the third, Kiswahili, where the window shows its name
        tap(screen.getWindow().getDecorView(),
                list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item_language_name_radio));

        assertEquals("sw", prefs().getString("global.locale.code.pref", null));
        assertEquals("sw", prefs().getString("global.locale.pref", null));
        assertEquals(SplashScreenActivity.class.getName(), nextStarted());
    }

    @Test
    public void agreeingToTheTermsStoresItAndOpensRegistration() {
        PolicyDisclaimerActivity terms = Robolectric.buildActivity(PolicyDisclaimerActivity.class).setup().get();
        terms.agreeButton.performClick();

        assertTrue(prefs().getBoolean("accept_terms_and_conditions_pref", false));
        assertEquals(RegisterActivity.class.getName(), nextStarted());
    }

    @Test
    public void disagreeingWarnsAndLeavesTheTermsUnaccepted() {
        PolicyDisclaimerActivity terms = Robolectric.buildActivity(PolicyDisclaimerActivity.class).setup().get();
        terms.disagreeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(prefs().getBoolean("accept_terms_and_conditions_pref", true));
        AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // the warning's button agrees after all
        warning.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prefs().getBoolean("accept_terms_and_conditions_pref", false));
        assertEquals(RegisterActivity.class.getName(), nextStarted());
    }
}
