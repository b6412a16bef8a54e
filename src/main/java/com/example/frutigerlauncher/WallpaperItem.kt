/*
 * Bundles a wallpaper resource id with its name and category.
 */
package com.example.frutigerlauncher

data class WallpaperItem(val resId: Int, val name: String, val category: WallpaperCategory)
