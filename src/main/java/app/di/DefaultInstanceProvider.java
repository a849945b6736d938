package app.di;

import dagger.internal.Provider;
import app.json.JsonCodec;

public final class DefaultInstanceProvider implements Provider {
    @Override
    public final Object get() {
        // Every call constructs a fresh JsonCodec. Any sharing of one instance has to come from
        // the caller wrapping this provider.
        return new JsonCodec();
    }
}
