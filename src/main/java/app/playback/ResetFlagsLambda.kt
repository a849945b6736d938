/*
 * Sets clearedState to false and activeState to true when built with shouldReset; otherwise it
 * does nothing.
 */
package app.playback

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class ResetFlagsLambda(
	private val shouldReset: Boolean,
	private val clearedState: MutableState<Boolean>,
	private val activeState: MutableState<Boolean>
):
	suspend (CoroutineScope) -> Unit
{
	override suspend fun invoke(p1: CoroutineScope) {
		if (!shouldReset) return
		clearedState.value = false
		activeState.value = true
	}
}
