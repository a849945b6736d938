package app.home

import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawTransform

// The layer and draw members GraphicsLayerLambda sets and calls, under their compiled names.

/** compositingStrategy, as its int (0 auto, 1 offscreen, 2 modulate alpha) */
fun GraphicsLayerScope.i(strategy: Int) {
    compositingStrategy = when (strategy) {
        1 -> CompositingStrategy.Offscreen
        2 -> CompositingStrategy.ModulateAlpha
        else -> CompositingStrategy.Auto
    }
}

/** The scope the content draws into: the content scope itself. */
val ContentDrawScope.c: DrawScope get() = this

/** The draw area's size, packed: width's float bits high, height's low. */
fun DrawScope.d(): Long = (size.width.toRawBits().toLong() shl 32) or (size.height.toRawBits().toLong() and 0xffffffffL)

/** The context's size, packed as d() packs it (handed back to MiscHelpers.restoreDrawTransform). */
fun DrawContext.W(): Long = (size.width.toRawBits().toLong() shl 32) or (size.height.toRawBits().toLong() and 0xffffffffL)

/** clipRect(left, top, right, bottom, clipOp as its int: 0 difference, 1 intersect) */
fun DrawTransform.k(left: Float, top: Float, right: Float, bottom: Float, clipOp: Int) =
    clipRect(left, top, right, bottom, if (clipOp == 0) ClipOp.Difference else ClipOp.Intersect)
