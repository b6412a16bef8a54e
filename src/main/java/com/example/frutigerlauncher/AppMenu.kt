/*
 * Shows a dialog for one package that moves through up to two steps: the first view offers the
 * three actions, and New folder or Add to folder swaps the dialog body for a name field or a list
 * of folderManager's folders. The step and the typed name are local state, so they start over each
 * time the caller puts the dialog back into composition. Each finishing action calls folderManager
 * or onUninstallApp first and onDismiss second, and the caller decides when to stop showing the
 * dialog.
 */
package com.example.frutigerlauncher

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext

/**
 * The long-press menu of one app: Uninstall, New folder (asks for its name) and Add to folder
 * (lists the folders). Every action, and dismissing, ends with onDismiss.
 */
@Composable
fun AppMenu(
    pkg: String,
    folderManager: FolderManager,
    onUninstallApp: (String) -> Unit,
    onDismiss: () -> Unit
) {
    val pm = LocalContext.current.packageManager
    // getApplicationInfo throws for a package that is not installed; runCatching then shows the
    // package name itself, and remember(pkg) runs the lookup once per package.
    val label = remember(pkg) {
        runCatching { pm.getApplicationLabel(pm.getApplicationInfo(pkg, 0)).toString() }.getOrElse { pkg }
    }
    // "menu", then "new" while a folder name is asked for, or "add" while the folders are listed.
    var step by remember { mutableStateOf("menu") }
    var folderName by remember { mutableStateOf("") }

    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(label) },
        text = {
            Column {
                // Any step other than "menu" and "new" falls to the folder list; with no folders
                // that list is empty and only Cancel is left.
                when (step) {
                    "menu" -> {
                        TextButton(onClick = { onUninstallApp(pkg); onDismiss() }) { Text("Uninstall") }
                        TextButton(onClick = { step = "new" }) { Text("New folder") }
                        TextButton(onClick = { step = "add" }) { Text("Add to folder") }
                    }
                    "new" -> TextField(
                        value = folderName,
                        onValueChange = { folderName = it },
                        placeholder = { Text("Folder name") },
                        singleLine = true
                    )
                    else -> folderManager.folders.forEach { folder ->
                        TextButton(onClick = { folderManager.addToFolder(folder.id, pkg); onDismiss() }) {
                            Text(folder.name)
                        }
                    }
                }
            }
        },
        confirmButton = {
            if (step == "new") {
                // The name is trimmed before createFolder, and the button stays disabled while the
                // field is blank, so "  " can't make a folder, while "  Games " becomes "Games".
                TextButton(
                    onClick = { folderManager.createFolder(folderName.trim(), pkg); onDismiss() },
                    enabled = folderName.isNotBlank()
                ) { Text("Create") }
            }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } }
    )
}
