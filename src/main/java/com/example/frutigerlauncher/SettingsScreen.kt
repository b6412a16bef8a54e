/*
 * Builds the settings page as one scrolling column and also defines OverlayHeader, which
 * FolderView reuses. Every button only forwards to its callback. Choosing a style, setting or
 * clearing a wallpaper and closing are all carried out by the caller, which also decides whether
 * hasWallpaper changes.
 */
package com.example.frutigerlauncher

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Full-screen settings overlay: the launcher styles with the current one marked, then the
 * wallpaper actions. Clear wallpaper is offered only while one is set.
 */
@Composable
fun SettingsScreen(
    currentStyle: LauncherStyle,
    onStyleSelected: (LauncherStyle) -> Unit,
    hasWallpaper: Boolean,
    onChooseWallpaper: () -> Unit,
    onClearWallpaper: () -> Unit,
    onDismiss: () -> Unit,
    onPickFromGallery: () -> Unit
) {
    // pointerInput keeps taps from reaching the home screen underneath.
    Column(
        Modifier
            .fillMaxSize()
            .background(Color(0xEE050F1A))
            .pointerInput(Unit) {}
            .systemBarsPadding()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // Only onDismiss is given, so the header shows the ✕ and the title with no actions.
        OverlayHeader("Settings", onDismiss)
        SettingsHeading("Style")
        // Styles appear in the enum's declaration order. The current one's text is "✓ " followed
        // by its label, and it alone is passed primary = true.
        LauncherStyle.entries.forEach { style ->
            WallpaperActionButton(
                label    = if (style == currentStyle) "✓ ${style.label}" else style.label,
                modifier = Modifier.fillMaxWidth(),
                primary  = style == currentStyle,
                onClick  = { onStyleSelected(style) }
            )
        }
        SettingsHeading("Wallpaper")
        WallpaperActionButton("Choose wallpaper", Modifier.fillMaxWidth(), onClick = onChooseWallpaper)
        WallpaperActionButton("From gallery", Modifier.fillMaxWidth(), onClick = onPickFromGallery)
        // hasWallpaper is read as passed, so the Clear button appears or goes away only when the
        // caller recomposes with a new value.
        if (hasWallpaper) {
            WallpaperActionButton("Clear wallpaper", Modifier.fillMaxWidth(), onClick = onClearWallpaper)
        }
    }
}

/** The title row of an overlay: a ✕ that calls onClose, the title, then any actions. */
@Composable
fun OverlayHeader(title: String, onClose: () -> Unit, actions: @Composable () -> Unit = {}) {
    // clickable comes before padding on the ✕, so the 16dp gap after it also takes the tap.
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = "✕",
            color = Color.White,
            fontSize = 20.sp,
            modifier = Modifier
                .clickable { onClose() }
                .padding(end = 16.dp)
        )
        // weight(1f) lets the title take the free width and pushes any actions to the end of the
        // row.
        Text(title, Modifier.weight(1f), fontWeight = FontWeight.Bold, fontSize = 22.sp, color = Color.White)
        // Actions are composed inside the Row, so several of them line up side by side.
        actions()
    }
}

@Composable
private fun SettingsHeading(text: String) {
    Text(text, color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold)
}
