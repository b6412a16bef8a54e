/*
 * Lays out one page as a fixed four-column grid in which every folder tile comes before any app
 * tile, so folders take the first cells in the order given. Both kinds of tile go through AppTile,
 * which draws the same rounded square and one-line label and takes the tile's click handling as a
 * modifier and its inner content as a slot. Folders pass a click that hands back the whole
 * FolderData. Apps pass combined tap and long-press handlers that hand back only the package name.
 */
package com.example.frutigerlauncher

import android.content.pm.ResolveInfo
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.drawable.toBitmap
import com.example.frutigerlauncher.ui.theme.AeroGlassDark

/**
 * One page of the home screen, four tiles to a row: the folders first, each showing how many apps
 * it holds, then the apps. A tap passes the package to onAppClick, a long press to onAppLongClick.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AppPage(
    apps: List<ResolveInfo>,
    folders: List<FolderData>,
    onAppClick: (String) -> Unit,
    onAppLongClick: (String) -> Unit,
    onFolderClick: (FolderData) -> Unit,
    labelColor: Color
) {
    val pm = LocalContext.current.packageManager
    LazyVerticalGrid(
        columns = GridCells.Fixed(4),
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(8.dp)
    ) {
        // The folder tile's body is the count of packageNames, so a folder holding two packages
        // shows "2".
        items(folders) { folder ->
            AppTile(folder.name, labelColor, Modifier.clickable { onFolderClick(folder) }) {
                Text("${folder.packageNames.size}", color = labelColor, fontSize = 18.sp, fontWeight = FontWeight.Bold)
            }
        }
        items(apps) { info ->
            val pkg = info.activityInfo.packageName
            // Icon loading may fail for uninstalled or broken packages; the tile then stays empty.
            val icon = remember(pkg) { runCatching { info.loadIcon(pm) }.getOrNull() }
            // The label is loaded once per package and used both for the tile text and as the
            // icon's content description.
            val label = remember(pkg) { info.loadLabel(pm).toString() }
            AppTile(
                label,
                labelColor,
                Modifier.combinedClickable(onLongClick = { onAppLongClick(pkg) }) { onAppClick(pkg) }
            ) {
                icon?.let {
                    // The drawable is rasterised to 96 by 96 pixels, then scaled into a 40dp image
                    // inside the 52dp square.
                    Image(
                        bitmap = it.toBitmap(96, 96).asImageBitmap(),
                        contentDescription = label,
                        modifier = Modifier.size(40.dp)
                    )
                }
            }
        }
    }
}

@Composable
private fun AppTile(label: String, labelColor: Color, modifier: Modifier, content: @Composable () -> Unit) {
    // The incoming modifier carries the click handling and comes before padding, so the touch area
    // covers the whole tile including its 4dp margin.
    Column(modifier.padding(4.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Box(
            modifier = Modifier
                .size(52.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(AeroGlassDark),
            contentAlignment = Alignment.Center
        ) { content() }
        Spacer(Modifier.height(2.dp))
        // Long labels are cut to one line with an ellipsis, so a long name never adds a second
        // line under its tile.
        Text(
            label,
            color = labelColor,
            fontSize = 11.sp,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
