/*
 * Renders a playback diagnostics summary as a composable card, with one class filling two roles
 * picked by kind. Kind 0 is the outer card: it wraps a second instance built with kind 1 in a
 * remembered block and passes it to ContentCard as the body. Any other kind draws that body: an
 * uppercase section header, then four labeled rows for HDR format, first-frame time, rebuffers and
 * result, all read from one session. Both paths skip their group when shouldCompose returns false.
 */
package app.settings

import autonext.PlaybackDiagnostics
import app.composelambda.ComposableBlocks
import app.composition.UiComposer
import app.composition.UiComposerImpl
import app.dispatch.CardScope
import app.lambda.ColorUtils
import app.profileselect.MeasureBounds
import app.theme2.ThemeLocals
import app.theme2.ThemeWrapper
import app.util3.MiscHelpers
import keyscroll.StringResources
import com.teltavan.tv.R

class DiagnosticsCard(val session: PlaybackDiagnostics, val kind: Int) : Function3<Any?, UiComposer, Int, Unit> {

    override fun invoke(scope: Any?, composer: UiComposer, changed: Int) {
        when (kind) {
            0 -> {
                // Kind 0 needs a MeasureBounds scope; any other scope type makes this cast throw.
                scope as MeasureBounds
                // Bit 0 and the 0x11 mask carry the composer's change flags.
                val hasChanges = (changed and 0x11) != 16
                val composerImpl = composer as UiComposerImpl
                if (composerImpl.shouldCompose(changed and 1, hasChanges)) {
                    // The body is a new instance holding this same session with kind 1, so the
                    // outer card and its body always show one session.
                    ContentCard(ComposableBlocks.rememberBlock(1817254384, DiagnosticsCard(session, 1), composer), composer, 6)
                } else {
                    composerImpl.skipGroup()
                }
            }
            else -> {
                // Every kind other than 0 needs a CardScope here, or the cast throws.
                scope as CardScope
                val hasChanges = (changed and 0x11) != 16
                val composerImpl = composer as UiComposerImpl
                if (composerImpl.shouldCompose(changed and 1, hasChanges)) {
                    UppercaseHeader(StringResources.stringResource(R.string.diag_section_outcome, composer), null, composer, 0, 2)
                    val hdrLabel = StringResources.stringResource(R.string.diag_label_hdr_format_intended, composer)
                    val session = this.session
                    val hdrFormat = session.videoHdrType
                    val firstFrameMs = session.firstFrameMs
                    // Null and blank values such as "  " both display as "-".
                    val hdrValue = hdrFormat?.takeIf { !it.isBlank() } ?: "-"
                    LabeledRow(hdrLabel, hdrValue, 0L, composer, 0, 4)
                    val firstFrameLabel = StringResources.stringResource(R.string.diag_label_first_frame, composer)
                    // Zero counts as rendered, so 0 gives "0 ms"; any negative value shows the
                    // never-rendered string instead.
                    val firstFrameValue = if (firstFrameMs >= 0L) {
                        // Each branch opens and closes its own keyed group, even when empty, so
                        // the composer sees a distinct group for each branch.
                        composerImpl.startGroup(-1670214832)
                        composerImpl.endGroup(false)
                        "$firstFrameMs ms"
                    } else {
                        MiscHelpers.stringInGroup(composerImpl, -1670213086, R.string.diag_value_never_rendered, composer, false)
                    }
                    LabeledRow(firstFrameLabel, firstFrameValue, 0L, composer, 0, 4)
                    val rebufferLabel = StringResources.stringResource(R.string.diag_label_rebuffers, composer)
                    val rebufferCount = session.rebufferCount
                    // Example: 3 rebuffers totalling 1200 ms read "3 (1200 ms)"; a count of 0 or
                    // below shows just "0" and leaves the duration out.
                    LabeledRow(rebufferLabel, if (rebufferCount > 0) "$rebufferCount (${session.rebufferMs} ms)" else "0", 0L, composer, 0, 4)
                    val resultLabel = StringResources.stringResource(R.string.diag_label_result, composer)
                    val result = session.result
                    // Errors are shown in red, successful playback in green, anything else in the theme's muted color.
                    val resultColor = if (result.startsWith("Error", ignoreCase = true)) {
                        composerImpl.startGroup(-1670194815)
                        composerImpl.endGroup(false)
                        ColorUtils.colorOf(4294198070L)
                    } else if (session.result == "Played") {
                        composerImpl.startGroup(-1670192511)
                        composerImpl.endGroup(false)
                        ColorUtils.colorOf(4283215696L)
                    } else {
                        composerImpl.startGroup(-1670190309)
                        // Only this branch reads the theme, and it does so inside its own group.
                        val colorsKey = ThemeLocals.colors
                        val color = (composerImpl.consume(colorsKey) as ThemeWrapper).mutedTextColor
                        composerImpl.endGroup(false)
                        color
                    }
                    LabeledRow(resultLabel, result, resultColor, composer, 0, 0)
                } else {
                    composerImpl.skipGroup()
                }
            }
        }
    }

}
