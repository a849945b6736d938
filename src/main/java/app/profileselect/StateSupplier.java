/*
 * Function0 whose use depends on the constructor. With an ItemPosition, invoke builds a
 * PlaybackController from the first index, offset and prefetch strategy, and PagerDefaults caches
 * it as a remember factory. With an Http2Connection, invoke calls Http2Connection.ReaderRunnable.b
 * with the connection and both integers.
 */
package app.profileselect;

import kotlin.jvm.functions.Function0;

import okhttp3.internal.http2.Http2Connection;

public final class StateSupplier implements Function0 {
    public final int variant;
    public final int first;
    public final int second;
    public final Object target;

    public StateSupplier(int first, int second, ItemPosition target) {
        this.variant = 0;
        this.first = first;
        this.second = second;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                ItemPosition prefetchStrategy = (ItemPosition) this.target;
                return new PlaybackController(this.first, this.second, prefetchStrategy);
            }
            default:
                return Http2Connection.ReaderRunnable.b((Http2Connection) this.target, this.first, this.second);
        }
    }

    public StateSupplier(Http2Connection target, int first, int second) {
        this.variant = 1;
        this.target = target;
        this.first = first;
        this.second = second;
    }
}
