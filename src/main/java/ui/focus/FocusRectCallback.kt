package ui.focus

import android.graphics.Rect
import focus.DefaultFocusOwner
import focus.FocusSearchRequest
import focus.FocusSearchUtils
import focus.ModifierExtensions
import kotlin.jvm.internal.Lambda
import node.NodeOwners
import node.NodeTraversal

/**
 * Mode 0 moves focus into the hosted view, searching from the currently focused bounds and
 * cancelling the request when the view cannot take focus. Other modes only look up the hosted view.
 */
class FocusRectCallback(
    val node: FocusGroupNode,
    val mode: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                val rect = p1 as FocusSearchRequest
                val view = HostViews.hostView(node)
                // When the hosted view or one of its descendants already has focus, the request is
                // left as it is and not cancelled.
                if (!view.isFocused && !view.hasFocus()) {
                    val focusOwner = NodeOwners.requireOwner(node).focusOwner
                    val composeView = NodeTraversal.requireView(node)
                    val direction = FocusSearchUtils.toKeyDirection2(rect.direction)
                    // The two screen positions map compose-view coordinates into the hosted
                    // view's. With compose at (0,100) and view at (20,150), a left of 40 becomes
                    // 20 and a top of 60 becomes 10.
                    val composeRoot = IntArray(2).apply(composeView::getLocationOnScreen)
                    val viewRoot = IntArray(2).apply(view::getLocationOnScreen)
                    val activeNode = ModifierExtensions.findActiveChild((focusOwner as DefaultFocusOwner).rootNode)
                    // With no active child, the search runs without a starting rect.
                    val rootBounds = if (activeNode != null) ModifierExtensions.focusBounds(activeNode) else null
                    // Focused bounds translated from the compose view into the hosted view's coordinates
                    val rootSearchRect = rootBounds?.let { bounds ->
                        Rect(
                            bounds.left.toInt() + composeRoot[0] - viewRoot[0],
                            bounds.top.toInt() + composeRoot[1] - viewRoot[1],
                            bounds.right.toInt() + composeRoot[0] - viewRoot[0],
                            bounds.bottom.toInt() + composeRoot[1] - viewRoot[1]
                        )
                    }
                    // A failed search marks the request cancelled.
                    if (!FocusSearchUtils.searchBounds(view, direction, rootSearchRect)) {
                        rect.cancelled = true
                    }
                }
                return Unit
            }

            else -> {
                HostViews.hostView(node)
                return Unit
            }
        }
    }
}
