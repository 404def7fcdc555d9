/*
 * Checks the consent screen. Accepting stores "policy" under key "policy" in app_prefs and moves
 * on to SplashActivity. A later launch finds that value and finishes at once without showing the
 * buttons, again starting SplashActivity. Deny finishes with nothing started, and SplashActivity
 * forwards to MainActivity and finishes.
 */
package com.briretro.recoveryapp.restoredeletedaudios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import common.data.app.util.PrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {

    @Test
    public void acceptStoresConsentAndLaterLaunchesSkipTheScreen() {
        PrivacyActivity first = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        assertNotNull(first.findViewById(R.id.deny));

        first.findViewById(R.id.accept).performClick();

        // A new PrefManager reads the shared file, so the accept click must already have applied
        // or committed the value, not just put it in an editor.
        assertEquals("policy", new PrefManager(first).preferences.getString("policy", ""));
        assertEquals(SplashActivity.class.getName(),
                shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        // Robolectric keeps preferences for the length of one test, so this second launch sees the
        // consent stored above.
        PrivacyActivity later = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        // A missing accept button shows the consent layout was never set on this launch.
        assertNull(later.findViewById(R.id.accept));
        assertTrue(later.isFinishing());
        assertEquals(SplashActivity.class.getName(),
                shadowOf(later).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void denyClosesTheApp() {
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class).setup().get();

        activity.findViewById(R.id.deny).performClick();

        assertTrue(activity.isFinishing());
        // Null means the deny path started no other screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void splashStartsTheMainScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
