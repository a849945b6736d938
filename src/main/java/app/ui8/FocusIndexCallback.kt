/*
 * Turns focus or selection events into updates of a shared selected-index state, acting as a
 * one-argument function whose behaviour is picked by the variant each constructor fixes. Variants
 * 0 and 1 take a FocusState, copy its focus flag into stateHolder and, on gaining focus, record
 * index and pass it to callback. Variant 2 takes a MetaPreview, hands it to the function held in
 * stateHolder, then records index and calls the function held in the callback state.
 */
package app.ui8

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import com.teltavan.tv.domain.model.MetaPreview

class FocusIndexCallback private constructor(
    val variant: Int,
    val indexState: MutableIntState,
    val index: Int,
    val callback: Any,
    val stateHolder: MutableState<Any?>,
) : Function1<Any?, Unit> {

    /**
     * Selects variant 0; the callback receives the index on each focus gain.
     */
    constructor(
        index: Int,
        callback: (Int) -> Unit,
        stateHolder: MutableState<Any?>,
        indexState: MutableIntState,
    ) : this(0, indexState, index, callback, stateHolder)

    constructor(
        indexState: MutableIntState,
        index: Int,
        stateHolder: MutableState<Any?>,
        callback: MutableState<Any?>,
    ) : this(2, indexState, index, callback, stateHolder)

    constructor(
        indexState: MutableIntState,
        index: Int,
        callback: (Int) -> Unit,
        stateHolder: MutableState<Any?>,
    ) : this(1, indexState, index, callback, stateHolder)

    override fun invoke(p: Any?) {
        when (variant) {
            0 -> {
                val focusState = p as FocusState
                stateHolder.value = focusState.isFocused
                if (focusState.isFocused) {
                    // The index is written only when it differs, but the callback below still runs
                    // on every focus gain, even if the index was already current.
                    if (indexState.intValue != index) {
                        indexState.intValue = index
                    }
                    (callback as (Int) -> Unit)(index)
                }
            }

            1 -> {
                val focusState = p as FocusState
                stateHolder.value = focusState.isFocused
                if (focusState.isFocused) {
                    if (indexState.intValue != index) {
                        indexState.intValue = index
                    }
                    (callback as (Int) -> Unit)(index)
                }
            }

            else -> {
                (stateHolder.value as (MetaPreview) -> Unit)(p as MetaPreview)
                // Unlike the focus variants, this write is unconditional and happens only after
                // the preview handler has run.
                indexState.intValue = index
                (callback as MutableState<(Int) -> Unit>).value(index)
            }
        }
    }
}
