/*
 * Renders the playback-diagnostics content for the settings screen, with the body chosen by kind.
 * Kind 0 hosts a CardContent, built from a localized unknown-type tag, inside a
 * DiagnosticsSectionCard. Kind 1 hosts a new DiagnosticsItemLambda of kind 2 in the same kind of
 * card. Any other kind emits the decision rows read from the PlaybackDiagnostics snapshot. The
 * dolbyVision flag is used by every kind: it goes into CardContent and valueOrDash, and it gates
 * the Dolby Vision-only rows. Each branch asks shouldExecute whether to compose, and otherwise
 * calls skipToGroupEnd so that a skipped pass emits nothing new.
 */
package app.settings

import app.ui3.CardContent
import com.teltavan.tv.R
import composable.ComposableLambdas
import autonext.PlaybackDiagnostics
import keyscroll.StringResources
import androidx.compose.runtime.Composer

import strings.ValueLambdas
import e1.end
import e1.shouldExecute

/**
 * kind is fixed at construction and picks the same branch on every invoke, and info and
 * dolbyVision are read fresh on each call.
 */
class DiagnosticsItemLambda(
    val info: PlaybackDiagnostics,
    val dolbyVision: Boolean,
    val kind: Int,
) : Function3<Any, Composer, Int, Unit> {

    override fun invoke(value: Any, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // Only bits 0 and 4 of changed are compared: changed = 18 masks to 16 and gives
                // false, while 17 or 1 give true. This flag and bit 0 go to shouldExecute, and the
                // other branches repeat the same test.
                val shouldChange = (changed and 0x11) != 16
                val composerImpl = composer as Composer

                if (composerImpl.shouldExecute(changed and 1, shouldChange)) {
                    val providerTag = StringResources.stringResource(R.string.type_unknown, composer)
                    // The localized tag and dolbyVision are passed into CardContent, which then
                    // becomes the body of the section card.
                    SettingsScreens.DiagnosticsSectionCard(ComposableLambdas.composableLambda(482353720, CardContent(providerTag, dolbyVision, 5, info), composer), composer, 6)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            1 -> {
                val shouldChange = (changed and 0x11) != 16
                val composerImpl = composer as Composer

                if (composerImpl.shouldExecute(changed and 1, shouldChange)) {
                    // Re-enters this class with kind 2, so the card body is the else branch below,
                    // built from the same info and dolbyVision.
                    SettingsScreens.DiagnosticsSectionCard(ComposableLambdas.composableLambda(-543506513, DiagnosticsItemLambda(info, dolbyVision, 2), composer), composer, 6)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            else -> {
                val shouldChange = (changed and 0x11) != 16
                val composerImpl = composer as Composer

                if (composerImpl.shouldExecute(changed and 1, shouldChange)) {
                    // Requested and effective modes are read once, so the comparison and both rows
                    // see the same values.
                    val requestedMode = info.requestedDvMode
                    SettingsScreens.UppercaseHeader(StringResources.stringResource(R.string.diag_section_decision_settings, composer), null, composer, 0, 2)

                    val requestedLabel = StringResources.stringResource(R.string.diag_label_dv_mode_requested, composer)
                    val modeChain = info.effectiveDvMode
                    SettingsScreens.LabeledRow(requestedLabel, SettingsScreens.valueOrDash(requestedMode, dolbyVision), 0L, composer, 0, 4)
                    // The effective row appears only when dolbyVision is true and the two modes
                    // differ; equal modes give just the requested row. The else arm opens and
                    // closes an empty group under a different key, so either arm leaves exactly
                    // one balanced group.
                    if (dolbyVision && requestedMode != modeChain) {
                        composerImpl.startReplaceGroup(424469965)
                        SettingsScreens.LabeledRow(
                            StringResources.stringResource(R.string.diag_label_dv_mode_effective, composer),
                            SettingsScreens.valueOrDash(modeChain, dolbyVision),
                            0L,
                            composer,
                            0,
                            4
                        )
                        composerImpl.end(false)
                    } else {
                        composerImpl.startReplaceGroup(424598739)
                        composerImpl.end(false)
                    }

                    SettingsScreens.LabeledRow(
                        StringResources.stringResource(R.string.diag_label_auto_decision, composer),
                        SettingsScreens.valueOrDash(info.autoDecision, dolbyVision),
                        0L,
                        composer,
                        0,
                        4
                    )

                    // All Dolby Vision rows sit inside one outer group, which is closed further
                    // down. When dolbyVision is false, a separate empty group is emitted instead.
                    if (dolbyVision) {
                        composerImpl.startReplaceGroup(424760125)
                        val dsp = info.sourceProfile
                        // A null sourceProfile still opens a group, under a key one below the
                        // non-null key, so the single end call after this if/else closes whichever
                        // group was started.
                        if (dsp == null) {
                            composerImpl.startReplaceGroup(424784645)
                        } else {
                            composerImpl.startReplaceGroup(424784646)
                            SettingsScreens.LabeledRow(
                                StringResources.stringResource(R.string.diag_label_source_profile, composer),
                                dsp,
                                0L,
                                composer,
                                0,
                                4
                            )
                        }
                        composerImpl.end(false)

                        val conversions = info.conversionCount
                        // Zero or negative counts hide the row. With conversionCount = 3, the
                        // value is diag_value_conversions_fmt formatted with conversionMode and 3,
                        // in that order.
                        if (conversions > 0) {
                            composerImpl.startReplaceGroup(424921294)
                            val conversionsLabel = StringResources.stringResource(R.string.diag_label_conversions, composer)
                            val conversionWord = info.conversionMode
                            val formatContext = StringResources.stringResource(
                                R.string.diag_value_conversions_fmt,
                                arrayOf<Any?>(conversionWord, conversions),
                                composer
                            )
                            SettingsScreens.LabeledRow(
                                conversionsLabel,
                                formatContext,
                                0L,
                                composer,
                                0,
                                4
                            )
                            composerImpl.end(false)
                        } else {
                            composerImpl.startReplaceGroup(425295123)
                            composerImpl.end(false)
                        }

                        val rewrites = info.signalRewrites
                        // Same rule as for conversions: only a positive count shows, printed as
                        // its decimal, so 2 becomes "2".
                        if (rewrites > 0) {
                            composerImpl.startReplaceGroup(425359355)
                            SettingsScreens.LabeledRow(
                                StringResources.stringResource(R.string.diag_label_signal_rewrites, composer),
                                rewrites.toString(),
                                0L,
                                composer,
                                0,
                                4
                            )
                            composerImpl.end(false)
                        } else {
                            composerImpl.startReplaceGroup(425505427)
                            composerImpl.end(false)
                        }

                        // Closes the outer Dolby Vision group opened at key 424760125; any row
                        // moved outside the if/else pairs above would unbalance it.
                        composerImpl.end(false)
                    } else {
                        composerImpl.startReplaceGroup(425519315)
                        composerImpl.end(false)
                    }

                    val customBuffers = info.customBuffers
                    // Each on/off choice calls groupedString with a key of its own, so flipping
                    // customBuffers switches between two distinct groups.
                    val bufferStr = if (customBuffers) ValueLambdas.groupedString(composerImpl, 1676299221, R.string.diag_value_on, composer, false) else ValueLambdas.groupedString(composerImpl, 1676301142, R.string.diag_value_off, composer, false)
                    SettingsScreens.LabeledRow(StringResources.stringResource(R.string.diag_label_custom_buffers, composer), bufferStr, 0L, composer, 0, 4)

                    val customNetworkCache = info.customNetworkCache
                    // The network cache flag uses the same on/off pattern, with keys that differ
                    // from the buffer row's keys.
                    val netCacheStr = if (customNetworkCache) ValueLambdas.groupedString(composerImpl, 1676307893, R.string.diag_value_on, composer, false) else ValueLambdas.groupedString(composerImpl, 1676309814, R.string.diag_value_off, composer, false)
                    SettingsScreens.LabeledRow(StringResources.stringResource(R.string.diag_label_custom_network_cache, composer), netCacheStr, 0L, composer, 0, 4)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
        }
    }
}
