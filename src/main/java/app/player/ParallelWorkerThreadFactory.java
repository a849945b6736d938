/*
 * Creates worker threads that all share one name, run at normal priority 5 and are daemons, so
 * they never keep the JVM from exiting.
 */
package app.player;

import java.util.concurrent.ThreadFactory;

public final class ParallelWorkerThreadFactory implements ThreadFactory {
    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "parallel-ds-worker");
        thread.setPriority(5);
        thread.setDaemon(true);
        return thread;
    }
}
