/*
 * Renders one saved audiobook as a poster card for each grid index. After recording which of the
 * scope and index changed, it either keeps the previous output or looks up the detail at that
 * index. It then remembers an open action tied to the callback and that detail, and also remembers
 * a single no-op action. Title, poster URL and both actions are then passed to the poster card.
 * Each remembered value sits in its own replace group, so the two slots never take each other's
 * place.
 */
package com.teltavan.tv.ui.screens.audiobook

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.teltavan.tv.data.audiobook.AudiobookDetail

class PostersGridItemContent(
    val items: List<AudiobookDetail>,
    val onOpenSaved: Function1<AudiobookDetail, Unit>
) : Function4<LazyGridItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        span: LazyGridItemScope,
        it: Int,
        composer: Composer,
        changed: Int
    ) {
        sourceInformation(composer, "C579@25929L26:LazyGridDsl.kt#7791vq")
        // Record which arguments changed since the last composition
        var dirty = changed
        // When the caller has no information about the scope, the composer is asked, and the
        // result is marked 4 if it changed or 2 if it did not.
        if ((changed and 6) == 0) {
            dirty = (if (composer.changed(span)) 4 else 2) or changed
        }
        // The same is done for the index, marking 32 if it changed or 16 if it did not.
        if ((changed and 48) == 0) {
            dirty = dirty or (if (composer.changed(it)) 32 else 16)
        }
        // The first argument is false only when the bits masked by 147 equal 146. For example, an
        // unchanged span and index alone give 18, so true is passed.
        if (composer.shouldExecute((dirty and 147) != 146, dirty and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1229287273, dirty, -1,
                    "androidx.compose.foundation.lazy.grid.itemsIndexed.<anonymous> (LazyGridDsl.kt:579)"
                )
            }
            // The index must lie within items, or the lookup throws.
            val detail = items[it]
            composer.startReplaceGroup(-970497583)
            sourceInformation(
                composer,
                "C*496@19811L21,497@19864L34,493@19681L236:AudiobookScreen.kt#3208da"
            )
            val hostText = detail.title
            val posterUrl = detail.posterUrl
            composer.startReplaceGroup(-1633490746)
            sourceInformation(composer, "CC(remember):AudiobookScreen.kt#9igjgp")
            // changedInstance compares the detail object itself. Because of or, both checks always
            // run, so both comparison slots stay current.
            val invalid = composer.changed(onOpenSaved) or composer.changedInstance(detail)
            var openLambda = composer.rememberedValue()
            // Rebuild the open action when the callback or the detail differs, or when nothing has
            // been stored here yet.
            if (invalid || openLambda === Composer.Empty) {
                openLambda = PostersGridOpenSavedAction(onOpenSaved, detail)
                composer.updateRememberedValue(openLambda)
            }
            val onOpen = openLambda as Function0<Unit>
            composer.endReplaceGroup()
            composer.startReplaceGroup(1849434622)
            sourceInformation(composer, "CC(remember):AudiobookScreen.kt#9igjgp")
            var noOpLambda = composer.rememberedValue()
            // The no-op depends on no inputs, so it is stored once and the same object is reused
            // on every later pass.
            if (noOpLambda === Composer.Empty) {
                noOpLambda = PostersGridNoOpAction
                composer.updateRememberedValue(noOpLambda)
            }
            val onNoOp = noOpLambda as Function0<Unit>
            composer.endReplaceGroup()
            // The open action goes third and the shared no-op fourth, with null as the fifth
            // argument.
            PosterCard(hostText, posterUrl, onOpen, onNoOp, null, composer, 3072, 16)
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            return
        }
        composer.skipToGroupEnd()
    }
}
