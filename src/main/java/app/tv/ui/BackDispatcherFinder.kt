/*
 * Provides a composition local for an explicit back-dispatcher owner and a composable lookup that
 * tries it first. It then falls back to owner tags on the view hierarchy and finally to the
 * Context wrapper chain, returning null when every source comes up empty.
 */
package app.tv.ui

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import app.home.HomeSupportUtils
import com.teltavan.tv.R

val LocalBackDispatcherOwner = staticCompositionLocalOf<OnBackPressedDispatcherOwner?> { null }

// Uses the provided owner, else searches the view tree, else the context chain.
@Composable
fun findBackDispatcher(): OnBackPressedDispatcherOwner? {
    var ctrl = LocalBackDispatcherOwner.current
    if (ctrl == null) {
        val view = LocalView.current
        var v: View? = view
        while (v != null) {
            // A tag holding something other than an owner is ignored by the safe cast, and the
            // walk moves on to the parent.
            val found = v.getTag(R.id.view_tree_on_back_pressed_dispatcher_owner) as? OnBackPressedDispatcherOwner
            if (found != null) {
                ctrl = found
                break
            }
            val parent = HomeSupportUtils.parentOf(v)
            // The walk ends once the parent is null or is not a View.
            v = parent.takeIf { it2 -> it2 is View } as? View
        }
    }
    
    if (ctrl == null) {
        val context = LocalContext.current
        var ctx: Context? = context
        // Only ContextWrapper instances are inspected, so the innermost context that is not a
        // wrapper ends the loop without being checked.
        while (ctx is ContextWrapper) {
            if (ctx is OnBackPressedDispatcherOwner) {
                ctrl = ctx
                break
            }
            ctx = ctx.baseContext as? Context
        }
    }
    return ctrl
}
