package app.painter;

import kotlin.coroutines.CoroutineContext;

public final class ContextDispatcher extends ExtractorConfig {

    /**
     * Adds no behaviour of its own and passes the context straight to ExtractorConfig.
     */
    public ContextDispatcher(CoroutineContext coroutineContext) {
        super(coroutineContext);
    }
}
