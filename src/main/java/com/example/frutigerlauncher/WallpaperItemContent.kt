package com.example.frutigerlauncher

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items

// One thumbnail per wallpaper; a click reports the wallpaper that was tapped.
internal fun LazyListScope.wallpaperItems(
    items: List<WallpaperItem>,
    onThumbnailClick: (WallpaperItem) -> Unit
) {
    // Each lambda captures its own item, so the callback receives the tapped wallpaper itself
    // rather than a position.
    items(items) { item ->
        WallpaperThumbnail(item = item, onClick = { onThumbnailClick(item) })
    }
}
