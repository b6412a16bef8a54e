/*
 * Sets the item's resource as the home screen wallpaper only, passing FLAG_SYSTEM, then reports
 * success and clears the applying flag once the suspend call returns.
 */
package com.example.frutigerlauncher

import android.app.WallpaperManager.FLAG_SYSTEM
import android.content.Context
import androidx.compose.runtime.MutableState

suspend fun applyHomeScreenWallpaper(
    context: Context,
    item: WallpaperItem,
    appWallpaperManager: WallpaperManager?,
    resultMsg: MutableState<String?>,
    applying: MutableState<Boolean>
) {
    applyWallpaper(context, item.resId, FLAG_SYSTEM, appWallpaperManager)
    resultMsg.value = "Home screen wallpaper set!"
    applying.value = false
}
