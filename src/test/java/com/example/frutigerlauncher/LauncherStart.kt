/*
 * Launches the home screen with six apps, writes a PNG of the window and prints every text in the
 * semantics tree, so a run is checked by eye rather than by assertions.
 */
package com.example.frutigerlauncher

import android.graphics.Bitmap
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.core.view.drawToBitmap
import androidx.test.core.app.ActivityScenario
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README): MainActivity under Robolectric with stand-in apps installed. Saves
 * target/screenshots/home.png and prints the text on screen. Left out of the test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LauncherStart {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun start() {
        listOf("Calendar", "Camera", "Clock", "Mail", "Maps", "Music").forEach(::installStandIn)
        val activity = ActivityScenario.launch(MainActivity::class.java).activity()
        rule.waitForIdle()
        // The path is relative to the working directory, and mkdirs creates target/screenshots if
        // it is missing.
        val file = File("target/screenshots/home.png").apply { parentFile.mkdirs() }
        // PNG is lossless, so the quality value of 100 has no effect.
        file.outputStream().use { activity.window.decorView.drawToBitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
        // generateSequence walks the tree one level at a time, where each item is every child of
        // the previous level, and ifEmpty { null } ends it below the deepest leaves.
        // useUnmergedTree lists a tile's texts separately rather than merged.
        val texts = rule.onRoot(useUnmergedTree = true).fetchSemanticsNode().let { root ->
            generateSequence(listOf(root)) { level -> level.flatMap { it.children }.ifEmpty { null } }.flatten()
        }.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
        println("On screen: ${texts.joinToString(" | ")}")
    }
}
