/*
 * Binds one wallpaper to the callback, yielding a no-argument click handler.
 */
package com.example.frutigerlauncher

class WallpaperThumbnailClick(
    private val onThumbnailClick: (WallpaperItem) -> Unit,
    private val wallpaper: WallpaperItem
) : () -> Unit {
    override fun invoke() {
        onThumbnailClick(wallpaper)
    }
}
