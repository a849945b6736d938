package app.home

import androidx.compose.runtime.MutableState

// A merged dismiss lambda under its compiled name (LibraryComponents: app.home.c7_2(state, kind)); the kinds the
// library's screens in the build call.

class c7_2(private val state: MutableState<*>, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() = when (kind) {
        // The cloud file picker closes: no folder picked.
        20 -> (state as MutableState<Any?>).value = null
        // The list manager's delete asks first (21); the question's dismissal (22).
        21 -> (state as MutableState<Boolean>).value = true
        22 -> (state as MutableState<Boolean>).value = false
        // The cloud search bar is clicked: editing starts.
        23 -> (state as MutableState<Boolean>).value = true
        else -> throw IllegalStateException("app.home.c7_2 kind $kind is not in the build")
    }
}
