package android.app.wallpaper;

/**
 * Host fix, tests only: Robolectric 4.18.1's ShadowWallpaperManager declares members of this
 * SDK 36 type, which SDK 35's android-all lacks, so the shadow cannot load without it.
 */
public final class WallpaperDescription {
}
