/*
 * Immutable data class holding seven Float values that describe one leaf.
 */
package com.example.frutigerlauncher

data class Leaf(
    val x: Float,
    val startY: Float,
    val leafSize: Float,
    val speed: Float,
    val swayAmp: Float,
    val phase: Float,
    val startRotation: Float
)
