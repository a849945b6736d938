package builders

import androidx.lifecycle.SavedStateHandle
import app.di.ComponentHolder
import app.di.ServiceContainer
import app.di.ServiceScope
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ViewModelComponent

/**
 * Builds the view model component for one view model, under the singleton and retained
 * components MainActivity hands it.
 */
class ViewModelComponentBuilder(
    val singletonComponent: ServiceContainer,
    val retainedComponent: ComponentHolder,
) : dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
    private var savedStateHandle: SavedStateHandle? = null

    override fun savedStateHandle(handle: SavedStateHandle) = apply { savedStateHandle = handle }

    // The view models take no lifecycle; HiltViewModelFactory clears it itself.
    override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle) = this

    override fun build(): ViewModelComponent =
        ServiceScope(singletonComponent, retainedComponent, checkNotNull(savedStateHandle) { "SavedStateHandle must be set" })
}
