package org.quatevo.com.ui.views.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.quatevo.com.ui.views.landing.dashboard.DashboardActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;

/**
 * Biometric unlock: the screen shows the system prompt; a recognised finger opens
 * the dashboard, a rejected one is told so and stays.
 */
@RunWith(RobolectricTestRunner.class)
public class BiometricUnlockTest {

    private static BiometricAuthParentActivity prompt() {
        BiometricAuthParentActivity screen = Robolectric.buildActivity(BiometricAuthParentActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(ShadowBiometricPrompt.getCurrentPrompt());
        return screen;
    }

    @Test
    public void aRecognisedFingerOpensTheDashboard() {
        BiometricAuthParentActivity screen = prompt();
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(DashboardActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aRejectedFingerIsToldAndStays() {
        BiometricAuthParentActivity screen = prompt();
        ShadowBiometricPrompt.failCurrentSessionOnce();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(screen.isFinishing());
    }
}
