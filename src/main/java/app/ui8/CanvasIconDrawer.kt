/*
 * Draws a vector illustration into a DrawScope, with every size taken from the scope's width and
 * height. Mode 0 draws a tall screen standing on two bars, with a badge and a filled bar inside.
 * Any other mode draws a wide screen with two cards, a chip and an input bar. Each drawing builds
 * a rounded-rect path and saves the canvas state before clipping to that path. It then paints the
 * inner shapes, restores the state, and passes every offset, size and corner to the draw calls as
 * two floats packed by packFloats.
 */
package app.ui8

import bounds.Floats
import drawing.DrawScope
import app.ui.AppUiUtils
import app.lambda.Color2
import app.lambda.PaintBrush
import app.lambda.PaintFactory
import transform.TransformMatrix
import app.util3.MiscHelpers
import kotlin.ranges.coerceAtLeast

/** Draws one of two canvas illustrations, selected by [mode]. */
class CanvasIconDrawer(
    private val color: Long,
    private val accentColor: Long,
    private val mode: Int
) : (DrawScope) -> Unit {

    /**
     * Only mode 0 selects the first illustration; every other value, including negative ones,
     * falls through to the second.
     */
    override fun invoke(canvasRender: DrawScope) {
        when (mode) {
            0 -> drawTorrentTelevisionIllustration(canvasRender, color, accentColor)
            else -> drawAiChatIllustration(canvasRender, color, accentColor)
        }
    }
}

/** Packs two floats into one Long, the first in the high 32 bits. */
private fun packFloats(first: Float, second: Float): Long =
    (first.toRawBits().toLong() shl 32) or (second.toRawBits().toLong() and 0xFFFFFFFFL)

