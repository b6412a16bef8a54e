/*
 * Renders one folder grid cell for the package name at a given index. It asks the PackageManager
 * for the app's icon and label, draws the icon in a rounded dark tile with the label and a small ✕
 * marker below, and reports taps through two callbacks. Tapping the cell calls onAppClick with the
 * package, and tapping the ✕ calls onRemoveApp. Both lookups are cached per package and fall back
 * quietly when the package cannot be resolved, so an uninstalled app still shows a cell.
 */
package com.example.frutigerlauncher

import android.content.pm.PackageManager

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.drawable.toBitmap

import com.example.frutigerlauncher.ui.theme.AeroGlassDark

class FolderItemContent(
    private val items: List<String>,
    private val onAppClick: (String) -> Unit,
    private val pm: PackageManager,
    private val labelColor: Color,
    private val onRemoveApp: (String) -> Unit
) {
    /**
     * Runs inside composition. index must lie in 0 until items.size, or items[index] throws.
     */
    @Composable
    operator fun invoke(
      scope: LazyGridItemScope,
      index: Int
    ) { val pkg = items[index]
      
      // remember keyed on pkg redoes the lookup only when the package at this index changes.
      // runCatching turns a failed lookup into null, which leaves the tile empty.
      val icon = remember(pkg) {
                runCatching { pm.getApplicationIcon(pkg) }.getOrNull()
            }
            // If the package info cannot be read, the raw package name becomes the label, so
            // "com.foo.bar" is shown as-is.
            val label = remember(pkg) {
                runCatching { pm.getApplicationLabel(pm.getApplicationInfo(pkg, 0)).toString() }.getOrElse { pkg }
            }
            
            // The ✕ text has its own clickable inside this one, so a tap on it is handled there
            // and does not open the app.
            Column(
                modifier = Modifier
                    .clickable { onAppClick(pkg) }
                    .padding(4.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                
                Box(
                    modifier = Modifier
                        .size(52.dp)
                        .clip(RoundedCornerShape(12.dp))
                        .background(AeroGlassDark),
                    contentAlignment = Alignment.Center
                ) {
                    // With no icon, only the 52dp dark rounded background is drawn.
                    if (icon != null) {
                        // The drawable is rasterized at 96×96 px on each recomposition and then
                        // scaled to 40dp.
                        Image(
                            bitmap = icon.toBitmap(96, 96).asImageBitmap(),
                            contentDescription = label,
                            modifier = Modifier.size(40.dp)
                        )
                    }
                }
                Spacer(Modifier.height(2.dp))
                // Long labels are cut to a single ellipsized line so every cell keeps the same
                // height.
                Text(
                    label,
                    color = labelColor,
                    fontSize = 10.sp,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // Only reports the package. Removing it from the folder's list is left to the
                // caller.
                Text(
                    "✕",
                    color = Color(0xAAFFFFFF),
                    fontSize = 9.sp,
                    modifier = Modifier.clickable { onRemoveApp(pkg) }
                )
            }}
}
