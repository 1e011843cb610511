/*
 * Checks the password setup screen in its two modes, chosen by the "whichactivity" extra. In "1st"
 * mode a password is entered twice; in "2nd" mode the old password must match first. The helpers
 * press, store and open are shared with the other test classes, so their key names and preference
 * file define the stored password format for all of them. The last test covers the click sound on
 * a bar change and closing on a call.
 */
package com.nortevex.door.screen.lock.with.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    SharedPreferences preferences;

    @Before
    public void setUp() {
        Context app = RuntimeEnvironment.getApplication();
        // ShadowMediaPlayer can only prepare a source it has been told about. MediaInfo(100, 0)
        // gives the click a 100 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.click),
                new ShadowMediaPlayer.MediaInfo(100, 0));
        preferences = app.getSharedPreferences("AUTHENTICATION_FILE_NAME", Context.MODE_PRIVATE);
    }

    /** Sets the four bars of a password screen and presses its button. */
    static void press(Activity activity, int... positions) {
        // The id order fixes which argument sets which bar: the first value goes to firstSeekBar,
        // and so on.
        int[] ids = {R.id.firstSeekBar, R.id.secondSeekBar, R.id.thirldSeekBar, R.id.fourSeekBar};
        // At least four positions must be given; fewer throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 4; i++) {
            ((SeekBar) activity.findViewById(ids[i])).setProgress(positions[i]);
        }
        // The click runs the activity's compare logic on the current bar positions.
        activity.findViewById(R.id.imageView1).performClick();
    }

    /** Stores a password the way MainActivity saves it. */
    static void store(int... positions) {
        // commit writes synchronously, so a screen that reads the file right afterwards sees the
        // password.
        RuntimeEnvironment.getApplication().getSharedPreferences("AUTHENTICATION_FILE_NAME", Context.MODE_PRIVATE).edit()
                .putInt("firstSeekBar", positions[0]).putInt("secondSeekBar", positions[1])
                .putInt("thirldSeekBar", positions[2]).putInt("fourSeekBar", positions[3]).commit();
    }

    static MainActivity open(String whichactivity) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // setup runs the lifecycle through resume, so the views and listeners exist before press
        // is called.
        return Robolectric.buildActivity(MainActivity.class, intent.putExtra("whichactivity", whichactivity)).setup().get();
    }

    void assertStored(int... positions) {
        // The default of -1 makes a missing key fail the check instead of matching a bar at 0.
        assertEquals(positions[0], preferences.getInt("firstSeekBar", -1));
        assertEquals(positions[1], preferences.getInt("secondSeekBar", -1));
        assertEquals(positions[2], preferences.getInt("thirldSeekBar", -1));
        assertEquals(positions[3], preferences.getInt("fourSeekBar", -1));
    }

    @Test
    public void firstPasswordIsSavedOnlyWhenConfirmed() {
        MainActivity activity = open("1st");
        press(activity, 3, 1, 4, 1);
        press(activity, 3, 1, 4, 2);
        assertEquals("Password Not Match", ShadowToast.getTextOfLatestToast());
        // After a mismatched pair (3,1,4,1 then 3,1,4,2), nothing is written.
        assertFalse(preferences.contains("firstSeekBar"));

        // The next two presses are treated as a fresh entry and confirmation, not compared with
        // the failed pair.
        press(activity, 3, 1, 4, 1);
        press(activity, 3, 1, 4, 1);
        assertEquals("Password Match", ShadowToast.getTextOfLatestToast());
        assertStored(3, 1, 4, 1);
        assertTrue(activity.isFinishing());
        // After a confirmed first password, the screen is expected to move on to SettingActivity.
        assertEquals(SettingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void changeAsksForTheOldPasswordFirst() {
        store(3, 1, 4, 1);
        MainActivity activity = open("2nd");
        // In "2nd" mode the first press is compared with the stored 3,1,4,1, so 3,1,4,2 is
        // rejected.
        press(activity, 3, 1, 4, 2);
        assertEquals("Old Password Not Match", ShadowToast.getTextOfLatestToast());

        // The correct old password unlocks the next two presses as the new entry and its
        // confirmation.
        press(activity, 3, 1, 4, 1);
        press(activity, 2, 7, 1, 8);
        press(activity, 2, 7, 1, 8);
        assertEquals("Password Match", ShadowToast.getTextOfLatestToast());
        assertStored(2, 7, 1, 8);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void barChangeClicksAndCallClosesTheScreen() {
        MainActivity activity = open("1st");
        // The fields are accessed directly; setProgress fires the change listener, which should
        // start the click sound.
        activity.thirldSeekBar.setProgress(5);
        assertTrue(activity.mediaPlayer.isPlaying());

        TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // The shadow notifies registered phone state listeners, and an off-hook call is expected
        // to close the screen.
        shadowOf(telephonyManager).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        assertTrue(activity.isFinishing());
    }
}