private fun drawTorrentTelevisionIllustration(canvasRender: DrawScope, color: Long, accentColor: Long) {
    // size() packs width in the high 32 bits and height in the low 32 bits, the same layout
    // packFloats produces, so the two halves are split back out with a shift and a mask.
    val width = Float.fromBits((canvasRender.size() shr 32).toInt())
    val height = Float.fromBits((canvasRender.size() and 0xFFFFFFFFL).toInt())
    val standHeight = height * 0.14f
    val legGap = height * 0.03f
    // The screen keeps a 2:3 shape (height is 1.5 times width), and its width is capped so that
    // its height stays at most 74% of the canvas height and its width at most 55% of the canvas
    // width. For a 400×300 canvas: min(0.74·300·⅔ = 148, 220) = 148, so screenHeight is 222.
    val screenWidth = Math.min(0.74f * height * 0.6666667f, width * 0.55f)
    val screenHeight = screenWidth * 1.5f
    val screenLeft = (width - screenWidth) * 0.5f
    // This centres the block of screen, gap and stand vertically. In the 400×300 example, legGap
    // is 9 and standHeight is 42, so screenTop = (300 − 9 − 42 − 222) / 2 = 13.5.
    val screenTop = (height - legGap - standHeight - screenHeight) * 0.5f
    // The screen's corner radius reuses legGap on both axes.
    val screenCorner = packFloats(legGap, legGap)
    val screenInset = screenWidth * 0.08f

    // This path is used only as the clip, so every shape painted inside the try is trimmed to the
    // rounded screen.
    val clipPath = PaintFactory.create()
    PaintBrush.addRoundRect(
        clipPath,
        AppUiUtils.roundRect(
            Floats.rect(packFloats(screenLeft, screenTop), packFloats(screenWidth, screenHeight)),
            screenCorner
        )
    )
    val drawContext = canvasRender.drawContext()
    // The value from W() is captured before the clip and handed back through j0 on success, or
    // through restoreDrawContext on failure.
    val previousSize = drawContext.W()
    // The save must come before clipPath so that restore at the end removes the clip; without it
    // the stand drawn below the screen would fall outside the clip and vanish.
    drawContext.h().save()
    val screenBottom = screenTop + screenHeight
    try {
        (drawContext.b as TransformMatrix).clipPath(clipPath)
        // The screen background is painted at 45% alpha, and the clip confines it to the rounded
        // screen.
        DrawScope.drawRectDefault(canvasRender, Color2.withAlpha(color, 0.45f), 0L, 0L, 0.0f, null, 126)

        // The badge sits in the top-right corner, inset by 0.6·screenInset from both edges, with a
        // corner radius equal to its height so its ends are fully round. For screenWidth 148:
        // screenInset 11.84, badgeInset 7.104, badgeWidth 56.24.
        val badgeWidth = 0.38f * screenWidth
        val badgeHeight = 0.1f * screenHeight
        val badgeColor = Color2.withAlpha(accentColor, 0.78f)
        val badgeInset = screenInset * 0.6f
        DrawScope.drawRoundRectDefault(
            canvasRender,
            badgeColor,
            packFloats(screenLeft + screenWidth - badgeWidth - badgeInset, screenTop + badgeInset),
            packFloats(badgeWidth, badgeHeight),
            packFloats(badgeHeight, badgeHeight),
            null,
            240
        )

        val halfInset = screenInset * 0.5f
        // The bar is never thinner than 2 px, so it stays visible on tiny canvases. For
        // screenHeight 222 it is 6.66.
        val barHeight = (screenHeight * 0.03f).coerceAtLeast(2.0f)
        val doubleHalfInset = halfInset * 2.0f
        // The panel is the bar plus half an inset above and below it: 6.66 + 11.84 = 18.5 in the
        // example. Its bottom sits badgeInset above the screen bottom, mirroring the badge's top
        // inset.
        val panelHeight = barHeight + doubleHalfInset
        val panelTop = screenBottom - panelHeight - badgeInset
        // The panel spans the screen width minus one screenInset on each side.
        val panelWidth = screenWidth - 2.0f * screenInset
        val panelColor = Color2.withAlpha(accentColor, 0.7f)
        val panelLeft = screenLeft + screenInset
        DrawScope.drawRoundRectDefault(
            canvasRender,
            panelColor,
            packFloats(panelLeft, panelTop),
            packFloats(panelWidth, panelHeight),
            packFloats(panelHeight, panelHeight),
            null,
            240
        )
        // The inner bar is inset by halfInset inside the panel and always covers half of the
        // remaining inner width.
        DrawScope.drawRoundRectDefault(
            canvasRender,
            Color2.withAlpha(color, 0.95f),
            packFloats(panelLeft + halfInset, panelTop + halfInset),
            packFloats((panelWidth - doubleHalfInset) * 0.5f, barHeight),
            packFloats(barHeight, barHeight),
            null,
            240
        )
    } catch (e: Throwable) {
        // On failure the draw context is restored before rethrowing, so the clip does not leak
        // into later drawing.
        MiscHelpers.restoreDrawContext(drawContext, previousSize)
        throw e
    }
    // On success the state is restored by hand, because the try above has only a catch and no
    // finally.
    drawContext.h().restore()
    drawContext.j0(previousSize)

    // The stand starts legGap below the screen. The first bar is 0.42·standHeight tall and 88% of
    // the screen width; both bars start at screenLeft, so they are left-aligned rather than
    // centred.
    val standTop = screenBottom + legGap
    val legWidth = standHeight * 0.42f
    DrawScope.drawRoundRectDefault(
        canvasRender,
        Color2.withAlpha(color, 0.55f),
        packFloats(screenLeft, standTop),
        packFloats(0.88f * screenWidth, legWidth),
        packFloats(legWidth, legWidth),
        null,
        240
    )
    // The second bar sits half a legGap below the first and is 70% as tall. With standHeight 42
    // and legGap 9: 17.64 + 4.5 + 12.35 = 34.49, which fits inside the 42 reserved for the stand.
    DrawScope.drawRoundRectDefault(
        canvasRender,
        Color2.withAlpha(color, 0.3f),
        packFloats(screenLeft, legGap * 0.5f + (standTop + legWidth)),
        packFloats(screenWidth * 0.5f, legWidth * 0.7f),
        packFloats(legWidth, legWidth),
        null,
        240
    )
}

