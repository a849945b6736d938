package ui.focus

import androidx.compose.ui.focus.FocusState
import focus.FocusNode
import handles.CombineItemsTransform
import layout.FocusStateKey
import node.CatalogItem
import node.GestureTarget
import node.NodeTraversal
import node.Prober
import refs.FunctionReferenceLambda

/**
 * Node that delegates to a [FocusNode] and keeps the handle read from [FocusStateKey]
 * acquired while that node is focused.
 */
class FocusTargetNode : GestureTarget(), CatalogItem, Prober {

    val focusState: FocusNode = FocusNode(
        0,
        FunctionReferenceLambda(
            2,
            this,
            FocusTargetNode::class.java,
            "onFocusStateChange",
            "onFocusStateChange(Landroidx/compose/ui/focus/FocusState;Landroidx/compose/ui/focus/FocusState;)V",
            0,
            1
        ),
        9
    ).also { delegate(it) }

    /**
     * Handle acquired while focused; the previous one is released when it is replaced.
     */
    var focusHandle: CombineItemsTransform? = null

    override fun onObservedReadsChanged() {
        var current: Any? = null
        // Reading inside observeReads means a later change of FocusStateKey calls this method
        // again.
        NodeTraversal.observeReads(this) {
            current = NodeTraversal.currentValueOf(this, FocusStateKey.key)
        }
        val focusHandle = current as CombineItemsTransform?

        if (focusState.currentState().isFocused) {
            // The old handle is released before the new one is acquired, so this node holds at
            // most one handle.
            this.focusHandle?.release()
            focusHandle?.acquire()
            this.focusHandle = focusHandle
        }
    }

    /**
     * Called by [focusState] on each focus change: losing focus releases the held handle.
     */
    private fun onFocusStateChange(previousState: FocusState, currentState: FocusState) {
        if (previousState.isFocused && !currentState.isFocused) {
            focusHandle?.release()
            focusHandle = null
        }
    }

    /**
     * A detached node holds no handle.
     */
    override fun onDetach() {
        focusHandle?.release()
        focusHandle = null
    }
}
