/*
 * Robolectric test that installs four launcher apps, launches MainActivity and reads where each
 * label is drawn to check they appear alphabetically regardless of case. It also checks that fine
 * and coarse location are requested and that Back leaves the activity open. An app installed and
 * another removed while the activity is only STARTED must show up, or vanish, once it is RESUMED.
 */
package com.example.frutigerlauncher

import android.Manifest
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Reads the label's bounds from the Compose semantics tree; fetchSemanticsNode throws unless
     * exactly one node shows that text.
     */
    private fun top(label: String) = rule.onNodeWithText(label).fetchSemanticsNode().boundsInRoot

    @Test
    fun listsLauncherAppsByLabelIgnoringCaseAndAsksForLocation() {
        // A plain sort would put Delta before beta.
        listOf("zeta", "Alpha", "beta", "Delta").forEach(::installStandIn)
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        val activity = scenario.activity()
        rule.waitForIdle()

        // Sorts by row first, then by column, which turns screen positions into reading order
        // whatever the layout.
        val shown = listOf("zeta", "Delta", "beta", "Alpha").sortedWith(compareBy({ top(it).top }, { top(it).left }))
        assertEquals(listOf("Alpha", "beta", "Delta", "zeta"), shown)
        assertEquals(
            setOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
            shadowOf(activity).lastRequestedPermission.requestedPermissions.toSet()
        )

        // Back does nothing.
        activity.onBackPressedDispatcher.onBackPressed()
        assertFalse(activity.isFinishing)

        // Installed and removed while in the background: shown after onResume.
        scenario.moveToState(Lifecycle.State.STARTED)
        installStandIn("omega")
        // The package name is test.zeta because installStandIn lower-cases the label.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).deletePackage("test.zeta")
        scenario.moveToState(Lifecycle.State.RESUMED)
        rule.onNodeWithText("omega").assertExists()
        rule.onNodeWithText("zeta").assertDoesNotExist()
    }
}
