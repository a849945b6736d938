/*
 * Wraps one of three no-argument callbacks selected by kind. Each reads provide, backgroundActive
 * and activeProfileId as a different type. Kind 0 either raises a Boolean state or launches
 * sign-in on the AuthViewModel, kind 1 evaluates a guarded Boolean, and any other kind passes
 * settings to an HTTP/2 reader's applyAndAckSettings.
 */
package app.callbacks

import app.home.isFlagSet
import app.state.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Settings

// `kind` picks which of the bundled callbacks runs when invoked.
class GuardedAction : () -> Any? {
    private val kind: Int
    private val provide: Any
    private val backgroundActive: Boolean
    private val activeProfileId: Any

    constructor(provide: Any, backgroundActive: Boolean, activeProfileId: Any, kind: Int) {
        this.kind = kind
        this.provide = provide
        this.backgroundActive = backgroundActive
        this.activeProfileId = activeProfileId
    }

    /**
     * Shortcut for kind 0, with the view model and the Boolean state already typed.
     */
    constructor(
        backgroundActive: Boolean,
        provide: AuthViewModel,
        activeProfileId: MutableState<Boolean>
    ) {
        this.kind = 0
        this.backgroundActive = backgroundActive
        this.provide = provide
        this.activeProfileId = activeProfileId
    }

    override fun invoke(): Any? = when (kind) {
        0 -> {
            val viewModel = provide as AuthViewModel
            val state = activeProfileId as MutableState<Boolean>
            // When backgroundActive is true, only the state is set and no sign-in is launched.
            if (backgroundActive) {
                state.value = true
            } else {
                viewModel.viewModelScope.launch { SignInAction.invoke(viewModel) }
            }
            Unit
        }
        1 -> {
            val condition = provide as () -> Any?
            isFlagSet(activeProfileId as MutableState<Boolean>) && (condition() as Boolean) && !backgroundActive
        }
        else -> {
            val reader = provide as Http2Connection.ReaderRunnable
            val settings = activeProfileId as Settings
            reader.applyAndAckSettings(backgroundActive, settings)
            Unit
        }
    }
}
