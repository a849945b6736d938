/*
 * Supplies defaults for a filled text field and draws a full-width rule line. defaultInsets builds
 * padding from PaddingDefaults. resolveTextStyle builds the full ButtonState colour set from
 * FilledFieldTokens once per colour scheme and caches it on the scheme. It refreshes only the
 * selection colours when they change, and returns a copy that overrides a few slots with the
 * caller's values. render is a restartable composable that resolves the line thickness and colour
 * through a defaults group and draws them as a box background.
 */
package app.ui2

import androidx.compose.foundation.layout.SizeKt
import app.defaults.PaddingDefaults
import app.dispatch.BoxAlignmentKt
import androidx.compose.foundation.layout.PaddingValues
import app.foundation.BorderKt
import app.lambda.Color
import app.lambda.ColorKt
import androidx.compose.ui.Modifier
import app.selection.TextSelectionColors
import app.selection.TextSelectionColorsKt
import app.state.Composer
import app.state.ComposerImpl
import app.tokens.DividerTokens
import app.tokens.FilledFieldTokens
import e1.shouldExecute

object IndicatorLayout {
    /**
     * Start padding is reused for the end side, and the bottom is zero.
     */
    @JvmStatic
    fun defaultInsets(): PaddingValues =
        PaddingValues(
            PaddingDefaults.Start,
            PaddingDefaults.Top,
            PaddingDefaults.Start,
            0f,
        )

    @JvmStatic
    fun resolveTextStyle(
        availableWidth: Long,
        availableHeight: Long,
        topPadding: Long = Color.Unspecified,
        bottomPadding: Long = Color.Unspecified,
        minVisibleLines: Long = Color.Unspecified,
        maxVisibleLines: Long = Color.Unspecified,
        cursorThickness: Long = Color.Unspecified,
        composer: Composer,
    ): ButtonState {
        val impl = composer as ComposerImpl
        val content = impl.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme
        val panel = impl.consume(TextSelectionColorsKt.LocalTextSelectionColors) as TextSelectionColors
        // The ButtonState cache lives on the ColorScheme read from the composition, so each scheme
        // builds its token colours once and later calls reuse them.
        var defaults = content.textStates
        if (defaults != null) {
            // The cached defaults are rebuilt when the selection colors change.
            if (defaults.selectionColors != panel) {
                // The updated set is stored back on the scheme, so the next call with the same
                // selection colours finds it cached and skips this branch.
                defaults = ButtonState.withSelectionColors(defaults, panel)
                content.textStates = defaults
            }
        } else {
            val disabledInput = FilledFieldTokens.DisabledInputColor
            val disabledOpacity = FilledFieldTokens.DisabledInputOpacity
            val container = FilledFieldTokens.ContainerColor
            val placeholder = FilledFieldTokens.InputPlaceholderColor
            val prefix = FilledFieldTokens.InputPrefixColor
            val suffix = FilledFieldTokens.InputSuffixColor
            // Colours come in groups of four, such as FocusInputColor, InputColor, the disabled
            // input colour and ErrorInputColor. The container group uses one token for all four
            // slots, and slot eleven takes the current selection colours. Disabled entries lower
            // alpha with an opacity token; the disabled prefix and suffix colours reuse
            // DisabledInputOpacity.
            defaults =
                ButtonState(
                    ColorSchemeKt.fromToken(content, FilledFieldTokens.FocusInputColor),
                    ColorSchemeKt.fromToken(content, FilledFieldTokens.InputColor),
                    Color.withAlpha(ColorSchemeKt.fromToken(content, disabledInput), disabledOpacity),
                    ColorSchemeKt.fromToken(content, FilledFieldTokens.ErrorInputColor),
                    ColorSchemeKt.fromToken(content, container),
                    ColorSchemeKt.fromToken(content, container),
                    ColorSchemeKt.fromToken(content, container),
                    ColorSchemeKt.fromToken(content, container),
                    ColorSchemeKt.fromToken(content, FilledFieldTokens.CaretColor),
                    ColorSchemeKt.fromToken(content, FilledFieldTokens.ErrorFocusCaretColor),
                    panel,
                    ColorSchemeKt.fromToken(content, FilledFieldTokens.FocusActiveIndicatorColor),
                    ColorSchemeKt.fromToken(content, FilledFieldTokens.ActiveIndicatorColor),
                    Color.withAlpha(
                        ColorSchemeKt.fromToken(content, FilledFieldTokens.DisabledActiveIndicatorColor),
                        FilledFieldTokens.DisabledActiveIndicatorOpacity,
                    ),
                    ColorSchemeKt.fromToken(content, FilledFieldTokens.ErrorActiveIndicatorColor),
                    ColorSchemeKt.fromToken(content, FilledFieldTokens.FocusLeadingIconColor),
                    ColorSchemeKt.fromToken(content, FilledFieldTokens.LeadingIconColor),
                    Color.withAlpha(
                        ColorSchemeKt.fromToken(content, FilledFieldTokens.DisabledLeadingIconColor),
                        FilledFieldTokens.DisabledLeadingIconOpacity,
                    ),
                    ColorSchemeKt.fromToken(content, FilledFieldTokens.ErrorLeadingIconColor),
                    ColorSchemeKt.fromToken(content, FilledFieldTokens.FocusTrailingIconColor),
                    ColorSchemeKt.fromToken(content, FilledFieldTokens.TrailingIconColor),
                    Color.withAlpha(
                        ColorSchemeKt.fromToken(content, FilledFieldTokens.DisabledTrailingIconColor),
                        FilledFieldTokens.DisabledTrailingIconOpacity,
                    ),
                    ColorSchemeKt.fromToken(content, FilledFieldTokens.ErrorTrailingIconColor),
                    ColorSchemeKt.fromToken(content, FilledFieldTokens.FocusLabelColor),
                    ColorSchemeKt.fromToken(content, FilledFieldTokens.LabelColor),
                    Color.withAlpha(
                        ColorSchemeKt.fromToken(content, FilledFieldTokens.DisabledLabelColor),
                        FilledFieldTokens.DisabledLabelOpacity,
                    ),
                    ColorSchemeKt.fromToken(content, FilledFieldTokens.ErrorLabelColor),
                    ColorSchemeKt.fromToken(content, placeholder),
                    ColorSchemeKt.fromToken(content, placeholder),
                    Color.withAlpha(ColorSchemeKt.fromToken(content, disabledInput), disabledOpacity),
                    ColorSchemeKt.fromToken(content, placeholder),
                    ColorSchemeKt.fromToken(content, FilledFieldTokens.FocusSupportingColor),
                    ColorSchemeKt.fromToken(content, FilledFieldTokens.SupportingColor),
                    Color.withAlpha(
                        ColorSchemeKt.fromToken(content, FilledFieldTokens.DisabledSupportingColor),
                        FilledFieldTokens.DisabledSupportingOpacity,
                    ),
                    ColorSchemeKt.fromToken(content, FilledFieldTokens.ErrorSupportingColor),
                    ColorSchemeKt.fromToken(content, prefix),
                    ColorSchemeKt.fromToken(content, prefix),
                    Color.withAlpha(ColorSchemeKt.fromToken(content, prefix), disabledOpacity),
                    ColorSchemeKt.fromToken(content, prefix),
                    ColorSchemeKt.fromToken(content, suffix),
                    ColorSchemeKt.fromToken(content, suffix),
                    Color.withAlpha(ColorSchemeKt.fromToken(content, suffix), disabledOpacity),
                    ColorSchemeKt.fromToken(content, suffix),
                )
            content.textStates = defaults
        }
        // The method always returns a copy, never the cached set. The copy puts the first two
        // arguments in slots one and two, the padding arguments in slots five and six, and
        // minVisibleLines in slot nine. It puts null in slot eleven, maxVisibleLines and
        // cursorThickness in slots twelve and thirteen, and Color.Unspecified in every other slot,
        // whatever the parameter names suggest.
        return defaults.copy(
            availableWidth,
            availableHeight,
            Color.Unspecified,
            Color.Unspecified,
            topPadding,
            bottomPadding,
            Color.Unspecified,
            Color.Unspecified,
            minVisibleLines,
            Color.Unspecified,
            null,
            maxVisibleLines,
            cursorThickness,
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
        )
    }

