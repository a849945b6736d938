/*
 * Restores a thread's priority when a disposable effect ends: dispose calls
 * Process.setThreadPriority with the captured thread id and priority. The scope argument is not
 * kept. Any Throwable from the call is caught and discarded, so dispose never throws.
 */
package app.player;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

public final class ThreadPriorityDisposable implements androidx.compose.runtime.DisposableEffectResult {
    public final int threadId;
    public final int priority;

    public ThreadPriorityDisposable(androidx.compose.runtime.DisposableEffectScope scope, int i, int i2) {
        this.threadId = i;
        this.priority = i2;
    }

    @Override
    public final void dispose() {
        try {
             Result.Companion companion = Result.Companion;
            android.os.Process.setThreadPriority(this.threadId, this.priority);
             Object result = Unit.INSTANCE;
        } catch (Throwable th) {
             Result.Companion companion2 = Result.Companion;
             Object result = ResultKt.createFailure(th);
        }
    }
}
