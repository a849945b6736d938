package app.ui8

/** The layer's compositing strategy by number, as SwitchLambda sets it: 0 Auto, 1 Offscreen, 2 ModulateAlpha. */
fun androidx.compose.ui.graphics.GraphicsLayerScope.setCompositingStrategy(strategy: Int) {
    compositingStrategy = when (strategy) {
        1 -> androidx.compose.ui.graphics.CompositingStrategy.Offscreen
        2 -> androidx.compose.ui.graphics.CompositingStrategy.ModulateAlpha
        else -> androidx.compose.ui.graphics.CompositingStrategy.Auto
    }
}

/** A collection folder's key in a row's focus cache and saved selection: one per collection and folder. */
fun folderKey(collection: com.teltavan.tv.domain.model.Collection, folder: com.teltavan.tv.domain.model.CollectionFolder): String =
    "${collection.id}/${folder.id}"

/** The R8-merged class that RowContentInvoker re-invokes its mark from. */
object AuthRepository {
    /**
     * The (Modifier, Dp, Dp) mark that RowContentInvoker re-invokes: the cards' WatchedIndicator (its size and its
     * icon's), the one composable of that shape in the tree; the masks go unread.
     */
    @JvmStatic
    fun sizedRow(modifier: androidx.compose.ui.Modifier, size: Float, iconSize: Float, composer: androidx.compose.runtime.Composer, changed: Int, default: Int) =
        app.state.bridge(composer) { app.ui.cards.WatchedIndicator(modifier, androidx.compose.ui.unit.Dp(size), androidx.compose.ui.unit.Dp(iconSize)) }
}

/** A colour's packed value (ResolveDurationJob: `result.packedValue`). */
val androidx.compose.ui.graphics.Color.packedValue: Long get() = value.toLong()

/** The draw area's size packed as compiled code reads it: width's float bits high, height's low. */
fun androidx.compose.ui.graphics.drawscope.DrawScope.size(): Long =
    (size.width.toRawBits().toLong() shl 32) or (size.height.toRawBits().toLong() and 0xffffffffL)

/**
 * drawRect(brush, topLeft, size, alpha, style) in compiled form (EdgeGlowDrawer): offset and size packed as floats'
 * bits (x or width high, y or height low); default mask bit 3 leaves the alpha at 1, bit 4 the style at Fill.
 */
fun androidx.compose.ui.graphics.drawscope.DrawScope.Companion.drawRect(
    scope: androidx.compose.ui.graphics.drawscope.DrawScope, brush: androidx.compose.ui.graphics.Brush, topLeft: Long, size: Long,
    alpha: Float, style: androidx.compose.ui.graphics.drawscope.DrawStyle?, default: Int,
) = scope.drawRect(
    brush,
    androidx.compose.ui.geometry.Offset(Float.fromBits((topLeft shr 32).toInt()), Float.fromBits(topLeft.toInt())),
    androidx.compose.ui.geometry.Size(Float.fromBits((size shr 32).toInt()), Float.fromBits(size.toInt())),
    if (default and 8 != 0) 1f else alpha,
    if (default and 16 != 0 || style == null) androidx.compose.ui.graphics.drawscope.Fill else style,
)
