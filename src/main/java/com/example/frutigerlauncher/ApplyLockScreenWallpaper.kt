/*
 * Sets the item's resource as lock screen wallpaper via FLAG_LOCK alone; the message and applying
 * flag change only after the suspend call returns.
 */
package com.example.frutigerlauncher

import android.app.WallpaperManager.FLAG_LOCK
import android.content.Context
import androidx.compose.runtime.MutableState

suspend fun applyLockScreenWallpaper(
    context: Context,
    item: WallpaperItem,
    appWallpaperManager: WallpaperManager?,
    resultMsg: MutableState<String?>,
    applying: MutableState<Boolean>
) {
    applyWallpaper(context, item.resId, FLAG_LOCK, appWallpaperManager)
    resultMsg.value = "Lock screen wallpaper set!"
    applying.value = false
}
