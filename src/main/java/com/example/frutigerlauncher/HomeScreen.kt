/*
 * Stacks the home screen in one Box: the background, then Decorations, then a column with the
 * title, pager, search results and dock, then the two overlays, so later children draw over
 * earlier ones. The apps are split into pages of APPS_PER_PAGE, and each page is drawn through
 * HomeScreenPager, which gets the two MutableState holders for the long-press menu and the open
 * folder. Whichever holder is non-null shows its overlay, and that overlay's dismiss or close sets
 * it back to null. Search filters the whole app list, not only the current page.
 */
package com.example.frutigerlauncher

import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Apps on one page of the pager: four columns of five rows. */
private const val APPS_PER_PAGE = 20

/**
 * The home screen: the wallpaper, or else the style's gradient, with the style's decorations over
 * it; the title; the pages of apps; and the dock with the search field and the settings button.
 * The long-press menu and the open folder are its own states, which the pages write.
 */
@Composable
fun HomeScreen(
    apps: List<ResolveInfo>,
    onLaunchApp: (String) -> Unit,
    onUninstallApp: (String) -> Unit,
    theme: LauncherThemeColors,
    style: LauncherStyle,
    onOpenSettings: () -> Unit,
    folderManager: FolderManager,
    wallpaperBitmap: Bitmap?
) {
    val pm = LocalContext.current.packageManager
    val contextMenuPackage = remember { mutableStateOf<String?>(null) }
    val openFolder = remember { mutableStateOf<FolderData?>(null) }
    var query by remember { mutableStateOf("") }
    // chunked keeps the order and leaves the remainder on the last page: 26 apps give pages of 20
    // and 6, and no apps give an empty list.
    val pages = apps.chunked(APPS_PER_PAGE)
    // With no apps there is still page 0, for the folders.
    val pagerState = rememberPagerState { maxOf(pages.size, 1) }
    // The state holders themselves are passed, not their values, so the pages can set them.
    val pager = HomeScreenPager(folderManager, pages, onLaunchApp, theme, contextMenuPackage, openFolder)

    Box(Modifier.fillMaxSize()) {
        if (wallpaperBitmap != null) {
            // Crop scales the bitmap to cover the whole screen and trims what overflows, so no
            // gradient shows at the edges.
            Image(
                bitmap = wallpaperBitmap.asImageBitmap(),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        } else {
            Box(Modifier.fillMaxSize().background(Brush.verticalGradient(theme.backgroundColors)))
        }
        // Drawn after the background and before the column, so the shapes float beneath the title,
        // apps and dock.
        Decorations(style, theme)

        Column(Modifier.fillMaxSize().systemBarsPadding()) {
            Text(
                stringResource(R.string.app_name),
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 12.dp),
                style = TextStyle(
                    brush = Brush.horizontalGradient(theme.titleGradient),
                    fontSize = 28.sp,
                    fontWeight = FontWeight.Bold
                )
            )
            // weight(1f) gives the pager whatever height the title, the results list and the dock
            // leave, so it shrinks while results are shown.
            HorizontalPager(pagerState, Modifier.weight(1f)) { page -> pager(this, page) }

            if (query.isNotEmpty()) {
                // Keyed on query and apps, so labels are reloaded only when either changes.
                // Matching ignores case and looks anywhere in the label, so "AL" finds both
                // "Alpha" and "Calendar".
                val results = remember(query, apps) {
                    apps.filter { it.loadLabel(pm).toString().contains(query, ignoreCase = true) }
                }
                // The list is capped at 240dp, and longer result lists scroll inside it.
                LazyColumn(
                    Modifier
                        .fillMaxWidth()
                        .heightIn(max = 240.dp)
                        .background(theme.dockColor)
                ) {
                    items(results.size) { SearchResultItem(results, onLaunchApp, pm, theme.appLabelColor, it) }
                }
            }

            // Dock
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(8.dp)
                    .clip(RoundedCornerShape(24.dp))
                    .background(theme.dockColor)
                    .padding(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                TextField(
                    value = query,
                    onValueChange = { query = it },
                    modifier = Modifier.weight(1f),
                    placeholder = { Text("Search apps") },
                    singleLine = true,
                    shape = RoundedCornerShape(16.dp)
                )
                TextButton(onClick = onOpenSettings) { Text("Settings", color = theme.appLabelColor) }
            }
        }

        // AppMenu is in composition only while a package is set, so its step and typed name are
        // reset each time it opens.
        contextMenuPackage.value?.let { pkg ->
            AppMenu(pkg, folderManager, onUninstallApp, onDismiss = { contextMenuPackage.value = null })
        }
        // Placed last in the Box, so the folder view covers the pages and the dock.
        openFolder.value?.let { folder ->
            FolderView(folder, folderManager, onLaunchApp, theme.appLabelColor, onClose = { openFolder.value = null })
        }
    }
}
