/*
 * Holds auto-next settings and a nullable state holder; state exposes only its non-null values,
 * skipping the initial null.
 */
package autonext

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull

class AutoNextState {
    val thresholdMs: Long = 65000L
    val nowMs: () -> Long = System::currentTimeMillis
    val mutableState = MutableStateFlow<Any?>(null)
    val state: Flow<Any> = mutableState.filterNotNull()
}
