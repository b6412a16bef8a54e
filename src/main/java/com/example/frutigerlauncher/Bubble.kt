package com.example.frutigerlauncher

// ── Bubble model ──────────────────────────────────────────────────────────────
data class Bubble(
    val x: Float,
    val startY: Float,
    val radius: Float,
    val speed: Float,
    val phase: Float,
)
