/*
 * Immutable palette of five color values that themeForStyle returns for each style.
 */
package com.example.frutigerlauncher

import androidx.compose.ui.graphics.Color

data class LauncherThemeColors(
    val backgroundColors: List<Color>,
    val titleGradient: List<Color>,
    val appLabelColor: Color,
    val dockColor: Color,
    val bubbleColor: Color
)
