/*
 * Wraps one of three actions in a single no-argument function chosen by kind, with every captured
 * value typed Any and cast only when invoke runs. Kind 0 and any other kind both pass a preview's
 * id and apiType plus a source key to the same three-string callback, then clear a state or reset
 * the view model. Kind 1 instead stores new start and end values in a holder when either differs,
 * then sets several fields on it. Arguments that don't match the kind fail with ClassCastException
 * at invocation, not at construction.
 */
package app.home

import app.library3.LibraryDetailViewModel
import app.library3.PosterOptionsState
import com.teltavan.tv.domain.model.MetaPreview

class CatalogItemAction(
    private val kind: Int,
    private val callback: Any,
    private val item: Any,
    private val holder: Any,
    private val state: Any,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val onSelect = callback as (String, String, String) -> Unit
                val preview = item as MetaPreview
                val target = holder as HomePosterOptionsTarget
                @Suppress("UNCHECKED_CAST")
                val selectedState = state as e1.l1_2<Any?>
                onSelect(preview.id, preview.apiType, target.sourceKey)
                selectedState.value = null
            }


            1 -> {
                val newStart = callback as Float?
                val holderState = item as u.d0_2
                val newEnd = holder as Float?
                val listener = state as u.c0_2
                val start = holderState.c
                val end = holderState.e

                // Compared with equals(), not IEEE float equality
                if ((newStart as Any?) != start || (newEnd as Any?) != end) {
                    // Reached only on a change: with equals(), a stored NaN against a new NaN
                    // skips this block, while 0.0f against -0.0f enters it.
                    holderState.c = newStart
                    holderState.e = newEnd

                    val update = u.m1_2(listener, u.d_2.k, newStart, newEnd, null)
                    holderState.g = update

                    val animatable = holderState.k
                    animatable.b.value = true

                    holderState.h = false
                    holderState.i = true
                }
            }


            else -> {
                @Suppress("UNCHECKED_CAST")
                val onSelect = callback as (String, String, String) -> Unit
                val preview = item as MetaPreview
                val options = holder as PosterOptionsState
                val viewModel = state as LibraryDetailViewModel
                onSelect(preview.id, preview.apiType, options.sourceKey)
                // Runs only after onSelect has received the id, apiType and source key.
                viewModel.reset()
            }
        }
    }
}
