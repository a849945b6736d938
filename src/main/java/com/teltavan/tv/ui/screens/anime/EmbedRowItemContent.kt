/*
 * Composes one item of a lazy list of embeds. The list calls invoke with an index, and the element
 * at that index in items is cast to AnimeEmbed. An EmbedRow is then emitted that passes taps on to
 * onEmbed, and the item is skipped when its scope and index are unchanged.
 */
package com.teltavan.tv.ui.screens.anime

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.teltavan.tv.data.anime.AnimeEmbed
import kotlin.jvm.internal.Lambda

class EmbedRowItemContent(
    private val items: List<Any>,
    private val onEmbed: Function1<AnimeEmbed, Unit>
) : Lambda<Unit>(4), Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(itemScope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        sourceInformation(composer, "C178@8826L22:LazyDsl.kt#428nma")
        // Record whether the item scope and the index changed
        var dirty = changed
        // A parameter is tested only when the caller left its bits at zero. composer.changed then
        // sets 4 or 2 for the scope and 32 or 16 for the index, meaning changed or unchanged.
        if ((changed and 6) == 0) {
            dirty = dirty or if (composer.changed(itemScope)) 4 else 2
        }
        if ((changed and 48) == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // The item is skipped only when the masked flags equal 146 and bit 1, passed as the force
        // flag, is clear.
        if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -632812321,
                    dirty,
                    -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)"
                )
            }
            // This throws if the index is out of range or the element is not an AnimeEmbed.
            val embed = items[index] as AnimeEmbed
            composer.startReplaceGroup(-1319093788)
            sourceInformation(composer, "C*494@23879L24:AnimeDetailScreen.kt#x5ro19")
            EmbedRow(embed, onEmbed, composer, 0)
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
