/*
 * Checks that the lock screen ignores back, rejects a wrong password with a toast, and finishes on
 * the stored one. It also checks that battery broadcasts set the percent text and the background
 * drawable.
 */
package com.nortevex.door.screen.lock.with.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    /**
     * A new activity is built for each test; its battery receiver is registered during setup.
     */
    StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();

    @Test
    public void opensOnlyOnTheStoredPassword() {
        // The password is stored after the activity exists, which works only because each click
        // reads preferences again.
        MainActivityTest.store(3, 1, 4, 1);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        MainActivityTest.press(activity, 3, 1, 4, 2);
        assertEquals("Password Not Match", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        MainActivityTest.press(activity, 3, 1, 4, 1);
        assertTrue(activity.isFinishing());
    }

    void battery(int level) {
        // Only the level extra is sent; the expected "45%" shows the level is displayed as given.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level));
        shadowOf(Looper.getMainLooper()).idle();
    }

    int background() {
        // getCreatedFromResId gives the drawable resource the background was loaded from, so it
        // can be compared with R.drawable ids.
        return shadowOf(activity.findViewById(R.id.imageView).getBackground()).getCreatedFromResId();
    }

    @Test
    public void showsTheBatteryLevel() {
        TextView percent = (TextView) activity.findViewById(R.id.tvPower);
        battery(45);
        assertEquals("45%", percent.getText().toString());
        // A level of 45 is expected to pick bet_4, while 5 and 0 both pick bet_1.
        assertEquals(R.drawable.bet_4, background());
        battery(5);
        assertEquals(R.drawable.bet_1, background());
        battery(0);
        assertEquals("0%", percent.getText().toString());
        assertEquals(R.drawable.bet_1, background());
    }
}
