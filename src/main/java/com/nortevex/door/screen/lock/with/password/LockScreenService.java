package com.nortevex.door.screen.lock.with.password;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * Keeps a ScreenStateReceiver registered while the lock is on. Screen off and screen on reach only
 * a receiver registered from code, so the lock screen comes up through this service.
 */
public class LockScreenService extends Service {
    ScreenStateReceiver screenStateReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        screenStateReceiver = new ScreenStateReceiver();
        registerReceiver(screenStateReceiver, filter);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(screenStateReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
