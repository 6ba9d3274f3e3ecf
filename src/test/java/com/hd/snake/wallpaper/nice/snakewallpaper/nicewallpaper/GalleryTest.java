/*
 * Tests the gallery screen apostles. It lists three thumbnails and draws the selected wallpaper.
 * Set writes the system wallpaper and opens the result screen pranjivan. Save asks for storage
 * permission and copies the raw image only after a grant. Share sends a PNG through FileProvider.
 * While browsing, a preloaded ad shows only past a number of views and again after a reload. The
 * result screen's title text doubles as the saved file's path, which ties the save test to
 * resultTitle.
 */
package com.hd.snake.wallpaper.nice.snakewallpaper.nicewallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

public class GalleryTest extends Fixture {
    private static final String WRITE = "android.permission.WRITE_EXTERNAL_STORAGE";

    /**
     * Takes the next started activity, checks that it is pranjivan, builds it with that intent and
     * returns its R.id.engines text; each call uses up one started intent.
     */
    private String resultTitle(apostles screen) {
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(pranjivan.class.getName(), next.getComponent().getClassName());
        pranjivan result = Robolectric.buildActivity(pranjivan.class, next).setup().get();
        return ((TextView) result.findViewById(R.id.engines)).getText().toString();
    }

    @Test
    public void startListsThumbnailsAndDrawsTheSelectedWallpaper() {
        apostles screen = launch().get();
        Gallery gallery = screen.findViewById(R.id.stealing);
        assertEquals(3, gallery.getCount());
        assertEquals(0, gallery.getSelectedItemPosition());
        ImageView wallpaper = screen.findViewById(R.id.depression);
        assertTrue(wallpaper.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void setWallpaperThenOpensTheResultScreen() {
        apostles screen = launch().get();
        screen.findViewById(R.id.innovation).performClick();
        assertNotNull(shadowOf(WallpaperManager.getInstance(screen)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals(s("jaisal"), resultTitle(screen));
    }

    @Test
    public void saveAsksForStorageAndCopiesTheImageOnlyOnceGranted() throws Exception {
        apostles screen = launch().get();
        screen.findViewById(R.id.lord).performClick();
        assertEquals(WRITE, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        // Cleared so that the null check after the denial sees only what the denial itself starts.
        shadowOf(screen).clearNextStartedActivities();
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), s("raising"));

        // -1 is PERMISSION_DENIED: no folder is made and no screen opens.
        screen.onRequestPermissionsResult(0, new String[] {WRITE}, new int[] {-1});
        assertFalse(folder.exists());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // The permission is granted both in the shadow application and as result 0
        // (PERMISSION_GRANTED), so the save passes whichever of the two it checks.
        shadowOf(screen.getApplication()).grantPermissions(WRITE);
        screen.onRequestPermissionsResult(0, new String[] {WRITE}, new int[] {0});
        String title = resultTitle(screen);
        // The title is a path relative to the parent of the Downloads folder. Resolving it there
        // and comparing its parent proves the copy sits in the s("raising") folder under
        // Downloads.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile(), title);
        assertTrue(title, saved.getParentFile().equals(folder));
        // The copy must match R.drawable.wall_red byte for byte.
        try (InputStream original = screen.getResources().openRawResource(R.drawable.wall_red)) {
            assertArrayEquals(original.readAllBytes(), Files.readAllBytes(saved.toPath()));
        }
    }

    @Test
    public void shareSendsThePngThroughTheFileProvider() throws Exception {
        apostles screen = launch().get();
        // Granted before the click, so sharing does not stop at a permission request.
        shadowOf(screen.getApplication()).grantPermissions(WRITE);
        screen.findViewById(R.id.luxembourg).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("image/png", screen.getContentResolver().getType(stream));
        try (InputStream png = screen.getContentResolver().openInputStream(stream)) {
            // The shared PNG decodes to a bitmap 180 pixels wide.
            assertEquals(180, BitmapFactory.decodeStream(png).getWidth());
        }
    }

    /**
     * Only strain22 is set, with delay 0, and viewCount is reset to 0. The first 15 getView calls
     * show nothing and the 16th shows one ad. After pause, resume and idle, 5 calls show nothing
     * and the 6th shows the second ad.
     */
    @Test
    public void browsingShowsThePreloadedAdPastTheViewLimitsThenAgainAfterAReload() {
        remote(2, config("", strain("recorded", "browse-unit", 0), "", ""));
        ActivityController<apostles> controller = launch();
        apostles screen = controller.get();
        Gallery gallery = screen.findViewById(R.id.stealing);
        screen.viewCount = 0;
        for (int view = 1; view <= 15; view++) {
            gallery.getAdapter().getView(0, null, gallery);
        }
        assertEquals(0, shows(screen, "yourselves"));
        gallery.getAdapter().getView(0, null, gallery);
        assertEquals(1, shows(screen, "yourselves"));

        controller.pause().resume();
        idle();
        for (int view = 1; view <= 5; view++) {
            gallery.getAdapter().getView(0, null, gallery);
        }
        assertEquals(1, shows(screen, "yourselves"));
        gallery.getAdapter().getView(0, null, gallery);
        assertEquals(2, shows(screen, "yourselves"));
    }
}
