/*
 * Maps a list index to its item's key; an out-of-range index throws.
 */
package com.example.frutigerlauncher

class WallpaperItemKey(
    private val key: (WallpaperItem) -> Any,
    private val items: List<WallpaperItem>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
