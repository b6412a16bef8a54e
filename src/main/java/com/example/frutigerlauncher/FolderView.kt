/*
 * Re-reads the folder from folderManager by id on every composition, so the FolderData passed in
 * is used only for its id, and the view follows removals and deletions as they happen. Once the
 * lookup fails, the view draws nothing and asks its caller to close it. Grid cells come from
 * FolderItemContent, which is built with the current package list and a callback that takes one
 * package out of this folder.
 */
package com.example.frutigerlauncher

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

/**
 * An open folder over the home screen: its name, its apps (a tap launches, ✕ takes the app out)
 * and a Delete action. It shows the folder as folderManager holds it now, so a removal shows at
 * once, and closes once the folder is gone.
 */
@Composable
fun FolderView(
    folder: FolderData,
    folderManager: FolderManager,
    onLaunchApp: (String) -> Unit,
    labelColor: Color,
    onClose: () -> Unit
) {
    val current = folderManager.folders.find { it.id == folder.id }
    if (current == null) {
        // onClose runs as an effect after this composition, not during it. FoldersTest expects the
        // folder, and this view with it, to vanish once its last app is taken out.
        LaunchedEffect(Unit) { onClose() }
        return
    }
    val content = FolderItemContent(
        current.packageNames,
        onLaunchApp,
        LocalContext.current.packageManager,
        labelColor
    ) { pkg -> folderManager.removeFromFolder(current.id, pkg) }

    // pointerInput keeps taps from reaching the home screen underneath.
    Column(
        Modifier
            .fillMaxSize()
            .background(Color(0xCC000000))
            .pointerInput(Unit) {}
            .systemBarsPadding()
            .padding(16.dp)
    ) {
        OverlayHeader(current.name, onClose) {
            // The folder is deleted before onClose; even without the onClose call, the lookup
            // above would close the view on the next composition.
            TextButton(onClick = { folderManager.deleteFolder(current.id); onClose() }) {
                Text("Delete", color = Color.White)
            }
        }
        LazyVerticalGrid(columns = GridCells.Fixed(4)) {
            // Each grid cell calls content with the item scope and its index into
            // current.packageNames.
            items(current.packageNames.size) { content(this, it) }
        }
    }
}
