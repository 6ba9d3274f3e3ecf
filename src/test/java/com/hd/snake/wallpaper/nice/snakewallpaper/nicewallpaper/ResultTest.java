/*
 * Tests the result screen pranjivan. It checks the texts, the rating area that hides once the
 * store was opened, the launch button's choice of store app, link or gallery according to the
 * cached config's peak, the continue button's grill ad, the layout after many visits, and whether
 * onResume closes the screen. Most tests launch the gallery first, so the settings and cached
 * config that the result screen reads are in place.
 */
package com.hd.snake.wallpaper.nice.snakewallpaper.nicewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.Gallery;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class ResultTest extends Fixture {
    private static String text(pranjivan screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static pranjivan result() {
        return Robolectric.buildActivity(pranjivan.class).setup().get();
    }

    private static Intent launchButton(pranjivan screen) {
        screen.findViewById(R.id.thirds).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    /**
     * Writes a cached config that differs only in peak straight into "indiana", so the next result
     * screen built sees it without a remote fetch.
     */
    private void peak(String peak) {
        Config config = config("", "", "", "");
        config.peak = peak;
        settings.edit().putString("indiana", new Gson().toJson(config)).apply();
    }

    @Test
    public void theResultScreenShowsItsTextsAndAsksForARatingUntilTheStoreWasOpened() {
        apostles gallery = launch().get();
        gallery.findViewById(R.id.innovation).performClick();
        Intent next = shadowOf(gallery).getNextStartedActivity();
        pranjivan screen = Robolectric.buildActivity(pranjivan.class, next).setup().get();
        assertEquals(s("jaisal"), text(screen, R.id.engines));
        assertEquals(s("reverend"), text(screen, R.id.commerce));
        assertEquals(s("taco"), text(screen, R.id.resolving));
        assertEquals(s("joseph"), text(screen, R.id.thirds));
        assertEquals(s("brussels"), text(screen, R.id.lesson));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.bhadrang).getVisibility());

        // No store app here: the store page opens at its fallback URL.
        assertEquals(Uri.parse(s("solomon") + screen.getPackageName()), launchButton(screen).getData());
        // Opening the store raises "clarity" to 1.
        assertEquals(1, settings.getLong("clarity", 0));

        // A second screen with the same intent shows the "signatures" text and hides the rating
        // area, matching "clarity" at 1.
        pranjivan again = Robolectric.buildActivity(pranjivan.class, next).setup().get();
        assertEquals(s("signatures"), text(again, R.id.resolving));
        assertEquals(View.GONE, again.findViewById(R.id.bhadrang).getVisibility());
        again.findViewById(R.id.coherent).performClick();
        assertTrue(again.isFinishing());
    }

    /**
     * A store activity is registered for the market URI, so the button opens that component. With
     * peak set to "bracket", it opens the link s("discard") + s("crashing") instead and sets
     * "awakening" to "taboo". With peak set to "pitch", it opens englewood, which shows the same
     * three thumbnails.
     */
    @Test
    public void theLaunchButtonOpensTheStoreAppFirstThenTheLinkOrTheGallery() {
        launch();
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "StorePage";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = s("satvamohan");
        Application app = RuntimeEnvironment.getApplication();
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse(s("europeans") + app.getPackageName()));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(market, store);
        Intent opened = launchButton(result());
        assertEquals(s("satvamohan"), opened.getComponent().getPackageName());
        assertEquals("StorePage", opened.getComponent().getClassName());

        peak(s("bracket"));
        Intent link = launchButton(result());
        assertEquals(Uri.parse(s("discard") + s("crashing")), link.getData());
        // Masking with the expected flags checks that those bits are set, whatever other flags the
        // intent has.
        assertEquals(Integer.parseInt(s("stable")), link.getFlags() & Integer.parseInt(s("stable")));
        assertEquals(s("taboo"), settings.getString("awakening", ""));

        peak(s("pitch"));
        Intent gallery = launchButton(result());
        assertEquals(englewood.class.getName(), gallery.getComponent().getClassName());
        englewood shown = Robolectric.buildActivity(englewood.class, gallery).setup().get();
        assertEquals(3, ((Gallery) shown.findViewById(R.id.stealing)).getCount());
    }

    @Test
    public void theLaunchButtonClosesTheScreenWhenNothingOpensTheStore() {
        launch();
        pranjivan screen = result();
        // With checkActivities on, a start that no activity can handle throws. The screen then
        // finishes, and "clarity" stays 0.
        shadowOf(screen.getApplication()).checkActivities(true);
        screen.findViewById(R.id.thirds).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(0, settings.getLong("clarity", 0));
    }

    /**
     * With no strain32, continue just closes. With the grill strain, the ad preloaded by the
     * result screen shows on continue, the screen stays open and one grill show is counted.
     */
    @Test
    public void continueShowsThePreloadedGrillAdWhenAllowedElseCloses() {
        launch();
        pranjivan plain = result();
        plain.findViewById(R.id.lesson).performClick();
        assertTrue(plain.isFinishing());

        remote(2, config("", "", "", strain("recorded", "grill-unit", 0)));
        launch();
        pranjivan screen = result();
        idle();
        screen.findViewById(R.id.lesson).performClick();
        idle();
        assertFalse(screen.isFinishing());
        assertEquals(1, shows(screen, "grill"));
    }

    @Test
    public void manyVisitsHideContinueAndCentreTheLaunchButton() {
        launch();
        // Set before the screen is built, so its layout already shows continue hidden and the
        // launch button centred instead of right-aligned.
        settings.edit().putLong("noaa", 16).putLong("chunk", 2).apply();
        pranjivan screen = result();
        assertEquals(View.GONE, screen.findViewById(R.id.lesson).getVisibility());
        int[] rules = ((RelativeLayout.LayoutParams) screen.findViewById(R.id.thirds).getLayoutParams()).getRules();
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_IN_PARENT]);
        assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
    }

    /**
     * Each case is built and paused, then "awakening" and adName are set before resume, so
     * onResume reads them. Only "umapati" after "grill" and "taboo" after "grill" close the
     * screen.
     */
    @Test
    public void onReturnTheAwakeningValueDecidesWhetherTheScreenStays() {
        launch();
        String[][] cases = {
            {"declares", "grill", "stays"}, {"umapati", "ambitious", "stays"}, {"umapati", "grill", "closes"},
            {"motley", "grill", "stays"}, {"taboo", "grill", "closes"}};
        for (String[] returning : cases) {
            ActivityController<pranjivan> controller = Robolectric.buildActivity(pranjivan.class).setup().pause();
            settings.edit().putString("awakening", s(returning[0])).apply();
            AdHelper.adName = s(returning[1]);
            controller.resume();
            assertEquals(returning[0] + " after " + returning[1], returning[2].equals("closes"), controller.get().isFinishing());
        }
    }
}
