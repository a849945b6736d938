/*
 * Renders one continue-listening card for each row index in a lazy list. It first records which of
 * the scope and index changed, then either keeps the previous output or looks up the entry at that
 * index. The click action is built from the edit flag, both callbacks and the entry, and it is
 * remembered and rebuilt whenever any of those four change. The card then receives the entry, the
 * edit flag and that action.
 */
package com.teltavan.tv.ui.screens.audiobook

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import app.audiobook.AudiobookProgress

class ContinueListeningRowItemContent(val items: List<AudiobookProgress>, val editMode: Boolean, val onRemove: Function1<AudiobookProgress, Unit>, val onOpen: Function1<AudiobookProgress, Unit>) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        it: Int,
        composer: Composer,
        changed: Int
    ) {
        sourceInformation(composer, "C178@8826L22:LazyDsl.kt#428nma")
        // Record which arguments changed since the last composition
        var dirty = changed
        // The bits in 6 describe the scope. When the caller gives no information about it, the
        // composer is asked and the result is marked 4 if it changed or 2 if it did not.
        if ((changed and 6) == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or changed
        }
        // The bits in 48 do the same for the index, marking 32 if it changed or 16 if it did not.
        if ((changed and 48) == 0) {
            dirty = dirty or (if (composer.changed(it)) 32 else 16)
        }
        // The first argument is false only when the bits masked by 147 equal 146. For example, an
        // unchanged scope and index with nothing else set gives 2 or 16 = 18, which does not match
        // 146, so true is passed.
        if (composer.shouldExecute((dirty and 147) != 146, dirty and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -632812321, dirty, -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)"
                )
            }
            // The index comes from the lazy list and must lie within items, or the lookup throws.
            val prog = items[it]
            composer.startReplaceGroup(915703816)
            sourceInformation(composer, "C*660@25381L96,657@25261L235:AudiobookScreen.kt#3208da")
            composer.startReplaceGroup(-1224400529)
            sourceInformation(composer, "CC(remember):AudiobookScreen.kt#9igjgp")
            // Using or rather than || calls changed on all four inputs, so every remembered
            // comparison slot is updated and not just the slots up to the first difference.
            val invalid = composer.changed(editMode) or composer.changed(onRemove) or
                composer.changed(prog) or composer.changed(onOpen)
            var lambda = composer.rememberedValue()
            // Build a new action when any input differs, or when nothing has been remembered at
            // this slot yet.
            if (invalid || lambda === Composer.Empty) {
                lambda = ContinueListeningRowCardAction(editMode, onRemove, prog, onOpen)
                composer.updateRememberedValue(lambda)
            }
            val onClick = lambda as Function0<Unit>
            composer.endReplaceGroup()
            // Passes the remembered action, so the card gets the same instance across passes until
            // an input changes.
            ContinueCard(prog, editMode, onClick, composer, 0)
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            return
        }
        // The body is not run, so the group keeps what it produced last time.
        composer.skipToGroupEnd()
    }
}
