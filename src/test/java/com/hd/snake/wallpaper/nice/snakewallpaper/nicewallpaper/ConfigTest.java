/*
 * Checks how a gallery launch syncs its config with the Realtime Database record at s("suneet") +
 * s("mandates"). The record holds a version (hoodia) and a Config (baked). The app caches the
 * Config as JSON under "indiana" and its version under "basement". Tests write the remote record
 * through Fixture.remote, read it back with readRemote, and then inspect the cache, the "pierced"
 * flag and the show counts.
 */
package com.hd.snake.wallpaper.nice.snakewallpaper.nicewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ConfigTest extends Fixture {
    /**
     * Filled by the listener in readRemote; it stays null when the path holds no data.
     */
    private ConfigRecord remoteRecord;

    /**
     * The single-value listener answers on the main looper, so idle() runs it before the field is
     * returned.
     */
    private ConfigRecord readRemote() {
        FirebaseDatabase.getInstance().getReference(s("suneet") + s("mandates")).addListenerForSingleValueEvent(new ValueEventListener() {
            public void onDataChange(DataSnapshot snapshot) {
                remoteRecord = snapshot.getValue(ConfigRecord.class);
            }

            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        return remoteRecord;
    }

    private Config cached() {
        return new Gson().fromJson(settings.getString("indiana", ""), Config.class);
    }

    /** A cached config that, once applied, sets "pierced". */
    private void cache(long version) {
        Config config = config("", "", "", "");
        config.customised = s("subsidies");
        settings.edit().putString("indiana", new Gson().toJson(config)).putLong("basement", version).apply();
    }

    private void offline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    /**
     * The remote path starts empty, so the first launch writes a record with version s("manifold")
     * and the "omar" text, and caches that version. "pierced" is left unset, and no ad shows
     * because no strain is set. Version 2 is then fetched, cached and applied, which shows one ad.
     */
    @Test
    public void remoteConfigIsPushedWhenMissingFetchedWhenNewerAndApplied() {
        apostles screen = launch().get();
        long threshold = Long.parseLong(s("manifold"));
        assertEquals(threshold, readRemote().hoodia);
        assertEquals(s("omar"), readRemote().baked.customised);
        assertEquals(threshold, settings.getLong("basement", 0));
        assertFalse(settings.getBoolean("pierced", true));
        assertEquals(0, shows(screen, "reliable"));

        String strain21 = strain("recorded", "set-unit", 0);
        remote(2, config(strain21, "", "", ""));
        screen = launch().get();
        assertEquals(2, settings.getLong("basement", 0));
        assertEquals(strain21, cached().strain21);
        assertEquals(1, shows(screen, "reliable"));

        // The same version again: the cached config is applied as it is.
        screen = launch().get();
        assertEquals(2, shows(screen, "reliable"));
    }

    @Test
    public void theCachedConfigStandsInOnlyOnceItsVersionReachedTheThreshold() {
        long threshold = Long.parseLong(s("manifold"));
        remote(999, config("", "", "", ""));
        cache(threshold);
        launch();
        assertTrue(settings.getBoolean("pierced", false));
        assertEquals(s("subsidies"), cached().customised);

        // Sets no active network for the next launch.
        offline();
        launch();
        assertTrue(settings.getBoolean("pierced", false));

        cache(threshold - 1);
        launch();
        assertFalse(settings.getBoolean("pierced", true));
    }
}
