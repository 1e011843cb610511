/*
 * At boot, starts LockScreenService when the "checkboxPref" flag in the shared preferences file is
 * set. An unset flag counts as true here, though SettingActivity reads the same key with a default
 * of false.
 */
package com.nortevex.door.screen.lock.with.password;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class BootCompleteReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences prefs = context.getSharedPreferences("AUTHENTICATION_FILE_NAME", Context.MODE_PRIVATE);
        if (prefs.getBoolean("checkboxPref", true) == true) {
            Intent startIntent = new Intent(context, LockScreenService.class);
            context.startService(startIntent);
        }
    }

}
