/*
 * Empty and uninstantiable: the platform class of this name has members, but this stub has none.
 */
package android.app.wallpaper;

/**
 * Stand-in, on the test class path only. Robolectric 4.18.1's ShadowWallpaperManager names this
 * API-36 class, which android-all for SDK 35 lacks; without it android.app.WallpaperManager can't
 * be loaded under SDK 35 and the system wallpaper is never set.
 */
public final class WallpaperDescription {
    private WallpaperDescription() {}
}
