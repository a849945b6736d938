package app.di;

import app.component.Disposable;
import app.component.EventListener2;
import app.handler.ResultHandler;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

public final class ComponentHolder implements EventListener2, Disposable, ResultHandler {
    public final ComponentHolder self;
    public final AppComponent container;
    public final Provider lazyProvider;

    public ComponentHolder(AppComponent container) {
        // Refers to this same instance.
        this.self = this;
        this.container = container;
        // Each holder wraps its own provider. DefaultInstanceProvider by itself returns a new
        // JsonCodec on every get().
        this.lazyProvider = SingleCheck.provider(new DefaultInstanceProvider());
    }
}
