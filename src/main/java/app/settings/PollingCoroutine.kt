/*
 * Tries to focus the z1.x_2 cached for the pending FocusTarget and falls back to the FocusManager
 * if that never succeeds.
 */
package app.settings

import androidx.compose.ui.focus.FocusManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Waits briefly, then keeps trying to focus the pending target for up to 200 ms, one frame at a time.
suspend fun CoroutineScope.pollingCoroutine(cache: Map<FocusTarget, z1.x_2>, controller: FocusManager, preferFallback: Boolean, pendingState: e1.l1_2<FocusTarget?>) {
	// The key is read once, and the function returns at once when it is null.
	var currentKey: FocusTarget = pendingState.value ?: return
	delay(120)
	// 200000000 ns is 200 ms, counted from after the 120 ms delay.
	var deadline = System.nanoTime() + 200000000L
	var found = false
	while ((!found && System.nanoTime() < deadline)) {
		val holder = cache.get(currentKey)
		found =
			if (holder != null) {
				// An exception from a() counts as false, so polling goes on.
				val result =
					kotlin.runCatching {
						holder.a()
					}
				val value =
					result.getOrDefault(false)
				value == true
			} else {
				false
			}
		if (found) break
		e1.e1_2.a(kotlin.coroutines.coroutineContext).withFrameNanos(ContinuationHolder(6))
	}
	// The fallback runs only after the deadline passes without success. pendingState is cleared in
	// both cases.
	val direction =
		if (!preferFallback) 4 else 6
	if (!found) (controller as FocusManager).i(direction, true)
	pendingState.value = null
}
