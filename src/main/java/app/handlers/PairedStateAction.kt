package app.handlers

import androidx.compose.runtime.MutableState

/** Clears two states at once: kind 10, a PIN prompt's cancel, closes the prompt and drops its error. */
class PairedStateAction<T>(private val first: MutableState<T?>, private val second: MutableState<String>, kind: Int) : () -> Unit {
    override fun invoke() {
        first.value = null
        second.value = ""
    }
}
