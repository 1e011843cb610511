/*
 * Checks that a boot-completed broadcast starts LockScreenService when nothing is stored, and that
 * it starts nothing once checkboxPref is false.
 */
package com.nortevex.door.screen.lock.with.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class BootCompleteReceiverTest {
    ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    void boot() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Idling the main looper delivers the broadcast before the assertions run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bootStartsTheLockServiceUnlessTheLockIsOff() {
        boot();
        // No checkboxPref is stored yet, so this case expects a missing key to count as lock on.
        assertEquals(LockScreenService.class.getName(), app.getNextStartedService().getComponent().getClassName());

        // commit writes synchronously, so the next boot already sees the lock turned off.
        RuntimeEnvironment.getApplication().getSharedPreferences("AUTHENTICATION_FILE_NAME", Context.MODE_PRIVATE)
                .edit().putBoolean("checkboxPref", false).commit();
        boot();
        // getNextStartedService takes entries off a queue, so null here means the second boot
        // started nothing new.
        assertNull(app.getNextStartedService());
    }
}
