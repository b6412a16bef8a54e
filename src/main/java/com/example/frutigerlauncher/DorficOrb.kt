/*
 * Immutable record of one orb: position fractions, radius, per-axis speeds, phase, colour index.
 */
package com.example.frutigerlauncher

data class DorficOrb(
    val xFrac: Float,
    val yFrac: Float,
    val radius: Float,
    val speedX: Float,
    val speedY: Float,
    val phase: Float,
    val colorIndex: Int
)
