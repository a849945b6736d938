package builders

import android.app.Activity
import app.ActivityComponent
import app.di.ComponentHolder
import app.di.ServiceContainer

/** Builds the activity component of one activity under the singleton and retained components. */
class ActivityComponentBuilder(
    val singletonComponent: ServiceContainer,
    val retainedComponent: ComponentHolder,
) : dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    // The activity component binds nothing from the activity itself; MainActivity injects its own fields.
    override fun activity(activity: Activity) = this

    override fun build() = ActivityComponent(singletonComponent, retainedComponent)
}
