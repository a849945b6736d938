package app.di;

import app.inject.LazyBinding;
import app.json.JsonCodec;

public final class DefaultInstanceProvider implements LazyBinding {
    @Override
    public final Object get() {
        // Every call constructs a fresh JsonCodec. Any sharing of one instance has to come from
        // the caller wrapping this provider.
        return new JsonCodec();
    }
}
