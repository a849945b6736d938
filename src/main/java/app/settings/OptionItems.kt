/*
 * Renders one button of a selectable option list inside a lazy list, in one of two forms chosen by
 * kind: audio output settings from enum entries, or audio decoder types from triples. Both forms
 * follow the same flow. They derive change flags for the index, skip when the composer allows, and
 * mark the item equal to selected. They pick a primary or surface container color from
 * ThemeLocal.colors and remember an ActionThunk built from onSelect and the option. Everything
 * then goes to ActionButton with card content drawn inside, and only the first item gets the focus
 * requester.
 */
package app.settings


import androidx.compose.ui.Modifier
import app.manga.ActionThunk
import androidx.compose.foundation.layout.meanExceptCorners
import ui.theme.ActionButtonKt
import ui.theme.ChipDefaults
import com.teltavan.tv.data.local.AudioDecoderType
import com.teltavan.tv.data.local.AudioOutputSettings
import composable.ComposableLambda2
import focus.FocusRequester
import focus.ModifierExtensions
import kotlin.enums.EnumEntries
import app.profileselect.MeasureBounds
import option.CardContent
import app.state.Composer

import app.state.ComposerCompanion
import shape.BrushColors
import app.theme2.ThemeColors
import theme.ThemeLocal
import e1.shouldExecute

