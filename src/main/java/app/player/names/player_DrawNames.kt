package app.player

import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.drawscope.DrawScope

// Focus-property and drawing members under the names the player's panel lambda calls them by (FocusPropertiesLambda):
// kind 0 sets a panel's focusability and where DOWN, UP and LEFT lead (the panel's key handler, StreamViewModel kind 1,
// takes the same first two requesters as its down and up targets); kind 1 draws the content, then an image over it,
// mirrored in a right-to-left layout.

internal fun FocusProperties.setFocusable(enabled: Boolean) { canFocus = enabled }
internal fun FocusProperties.setPrimaryTarget(target: FocusRequester) { down = target }
internal fun FocusProperties.setSecondaryTarget(target: FocusRequester) { up = target }
internal fun FocusProperties.setTertiaryTarget(target: FocusRequester) { left = target }

internal val ContentDrawScope.canvasScope: DrawScope get() = this
internal fun DrawScope.draw(image: ImageBitmap, colorFilter: ColorFilter) = drawImage(image, colorFilter = colorFilter)

/** The draw area's size packed as the compiled form keeps it (two float bits), for MiscHelpers.writeDuration's restore. */
internal fun DrawContext.currentSize(): Long = (size.width.toRawBits().toLong() shl 32) or (size.height.toRawBits().toLong() and 0xFFFFFFFFL)
