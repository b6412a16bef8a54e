/*
 * Maps each LauncherStyle to a fixed LauncherThemeColors palette through one when expression.
 * Every palette has a background list of three to six colors, a three-color title gradient, and
 * single colors for app labels, the dock and bubbles. Nothing is cached, so each call builds new
 * objects, but data class equality makes results for the same style compare equal.
 */
package com.example.frutigerlauncher

import androidx.compose.ui.graphics.Color

/**
 * The when has no else branch, so the compiler requires a branch for every LauncherStyle, and a
 * new style will not compile until it has a palette here.
 */
fun themeForStyle(style: LauncherStyle): LauncherThemeColors = when (style) {
    // Colors are packed as 0xAARRGGBB, so the first byte is alpha. 0xFF is fully opaque, and the
    // 0x55 dock and bubble colors are 85 of 255, about a third opaque.
    LauncherStyle.AERO -> LauncherThemeColors(
        backgroundColors  = listOf(
            Color(0xFF87CEEB),
            Color(0xFF4FC3F7),
            Color(0xFF29B6F6),
            Color(0xFF0288D1)
        ),
        titleGradient     = listOf(
            Color(0xFF00E676),
            Color(0xFF1DE9B6),
            Color(0xFF00B0FF)
        ),
        appLabelColor     = Color(0xFFFFFFFF),
        dockColor         = Color(0x55FFFFFF),
        bubbleColor       = Color(0x55FFFFFF)
    )

    // The bubble alpha is 0x44 (68 of 255), so bubbles are fainter than the dock at 0x66 (102).
    // The dark label color differs from AERO's white.
    LauncherStyle.ECO -> LauncherThemeColors(
        backgroundColors  = listOf(
            Color(0xFF87CEEB),
            Color(0xFF4FC3F7),
            Color(0xFF00E5FF),
            Color(0xFF69F0AE),
            Color(0xFF00C853)
        ),
        titleGradient     = listOf(
            Color(0xFFFFFFFF),
            Color(0xFFB9F6CA),
            Color(0xFF69F0AE)
        ),
        appLabelColor     = Color(0xFF003300),
        dockColor         = Color(0x6600C853),   // semi-transparent green
        bubbleColor       = Color(0x4400E5FF)
    )

    // With six stops, this is the longest background list. Bubble alpha 0x88 (136 of 255) makes
    // bubbles more opaque than the 0x55 dock.
    LauncherStyle.HELVETICA -> LauncherThemeColors(
        backgroundColors  = listOf(
            Color(0xFF29B6F6),
            Color(0xFF0288D1),
            Color(0xFF69A84F),
            Color(0xFFE5D862),
            Color(0xFF0097A7),
            Color(0xFF004D7A)
        ),
        titleGradient     = listOf(
            Color(0xFFFFFFFF),
            Color(0xFFB3E5FC),
            Color(0xFF4FC3F7)
        ),
        appLabelColor     = Color(0xFFE1F5FE),
        dockColor         = Color(0x550288D1),
        bubbleColor       = Color(0x8829B6F6)
    )

    // Like METRO, this palette has the shortest background list, with three stops.
    LauncherStyle.DORFIC -> LauncherThemeColors(
        backgroundColors  = listOf(
            Color(0xFFE65100),
            Color(0xFFBF360C),
            Color(0xFF7F2700)
        ),
        titleGradient     = listOf(
            Color(0xFFFFD54F),
            Color(0xFFFFB300),
            Color(0xFFFF6F00)
        ),
        appLabelColor     = Color(0xFFFFE082),
        dockColor         = Color(0x55FFB300),   // amber tint
        bubbleColor       = Color(0x55FFD54F)
    )

    // Dock and bubbles share alpha 0x55 but differ in RGB.
    LauncherStyle.METRO -> LauncherThemeColors(
        backgroundColors  = listOf(
            Color(0xFF6ABF00),
            Color(0xFF3D8B00),
            Color(0xFF1A1A1A)
        ),
        titleGradient     = listOf(
            Color(0xFFFF1493),
            Color(0xFFFFD700),
            Color(0xFF00E5FF)
        ),
        appLabelColor     = Color(0xFFFFFFFF),
        dockColor         = Color(0x55FF1493),   // pink tint
        bubbleColor       = Color(0x55FF69B4)
    )

    // ── Dark Aero ─────────────────────────────────────────────────────────────
    LauncherStyle.DARK_AERO -> LauncherThemeColors(
        backgroundColors  = listOf(
            Color(0xFF0A0E1A),
            Color(0xFF0D1B2A),
            Color(0xFF112233),
            Color(0xFF0A1628)
        ),
        titleGradient     = listOf(
            Color(0xFF90CAF9),
            Color(0xFF64B5F6),
            Color(0xFFB0BEC5)
        ),
        appLabelColor     = Color(0xFFB0BEC5),
        dockColor         = Color(0x4490CAF9),   // translucent blue glass dock
        bubbleColor       = Color(0x3364B5F6)    // translucent blue bubbles
    )
}
