package com.hd.snake.wallpaper.nice.snakewallpaper.nicewallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.google.firebase.database.FirebaseDatabase;
import com.unity3d.ads.UnityAds;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.Set;

/** What the tests share: the app's own settings, a launch as the launcher does it, fresh stand-ins. */
@RunWith(RobolectricTestRunner.class)
public abstract class Fixture {
    SharedPreferences settings;

    @Before
    public void loadSettings() throws Exception {
        // Runs AsyncTasks inline, so the work of a launch is done once the looper is idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Empties the whole database, so each test starts with no remote record.
        FirebaseDatabase.getInstance().getReference("").setValue(null);
        // UnityAds keeps static state that would otherwise carry over from one test to the next.
        field(UnityAds.class, "initialized").set(null, false);
        ((Set<?>) field(UnityAds.class, "asked").get(null)).clear();
        // The settings as the gallery's own loader fills them, before any screen starts.
        apostles loader = Robolectric.buildActivity(apostles.class).get();
        // Set by hand, because the activity is only built and its own setup never runs.
        loader.prefs = loader.getSharedPreferences("ranjit", 0);
        Method load = apostles.class.getDeclaredMethod("loadEncodedPreferences");
        load.setAccessible(true);
        load.invoke(loader);
        settings = loader.prefs;
    }

    @After
    public void forgetFileProviderRoots() throws Exception {
        // Each test has its own cache folder, while FileProvider keeps the roots it found.
        ((Map<?, ?>) field(FileProvider.class, "sCache").get(null)).clear();
    }

    /**
     * Opens private fields, static ones included; pass null as the target for a static field.
     */
    static Field field(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /**
     * Values from the settings serve as test data; an absent key gives "".
     */
    String s(String key) {
        return settings.getString(key, "");
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    ActivityController<apostles> launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(apostles.class.getPackage().getName(), apostles.class.getName());
        ActivityController<apostles> controller = Robolectric.buildActivity(apostles.class, launcher).setup();
        // Runs what the launch posted to the main looper before the test looks at the screen.
        idle();
        return controller;
    }

    /** A config as the remote database holds it, every number set so that the ads may show. */
    Config config(String strain21, String strain22, String strain31, String strain32) {
        Config config = new Config();
        config.dimm = 100;
        config.plated = 10;
        config.specialist = 5;
        config.statements = 3;
        config.mechanisms = s("pound");
        config.peak = s("pitch");
        config.battery = s("crashing");
        config.customised = s("omar");
        config.strain21 = strain21;
        config.strain22 = strain22;
        config.strain31 = strain31;
        config.strain32 = strain32;
        return config;
    }

    void remote(long version, Config config) {
        ConfigRecord record = new ConfigRecord();
        record.hoodia = version;
        record.baked = config;
        FirebaseDatabase.getInstance().getReference(s("suneet") + s("mandates")).setValue(record);
    }

    /** A strain of the provider named by the settings' key, allowed on every call. */
    String strain(String providerKey, String unitId, long time) {
        // The delay, then 5 shows, 5 clicks, skip 0, every 1 and limit 1000, so that no rule holds
        // the ad back.
        return s(providerKey) + "," + unitId + "," + time + ",5,5,0,1,1000";
    }

    long shows(Activity activity, String tagKey) {
        return AdHelper.getCampbellCount(activity, s(tagKey));
    }
}
