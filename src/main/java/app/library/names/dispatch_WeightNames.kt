package app.dispatch

import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Modifier

// RowScope's weight as the library's filter bar calls it in compiled form (LibraryComponents: app.dispatch.z1_2.a,
// the library's RowScopeInstance, which Kotlin source can't name).

object z1_2 {
    private val row: RowScope = Class.forName("androidx.compose.foundation.layout.RowScopeInstance")
        .getField("INSTANCE").get(null) as RowScope

    /** weight(fraction), fill true. */
    @JvmStatic
    fun a(modifier: Modifier, weight: Float): Modifier = with(row) { modifier.weight(weight) }
}
