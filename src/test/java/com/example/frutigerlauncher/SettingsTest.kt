/*
 * Exercises the settings overlay through MainActivity with native graphics, and judges the
 * background by one pixel at the screen's left edge. The settings helper opens the overlay,
 * scrolls to an action and taps it. pickFromGallery answers the gallery request through
 * Robolectric's activity shadow, so no picker ever runs.
 */
package com.example.frutigerlauncher

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private fun settings(action: String) {
        // substring = false matches only the exact text "Settings".
        rule.onNodeWithText("Settings", substring = false).performClick()
        // performScrollTo brings the action into view within the scrolling column before the tap.
        rule.onNodeWithText(action).performScrollTo().performClick()
        rule.waitForIdle()
    }

    @Test
    fun choosingAStyleRestylesTheHomeScreenAndClosesSettings() {
        val activity = ActivityScenario.launch(MainActivity::class.java).activity()
        settings("Dorfic")
        // The wallpaper button being gone shows that the overlay closed after the choice.
        rule.onNodeWithText("Choose wallpaper").assertDoesNotExist()
        // The Dorfic gradient is orange.
        val pixel = activity.leftEdgePixel()
        assertTrue(Color.red(pixel) > Color.blue(pixel) + 50)
    }

    private fun pickFromGallery(activity: MainActivity, resultCode: Int, picked: Uri?) {
        rule.onNodeWithText("From gallery").performScrollTo().performClick()
        // Takes the intent the tap started for a result, then checks that it asks for content of
        // any image type.
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, request.action)
        assertEquals("image/*", request.type)
        // A cancelled pick carries no data intent, while an OK pick wraps the URI in one.
        shadowOf(activity).receiveResult(request, resultCode, picked?.let { Intent().setData(it) })
        rule.waitForIdle()
    }

    private fun isRed(pixel: Int) = Color.red(pixel) > Color.blue(pixel) + 50

    @Test
    fun galleryImageIsSavedShownAfterARestartAndCleared() {
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        val activity = scenario.activity()
        val saved = File(activity.filesDir, "custom_wallpaper.jpg")
        val image = File(activity.cacheDir, "picked.png")
        // A solid red PNG in the cache directory serves as the picked file.
        image.outputStream().use { solidBitmap(Color.rgb(220, 20, 20)).compress(Bitmap.CompressFormat.PNG, 100, it) }
        rule.onNodeWithText("Settings", substring = false).performClick()

        pickFromGallery(activity, Activity.RESULT_CANCELED, null)
        assertNull(activity.wallpaperManager.wallpaperBitmap)
        // Cancelling must neither set a wallpaper nor write the saved file.
        assertFalse(saved.exists())

        pickFromGallery(activity, Activity.RESULT_OK, Uri.fromFile(image))
        // An OK pick of a real image must create the saved file.
        assertTrue(saved.exists())
        // A file that can't be decoded leaves the saved wallpaper in place.
        val notAnImage = File(activity.cacheDir, "notes.txt").apply { writeText("not an image") }
        pickFromGallery(activity, Activity.RESULT_OK, Uri.fromFile(notAnImage))
        // Closes settings with the header's ✕ so the background can be sampled.
        rule.onNodeWithText("✕").performScrollTo().performClick()
        rule.waitForIdle()
        assertTrue(isRed(activity.leftEdgePixel()))

        scenario.recreate()
        rule.waitForIdle()
        // The recreated activity must load the saved file and still draw red.
        assertTrue(isRed(scenario.activity().leftEdgePixel()))

        settings("Clear wallpaper")
        // Clear must delete the saved file and bring back the gradient.
        assertFalse(saved.exists())
        assertFalse(isRed(scenario.activity().leftEdgePixel()))
        rule.onNodeWithText("Settings", substring = false).performClick()
        // With no wallpaper set, the reopened settings must not offer Clear.
        rule.onNodeWithText("Clear wallpaper").assertDoesNotExist()
    }
}
