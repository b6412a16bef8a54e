/*
 * Draws the picker's top bar as a lazy-list item: a close glyph that calls the supplied dismiss
 * callback, then a bold title, both white and vertically centered in a full-width row padded 16dp
 * on every side.
 */
package com.example.frutigerlauncher

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class WallpaperPickerHeader(
    private val onDismiss: () -> Unit
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Because clickable comes before the end padding, the 16dp gap after the glyph also
            // responds to taps.
            Text(
                text = "✕",
                color = Color.White,
                fontSize = 20.sp,
                modifier = Modifier
                    .clickable { onDismiss() }
                    .padding(end = 16.dp)
            )
            // The title follows the glyph directly, starting after its 16dp end padding.
            Text(
                "Wallpapers",
                fontWeight = FontWeight.Bold,
                fontSize = 22.sp,
                color = Color.White
            )
        }
    }
}