// kind 0 lists plain enum entries; any other kind lists (option, title, subtitle) triples
class OptionItems(
    val kind: Int,
    val selected: Enum<*>,
    val items: List<*>,
    val onSelect: (Any?) -> Unit,
    val focus: FocusRequester
) : (Any?, Any?, Any?, Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        val empty = ComposerCompanion.Empty

        // The base Modifier from which every modifier below is built.
        val modifier = Modifier

        when (kind) {
            0 -> {
                // Kind 0 requires items to be enum entries and selected to be an
                // AudioOutputSettings; other types fail these casts.
                val options = items as EnumEntries<*>
                val currentOutput = selected as AudioOutputSettings
                p1 as MeasureBounds
                val level: Int = p2 as Int
                val composer = p3 as Composer
                var contentLevel: Int = p4 as Int
                if ((contentLevel and 0x30) == 0) {
                    // When bits 0x30 are clear the caller passed no change state for the index, so
                    // the composer compares it: 32 means changed and 16 means unchanged.
                    contentLevel = contentLevel or if ((composer as Composer).changedInt(level)) 32 else 16
                }
                val composer2 = composer as Composer
                // When shouldExecute returns false, the earlier output is kept through
                // skipToGroupEnd.
                if (composer2.shouldExecute(contentLevel and 1, (contentLevel and 0x91) != 144)) {
                    val option = options[level] as AudioOutputSettings
                    // This equality decides the container color and is also passed into
                    // CardContent.
                    val isSelected = option == currentOutput
                    val wireframe = meanExceptCorners.fillWidth(modifier, 1.0f)
                    // Only index 0 gets the focus requester, chained after the full-width
                    // modifier.
                    val idx1 = if (level == 0) ModifierExtensions.focusRequester(modifier, focus) else modifier
                    val modifier2 = wireframe.then(idx1)
                    val containerShape = ChipDefaults.containerShape
                    // Each color choice runs in its own replace group with a distinct key, and the
                    // single endReplaceGroup after the branch closes whichever one was opened.
                    val a1: Long = if (isSelected) {
                        composer2.startReplaceGroup(1466636833)
                        (composer2.consume(ThemeLocal.colors) as ThemeColors).primary
                    } else {
                        composer2.startReplaceGroup(1466638240)
                        (composer2.consume(ThemeLocal.colors) as ThemeColors).surface
                    }
                    composer2.endReplaceGroup(false)
                    val colors = ChipDefaults.colors(a1, (composer2.consume(ThemeLocal.colors) as ThemeColors).primary, composer, 0, 58)
                    val shape = ChipDefaults.shape(BrushColors.rounded(10), 6)
                    val scale = ChipDefaults.scale(1.0f, 5)
                    val vmPrev = composer2
                    // The remembered click is keyed on the onSelect instance and the option
                    // ordinal; joining them with or evaluates both checks, so neither slot
                    // comparison is skipped.
                    val vmCurr = vmPrev.changedInstance(this.onSelect) or vmPrev.changedInt(option.ordinal)
                    var onClick = vmPrev.rememberedValue()
                    if (vmCurr || onClick === empty) {
                        val fnCapture = this.onSelect
                        val optionCapture = option
                        onClick = ActionThunk(fnCapture, optionCapture, 25)
                        vmPrev.updateRememberedValue(onClick)
                    }
                    ActionButtonKt.ActionButton(onClick as () -> Unit, modifier2, shape, colors, scale, null, null, ComposableLambda2.rememberLambda(1681805704, CardContent(option, isSelected, 5), composer), composer, 805306368, 452)
                } else {
                    composer2.skipToGroupEnd()
                }
            }
            else -> {
                // Other kinds require a list of triples whose first value is an AudioDecoderType
                // and whose second and third are the title and subtitle strings.
                val options = items as List<Triple<*, *, *>>
                val currentOutput = selected as AudioDecoderType
                p1 as MeasureBounds
                val level: Int = p2 as Int
                val composer = p3 as Composer
                val currentLevel: Int = p4 as Int
                // Same change-flag rule as kind 0, written as an expression: with no change state
                // given, 32 or 16 is added from the composer's comparison of the index.
                val contentLevel: Int = if ((currentLevel and 0x30) == 0) {
                    currentLevel or if ((composer as Composer).changedInt(level)) 32 else 16
                } else currentLevel
                val composer2 = composer as Composer
                if (composer2.shouldExecute(contentLevel and 1, (contentLevel and 0x91) != 144)) {
                    val optionTriple = options[level]
                    val option = optionTriple.first as AudioDecoderType
                    val title = optionTriple.second as String
                    val subtitle = optionTriple.third as String
                    val isSelected = option == currentOutput
                    val wireframe = meanExceptCorners.fillWidth(modifier, 1.0f)
                    val idx1 = if (level == 0) ModifierExtensions.focusRequester(modifier, focus) else modifier
                    val modifier2 = wireframe.then(idx1)
                    val containerShape = ChipDefaults.containerShape
                    val a1: Long = if (isSelected) {
                        // These group keys differ from those in kind 0, which keeps the groups of
                        // the two forms apart.
                        composer2.startReplaceGroup(-35000555)
                        (composer2.consume(ThemeLocal.colors) as ThemeColors).primary
                    } else {
                        composer2.startReplaceGroup(-34999148)
                        (composer2.consume(ThemeLocal.colors) as ThemeColors).surface
                    }
                    composer2.endReplaceGroup(false)
                    val colors = ChipDefaults.colors(a1, (composer2.consume(ThemeLocal.colors) as ThemeColors).primary, composer, 0, 58)
                    val shape = ChipDefaults.shape(BrushColors.rounded(10), 6)
                    val scale = ChipDefaults.scale(1.0f, 5)
                    val vmPrev = composer2
                    val vmCurr = vmPrev.changedInstance(this.onSelect) or vmPrev.changedInt(option.ordinal)
                    var onClick = vmPrev.rememberedValue()
                    // The click action is rebuilt when onSelect or the option ordinal changes, or
                    // on first composition.
                    if (vmCurr || onClick === empty) {
                        val fnCapture = this.onSelect
                        val optionCapture = option
                        onClick = ActionThunk(fnCapture, optionCapture, 26)
                        vmPrev.updateRememberedValue(onClick)
                    }
                    // The content is a row.CardContent showing the title and subtitle with the
                    // selection flag, in place of the CardContent used for enum options.
                    ActionButtonKt.ActionButton(onClick as () -> Unit, modifier2, shape, colors, scale, null, null, ComposableLambda2.rememberLambda(1021536380, row.CardContent(7, title, subtitle, isSelected), composer), composer, 805306368, 452)
                } else {
                    composer2.skipToGroupEnd()
                }
            }
        }
    }
}
