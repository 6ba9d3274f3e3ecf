package com.hd.snake.wallpaper.nice.snakewallpaper.nicewallpaper;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

/**
 * Pre-ad screen: shows the "napoleon" text, then after "pins" milliseconds returns RESULT_OK so
 * that AdHelper.onActivityResult shows the loaded ad. Left earlier, it returns RESULT_CANCELED.
 */
public class monster extends Activity {
    private final Handler handler = new Handler();
    private final Runnable done = new Runnable() {
        public void run() {
            setResult(RESULT_OK);
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        TextView textView = new TextView(this);
        textView.setText(getIntent().getStringExtra("napoleon"));
        setContentView(textView);
        // Without "pins" the delay is 0, and RESULT_OK comes on the next turn of the main looper.
        handler.postDelayed(done, getIntent().getLongExtra("pins", 0L));
    }

    @Override
    protected void onDestroy() {
        // Without this a destroyed screen would still set RESULT_OK when the delay runs out.
        handler.removeCallbacks(done);
        super.onDestroy();
    }
}
