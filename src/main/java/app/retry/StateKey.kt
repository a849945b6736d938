/*
 * Carries three values into a NodeState: create copies them onto a new node, and update copies
 * them again onto a reused node. Equality compares all three values, so two keys built from equal
 * values count as the same element.
 */
package app.retry

import androidx.compose.ui.node.ModifierNodeElement
import app.animation.AnimationMode

internal class StateKey(
    val source: AudioRouteStore,
    val query: MatroskaConfig,
    val mode: AnimationMode
) : ModifierNodeElement<NodeState>() {

    override fun create(): NodeState = NodeState().also {
        it.source = source
        it.query = query
        it.mode = mode
    }

    override fun update(node: NodeState) {
        node.source = source
        node.query = query
        node.mode = mode
    }

    /**
     * Matches only another StateKey whose source, query and mode are all equal.
     */
    override fun equals(skipCount: Any?) =
        this === skipCount || skipCount is StateKey &&
            source == skipCount.source &&
            query == skipCount.query &&
            mode == skipCount.mode

    // A constant false flag is mixed in between the query and the mode.
    override fun hashCode(): Int =
        (false.hashCode() + (query.hashCode() + source.hashCode() * 31) * 31) * 31 + mode.hashCode()
}
