/*
 * Applies a fixed light Material 3 color scheme, built from the Aero palette, plus the shared
 * Typography to any composable content.
 */
package com.example.frutigerlauncher.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

/**
 * Roles left unset keep the lightColorScheme defaults; surface is translucent white, with deep
 * blue content drawn on it.
 */
private val AeroColorScheme = lightColorScheme(
    primary = AeroDeepBlue,
    onPrimary = AeroTextPrimary,
    secondary = AeroTeal,
    onSecondary = AeroTextPrimary,
    tertiary = AeroGreen,
    background = AeroGradientBottom,
    onBackground = AeroTextPrimary,
    surface = AeroGlassWhite,
    onSurface = AeroDeepBlue,
)

@Composable
fun FrutigerLauncherTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = AeroColorScheme,
        typography = Typography,
        content = content,
    )
}
