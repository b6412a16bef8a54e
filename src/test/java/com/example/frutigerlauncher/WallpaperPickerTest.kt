/*
 * Robolectric tests, with native graphics, for applying a picker wallpaper. Each test opens
 * Settings, then the picker, then the preview of the first placeholder, and taps a target button.
 * It then waits for the confirmation text. Home Screen must set the system wallpaper to the
 * placeholder's colour, set the launcher's own bitmap and save custom_wallpaper.jpg. Lock Screen
 * must touch only the lock-screen wallpaper.
 */
package com.example.frutigerlauncher

import android.app.WallpaperManager.FLAG_LOCK
import android.app.WallpaperManager.FLAG_SYSTEM
import android.graphics.Color
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ActivityScenario
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
class WallpaperPickerTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * A getter, so it always shadows the WallpaperManager of whichever activity the current test
     * launched.
     */
    private val systemWallpapers
        get() = shadowOf(android.app.WallpaperManager.getInstance(activity.applicationContext))

    private lateinit var activity: MainActivity

    /** Opens the picker and the preview of its first placeholder (Frutiger Aero, sky blue). */
    private fun previewFirstWallpaper() {
        activity = ActivityScenario.launch(MainActivity::class.java).activity()
        // substring = false requires the exact text, so nodes that merely contain "Settings" don't
        // match.
        rule.onNodeWithText("Settings", substring = false).performClick()
        rule.onNodeWithText("Choose wallpaper").performScrollTo().performClick()
        rule.onNodeWithText("Wallpapers").assertExists()
        // Finds the scrollable node that holds the "Wallpapers" header; the next line matches on
        // its semantics id so that later scrolls target that one list.
        val list = rule.onNode(hasScrollToNodeAction() and hasAnyDescendant(hasText("Wallpapers"))).fetchSemanticsNode()
        val sections = rule.onNode(SemanticsMatcher("the picker's list") { it.id == list.id })
        // Scrolls to each category header from last to first, which composes every section and
        // ends at the first category.
        WallpaperCategory.entries.reversed().forEach { sections.performScrollToNode(hasText(it.label)) }
        rule.onAllNodesWithContentDescription("")[0].performClick()
    }

    private fun applyAndWait(button: String, message: String) {
        rule.onNodeWithText(button).performClick()
        // Polls for up to 5,000 ms; waitUntil throws a timeout if the message never appears.
        rule.waitUntil(5_000) { rule.onAllNodesWithText(message).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun homeScreenSetsTheSystemAndTheLauncherWallpaper() {
        previewFirstWallpaper()
        applyAndWait("🏠 Home Screen", "Home screen wallpaper set!")

        val system = systemWallpapers.getBitmap(FLAG_SYSTEM)
        assertNotNull(system)
        // Masks off alpha and compares only RGB with the sky blue of the first placeholder.
        assertEquals(0x4FC3F7, system!!.getPixel(5, 5) and 0xFFFFFF)
        assertNotNull(activity.wallpaperManager.wallpaperBitmap)
        assertTrue(File(activity.filesDir, "custom_wallpaper.jpg").exists())

        // The preview's ✕, then the header's, go back to the home screen.
        rule.onAllNodesWithText("✕")[1].performClick()
        rule.onNodeWithText("✕").performScrollTo().performClick()
        rule.onNodeWithText("Wallpapers").assertDoesNotExist()
    }

    @Test
    fun lockScreenLeavesTheLauncherWallpaperAsItWas() {
        previewFirstWallpaper()
        applyAndWait("🔒 Lock Screen", "Lock screen wallpaper set!")

        assertNotNull(systemWallpapers.getBitmap(FLAG_LOCK))
        // Lock only: the system home wallpaper, the launcher's bitmap and its saved file must all
        // stay unset.
        assertNull(systemWallpapers.getBitmap(FLAG_SYSTEM))
        assertNull(activity.wallpaperManager.wallpaperBitmap)
        assertFalse(File(activity.filesDir, "custom_wallpaper.jpg").exists())
    }
}
