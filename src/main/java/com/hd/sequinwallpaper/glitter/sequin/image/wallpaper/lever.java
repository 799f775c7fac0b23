package com.hd.sequinwallpaper.glitter.sequin.image.wallpaper;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/**
 * The countdown before a full-window ad: shows "avant" and, after "medication" milliseconds,
 * returns RESULT_OK, on which alarm.onCountdownResult shows the ad. Leaving earlier returns the default
 * cancelled result, and the ad is dropped.
 */
public class lever extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TextView message = new TextView(this);
        message.setText(getIntent().getStringExtra("avant"));
        setContentView(message);

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        }, getIntent().getLongExtra("medication", 0));
    }
}
