package app.home

import app.state.MutableState
import com.teltavan.tv.MainActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Sets [state] to false (mode 0), null (mode 1) or true (any other mode).
 */
class ParallelFetchTask(
    private val state: MutableState<Boolean?>,
    private val mode: Int,
) {
    @Suppress("UNUSED_PARAMETER")
    suspend operator fun invoke(scope: CoroutineScope) {
        // The scope argument is never read; any mode other than 0 or 1, including negative ones,
        // writes true.
        when (mode) {
            0 -> state.value = false
            1 -> {
                MainActivity.stateVersion
                state.value = null
            }
            else -> state.value = true
        }
    }
}
