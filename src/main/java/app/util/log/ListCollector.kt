/*
 * Applies each watch event to a list shared with CollectLambda, then writes to the state whether
 * that list is non-empty. The mode picks which add/remove pair counts: movie events for 0, show
 * events for 1, generic item events for anything else.
 */
package app.util.log

import app.state.MutableState
import kotlinx.coroutines.flow.FlowCollector

// Keeps the start events that are still open and publishes whether any remain.
class ListCollector(
    val items: ArrayList<Any>,
    val state: MutableState<Boolean>,
    val mode: Int
) : FlowCollector<WatchEvent> {
    override suspend fun emit(value: WatchEvent) {
        when (mode) {
            0 -> {
                // The added event itself is stored but removal uses value.item, so a match depends
                // on equality between them; remove drops only the first equal entry and does
                // nothing when none matches.
                when (value) {
                    is MovieAdded -> items.add(value)
                    is MovieRemoved -> items.remove(value.item)
                    else -> {}
                }
                state.value = !items.isEmpty()
            }

            1 -> {
                when (value) {
                    is ShowAdded -> items.add(value)
                    is ShowRemoved -> items.remove(value.item)
                    else -> {}
                }
                state.value = items.isNotEmpty()
            }

            else -> {
                // A removal and a discard both drop the item, and unrelated events still republish
                // the current state.
                when (value) {
                    is ItemAdded -> items.add(value)
                    is ItemRemoved -> items.remove(value.item)
                    is ItemDiscarded -> items.remove(value.item)
                    else -> {}
                }
                state.value = items.isNotEmpty()
            }
        }
    }
}
