/*
 * Immutable value holding an orb's fractional position, radius, speeds, phase and colour index.
 */
package com.example.frutigerlauncher

data class MetroOrb(
    val xFrac: Float,
    val yFrac: Float,
    val radius: Float,
    val speedX: Float,
    val speedY: Float,
    val phase: Float,
    val colorIndex: Int,
)
