/*
 * Settings screen with a checkbox that turns the lock screen on or off, a link to change the
 * password, and ad banners. The first time the checkbox changes, it opens MainActivity in "1st"
 * mode to set a password and records in "firstvalue" that this was done. After that, each change
 * only saves "checkboxPref" and starts or stops LockScreenService. The link opens MainActivity in
 * "2nd" mode. All this state lives in the shared preferences file that MainActivity and
 * BootCompleteReceiver also read.
 */
package com.nortevex.door.screen.lock.with.password;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.StartAppAd;

public class SettingActivity extends Activity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    Boolean mLockEnabled;
    SharedPreferences prefs;
    CheckBox openscreenlock;
    int againCheck = 0;
    TextView resetPassword;
    /**
     * Ad object whose lifecycle calls are forwarded from onResume, onPause and onBackPressed.
     */
    private StartAppAd startAppAd = new StartAppAd(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartAppAd.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID");
        setContentView(R.layout.activity_setting);

        StartAppAd.showSplash(this, savedInstanceState);
        LinearLayout adLayout = (LinearLayout) findViewById(R.id.adlayout);
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("YOUR_AD_UNIT_ID");
        adLayout.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        prefs = getSharedPreferences("AUTHENTICATION_FILE_NAME", Context.MODE_PRIVATE);
        openscreenlock = (CheckBox) this.findViewById(R.id.checkBox1);

        resetPassword = (TextView) findViewById(R.id.resetpassword);
        resetPassword.setOnClickListener(this);

        openscreenlock.setOnCheckedChangeListener(this);

        mLockEnabled = prefs.getBoolean("checkboxPref", false);
        // The listener is already attached, so if the stored state differs from the layout's
        // starting state, this call runs onCheckedChanged. That handler writes the value back and
        // may start or stop the service.
        openscreenlock.setChecked(mLockEnabled);

        // Applies the state just set a second time; setChecked only notifies on a change, so this
        // causes no second callback.
        if (prefs.getBoolean("checkboxPref", false) == false) {
            openscreenlock.setChecked(false);
        } else {
            openscreenlock.setChecked(true);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.checkBox1:
                // firstvalue stays false until a password setup has been launched once.
                if (prefs.getBoolean("firstvalue", false) == false) {
                    Intent i = new Intent(getApplicationContext(), MainActivity.class);
                    i.putExtra("whichactivity", "1st");
                    startActivity(i);

                    // Both commits finish before MainActivity's onCreate runs, so that screen
                    // reads the new flag and starts the service when the flag is true.
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("checkboxPref", isChecked);
                    editor.commit();
                    SharedPreferences.Editor editor1 = prefs.edit();
                    editor1.putBoolean("firstvalue", true);
                    editor1.commit();
                } else {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("checkboxPref", isChecked);
                    editor.commit();
                    // Reads back the flag just committed to decide whether to start or stop the
                    // service.
                    turnOnOffLockScreen();
                }

                break;
            default:
                break;
        }
    }

    public void turnOnOffLockScreen() {
        if (prefs.getBoolean("checkboxPref", false) == true) {
            startService(new Intent(SettingActivity.this, LockScreenService.class));
        } else {
            stopService(new Intent(SettingActivity.this, LockScreenService.class));
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        startAppAd.onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        startAppAd.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        startAppAd.onPause();
        super.onPause();
    }

    @Override
    public void onClick(View view) {
        // resetPassword is the only view given this listener, so every click here means a password
        // change.
        Intent i = new Intent(getApplicationContext(), MainActivity.class);
        i.putExtra("whichactivity", "2nd");
        startActivity(i);
    }
}
