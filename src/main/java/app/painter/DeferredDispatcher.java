package app.painter;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * While e is 1, dispatch, yield, the dispatch-needed check and limitedParallelism all go to
 * Dispatchers.Unconfined. Any other value of e routes them to delegate.
 */
public final class DeferredDispatcher extends CoroutineDispatcher {

    /**
     * newUpdater looks up the field named "e" by reflection and needs it to be a volatile int.
     * Renaming the field or changing its type makes class initialisation throw.
     */
    public static final AtomicIntegerFieldUpdater STATE_UPDATER = AtomicIntegerFieldUpdater.newUpdater(DeferredDispatcher.class, "e");
    public final CoroutineDispatcher delegate;
    // 1 while dispatching still goes to the unconfined dispatcher
    public volatile int e = 1;

    public DeferredDispatcher(CoroutineDispatcher coroutineDispatcher) {
        this.delegate = coroutineDispatcher;
    }

    @Override
    public final void dispatch(CoroutineContext coroutineContext, Runnable runnable) {
        resolveDelegate().dispatch(coroutineContext, runnable);
    }

    @Override
    public final void dispatchYield(CoroutineContext coroutineContext, Runnable runnable) {
        resolveDelegate().dispatchYield(coroutineContext, runnable);
    }

    @Override
    public final boolean isDispatchNeeded(CoroutineContext coroutineContext) {
        return resolveDelegate().isDispatchNeeded(coroutineContext);
    }

    public final CoroutineDispatcher resolveDelegate() {
        // The state is re-read on every call, so a switch applies from the next call on. A check
        // and the dispatch that follows it can land on different dispatchers.
        return STATE_UPDATER.get(this) == 1 ? Dispatchers.getUnconfined() : this.delegate;
    }

    @Override
    public final CoroutineDispatcher limitedParallelism(int i, String str) {
        return resolveDelegate().limitedParallelism(i, str);
    }

    @Override
    public final String toString() {
        // Names the delegate even while calls still go to Unconfined.
        return "DeferredDispatchCoroutineDispatcher(delegate=" + this.delegate + ")";
    }
}
