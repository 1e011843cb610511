/*
 * Checks SettingActivity's two controls: the lock check box and the reset button. The first tick
 * leads to password setup, and later ticks stop or start LockScreenService; reset opens the change
 * screen. The second test covers the rule that changing the password leaves an unticked lock off.
 */
package com.nortevex.door.screen.lock.with.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
    SharedPreferences preferences = RuntimeEnvironment.getApplication()
            .getSharedPreferences("AUTHENTICATION_FILE_NAME", Context.MODE_PRIVATE);
    /**
     * JUnit builds a new instance for each test, so each test gets a freshly set-up activity.
     */
    SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();

    @Test
    public void checkBoxSetsUpThenTurnsTheLockOnAndOff() {
        // With no "firstvalue" stored, the first tick opens MainActivity in "1st" mode and sets
        // both flags, but starts no service yet.
        activity.openscreenlock.performClick();
        Intent setup = app.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), setup.getComponent().getClassName());
        assertEquals("1st", setup.getStringExtra("whichactivity"));
        assertTrue(preferences.getBoolean("checkboxPref", false));
        assertTrue(preferences.getBoolean("firstvalue", false));
        assertNull(app.getNextStartedService());

        // After setup, each click toggles the lock: this one unticks and stops the service, and
        // the next ticks and starts it.
        activity.openscreenlock.performClick();
        assertEquals(LockScreenService.class.getName(), app.getNextStoppedService().getComponent().getClassName());
        activity.openscreenlock.performClick();
        assertEquals(LockScreenService.class.getName(), app.getNextStartedService().getComponent().getClassName());

        // Reset opens the same setup screen in "2nd" mode.
        activity.resetPassword.performClick();
        assertEquals("2nd", app.getNextStartedActivity().getStringExtra("whichactivity"));
    }

    @Test
    public void lockTickedOffStaysOffWhenThePasswordIsChanged() {
        // The first click runs setup and the second turns the lock off.
        activity.openscreenlock.performClick();
        activity.openscreenlock.performClick();
        MainActivityTest.open("2nd");
        // Opening the change screen while the lock is off must not start the service.
        assertNull(app.getNextStartedService());
    }
}
