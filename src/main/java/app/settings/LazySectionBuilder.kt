/*
 * Lays out one section of a contributors list inside a lazy list builder, choosing cast, crew or
 * guests from ContributorsUiState by kind. Each branch registers one item per entry with a key
 * lambda, a content-type lambda and a composable body. The body receives the same state, callbacks
 * and extras in every branch, so the three sections differ only in the list they show and the kind
 * numbers passed along.
 */
package app.settings

import app.composelambda.ComposableBlock
import app.listitems.ListTypeLambda
import app.lists.ListKeyLambda
import app.profileselect.ContentBuilder
import app.uistate.ComposeStateHolder

class LazySectionBuilder(val state: ContributorsUiState, val onSelect: ComposeStateHolder, val onAction: ComposeStateHolder, val onRetry: Function1<*, *>, val extras: Map<*, *>, val kind: Int) : (ContentBuilder) -> Unit {

    // kind picks which list of the state this section lays out.
    override fun invoke(contentBuilder: ContentBuilder) {
        val kind = this.kind
        // 0 lays out cast and 1 lays out crew; every other value falls through to guests.
        when (kind) {
            0 -> {
                val state = this.state
                val items = state.cast
                val keys = ItemKeySelector(10)
                // The count is read once as a plain value, so a later change to the list shows up
                // only when this builder runs again.
                val size = items.size
                val keyLambda = ListKeyLambda(keys, items, 9)
                val typeLambda = ListTypeLambda(items, 15)
                // SectionItemContent gets the same kind as this branch, which keeps the row body
                // paired with the list the key and type lambdas index into.
                val content = SectionItemContent(items, state, onSelect, onAction, onRetry, extras, 0)
                // The body block is built with the same key in all three branches; only the
                // lambdas and content passed in differ.
                contentBuilder.items(size, keyLambda, typeLambda, ComposableBlock(802480018, content, true))
            }
            1 -> {
                val state = this.state
                val items = state.crew
                val keys = ItemKeySelector(9)
                val size = items.size
                val keyLambda = ListKeyLambda(keys, items, 10)
                val typeLambda = ListTypeLambda(items, 16)
                val content = SectionItemContent(items, state, onSelect, onAction, onRetry, extras, 1)
                contentBuilder.items(size, keyLambda, typeLambda, ComposableBlock(802480018, content, true))
            }
            else -> {
                val state = this.state
                val items = state.guests
                val keys = ItemKeySelector(8)
                val size = items.size
                val keyLambda = ListKeyLambda(keys, items, 11)
                val typeLambda = ListTypeLambda(items, 17)
                val content = SectionItemContent(items, state, onSelect, onAction, onRetry, extras, 2)
                contentBuilder.items(size, keyLambda, typeLambda, ComposableBlock(802480018, content, true))
            }
        }
    }

}
