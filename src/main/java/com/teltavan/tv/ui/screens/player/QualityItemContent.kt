/*
 * Draws one video-track row of the quality list as an AudioTrackCard whose click selects that
 * track. The list column passes in the same track list it counted, so index lookups stay in range.
 * The row checks its change mask to decide whether to run at all. It then builds the card and
 * keeps the click handler cached in the composer across recompositions.
 */
package com.teltavan.tv.ui.screens.player

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function4

// Row content for one video track in the quality list.
class QualityItemContent(
    private val items: List<VideoTrackInfo>,
    private val state: PlayerUiState,
    private val viewModel: PlayerViewModel,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        sourceInformation(composer, "C214@10657L26:LazyDsl.kt#428nma")
        // Mark which inputs changed so an unchanged row can be skipped.
        var dirty = changed
        // If bits 6 are zero, the caller gave no change info for scope, so the composer is asked
        // directly: 4 means changed and 2 means the same.
        if (changed and 6 == 0) {
            dirty =
                dirty or (if (composer.changed(scope)) 4 else 2)
        }
        if (changed and 0x30 == 0) {
            dirty =
                dirty or (if (composer.changed(index)) 0x20 else 0x10)
        }
        // The row is skipped only when the masked bits equal 0x92. That needs the incoming 0x80
        // bit together with the unchanged flags for scope and index.
        if (composer.shouldExecute(dirty and 0x93 != 0x92, dirty and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1091073711,
                    dirty,
                    -1,
                    "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)"
                )
            }
            val track = items[index]
            composer.startReplaceGroup(1516479106)
            sourceInformation(composer, "C*1906@77986L37,1902@77720L388:PlayerScreen.kt#qgt1lq")
            // In auto-quality mode no row is marked selected, not even the track the player
            // reports as selected.
            AudioTrackCard(
                label = track.displayName(),
                sub = track.metadata(),
                isSelected = !state.isQualityAuto && track.isSelected,
                onClick = run {
                    composer.startReplaceGroup(-1633490746)
                    sourceInformation(composer, "CC(remember):PlayerScreen.kt#9igjgp")
                    // The handler is rebuilt only when the view model instance or the track
                    // changes, or when the slot is still empty. Otherwise the card keeps the same
                    // callback.
                    val invalid = composer.changedInstance(
                        viewModel
                    ) or composer.changed(track)
                    val remembered = composer.rememberedValue()
                    val function = (if (invalid || remembered === Composer.Empty) {
                        val value: Any = QualityTrackSelector(
                            viewModel,
                            track
                        )
                        composer.updateRememberedValue(value)
                        value
                    } else {
                        remembered
                    }) as Function0<Unit>
                    composer.endReplaceGroup()
                    function
                },
                modifier = null as Modifier?,
                composer = composer,
                changed = 24576,
                mask0 = 0
            )
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
