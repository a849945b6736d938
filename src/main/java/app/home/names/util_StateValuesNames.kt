package util

import androidx.compose.runtime.State

/** A Boolean state's value as compiled code reads it (MultiLambda's focus handler: was the card focused). */
object StateValues {
    @JvmStatic
    fun isTrue(state: State<Boolean>): Boolean = state.value
}
