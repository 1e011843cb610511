/*
 * Checks that a created LockScreenService turns screen off into a start of StartActivity, and that
 * after destroy a screen-on broadcast starts nothing.
 */
package com.nortevex.door.screen.lock.with.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class LockScreenServiceTest {
    ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    void screen(String action) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void screenOffBringsUpTheLockScreenWhileRunning() {
        // create runs onCreate, which registers the screen receiver; no start command is needed.
        ServiceController<LockScreenService> service = Robolectric.buildService(LockScreenService.class).create();
        screen(Intent.ACTION_SCREEN_OFF);
        Intent started = app.getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), started.getComponent().getClassName());
        // Starting an activity from a receiver, outside any activity, requires
        // FLAG_ACTIVITY_NEW_TASK, so the test checks that bit.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

        // destroy unregisters the receiver, so the screen-on broadcast below must not reach it.
        service.destroy();
        screen(Intent.ACTION_SCREEN_ON);
        assertNull(app.getNextStartedActivity());
    }
}
