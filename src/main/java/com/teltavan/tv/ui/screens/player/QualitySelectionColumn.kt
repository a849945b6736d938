/*
 * Fills the quality overlay column with a height-capped lazy list: one header item, then one
 * QualityItemContent row for each entry of state.videoTracks. The list builder is cached in the
 * composer and rebuilt only when the state or view model instance changes. Each row then looks up
 * its track by index in the same list that set the row count. The first focus requester goes to
 * the header, not to the track rows.
 */
package com.teltavan.tv.ui.screens.player

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp
import kotlin.jvm.functions.Function3

internal class QualitySelectionColumn(
    private val state: PlayerUiState,
    private val viewModel: PlayerViewModel,
    private val firstFocusRequester: FocusRequester,
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(railColumn: ColumnScope, composer: Composer, changed: Int) {
        sourceInformation(composer, "C1891@77165L991,1887@76907L1249:PlayerScreen.kt#qgt1lq")
        // Skips the whole column when the incoming mask has bit 0x10 set and bit 1 clear, and the
        // composer reports that it may skip.
        if (changed and 0x11 == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -151049180,
                    changed,
                    -1,
                    "com.teltavan.tv.ui.screens.player.QualitySelectionOverlay.<anonymous>.<anonymous>.<anonymous>.<anonymous> (PlayerScreen.kt:1887)"
                )
            }
            // Capped at 500 dp so a long track list scrolls inside the overlay instead of making
            // it grow.
            LazyColumn(
                modifier = Modifier.heightIn(max = 500.dp),
                contentPadding = PaddingValues(top = 8.dp, bottom = 8.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                content = run {
                    composer.startReplaceGroup(-1746271574)
                    sourceInformation(composer, "CC(remember):PlayerScreen.kt#9igjgp")
                    // Only the state and view model instances key the cached builder, so any new
                    // PlayerUiState object rebuilds the header and every row.
                    val invalid = composer.changedInstance(
                        state
                    ) or composer.changedInstance(viewModel)
                    val remembered = composer.rememberedValue()
                    val function = (if (invalid || remembered === Composer.Empty) {
                        // No item keys are given, so rows are identified by position. The row
                        // count and the row content both read one captured videoTracks reference,
                        // so an index cannot run past the list it came from.
                        val value: Any = { listScope: LazyListScope ->
                            listScope.item(
                                null as Any?,
                                null as Any?,
                                composableLambdaInstance(
                                    1014027897,
                                    true,
                                    QualityHeader(state, viewModel, firstFocusRequester)
                                )
                            )
                            val videoTracks = state.videoTracks
                            listScope.items(
                                count = videoTracks.size,
                                key = null,
                                contentType = QualityContentType(videoTracks) as (Int) -> Any?,
                                itemContent = composableLambdaInstance(
                                    -1091073711,
                                    true,
                                    QualityItemContent(videoTracks, state, viewModel)
                                ) as Function4<LazyItemScope, Int, Composer, Int, Unit?>
                            )
                            Unit
                        }
                        // Storing the builder in the slot lets later recompositions hand
                        // LazyColumn the same lambda when nothing in its key has changed.
                        composer.updateRememberedValue(value)
                        value
                    } else {
                        remembered
                    }) as Function1<LazyListScope, Unit>
                    composer.endReplaceGroup()
                    function
                },
                composer = composer,
                changed = 24966,
                mask1 = 490
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
