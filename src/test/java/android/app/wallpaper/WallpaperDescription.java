// The host's gap, not the app's: Robolectric 4.18.1's wallpaper shadow names this SDK 36 class,
// which SDK 35 lacks. Empty, so that setWallpaper runs under the test host.
package android.app.wallpaper;

/**
 * Must keep this package and name for the shadow to find it.
 */
public final class WallpaperDescription {
}
