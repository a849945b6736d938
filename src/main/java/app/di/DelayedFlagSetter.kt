/*
 * Shows showFlag four seconds after the call, unless delaying is off, the user is authenticated,
 * or the flag is already shown or seen; checked once, before waiting.
 */
package app.di

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal class DelayedFlagSetter(
    private val shouldDelay: Boolean,
    private val isAuthenticated: Boolean,
    private val showFlag: MutableState<Boolean>,
    private val seenFlag: MutableState<Boolean>
) {
    suspend fun setFlagAfterDelay() {
        if (!shouldDelay || showFlag.value || isAuthenticated || seenFlag.value) return
        delay(4000L)
        showFlag.value = true
    }
}
