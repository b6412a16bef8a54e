/*
 * A content-type function that returns null for every item, including a null one.
 */
package com.example.frutigerlauncher

object NullWallpaperContentType : (WallpaperItem?) -> Nothing? {
    override fun invoke(_item: WallpaperItem?): Nothing? = null
}
