/*
 * Lets the user set or change a password made from the positions of four seek bars, and saves it
 * as four ints in shared preferences. The "whichactivity" extra picks the flow: "1st" takes a new
 * combination twice and saves it if both entries match, while "2nd" first checks the stored
 * combination and then takes and confirms a new one. The flags firstEntered, oldChecked and
 * resetMode form a small state machine that each tap on imageView1 moves one step.
 * onProgressChanged keeps valueofseekBar equal to the bars, and on success the activity closes and
 * opens SettingActivity. When the lock is enabled it also starts LockScreenService and closes
 * itself once a call goes off hook.
 */
package com.nortevex.door.screen.lock.with.password;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Random;

public class MainActivity extends Activity implements SeekBar.OnSeekBarChangeListener {
    /**
     * valueofseekBar mirrors the current bar positions and is what gets saved; matchvalueofseekBar
     * holds the combination that the next tap is compared against.
     */
    int value = 0, valueofseekBar[] = new int[4], matchvalueofseekBar[] = new int[4];
    SeekBar firstSeekBar, secondSeekBar, thirldSeekBar, fourSeekBar;
    TextView imageView1;
    /**
     * firstEntered marks that the first entry of a new password in "1st" mode has been taken;
     * resetMode marks, in "2nd" mode, that the next tap captures a new combination rather than
     * confirming one.
     */
    boolean firstEntered, resetMode;
    SharedPreferences preferences;
    String values;
    Bundle extras;
    MediaPlayer mediaPlayer;
    boolean oldChecked;
    Random random;
    StateListener phoneStateListener;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        firstEntered = false;
        resetMode = false;
        preferences = getSharedPreferences("AUTHENTICATION_FILE_NAME", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = preferences.edit();
        firstSeekBar = (SeekBar) findViewById(R.id.firstSeekBar);
        secondSeekBar = (SeekBar) findViewById(R.id.secondSeekBar);
        thirldSeekBar = (SeekBar) findViewById(R.id.thirldSeekBar);
        fourSeekBar = (SeekBar) findViewById(R.id.fourSeekBar);

        mediaPlayer = MediaPlayer.create(MainActivity.this, R.raw.click);
        // Without extras, values stays null and oldChecked keeps its default of false.
        extras = getIntent().getExtras();
        if (extras != null) {
            values = extras.getString("whichactivity");
            oldChecked = false;
        }
        {
            // Seeds the mirror from the layout's starting positions, since onProgressChanged only
            // fires on later changes.
            valueofseekBar[0] = firstSeekBar.getProgress();
            valueofseekBar[1] = secondSeekBar.getProgress();
            valueofseekBar[2] = thirldSeekBar.getProgress();
            valueofseekBar[3] = fourSeekBar.getProgress();
        }
        firstSeekBar.setOnSeekBarChangeListener(this);
        secondSeekBar.setOnSeekBarChangeListener(this);
        thirldSeekBar.setOnSeekBarChangeListener(this);
        fourSeekBar.setOnSeekBarChangeListener(this);

        imageView1 = (TextView) findViewById(R.id.imageView1);

        // A "kill" extra of 1 closes the screen right away, though the rest of onCreate still
        // runs.
        if (getIntent() != null && getIntent().hasExtra("kill")) {
            if (getIntent().getExtras().getInt("kill") == 1) {
                finish();
            }
        }
        // When the lock screen is on, start its service and finish this
        // activity once a call goes off hook.
        try {
            // As in BootCompleteReceiver, a flag that was never written counts as enabled.
            if (preferences.getBoolean("checkboxPref", true) == true) {
                Intent intent = new Intent(MainActivity.this, LockScreenService.class);
                startService(intent);
                {
                    phoneStateListener = new StateListener();
                    TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
                    telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
                }
            }
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Lock Screen Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        imageView1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Each tap advances one step of the chosen flow. For example, in "1st" mode bars
                // at 3,7,1,5 are stored and cleared, then a second tap at 3,7,1,5 saves them,
                // while any other combination starts the flow over.
                if (values.equals("1st")) {
                    if (firstEntered == false) {
                        // First entry: remember the combination and clear the bars for the
                        // confirmation.
                        matchvalueofseekBar[0] = firstSeekBar.getProgress();
                        matchvalueofseekBar[1] = secondSeekBar.getProgress();
                        matchvalueofseekBar[2] = thirldSeekBar.getProgress();
                        matchvalueofseekBar[3] = fourSeekBar.getProgress();
                        firstSeekBar.setProgress(0);
                        secondSeekBar.setProgress(0);
                        thirldSeekBar.setProgress(0);
                        fourSeekBar.setProgress(0);
                        firstEntered = true;
                    } else {
                        if (firstSeekBar.getProgress() == matchvalueofseekBar[0]
                                && secondSeekBar.getProgress() == matchvalueofseekBar[1]
                                && thirldSeekBar.getProgress() == matchvalueofseekBar[2]
                                && fourSeekBar.getProgress() == matchvalueofseekBar[3]) {

                            Toast.makeText(getApplicationContext(), "Password Match", Toast.LENGTH_SHORT).show();

                            // The mirror equals the bars, which were just checked equal to
                            // matchvalueofseekBar, so this saves the confirmed combination.
                            editor.putInt("firstSeekBar", valueofseekBar[0]);
                            editor.putInt("secondSeekBar", valueofseekBar[1]);
                            editor.putInt("thirldSeekBar", valueofseekBar[2]);
                            editor.putInt("fourSeekBar", valueofseekBar[3]);
                            editor.commit();
                            // finish() does not end this method, so SettingActivity is still
                            // started.
                            finish();
                            Intent settingsActivity = new Intent(getApplicationContext(), SettingActivity.class);
                            startActivity(settingsActivity);

                        } else {
                            // A mismatch drops the first entry, so the next tap records a fresh
                            // combination.
                            firstEntered = false;
                            {
                                Toast.makeText(getApplicationContext(), "Password Not Match", Toast.LENGTH_SHORT).show();
                                firstSeekBar.setProgress(0);
                                secondSeekBar.setProgress(0);
                                thirldSeekBar.setProgress(0);
                                fourSeekBar.setProgress(0);
                            }
                        }
                    }
                } else if (values.equals("2nd")) {
                    if (oldChecked == false) {
                        // Loads the stored combination. Each key falls back to the value already
                        // in matchvalueofseekBar, which is 0 unless it was set earlier in this
                        // screen.
                        matchvalueofseekBar[0] = preferences.getInt("firstSeekBar", matchvalueofseekBar[0]);
                        matchvalueofseekBar[1] = preferences.getInt("secondSeekBar", matchvalueofseekBar[1]);
                        matchvalueofseekBar[2] = preferences.getInt("thirldSeekBar", matchvalueofseekBar[2]);
                        matchvalueofseekBar[3] = preferences.getInt("fourSeekBar", matchvalueofseekBar[3]);
                        if (firstSeekBar.getProgress() == matchvalueofseekBar[0]
                                && secondSeekBar.getProgress() == matchvalueofseekBar[1]
                                && thirldSeekBar.getProgress() == matchvalueofseekBar[2]
                                && fourSeekBar.getProgress() == matchvalueofseekBar[3]) {
                            Toast.makeText(getApplicationContext(), "Match old password", Toast.LENGTH_SHORT).show();
                            Toast.makeText(getApplicationContext(), "Set New Password", Toast.LENGTH_SHORT).show();
                            firstSeekBar.setProgress(0);
                            secondSeekBar.setProgress(0);
                            thirldSeekBar.setProgress(0);
                            fourSeekBar.setProgress(0);
                            // The old password passed, so both flags are set and the next tap
                            // captures the new combination.
                            oldChecked = true;
                            resetMode = true;
                        } else {
                            Toast.makeText(getApplicationContext(), "Old Password Not Match", Toast.LENGTH_SHORT).show();
                        }
                    } else if (oldChecked == true) {
                        // resetMode alternates the steps: one tap captures the new combination and
                        // the next tap confirms it.
                        if (resetMode == true) {
                            resetMode = false;
                            matchvalueofseekBar[0] = firstSeekBar.getProgress();
                            matchvalueofseekBar[1] = secondSeekBar.getProgress();
                            matchvalueofseekBar[2] = thirldSeekBar.getProgress();
                            matchvalueofseekBar[3] = fourSeekBar.getProgress();
                            firstSeekBar.setProgress(0);
                            secondSeekBar.setProgress(0);
                            thirldSeekBar.setProgress(0);
                            fourSeekBar.setProgress(0);

                        } else {
                            if (firstSeekBar.getProgress() == matchvalueofseekBar[0]
                                    && secondSeekBar.getProgress() == matchvalueofseekBar[1]
                                    && thirldSeekBar.getProgress() == matchvalueofseekBar[2]
                                    && fourSeekBar.getProgress() == matchvalueofseekBar[3]) {
                                Toast.makeText(getApplicationContext(), "Password Match", Toast.LENGTH_SHORT).show();

                                // Same save as in the "1st" flow; the mirror equals the confirmed
                                // combination.
                                editor.putInt("firstSeekBar", valueofseekBar[0]);
                                editor.putInt("secondSeekBar", valueofseekBar[1]);
                                editor.putInt("thirldSeekBar", valueofseekBar[2]);
                                editor.putInt("fourSeekBar", valueofseekBar[3]);
                                editor.commit();
                                finish();

                                Intent settingsActivity = new Intent(getApplicationContext(), SettingActivity.class);
                                startActivity(settingsActivity);
                            } else {
                                firstEntered = false;
                                {
                                    Toast.makeText(getApplicationContext(), "Password Not Match", Toast.LENGTH_SHORT).show();
                                    firstSeekBar.setProgress(0);
                                    secondSeekBar.setProgress(0);
                                    thirldSeekBar.setProgress(0);
                                    fourSeekBar.setProgress(0);
                                    // Setting resetMode again makes the next tap capture a new
                                    // combination without asking for the old password, because
                                    // oldChecked stays true.
                                    resetMode = true;
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The call listener and the click sound live only as long as this screen.
        if (phoneStateListener != null) {
            ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        // Frees the click player; it is not used again after this point.
        mediaPlayer.release();
        super.onDestroy();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Plays the click on every change, including the programmatic resets to 0. Those resets
        // also reach this method, which keeps the mirror at 0.
        mediaPlayer.start();
        // Stores progress in the mirror slot that matches the bar's view id; any other id is
        // ignored.
        switch (seekBar.getId()) {
            case R.id.firstSeekBar:
                valueofseekBar[0] = progress;
                break;
            case R.id.secondSeekBar:
                valueofseekBar[1] = progress;
                break;
            case R.id.thirldSeekBar:
                valueofseekBar[2] = progress;
                break;
            case R.id.fourSeekBar:
                valueofseekBar[3] = progress;
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Watches call state so the screen closes when a call goes off hook.
     */
    class StateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            switch (state) {
                // Off hook means a call is dialing, active or on hold; other states are ignored.
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    System.out.println("call Activity off hook");
                    finish();
                    break;
            }
        }
    }
}
