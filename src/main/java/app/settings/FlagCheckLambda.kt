/*
 * A coroutine block that, when enabled, moves focus to one of five focus requesters picked by the
 * ordinal of `mode`.
 */
package app.settings

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

class FlagCheckLambda(
    private val enabled: Boolean,
    private val mode: HomeTab,
    private val checkOne: FocusRequester,
    private val checkTwo: FocusRequester,
    private val checkThree: FocusRequester,
    private val checkFour: FocusRequester,
    private val checkFive: FocusRequester
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // When disabled, the block returns at once and focus is left untouched.
        if (!this.enabled) {
            return
        }
        // Ordinals 0 through 4 map to `checkOne` through `checkFive` in order. Any other ordinal
        // throws before focus is requested.
        val requester = when (this.mode.ordinal) {
            0 -> this.checkOne
            1 -> this.checkTwo
            2 -> this.checkThree
            3 -> this.checkFour
            4 -> this.checkFive
            else -> throw NoWhenBranchMatchedException()
        }
        // Focus failures are swallowed
        runCatching { requester.requestFocus() }
    }
}
