/*
 * Lock screen that closes only when the four seek bar positions equal the stored password, and
 * shows the battery level while it is open. onCreate reads the shared preferences file, finds the
 * bars and the clickable view, and registers a PowerChangeReceiver for battery broadcasts;
 * onDestroy unregisters that same receiver, so the two must stay paired. Each click reads the
 * password from preferences again, so a password saved after the screen opened is still honoured.
 */
package com.nortevex.door.screen.lock.with.password;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Lock screen. It shows the battery and closes only when the four seek bar positions equal the
 * password that MainActivity saved.
 */
public class StartActivity extends Activity {
    SeekBar firstSeekBar, secondSeekBar, thirldSeekBar, fourSeekBar;
    TextView imageView1;
    SharedPreferences preferences;
    PowerChangeReceiver powerChangeReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        // The file name and the four keys read below must match what MainActivity writes. A key
        // that was never written reads as the default 0.
        preferences = getSharedPreferences("AUTHENTICATION_FILE_NAME", Context.MODE_PRIVATE);
        firstSeekBar = (SeekBar) findViewById(R.id.firstSeekBar);
        secondSeekBar = (SeekBar) findViewById(R.id.secondSeekBar);
        thirldSeekBar = (SeekBar) findViewById(R.id.thirldSeekBar);
        fourSeekBar = (SeekBar) findViewById(R.id.fourSeekBar);
        imageView1 = (TextView) findViewById(R.id.imageView1);

        // The receiver gets the percent text view and the layout whose background it changes with
        // the level.
        powerChangeReceiver = new PowerChangeReceiver((TextView) findViewById(R.id.tvPower),
                (RelativeLayout) findViewById(R.id.imageView));
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so a receiver registered here can get the
        // current level without waiting for a change.
        registerReceiver(powerChangeReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        imageView1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The bars are compared in order and the first mismatch ends the check. For
                // example, stored 3,1,4,1 against bars 3,1,4,2 fails only on the fourth bar, so
                // the toast shows.
                if (firstSeekBar.getProgress() == preferences.getInt("firstSeekBar", 0)
                        && secondSeekBar.getProgress() == preferences.getInt("secondSeekBar", 0)
                        && thirldSeekBar.getProgress() == preferences.getInt("thirldSeekBar", 0)
                        && fourSeekBar.getProgress() == preferences.getInt("fourSeekBar", 0)) {
                    // Finishing is the only way this screen closes, because back is ignored.
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), "Password Not Match", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back does not close the lock screen; only the password does.
    }

    @Override
    protected void onDestroy() {
        // This undoes the registration made in onCreate; without it the destroyed activity's
        // receiver would still be registered.
        unregisterReceiver(powerChangeReceiver);
        super.onDestroy();
    }
}
