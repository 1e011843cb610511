/*
 * Shows the battery level as a percentage in a TextView and picks one of ten background images for
 * a layout according to that level. The two views are passed in by whoever creates the receiver.
 */
package com.nortevex.door.screen.lock.with.password;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class PowerChangeReceiver extends BroadcastReceiver {
    private RelativeLayout imageView;
    private TextView tvPower;
    /**
     * Ten images in rising order, one for each tenth of charge.
     */
    private int[] imageArray = new int[]{R.drawable.bet_1, R.drawable.bet_2, R.drawable.bet_3,
            R.drawable.bet_4, R.drawable.bet_5, R.drawable.bet_6, R.drawable.bet_7, R.drawable.bet_8,
            R.drawable.bet_9, R.drawable.bet_10};

    public PowerChangeReceiver(TextView tvPower, RelativeLayout imageView) {
        this.tvPower = tvPower;
        this.imageView = imageView;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {

            // Level 0 is also used when the extra is absent, and in that case only the text is
            // updated.
            int currentLevel = intent.getIntExtra("level", 0);

            String levelPercent = "" + currentLevel + "%";
            tvPower.setText(levelPercent);
            if (currentLevel > 0) {
                int imageIndex;
                // Integer division buckets the level: 57 gives 5-1=4 (bet_5), 100 gives 9
                // (bet_10), and 10 to 19 give 0.
                imageIndex = (currentLevel / 10) - 1;
                // Levels below 10% map to the first image
                if (imageIndex == -1) {
                    imageIndex++;

                }
                // For levels 1 to 100 the index stays within 0 to 9.
                this.imageView.setBackgroundResource(imageArray[imageIndex]);
            }

        }
    }

}