private fun drawAiChatIllustration(canvasRender: DrawScope, color: Long, accentColor: Long) {
    val width = Float.fromBits((canvasRender.size() shr 32).toInt())
    val height = Float.fromBits((canvasRender.size() and 0xFFFFFFFFL).toInt())
    // The shell keeps a 1.77 width-to-height ratio, and its width is capped at 90% of the canvas
    // width or at the width whose height is 68% of the canvas height. For 400×300: min(360,
    // 361.08) = 360, canvasHeight ≈ 203.39, left 20, top ≈ 48.3.
    val canvasWidth = Math.min(width * 0.9f, height * 0.68f * 1.77f)
    val canvasHeight = canvasWidth / 1.77f
    val canvasLeft = (width - canvasWidth) * 0.5f
    val canvasTop = (height - canvasHeight) * 0.5f
    // The corner size comes from the full canvas height, not from the shell height.
    val shellCornerSize = height * 0.04f
    val shellCorner = packFloats(shellCornerSize, shellCornerSize)
    // shellPadding sets the content's left inset, and scaled versions of it (0.8 and 0.9) set the
    // chip inset and the input bar's bottom gap.
    val shellPadding = canvasWidth * 0.05f

    val clipPath = PaintFactory.create()
    PaintBrush.addRoundRect(
        clipPath,
        AppUiUtils.roundRect(
            Floats.rect(packFloats(canvasLeft, canvasTop), packFloats(canvasWidth, canvasHeight)),
            shellCorner
        )
    )
    val drawContext = canvasRender.drawContext()
    val previousSize = drawContext.W()
    drawContext.h().save()
    // The try/finally runs restoreDrawContext on both success and failure, which replaces the
    // separate restore and j0 pair used by the first drawing.
    try {
        (drawContext.b as TransformMatrix).clipPath(clipPath)
        DrawScope.drawRectDefault(canvasRender, Color2.withAlpha(color, 0.42f), 0L, 0L, 0.0f, null, 126)
        // An accent band fills the lower 52% of the shell, starting 48% of the way down.
        DrawScope.drawRectDefault(
            canvasRender,
            Color2.withAlpha(accentColor, 0.68f),
            packFloats(canvasLeft, 0.48f * canvasHeight + canvasTop),
            packFloats(canvasWidth, canvasHeight * 0.52f),
            0.0f,
            null,
            120
        )

        // The first card is 52% of the shell width and 10% of its height, placed 56% down; the
        // second is 34% wide and 70% as tall, placed 71% down. Both start at contentLeft.
        val cardHeight = canvasHeight * 0.1f
        val white = Color2.White
        val cardColor = Color2.withAlpha(white, 0.85f)
        val contentLeft = canvasLeft + shellPadding
        DrawScope.drawRoundRectDefault(
            canvasRender,
            cardColor,
            packFloats(contentLeft, 0.56f * canvasHeight + canvasTop),
            packFloats(0.52f * canvasWidth, cardHeight),
            packFloats(cardHeight, cardHeight),
            null,
            240
        )
        DrawScope.drawRoundRectDefault(
            canvasRender,
            Color2.withAlpha(white, 0.45f),
            packFloats(contentLeft, 0.71f * canvasHeight + canvasTop),
            packFloats(0.34f * canvasWidth, 0.7f * cardHeight),
            packFloats(cardHeight, cardHeight),
            null,
            240
        )

        // The chip is placed in the top-right corner like the first drawing's badge, inset
        // 0.8·shellPadding from both edges, with its ends rounded by its own height.
        val chipWidth = 0.26f * canvasWidth
        val chipHeight = 0.14f * canvasHeight
        val chipColor = Color2.withAlpha(accentColor, 0.78f)
        val chipInset = 0.8f * shellPadding
        DrawScope.drawRoundRectDefault(
            canvasRender,
            chipColor,
            packFloats(canvasLeft + canvasWidth - chipWidth - chipInset, canvasTop + chipInset),
            packFloats(chipWidth, chipHeight),
            packFloats(chipHeight, chipHeight),
            null,
            240
        )

        // The input bar is at least 2 px tall, and its bottom edge sits 0.9·shellPadding above the
        // shell bottom. In the example: height ≈ 7.12 and shellPadding 18, so inputY ≈ 48.3 +
        // 203.39 − 16.2 − 7.12.
        val inputHeight = (0.035f * canvasHeight).coerceAtLeast(2.0f)
        val inputY = canvasTop + canvasHeight - 0.9f * shellPadding - inputHeight
        val inputWidth = canvasWidth - shellPadding * 2.0f
        val inputColor = Color2.withAlpha(Color2.Black, 0.4f)
        DrawScope.drawRoundRectDefault(
            canvasRender,
            inputColor,
            packFloats(contentLeft, inputY),
            packFloats(inputWidth, inputHeight),
            packFloats(inputHeight, inputHeight),
            null,
            240
        )
        // Drawn second at the same origin, this bar covers the left 55% of the input bar and sits
        // on top of it.
        DrawScope.drawRoundRectDefault(
            canvasRender,
            Color2.withAlpha(color, 0.95f),
            packFloats(contentLeft, inputY),
            packFloats(inputWidth * 0.55f, inputHeight),
            packFloats(inputHeight, inputHeight),
            null,
            240
        )
    } finally {
        MiscHelpers.restoreDrawContext(drawContext, previousSize)
    }
}
