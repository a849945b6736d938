/*
 * Teardown for a trailer player effect. It removes the lifecycle observer from the owner's
 * Lifecycle, removes the listener from the ExoPlayer, then stops the pool's player when a pool was
 * given. Each removal sits in its own try/catch that turns any Throwable into a Result failure. An
 * error in one step therefore never keeps the later steps from running.
 */
package app.ui8;

import androidx.lifecycle.LifecycleOwner;
import androidx.media3.exoplayer.ExoPlayer;

import app.lifecycle.LifecycleCallback;
import app.state.Disposable;
import app.state.DisposableScope;
import autonext.TrailerPlayerPool;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

public final class PlayerDisposableEffect implements Disposable {
    public final LifecycleOwner lifecycleOwner;
    public final LifecycleCallback lifecycleObserver;
    public final ExoPlayer player;
    public final TrailerPlayerPool playerPool;
    public final PlayerStateListener listener;

    public PlayerDisposableEffect(DisposableScope scope, TrailerPlayerPool playerPool, LifecycleOwner lifecycleOwner, LifecycleCallback lifecycleObserver, ExoPlayer player, PlayerStateListener listener) {
        this.playerPool = playerPool;
        this.lifecycleOwner = lifecycleOwner;
        this.lifecycleObserver = lifecycleObserver;
        this.player = player;
        this.listener = listener;
    }

    @Override // app.state.Disposable
    public final void dispose() {
        Object constructor_impl;
        Result.Companion companion = Result.Companion;
        // Any Throwable, including an Error, is caught here and not rethrown.
        try {
            this.lifecycleOwner.getLifecycle().removeObserver(this.lifecycleObserver);
            constructor_impl = Unit.INSTANCE;
            Result.constructor_impl(constructor_impl);
        } catch (Throwable th) {
            Result.Companion companion2 = Result.Companion;
            constructor_impl = ResultKt.createFailure(th);
            Result.constructor_impl(constructor_impl);
        }
        Result.Companion companion3 = Result.Companion;

        // Runs even when the observer removal above has failed.
        try {
            this.player.removeListener(this.listener);
            constructor_impl = Unit.INSTANCE;
            Result.constructor_impl(constructor_impl);
        } catch (Throwable th2) {
            Result.Companion companion4 = Result.Companion;
            constructor_impl = ResultKt.createFailure(th2);
            Result.constructor_impl(constructor_impl);
        }
        TrailerPlayerPool pool = this.playerPool;
        // The pool may be null; then only the two removals happen.
        if (pool != null) {
            pool.stopPlayer();
        }
    }
}
