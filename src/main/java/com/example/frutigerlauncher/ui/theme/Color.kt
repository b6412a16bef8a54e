package com.example.frutigerlauncher.ui.theme

import androidx.compose.ui.graphics.Color

// ─── Aero Frutiger Color Palette ──────────────────────────────────────────────

// Sky & water blues
val AeroSkyBlue = Color(0xFF4FC3F7)
val AeroDeepBlue = Color(0xFF0277BD)
val AeroTeal = Color(0xFF26C6DA)
val AeroGreen = Color(0xFF66BB6A)

// Glass whites
val AeroGlassWhite = Color(0xCCFFFFFF)          // 80 % white glass
/**
 * Alpha 0x99 is 153/255, about 60 % opaque white.
 */
val AeroGlassBorder = Color(0x99FFFFFF)         // border highlight
val AeroGlassDark = Color(0x33FFFFFF)           // 20 % white glass

// Background gradient top (sky)
val AeroGradientTop = Color(0xFF87CEEB)
// Background gradient bottom (water)
val AeroGradientBottom = Color(0xFF1565C0)

// Text
val AeroTextPrimary = Color(0xFFFFFFFF)
/**
 * Same value as AeroGlassWhite: alpha 0xCC is 204/255, about 80 %.
 */
val AeroTextSecondary = Color(0xCCFFFFFF)
val AeroIconLabel = Color(0xFFFFFFFF)

// Shimmer / shine
val AeroShimmer = Color(0x55FFFFFF)