    fun render(
        borderWidth: Float,
        changed: Int,
        defaultMask: Int,
        centerY: Long,
        composer: Composer,
        centerX: Modifier,
    ) {
        var width = borderWidth
        var color = centerY
        val impl = composer as ComposerImpl
        impl.startRestartGroup(-1498258020)
        // Bit value 4 or 2 records whether centerX changed, and 0x30 is always or-ed in, so the
        // width parameter never counts as changed.
        var dirty = (if (impl.changed(centerX)) 4 else 2) or changed or 0x30
        // Colour bits are computed only when the caller left them unset; a defaulted colour (mask
        // bit 4) counts as unchanged, giving 128.
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if ((defaultMask and 4) == 0 && impl.changedLong(color)) 256 else 128)
        }
        // The body is skipped only when dirty masked with 0x93 equals 146. With centerX unchanged
        // (2), colour unchanged (128) and the fixed 0x30, the mask gives 2 + 16 + 128 = 146. A
        // changed centerX (4) gives 144, so the body runs.
        if (impl.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
            impl.startDefaults()
            // When the caller already resolved defaults and they are still valid, the defaults
            // block is skipped and the passed width and colour are kept.
            if ((changed and 1) != 0 && !impl.defaultsInvalid()) {
                impl.skipToGroupEnd()
            } else {
                // Otherwise the width is always taken from DividerTokens.Thickness. The colour is
                // replaced by the theme token only when mask bit 4 marks it as defaulted.
                width = DividerTokens.Thickness
                if ((defaultMask and 4) != 0) {
                    color = ColorSchemeKt.tokenColor(DividerTokens.Color, impl)
                }
            }
            impl.endDefaults()
            // Full-width box whose height is the resolved width and whose rectangular background
            // is the resolved colour.
            BoxAlignmentKt.box(
                BorderKt.background(
                    SizeKt.height(SizeKt.fillMaxWidth(centerX, 1.0f), width),
                    color,
                    ColorKt.RectangleShape,
                ),
                impl,
                0,
            )
        } else {
            impl.skipToGroupEnd()
        }
        // A non-null scope lets this group recompose on its own; its block re-calls render with
        // the resolved width and colour and the original flags.
        val scope = impl.endRestartGroup()
        if (scope != null) {
            scope.block = RenderRestartLambda(this, centerX, width, color, changed, defaultMask)
        }
    }
}
