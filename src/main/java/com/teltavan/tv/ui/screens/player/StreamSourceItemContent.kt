/*
 * Draws one anime-embed row of the source list as a SourceItemCard labelled with the embed's
 * server. The row works out whether its embed is the one now playing and marks it selected. It
 * attaches an AnimeEmbedSwitch click handler that is cached in the composer. The first row also
 * carries the shared focus requester. Skipping uses the same scope and index change mask as the
 * quality rows.
 */
package com.teltavan.tv.ui.screens.player

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.focus.FocusRequester
import com.teltavan.tv.data.anime.AnimeEmbed
import kotlin.jvm.functions.Function4

// Row content for one anime embed in the source list.
class StreamSourceItemContent(
    private val items: List<AnimeEmbed>,
    private val state: PlayerUiState,
    private val viewModel: PlayerViewModel,
    private val firstFocusRequester: FocusRequester,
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
        // Bits 6 and 0x30 left at zero mean the caller sent no info for scope or index, so the
        // composer compares them itself.
        if (changed and 6 == 0) {
            dirty =
                dirty or (if (composer.changed(scope)) 4 else 2)
        }
        if (changed and 0x30 == 0) {
            dirty =
                dirty or (if (composer.changed(index)) 0x20 else 0x10)
        }
        if (composer.shouldExecute(dirty and 0x93 != 0x92, dirty and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1091073711,
                    dirty,
                    -1,
                    "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)"
                )
            }
            val embed = items[index]
            composer.startReplaceGroup(2076409874)
            sourceInformation(
                composer,
                "CP(1)*1973@80884L136,1970@80699L455:PlayerScreen.kt#qgt1lq"
            )
            // A known embed URL decides by exact URL match. Without one, the server name decides,
            // so if two embeds share the current server name, both rows show as selected.
            val isCurrentSource = if (state.currentAnimeEmbedUrl != null) {
                embed.url == state.currentAnimeEmbedUrl
            } else {
                embed.server == state.currentAnimeServer
            }
            // Only row 0 receives firstFocusRequester, so focus requests made through it land on
            // the first source.
            SourceItemCard(
                name = embed.server,
                isSelected = isCurrentSource,
                onClick = run {
                    composer.startReplaceGroup(-1746271574)
                    sourceInformation(composer, "CC(remember):PlayerScreen.kt#9igjgp")
                    // isCurrentSource is part of the key because the handler captures it. A stale
                    // false would let a click switch to the source that is already playing, and a
                    // stale true would ignore clicks.
                    val invalid = (composer.changed(
                        isCurrentSource
                    ) or composer.changedInstance(viewModel)) or composer.changed(embed)
                    val remembered = composer.rememberedValue()
                    val function = (if (invalid || remembered === Composer.Empty) {
                        val value: Any = AnimeEmbedSwitch(
                            isCurrentSource,
                            viewModel,
                            embed
                        )
                        composer.updateRememberedValue(value)
                        value
                    } else {
                        remembered
                    }) as Function0<Unit>
                    composer.endReplaceGroup()
                    function
                },
                focusRequester = if (index == 0) firstFocusRequester else null as FocusRequester?,
                composer = composer,
                changed = 0,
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
