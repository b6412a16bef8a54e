/*
 * Drives folder handling through MainActivity's UI under Robolectric. Folders are made and filled
 * with the long-press menu, and their counts are checked by reading the folder tile's text. menu
 * needs the app's tile on screen, and newFolder relies on the dialog showing the name field once
 * New folder is tapped.
 */
package com.example.frutigerlauncher

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FoldersTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private fun menu(app: String, action: String) {
        rule.onNodeWithText(app).performTouchInput { longClick() }
        rule.onNodeWithText(action).performClick()
    }

    private fun newFolder(app: String, name: String) {
        menu(app, "New folder")
        // The field is found through its placeholder text, which shows only while the field is
        // empty.
        rule.onNodeWithText("Folder name").performTextInput(name)
        rule.onNodeWithText("Create").performClick()
    }

    @Test
    fun newFolderShowsOnPageZeroAndSurvivesARestart() {
        installStandIn("Alpha")
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        newFolder("Alpha", "Games")
        rule.onNodeWithText("Games").assertExists()

        scenario.recreate()
        // After recreate the folder must still show a count of one, so it has to outlive the
        // activity instance.
        rule.onNodeWithText("Games").assert(hasText("1"))
    }

    @Test
    fun addToFolderTakesAnAppOnce() {
        listOf("Alpha", "beta").forEach(::installStandIn)
        ActivityScenario.launch(MainActivity::class.java)
        newFolder("Alpha", "Games")
        repeat(2) {
            menu("beta", "Add to folder")
            // Index 0 is the folder's tile on the page and index 1 is the button in the dialog's
            // folder list; the second round adds beta again.
            rule.onAllNodesWithText("Games")[1].performClick()
        }
        // Alpha plus beta once gives 2, so a repeated add must not count twice.
        rule.onNodeWithText("Games").assert(hasText("2"))
    }

    @Test
    fun removingTheLastAppOrDeleteRemovesTheFolder() {
        listOf("Alpha", "beta").forEach(::installStandIn)
        ActivityScenario.launch(MainActivity::class.java)
        newFolder("Alpha", "Games")
        newFolder("beta", "Tools")

        rule.onNodeWithText("Games").performClick()
        // The header's ✕ closes the view; the next one takes Alpha out.
        rule.onAllNodesWithText("✕")[1].performClick()
        // With Alpha taken out, Games holds no apps, so both its tile and the open view with its
        // Delete must be gone.
        rule.onNodeWithText("Games").assertDoesNotExist()
        rule.onNodeWithText("Delete").assertDoesNotExist()

        rule.onNodeWithText("Tools").performClick()
        rule.onNodeWithText("Delete").performClick()
        rule.onNodeWithText("Tools").assertDoesNotExist()
    }

    @Test
    fun uninstallAsksTheSystemToDeleteThePackage() {
        installStandIn("Alpha")
        val activity = ActivityScenario.launch(MainActivity::class.java).activity()
        // This result is dropped; only what startedIntents() returns after the Uninstall tap is
        // checked.
        activity.startedIntents()
        menu("Alpha", "Uninstall")
        val intent = activity.startedIntents().single()
        assertEquals(Intent.ACTION_DELETE, intent.action)
        // The delete request names the package with a package: URI.
        assertEquals(Uri.parse("package:test.alpha"), intent.data)
    }
}
