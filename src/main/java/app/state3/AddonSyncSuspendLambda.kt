/*
 * Keeps a renderer and its layout holder pointed at the newest layout coordinates and, when
 * enabled, refreshes selection or cursor state from them. It then calls w_2.w with the renderer
 * and events. Last, it forwards layout results to the renderer's coroutine scope, but only when
 * that scope is still the current one. The renderer's fields are shared state: every invocation
 * overwrites them, so later readers see the coordinates from the latest call.
 */
package app.state3

import app.state3.n0_2
import app.state3.w_2
import app.state3.y0
import v2.a3_2
import androidx.compose.ui.layout.LayoutCoordinates

class AddonSyncSuspendLambda(
    val actionRenderer: y0,
    val enabled: Boolean,
    val source: a3_2,
    val collectionSettings: v0.z0,
    val detailsEvent: k3.z,
    val selectionInfo: k3.s_2,
) : Function1<LayoutCoordinates?, Unit> {
    override fun invoke(orientationAwareMetrics: LayoutCoordinates?) {
        val c = actionRenderer
        val state = c.o
        // The coordinates are stored on the renderer and on the holder from c.d() before any state
        // is recomputed, so the lookups below read the new layout.
        c.h = orientationAwareMetrics
        val layoutHolder = c.d()
        if (layoutHolder != null) {
            layoutHolder.b = orientationAwareMetrics
        }

        if (enabled) {
            val handleState = c.a()
            val selectionState = n0_2.Selection
            val g = collectionSettings
            val h = detailsEvent

            // In the Selection state, c.l and the source flag choose g.r() or g.o(). Then U(g,
            // true) goes to c.m, U(g, false) goes to c.n, and a value derived from h.b goes to
            // state. In the Cursor state only U(g, true) is written to state. Any other handle
            // state leaves all three values unchanged.
            if (handleState == selectionState) {
                if ((c.l.value as Boolean) && ((source as v2.c2_2).a.value as Boolean)) {
                    g.r()
                } else {
                    g.o()
                }
                val indices = ud.a_2.U(g, true)
                c.m.value = indices
                val scrollState = ud.a_2.U(g, false)
                c.n.value = scrollState
                val collapsedRange = f3.p0_2.c(h.b)
                state.value = collapsedRange
            } else {
                val currentHandleState = c.a()
                val cursorState = n0_2.Cursor
                if (currentHandleState == cursorState) {
                    val indices2 = ud.a_2.U(g, true)
                    state.value = indices2
                }
            }
            val i = selectionInfo
            w_2.w(c, h, i)
            val currentLayoutHolder = c.d()
            if (currentLayoutHolder != null) {
                val coroutineScope = c.e

                // Forwarding needs a scope, a true c.b(), outer coordinates whose f() holds, and
                // inner coordinates; if any is missing, nothing is sent.
                if (coroutineScope != null && c.b()) {
                    val outerCoordinates = currentLayoutHolder.b
                    if (outerCoordinates != null && outerCoordinates.f()) {
                        val innerCoordinates = currentLayoutHolder.c
                        if (innerCoordinates != null) {
                            val layoutResult = currentLayoutHolder.a
                            val positionTransform = e1.d_2(outerCoordinates, 2)
                            val outerBounds = v0.m0_2.a(outerCoordinates)
                            val innerBounds = outerCoordinates.q(innerCoordinates, false)
                            // The call goes out only if coroutineScope.a.b still holds this same
                            // scope, so a scope that has been replaced receives nothing.
                            if (coroutineScope.a.b.get() == coroutineScope) {
                                coroutineScope.b.g(h, i, layoutResult, positionTransform, outerBounds, innerBounds)
                            }
                        }
                    }
                }
            }
        }
    }
}
