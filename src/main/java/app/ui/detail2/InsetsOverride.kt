/*
 * An f_2 whose J swaps the given bounds for c_2.e when clearInsets is true, and whose B0 does
 * nothing and returns Unit.
 */
package app.ui.detail2

import a2.c_2
import app.coroutines.d_2
import h0.f_2
import h0.h_2

// Class: InsetsOverride
// Implements: f_2
class InsetsOverride(val clearInsets: Boolean) : f_2 {
    override fun B0(rect: h_2, completion: d_2): Any {
        return Unit
    }

    override fun J(bounds: c_2): c_2 {
        return if (this.clearInsets) c_2.e else bounds
    }
}
