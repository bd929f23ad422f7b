package android.app.wallpaper;

/**
 * Host fix, not app code: Robolectric 4.18.1's wallpaper shadow names this class, which Android
 * SDK 35 lacks, so WallpaperManager would fail to load on SDK 35. An empty class lets it load.
 */
public final class WallpaperDescription {
}
