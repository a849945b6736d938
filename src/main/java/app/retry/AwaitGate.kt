package app.retry

import androidx.compose.ui.node.ModifierNodeElement
import kotlinx.coroutines.CompletableDeferred

class AwaitGate : ModifierNodeElement<ApplyEvent>() {

    var owner: ApplyEvent? = null
    var signal: CompletableDeferred<Unit>? = null

    override fun create() = ApplyEvent(this)
    override fun update(node: ApplyEvent) = Unit

    // Each gate is only equal to itself; the hash is fixed.
    override fun equals(other: Any?): Boolean = other === this

    override fun hashCode(): Int = 234

    /**
     * Only the first caller creates the signal. Later callers await that same one, so every waiter
     * resumes when it completes. Detached owners are not drained.
     */
    suspend fun awaitSignal() {
        // The first waiter creates the signal and wakes an attached owner.
        val gate = signal ?: CompletableDeferred<Unit>().also {
            signal = it
            owner?.let { node -> if (node.isAttached) node.drainPendingResume() }
        }
        gate.await()
    }
}
