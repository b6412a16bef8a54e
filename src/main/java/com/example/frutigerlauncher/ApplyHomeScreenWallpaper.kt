package com.example.frutigerlauncher

import android.content.Context
import androidx.compose.runtime.MutableState

suspend fun applyHomeScreenWallpaper(
    context: Context,
    item: WallpaperItem,
    appWallpaperManager: WallpaperManager?,
    resultMsg: MutableState<String?>,
    applying: MutableState<Boolean>
) {
    // Target 1 is the home screen
    applyWallpaper(context, item.resId, 1, appWallpaperManager)
    // Only reached if applyWallpaper returns normally; if it throws, neither state is updated.
    resultMsg.value = "Home screen wallpaper set!"
    applying.value = false
}
