/*
 * Checks launching, paging and the background through MainActivity under Robolectric.
 */
package com.example.frutigerlauncher

import android.graphics.Color
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.test.core.app.ActivityScenario
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun tapLaunchesTheAppAndAPackageWithoutLaunchIntentIsIgnored() {
        val pkg = installStandIn("Alpha")
        val activity = ActivityScenario.launch(MainActivity::class.java).activity()
        // This result is dropped; the assertions look only at what is returned after the tap.
        activity.startedIntents()

        rule.onNodeWithText("Alpha").performClick()
        // The tap must start exactly one intent aimed at the tapped package.
        assertEquals(listOf(pkg), activity.startedIntents().map { it.component?.packageName })

        // A package with no launch intent must start nothing and must not make the call fail.
        activity.launchApp("test.not.installed")
        assertEquals(emptyList<Any>(), activity.startedIntents())
    }

    @Test
    fun appsFillThePagesInOrder() {
        // With the launcher itself, 26 apps: app01 to app20 on page 0, the rest on page 1.
        (1..25).forEach { installStandIn("app%02d".format(it)) }
        ActivityScenario.launch(MainActivity::class.java)
        rule.onNodeWithText("app01").assertIsDisplayed()

        // One swipe left moves the pager to page 1.
        rule.onRoot().performTouchInput { swipeLeft() }
        rule.onNodeWithText("app21").assertIsDisplayed()
        rule.onNodeWithText("app01").assertIsNotDisplayed()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun wallpaperBitmapReplacesTheGradient() {
        val activity = ActivityScenario.launch(MainActivity::class.java).activity()
        rule.waitForIdle()
        // The Aero gradient is sky blue.
        val sky = activity.leftEdgePixel()
        // The margin of 50 means the check depends on which channel clearly dominates, not on
        // exact gradient colours.
        assertTrue(Color.blue(sky) > Color.red(sky) + 50)

        // Setting the wallpaper must reach the home screen without recreating the activity.
        activity.wallpaperManager.setWallpaperFromBitmap(solidBitmap(Color.rgb(200, 30, 30)))
        rule.waitForIdle()
        val wall = activity.leftEdgePixel()
        assertTrue(Color.red(wall) > Color.blue(wall) + 50)
    }
}
