package com.example.frutigerlauncher

import android.content.Context
import androidx.compose.runtime.MutableState

suspend fun applyLockScreenWallpaper(
    context: Context,
    item: WallpaperItem,
    appWallpaperManager: WallpaperManager?,
    resultMsg: MutableState<String?>,
    applying: MutableState<Boolean>
) {
    // Target 2 is the lock screen
    applyWallpaper(context, item.resId, 2, appWallpaperManager)
    // Only reached if applyWallpaper returns normally; if it throws, neither state is updated.
    resultMsg.value = "Lock screen wallpaper set!"
    applying.value = false
}
