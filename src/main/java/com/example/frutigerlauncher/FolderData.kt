/*
 * Immutable folder record holding an id, a name and its package names.
 */
package com.example.frutigerlauncher

data class FolderData(
    val id: String,
    val name: String,
    val packageNames: List<String>
)
