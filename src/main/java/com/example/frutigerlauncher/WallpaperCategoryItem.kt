/*
 * Wraps one category's section as an invocable lazy-list item; tapping a thumbnail writes that
 * wallpaper into the shared preview state, where any code holding that state can read it.
 */
package com.example.frutigerlauncher

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class WallpaperCategoryItem(
    private val category: WallpaperCategory,
    private val items: List<WallpaperItem>,
    private val previewState: MutableState<WallpaperItem?>
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        WallpaperSection(
            category = category,
            items = items,
            onThumbnailClick = { previewState.value = it }
        )
    }
}
