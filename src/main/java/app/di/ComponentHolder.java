package app.di;

import builders.ActivityComponentBuilder;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

/**
 * The activity-retained component: it lives as long as the activity's retained view model, and
 * builds each activity component and view model component under it.
 */
public final class ComponentHolder implements ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent, ActivityRetainedComponent {
    public final ComponentHolder self;
    public final ServiceContainer container;
    public final Provider lazyProvider;

    public ComponentHolder(ServiceContainer container) {
        // Refers to this same instance.
        this.self = this;
        this.container = container;
        // Each holder wraps its own provider. DefaultInstanceProvider by itself returns a new
        // lifecycle on every get().
        this.lazyProvider = SingleCheck.provider(new DefaultInstanceProvider());
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityComponentBuilder(container, self);
    }

    /** Hilt clears this lifecycle when the retained view model is cleared. */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (ActivityRetainedLifecycle) lazyProvider.get();
    }
}
