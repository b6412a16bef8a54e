/*
 * Adapts an item-based content-type function to index lookup; the index must lie within items.
 */
package com.example.frutigerlauncher

class WallpaperItemContentType(
    private val contentType: (WallpaperItem) -> Any?,
    private val items: List<WallpaperItem>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
