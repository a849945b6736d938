package app.di;

import dagger.internal.Provider;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;

public final class DefaultInstanceProvider implements Provider {
    @Override
    public final Object get() {
        // Every call constructs a fresh lifecycle. Any sharing of one instance has to come from
        // the caller wrapping this provider.
        return new RetainedLifecycleImpl();
    }
}
