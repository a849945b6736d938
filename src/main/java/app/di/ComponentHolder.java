package app.di;

import app.component.Disposable;
import app.component.EventListener2;
import app.handler.ResultHandler;
import app.inject.LazyBinding;
import app.inject.Lazy2;

public final class ComponentHolder implements EventListener2, Disposable, ResultHandler {
    public final ComponentHolder self;
    public final AppComponent container;
    public final LazyBinding lazyProvider;

    public ComponentHolder(AppComponent container) {
        // Refers to this same instance.
        this.self = this;
        this.container = container;
        // Each holder wraps its own provider. DefaultInstanceProvider by itself returns a new
        // JsonCodec on every get().
        this.lazyProvider = Lazy2.memoize(new DefaultInstanceProvider());
    }
}
