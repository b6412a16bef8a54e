/*
 * Draws animated background shapes on a full-screen Canvas, with every motion derived from one
 * time value that runs linearly from 0 to 1 over 30 seconds and then repeats. The shape lists are
 * built once per style from a Random seeded with the style's ordinal, so a style always gets the
 * same layout. The lists draw from that one generator in a fixed order, so adding a draw earlier
 * shifts every later shape. Shapes that don't belong to the style are empty lists and draw
 * nothing, and drawOrb holds the orb maths that both orb styles share.
 */
package com.example.frutigerlauncher

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.rotate
import com.example.frutigerlauncher.ui.theme.AeroGreen
import kotlin.math.PI
import kotlin.math.sin
import kotlin.random.Random

private const val TWO_PI = (2 * PI).toFloat()

/** Wraps a fraction into 0..1, so a shape that leaves one edge comes back at the other. */
private fun wrap(f: Float) = ((f % 1f) + 1f) % 1f

/**
 * The style's floating shapes: rising bubbles in theme.bubbleColor for every style, falling leaves
 * for ECO, drifting orbs for DORFIC and METRO in the title's colours. Positions are fractions of the
 * screen, sizes in pixels; one infinite transition moves them all.
 */
@Composable
fun Decorations(style: LauncherStyle, theme: LauncherThemeColors) {
    val random = remember(style) { Random(style.ordinal) }
    val bubbles = remember(style) {
        // Each bubble gets x and startY in 0..1, a radius of 8 to 38 px, a speed of 0.5 to 1.5
        // screens per cycle and a sway phase.
        List(14) { Bubble(random.nextFloat(), random.nextFloat(), 8f + 30f * random.nextFloat(), 0.5f + random.nextFloat(), TWO_PI * random.nextFloat()) }
    }
    val leaves = remember(style) {
        if (style != LauncherStyle.ECO) emptyList()
        else List(10) {
            // Leaves are 20 to 40 px long, fall at 0.5 to 1.5 screens per cycle, sway by up to
            // 0.05 of the width and start at a random angle.
            Leaf(random.nextFloat(), random.nextFloat(), 20f + 20f * random.nextFloat(), 0.5f + random.nextFloat(),
                0.05f * random.nextFloat(), TWO_PI * random.nextFloat(), 360f * random.nextFloat())
        }
    }
    val dorficOrbs = remember(style) {
        if (style != LauncherStyle.DORFIC) emptyList()
        else List(6) {
            // Orb speeds run from -0.5 to 0.5 screens per cycle on each axis, so orbs drift in any
            // direction; the list index becomes the colour index.
            DorficOrb(random.nextFloat(), random.nextFloat(), 60f + 80f * random.nextFloat(), random.nextFloat() - 0.5f,
                random.nextFloat() - 0.5f, TWO_PI * random.nextFloat(), it)
        }
    }
    val metroOrbs = remember(style) {
        if (style != LauncherStyle.METRO) emptyList()
        else List(6) {
            MetroOrb(random.nextFloat(), random.nextFloat(), 50f + 70f * random.nextFloat(), random.nextFloat() - 0.5f,
                random.nextFloat() - 0.5f, TWO_PI * random.nextFloat(), it)
        }
    }
    val time by rememberInfiniteTransition(label = "decorations").animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(30_000, easing = LinearEasing)),
        label = "time"
    )

    Canvas(Modifier.fillMaxSize()) {
        bubbles.forEach { b ->
            val x = wrap(b.x + 0.02f * sin(TWO_PI * 4 * time + b.phase))
            // Bubbles rise because y shrinks as time grows: startY 0.2 at speed 1 and time 0.5
            // gives wrap(-0.3) = 0.7 of the height.
            val center = Offset(x * size.width, wrap(b.startY - b.speed * time) * size.height)
            drawCircle(theme.bubbleColor, b.radius, center)
            // A highlight a quarter of the radius across, moved up and left by a third of the
            // radius.
            drawCircle(Color(0x66FFFFFF), b.radius / 4, center + Offset(-b.radius / 3, -b.radius / 3))
        }
        leaves.forEach { l ->
            val x = wrap(l.x + l.swayAmp * sin(TWO_PI * 6 * time + l.phase)) * size.width
            val y = wrap(l.startY + l.speed * time) * size.height
            // 720 degrees per cycle is two full turns, so the angle also lines up when time
            // returns to 0; the oval is leafSize by leafSize/2 and centred on (x, y).
            rotate(l.startRotation + 720f * time, Offset(x, y)) {
                drawOval(AeroGreen, Offset(x - l.leafSize / 2, y - l.leafSize / 4), Size(l.leafSize, l.leafSize / 2))
            }
        }
        dorficOrbs.forEach { drawOrb(it.xFrac, it.yFrac, it.radius, it.speedX, it.speedY, it.phase, it.colorIndex, theme, time) }
        metroOrbs.forEach { drawOrb(it.xFrac, it.yFrac, it.radius, it.speedX, it.speedY, it.phase, it.colorIndex, theme, time) }
    }
}

/** A glowing orb that drifts at its speed (screens per cycle) and pulses with its phase. */
private fun DrawScope.drawOrb(
    xFrac: Float, yFrac: Float, radius: Float, speedX: Float, speedY: Float, phase: Float, colorIndex: Int,
    theme: LauncherThemeColors, time: Float
) {
    val center = Offset(wrap(xFrac + speedX * time) * size.width, wrap(yFrac + speedY * time) * size.height)
    // The radius pulses by 15 percent either way, 8 times a cycle, so a 100 px orb ranges from 85
    // to 115 px.
    val r = radius * (1f + 0.15f * sin(TWO_PI * 8 * time + phase))
    // The index wraps around the gradient's colours: with three colours, orb 4 takes colour 1.
    val color = theme.titleGradient[colorIndex % theme.titleGradient.size]
    // The radial brush shares the circle's centre and radius and fades from 60 percent alpha in
    // the middle to transparent at the rim.
    drawCircle(Brush.radialGradient(listOf(color.copy(alpha = 0.6f), Color.Transparent), center, r), r, center)
}
