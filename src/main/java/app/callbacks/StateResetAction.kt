package app.callbacks

import androidx.compose.runtime.MutableState

/**
 * Puts one state back to its empty value; the kind says which: 15 a flag to false (the picker's
 * saved-PIN message hidden), 16 a text to "" (a PIN entry's error cleared as the next digit comes).
 */
class StateResetAction<T>(private val state: MutableState<T>, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        state.value = (if (kind == 15) false else "") as T
    }
}
