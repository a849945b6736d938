@file:Suppress("UNCHECKED_CAST")

package ab

import app.library.LibrarySection

// A merged click lambda under its compiled name (LibraryComponents: ab.t_2(a, b, kind)); the kinds the library's
// screens in the build call.

class t_2(private val a: Any?, private val b: Any?, private val kind: Int) : () -> Unit {
    override fun invoke() = when (kind) {
        // librarySectionTabs: a section's button selects it.
        27 -> (a as (LibrarySection) -> Unit).invoke(b as LibrarySection)
        // The delete question's confirm: the selected list is deleted and the question closes.
        29 -> {
            (a as app.library.LibraryViewModel).onDeleteSelectedList()
            (b as androidx.compose.runtime.MutableState<Boolean>).value = false
        }
        else -> throw IllegalStateException("ab.t_2 kind $kind is not in the build")
    }
}
