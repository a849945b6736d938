/*
 * Holds saved-state bookkeeping for an owner component: a registry, named providers, a restored
 * bundle and flags. attach() must run once, while the owner's lifecycle is still INITIALIZED. It
 * runs the onAttach callback, registers an AttachObserver and then marks the instance attached.
 */
package savedstate

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.o0_2
import components.AppComponent
import io.sentry.hints.j_2
import observers.AttachObserver

class SavedStateAttacher(
    val owner: AppComponent,
    val onAttach: o0_2,
) {
    val registry = j_2()
    var restored = false
    val components = mutableMapOf<String, SavedStateProvider>()
    var restoredState: Bundle? = null
    var attached = false
    var isAllowingSavingState = true

    /**
     * Throws IllegalStateException if called after the lifecycle leaves INITIALIZED or on any
     * second call.
     */
    fun attach() {
        check(owner.lifecycle.currentState == Lifecycle.State.INITIALIZED) {
            "Restarter must be created only during owner's initialization stage"
        }
        check(!attached) { "SavedStateRegistry was already attached." }
        onAttach.invoke()
        owner.lifecycle.addObserver(
            AttachObserver(
                this,
                1
            )
        )
        // Set only after the observer is added, so a failed check or a throwing callback leaves it
        // false.
        attached = true
    }
}
