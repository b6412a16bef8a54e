/*
 * Renders one home-screen pager page by picking that page's apps and, on page 0 only, the folders,
 * then passing both to AppPage. Long-press and folder taps write into shared MutableState holders,
 * which the caller reads to show a context menu or an open folder.
 */
package com.example.frutigerlauncher

import android.content.pm.ResolveInfo
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class HomeScreenPager(
    private val folderManager: FolderManager,
    private val pages: List<List<ResolveInfo>>,
    private val onAppClick: (String) -> Unit,
    private val currentTheme: LauncherThemeColors,
    private val contextMenuPackage: MutableState<String?>,
    private val openFolder: MutableState<FolderData?>,
) {
    @Composable
    operator fun invoke(scope: PagerScope, page: Int) {
        // Folders are only shown on the first page
        val folders = if (page == 0) folderManager.folders.toList() else emptyList()
        // An index past the end yields an empty page instead of throwing; for example, page 3 with
        // three pages gives an empty page.
        val pageApps = if (page in pages.indices) pages[page] else emptyList()
        AppPage(
            pageApps,
            folders,
            onAppClick,
            { pkg -> contextMenuPackage.value = pkg },
            { folder -> openFolder.value = folder },
            currentTheme.appLabelColor
        )
    }
}
