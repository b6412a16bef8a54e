/*
 * Keeps the current wallpaper as Compose-observable state and mirrors it to one JPEG in
 * app-private storage so it survives restarts. The saved file is decoded once at construction.
 * Both setters overwrite that file and then publish the bitmap, and clearing deletes the file and
 * the state.
 */
package com.example.frutigerlauncher

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import java.io.File
import java.io.FileOutputStream

// Holds the current wallpaper bitmap and persists the chosen image to internal storage
class WallpaperManager(private val context: Context) {
    private val prefs = context.getSharedPreferences("wallpaper", Context.MODE_PRIVATE)
    private val wallpaperFile = File(context.filesDir, "custom_wallpaper.jpg")

    /**
     * Its initial value is read from disk, so wallpaperFile must be declared above it. Assigning
     * it recomposes any readers.
     */
    var wallpaperBitmap: Bitmap? by mutableStateOf(loadSaved())

    private fun loadSaved(): Bitmap? {
        if (!wallpaperFile.exists()) return null
        // Any Throwable, including running out of memory, yields no wallpaper.
        return try { BitmapFactory.decodeFile(wallpaperFile.absolutePath) } catch (e: Throwable) { null }
    }

    fun setWallpaper(uri: Uri) {
        try {
            val stream = context.contentResolver.openInputStream(uri) ?: return
            stream.use { input ->
                val decoded = BitmapFactory.decodeStream(input) ?: return
                FileOutputStream(wallpaperFile).use { decoded.compress(Bitmap.CompressFormat.JPEG, 90, it) }
                wallpaperBitmap = decoded
            }
        } catch (e: Throwable) {
            // ignore
        }
    }

    fun setWallpaperFromBitmap(bmp: Bitmap) {
        try {
            FileOutputStream(wallpaperFile).use { bmp.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        } catch (e: Throwable) { /* ignore */ }
        // The bitmap is published even if saving failed, so it may not survive a restart.
        wallpaperBitmap = bmp
    }

    fun clearWallpaper() {
        wallpaperFile.delete()
        wallpaperBitmap = null
    }
}
