/*
 * Keeps the folder list in observable Compose state and mirrors it to a private SharedPreferences
 * file as a single JSON array string. The list is read from storage once, at construction, and
 * each change made through the public methods is persisted by save(), which rewrites the whole
 * array.
 */
package com.example.frutigerlauncher

import android.content.Context

import androidx.compose.runtime.mutableStateListOf

import org.json.JSONArray
import org.json.JSONObject

// Handles persistence (Saving/Loading)
class FolderManager(private val context: Context) {
    private val prefs = context.getSharedPreferences("folders", Context.MODE_PRIVATE)
    /**
     * Compose readers recompose when entries are added, replaced or removed, so change it only
     * through the methods below to keep storage in step.
     */
    val folders = mutableStateListOf<FolderData>()

    init {
        folders.addAll(load())
    }

    private fun load(): List<FolderData> {
        // A missing key falls back to "[]", so the first launch starts with no folders.
        val json = prefs.getString("data", "[]") ?: "[]"
        val array = JSONArray(json)
        return List(array.length()) { i ->
            val obj = array.getJSONObject(i)
            val pkgs = obj.getJSONArray("packages")
            FolderData(
                id = obj.getString("id"),
                name = obj.getString("name"),
                packageNames = List(pkgs.length()) { j -> pkgs.getString(j) }
            )
        }
    }

    private fun save() {
        val array = JSONArray()
        folders.forEach { folder ->
            val obj = JSONObject().apply {
                put("id", folder.id)
                put("name", folder.name)
                val pkgArray = JSONArray()
                folder.packageNames.forEach { pkgArray.put(it) }
                put("packages", pkgArray)
            }
            array.put(obj)
        }
        // apply() writes in the background, but the in-memory list is already updated, so readers
        // see the change at once.
        prefs.edit().putString("data", array.toString()).apply()
    }

    fun createFolder(name: String, packageName: String) {
        // The id is the current epoch milliseconds as text, and the folder starts with just this
        // one package.
        val folder = FolderData(System.currentTimeMillis().toString(), name, listOf(packageName))
        folders.add(folder)
        save()
    }

    fun addToFolder(folderId: String, packageName: String) {
        val index = folders.indexOfFirst { it.id == folderId }
        if (index != -1) {
            val existing = folders[index]
            // A duplicate is ignored and nothing is saved; storing a copy rather than mutating in
            // place lets the state list register the change.
            if (!existing.packageNames.contains(packageName)) {
                folders[index] = existing.copy(packageNames = existing.packageNames + packageName)
                save()
            }
        }
    }

    fun removeFromFolder(folderId: String, packageName: String) {
        val index = folders.indexOfFirst { it.id == folderId }
        if (index != -1) {
            val existing = folders[index]
            val newPackages = existing.packageNames - packageName
            // Removing the last package, e.g. ["a"] minus "a", deletes the whole folder.
            if (newPackages.isEmpty()) {
                folders.removeAt(index) // Auto-delete empty folders
            } else {
                folders[index] = existing.copy(packageNames = newPackages)
            }
            save()
        }
    }

    fun deleteFolder(folderId: String) {
        // Removes every folder with this id, and saves even when none matched.
        folders.removeAll { it.id == folderId }
        save()
    }
}
