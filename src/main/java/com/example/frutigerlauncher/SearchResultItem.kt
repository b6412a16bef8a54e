/*
 * Draws one search result row in a lazy list. The item at index is read from the list, and its
 * icon and label are loaded through the PackageManager and cached by package name. Tapping the row
 * passes that package name to onAppClick. The icon sits in a fixed-size dark rounded box, so rows
 * stay aligned even when no icon could be loaded.
 */
package com.example.frutigerlauncher

import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.drawable.toBitmap
import com.example.frutigerlauncher.ui.theme.AeroGlassDark

@Composable
fun LazyItemScope.SearchResultItem(
    items: List<ResolveInfo>,
    onAppClick: (String) -> Unit,
    pm: PackageManager,
    labelColor: Color,
    index: Int,
) {
    // Indexing throws if index is outside items, so the caller must pass an index taken from this
    // same list.
    val info = items[index]
    val pkg = info.activityInfo.packageName
    // Icon loading may fail for uninstalled or broken packages
    val icon = remember(pkg) { runCatching { info.loadIcon(pm) }.getOrNull() }
    // This is keyed on the package, so recomposing the same package reuses the label without
    // querying the PackageManager again, while a different package at this slot loads a new one.
    val label = remember(pkg) { info.loadLabel(pm).toString() }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .clickable { onAppClick(pkg) }
            .padding(horizontal = 12.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(44.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(AeroGlassDark),
            contentAlignment = Alignment.Center
        ) {
            // When loading failed, icon is null and the box is left empty, with no placeholder
            // drawn.
            icon?.let {
                Image(
                    bitmap = it.toBitmap(96, 96).asImageBitmap(),
                    contentDescription = label,
                    modifier = Modifier.size(36.dp)
                )
            }
        }
        Spacer(Modifier.width(12.dp))
        Text(
            text = label,
            color = labelColor,
            fontSize = 15.sp,
            fontWeight = FontWeight.Medium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
