package com.example.frutigerlauncher

import android.content.Context
import androidx.compose.runtime.MutableState

suspend fun applyHomeAndLockWallpaper(
    context: Context,
    item: WallpaperItem,
    appWallpaperManager: WallpaperManager?,
    resultMsg: MutableState<String?>,
    applying: MutableState<Boolean>
) {
    // Target 3 covers both home and lock screen
    applyWallpaper(context, item.resId, 3, appWallpaperManager)
    // Only reached if applyWallpaper returns normally; if it throws, neither state is updated.
    resultMsg.value = "Wallpaper set on home & lock screen!"
    applying.value = false
}
