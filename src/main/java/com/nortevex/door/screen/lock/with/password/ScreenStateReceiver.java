/*
 * Opens StartActivity whenever the screen turns off or on or the device finishes booting, and
 * records in a static flag whether the screen was last on.
 */
package com.nortevex.door.screen.lock.with.password;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ScreenStateReceiver extends BroadcastReceiver  {
	/**
	 * Shared across the process; it starts as true and is updated by the screen off and screen on
	 * broadcasts below.
	 */
	public static boolean wasScreenOn = true;

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
			wasScreenOn = false;
			Intent startIntent = new Intent(context, StartActivity.class);
			// A receiver's context is not an activity, so starting one requires
			// FLAG_ACTIVITY_NEW_TASK.
			startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(startIntent);
		} else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
			wasScreenOn = true;
			Intent startIntent = new Intent(context, StartActivity.class);
			startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(startIntent);
		} else if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
			Intent startIntent = new Intent(context, StartActivity.class);
			startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(startIntent);
		}
	}
}
