package builders

import app.di.ComponentHolder
import app.di.ServiceContainer
import dagger.hilt.android.internal.managers.SavedStateHandleHolder

/**
 * Builds the retained component of one activity (kept across configuration changes) under the
 * singleton component, which hands this builder out as its retainedComponentBuilder().
 */
class ActivityRetainedComponentBuilder(
    val singletonComponent: ServiceContainer,
) : dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    // Each view model component takes its own SavedStateHandle, so the retained one binds no holder.
    override fun savedStateHandleHolder(holder: SavedStateHandleHolder) = this

    override fun build() = ComponentHolder(singletonComponent)
}
