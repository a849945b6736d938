/*
 * Serves as the setup function for a disposable effect: each call builds a fresh AuthSession
 * observer from the captured view model, scope, state holders and focus requesters. It then
 * registers that observer on the owner's lifecycle and returns a DisposeCallback built from that
 * same owner and observer.
 */
package app.discover

import androidx.lifecycle.LifecycleOwner
import app.ui3.DisposeCallback
import app.state.f0_2
import app.state.l1_2
import kotlinx.coroutines.CoroutineScope
import v2.o2_2
import z1.x_2

class LifecycleObserverEffect(
    val owner: LifecycleOwner,
    val viewModel: DiscoverViewModel,
    val active: l1_2<Any?>,
    val scope: CoroutineScope,
    val confirmCallback: o2_2,
    val query: l1_2<Any?>,
    val submitted: l1_2<Any?>,
    val results: l1_2<Any?>,
    val focused: l1_2<Any?>,
    val menuOpen: l1_2<Any?>,
    val focusRequester: x_2,
    val focusRequester2: x_2,
    val voiceActive: l1_2<Any?>,
) : Function1<f0_2, Any> {

    override fun invoke(disposableEffectScope: f0_2): Any {
        val observer = AuthSession(
            viewModel,
            active,
            scope,
            confirmCallback,
            query,
            submitted,
            results,
            focused,
            menuOpen,
            focusRequester,
            focusRequester2,
            voiceActive,
        )
        owner.lifecycle.addObserver(observer)
        val owner2 = owner
        // The callback receives the exact observer instance registered above, paired with the
        // owner it was added to.
        return DisposeCallback(owner2, observer, 13)
    }
}
