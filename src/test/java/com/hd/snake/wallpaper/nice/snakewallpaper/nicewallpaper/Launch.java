/*
 * Runs the gallery outside a test suite: main hands the start method to JUnitCore so that
 * RobolectricTestRunner builds the Android environment. start launches apostles with a launcher
 * intent and prints its title, the thumbnail count, whether a wallpaper is drawn and the text of
 * three buttons.
 */
package com.hd.snake.wallpaper.nice.snakewallpaper.nicewallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The start: runs the app under Robolectric, launches the gallery as the launcher does and
 * prints what its screen shows. Not a test: `mvn -q test-compile exec:exec` runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Launch.class);
        // Only failures are printed, as stack traces on stderr.
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        // The exit status is 0 on success and 1 otherwise, so a shell can check the run.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() {
        // AsyncTasks run at once on the calling thread, so their work is done before the screen is
        // read.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.hd.snake.wallpaper.nice.snakewallpaper.nicewallpaper",
                        apostles.class.getName());
        apostles screen = Robolectric.buildActivity(apostles.class, launcher).setup().get();
        // Runs pending main-looper messages before the views are read.
        shadowOf(Looper.getMainLooper()).idle();
        ImageView wallpaper = screen.findViewById(R.id.depression);
        System.out.println("title: " + screen.getTitle());
        System.out.println("thumbnails in the gallery: " + ((Gallery) screen.findViewById(R.id.stealing)).getCount());
        System.out.println("selected wallpaper drawn: " + (wallpaper.getDrawable() != null ? "yes" : "no"));
        for (int id : new int[] {R.id.innovation, R.id.lord, R.id.luxembourg}) {
            System.out.println("button: " + ((Button) screen.findViewById(id)).getText());
        }
    }
}
