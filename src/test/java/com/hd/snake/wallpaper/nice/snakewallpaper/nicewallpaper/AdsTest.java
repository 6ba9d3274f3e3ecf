package com.hd.snake.wallpaper.nice.snakewallpaper.nicewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class AdsTest extends Fixture {
    /**
     * Reads AdHelper.getAndoverCount for the tag stored under tagKey; the Unity checks below
     * expect a finished ad to raise it.
     */
    private long clicks(Activity activity, String tagKey) {
        return AdHelper.getAndoverCount(activity, s(tagKey));
    }

    /**
     * Defaults to "", so an unset value fails the comparison instead of throwing.
     */
    private String awakening() {
        return settings.getString("awakening", "");
    }

    /**
     * The eight comma parts fill the fields in order. "" splits into one part and
     * "admob,unit-1,1500" into three, so neither has eight parts and both keep the defaults.
     */
    @Test
    public void aStrainReadsAllEightPartsAndLeavesAnIncompleteOneEmpty() {
        Strain full = new Strain("admob,unit-1,1500,4,2,3,5,70");
        assertEquals("admob", full.provider);
        assertEquals("unit-1", full.unitId);
        assertEquals(1500, full.delay);
        assertEquals(4, full.maxShows);
        assertEquals(2, full.maxClicks);
        assertEquals(3, full.skip);
        assertEquals(5, full.every);
        assertEquals(70, full.limit);
        for (String incomplete : new String[] {"", "admob,unit-1,1500"}) {
            Strain none = new Strain(incomplete);
            assertEquals("", none.provider + none.unitId);
            // Every default is 0, so the six numbers sum to 0.
            assertEquals(0, none.delay + none.maxShows + none.maxClicks + none.skip + none.every + none.limit);
        }
    }

    /**
     * Versions 2, 3 and 4 each replace the config that was pulled before, so every launch applies
     * its new strain21. A delay of 0 shows the ad at once instead of opening the pre-ad screen.
     */
    @Test
    public void aStandardLoadShowsTheAdOfEachProviderAtOnce() throws Exception {
        remote(2, config(strain("recorded", "admob-unit", 0), "", "", ""));
        apostles screen = launch().get();
        assertEquals(1, shows(screen, "reliable"));
        assertEquals(s("umapati"), awakening());

        // Facebook shows as soon as it has loaded, with nothing counted.
        Object before = field(AdHelper.class, "facebookInterstitialStd").get(null);
        remote(3, config(strain("tamkinat", "facebook-unit", 0), "", "", ""));
        launch();
        com.facebook.ads.InterstitialAd facebook = (com.facebook.ads.InterstitialAd) field(AdHelper.class, "facebookInterstitialStd").get(null);
        assertNotSame(before, facebook);
        assertFalse(facebook.isAdLoaded());

        // Unity shows on readiness and counts the finished ad.
        remote(4, config(strain("cooled", "game#placement", 0), "", "", ""));
        launch();
        // The first screen is used only to read the counts, and these counts already include the
        // ad from the latest launch.
        assertEquals(1, clicks(screen, "reliable"));
        assertEquals(1, clicks(screen, "daisy"));
    }

    /**
     * Each provider loads under one tag on the gallery. From another activity the ad reads as not
     * ready and showAd shows nothing, while on the gallery it shows, clears readiness and sets
     * adName.
     */
    @Test
    public void aTaggedLoadIsReadyOnItsOwnScreenOnlyAndShowAdShowsIt() {
        apostles gallery = launch().get();
        pranjivan other = Robolectric.buildActivity(pranjivan.class).setup().get();
        String tag = s("yourselves");
        // java.sql.Date prints yyyy-MM-dd, and removing the dashes gives the date part of the
        // per-day count key. A count of 9 stored for yesterday must not appear in today's total of
        // 2.
        String yesterday = new java.sql.Date(System.currentTimeMillis() - 86400000L).toString().replace("-", "");
        settings.edit().putLong("campbell" + yesterday + tag, 9).apply();
        for (String provider : new String[] {"recorded", "tamkinat"}) {
            AdHelper.setAdType(s(provider));
            AdHelper.loadAdTagged("tagged-unit", gallery, tag);
            idle();
            assertFalse(AdHelper.isAdReady(other));
            // The gallery's ad is still ready on the next line, so a showAd from the wrong
            // activity does not use it up.
            AdHelper.showAd(other, 0, tag);
            assertTrue(AdHelper.isAdReady(gallery));
            AdHelper.showAd(gallery, 0, tag);
            idle();
            assertFalse(AdHelper.isAdReady(gallery));
            assertEquals(tag, AdHelper.adName);
        }
        // One show per provider: two under the tag, and two under the "daisy" key too.
        assertEquals(2, shows(gallery, "yourselves"));
        assertEquals(2, shows(gallery, "daisy"));

        // A finished tagged Unity ad counts under its own tag, not the last standard load's.
        AdHelper.setAdType(s("recorded"));
        // A standard load comes first, so a count filed under the last standard load's tag would
        // show up as 1 under "reliable".
        AdHelper.loadAd("standard-unit", gallery, 0L, s("reliable"));
        idle();
        AdHelper.setAdType(s("cooled"));
        // The Unity id carries a "#"; the test below shows that an id without one is refused.
        AdHelper.loadAdTagged("game#tagged", gallery, tag);
        idle();
        assertTrue(AdHelper.isAdReady(gallery));
        AdHelper.showAd(gallery, 0, tag);
        idle();
        assertEquals(1, clicks(gallery, "yourselves"));
        assertEquals(0, clicks(gallery, "reliable"));
    }

    /**
     * With offset 2, every 3 and limit 1, calls 1 and 2 are skipped and then every third call
     * passes, so calls 3 and 6 pass. Both pass under limit 1, so shouldShow itself does not raise
     * the "sumant" count. Once "sumantfresh" reaches 1, even offset 0 and every 1 are refused.
     */
    @Test
    public void shouldShowWaitsPastTheOffsetThenAllowsEveryNthCallBelowTheLimit() {
        apostles gallery = launch().get();
        for (int call = 1; call <= 6; call++) {
            assertEquals(call == 3 || call == 6, AdHelper.shouldShow(gallery, "fresh", 2L, 3L, 1L));
        }
        settings.edit().putLong("sumantfresh", 1L).apply();
        assertFalse(AdHelper.shouldShow(gallery, "fresh", 0L, 1L, 1L));
    }

    @Test
    public void anUnknownProviderOrAUnityIdWithoutHashShowsNothingAndTellsOnlyInPiercedMode() {
        apostles gallery = launch().get();
        String tag = s("reliable");
        // Two passes: first with "pierced" unset, which gives no toasts, then with it set. The
        // toast count adds up, so it is 0 after the first pass and 2 after the second, one for
        // each failed load.
        for (int toasts = 0; toasts <= 2; toasts += 2) {
            AdHelper.setAdType("nobody");
            AdHelper.loadAdTagged("unit", gallery, tag);
            AdHelper.setAdType(s("cooled"));
            AdHelper.loadAd("no-hash", gallery, 0L, tag);
            idle();
            assertEquals(toasts, ShadowToast.shownToastCount());
            settings.edit().putBoolean("pierced", true).apply();
        }
        assertEquals(s("graduation"), ShadowToast.getTextOfLatestToast());
        // Neither failure counts a show or a click.
        assertEquals(0, shows(gallery, "reliable") + clicks(gallery, "reliable"));
    }

    /**
     * Takes the intent the gallery started for a result and checks that it targets monster while
     * "awakening" holds the "declares" value. It then builds monster from that same intent, so its
     * "napoleon" text and "pins" delay arrive as extras.
     */
    private ActivityController<monster> preAdScreen(apostles gallery) {
        Intent intent = shadowOf(gallery).getNextStartedActivityForResult().intent;
        assertEquals(monster.class.getName(), intent.getComponent().getClassName());
        assertEquals(s("declares"), awakening());
        return Robolectric.buildActivity(monster.class, intent).setup();
    }

    /**
     * With a 1500 ms delay, the screen is still open after 1000 ms and has finished with RESULT_OK
     * after 2000 ms. The result is then handed back to the gallery by hand, and the ad shows as in
     * a standard load.
     */
    @Test
    public void thePreAdScreenShowsItsTextThenReturnsOkAndTheAdShows() {
        remote(2, config(strain("recorded", "admob-unit", 1500), "", "", ""));
        apostles gallery = launch().get();
        monster pre = preAdScreen(gallery).get();
        // The TextView passed to setContentView is the first child of the content frame.
        TextView text = (TextView) ((ViewGroup) pre.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(s("substrates"), text.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(pre.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(pre.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pre).getResultCode());
        // Robolectric does not route the result back on its own, so it is delivered here with the
        // requesting intent.
        shadowOf(gallery).receiveResult(pre.getIntent(), Activity.RESULT_OK, null);
        idle();
        assertEquals(s("umapati"), awakening());
    }

    /**
     * Back press and destroy come before the delay runs out. onDestroy removes the pending
     * callback, so idling past 1500 ms never sets RESULT_OK, the code stays at the Activity
     * default RESULT_CANCELED and "awakening" keeps "declares".
     */
    @Test
    public void leavingThePreAdScreenEarlyShowsNothing() {
        remote(2, config(strain("recorded", "admob-unit", 1500), "", "", ""));
        apostles gallery = launch().get();
        ActivityController<monster> controller = preAdScreen(gallery);
        monster pre = controller.get();
        pre.onBackPressed();
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pre).getResultCode());
        shadowOf(gallery).receiveResult(pre.getIntent(), Activity.RESULT_CANCELED, null);
        idle();
        assertEquals(s("declares"), awakening());
    }
}
