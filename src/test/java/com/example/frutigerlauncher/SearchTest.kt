/*
 * Types into the dock's search field and counts text nodes to tell page tiles apart from search
 * results.
 */
package com.example.frutigerlauncher

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Counts nodes whose text equals label exactly, since substring matching is off by default.
     */
    private fun count(label: String) = rule.onAllNodesWithText(label).fetchSemanticsNodes().size

    @Test
    fun typingListsTheMatchingAppsAndATapLaunches() {
        val calendar = listOf("Alpha", "Calendar", "beta").map(::installStandIn)[1]
        val activity = ActivityScenario.launch(MainActivity::class.java).activity()
        activity.startedIntents()

        // Each app shows once on the page; a match shows a second time in the results.
        rule.onNodeWithText("Search apps").performTextInput("AL")
        assertEquals(listOf(2, 2, 1), listOf("Alpha", "Calendar", "beta").map(::count))

        // Index 1 is the result row, because the page tile comes earlier in the tree.
        rule.onAllNodesWithText("Calendar")[1].performClick()
        assertEquals(listOf(calendar), activity.startedIntents().map { it.component?.packageName })

        // Clearing the query removes the results list, leaving only the page tile.
        rule.onNodeWithText("AL").performTextReplacement("")
        assertEquals(1, count("Alpha"))
    }
}
