/*
 * Wraps an upstream flow with an AudioTrailerContent collector. That collector gets the downstream
 * collector, a WatchProgressStore, a fixed index and a variant. The index is set once at
 * construction and reused unchanged for every collection.
 */
package com.teltavan.tv.data.local;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ProducerFlow implements Flow {
    public final int variant;
    public final Flow upstream;
    public final WatchProgressStore transform;
    public final int index;

    public ProducerFlow(Flow flow, WatchProgressStore watchProgressStore, int index, int variant) {
        this.variant = variant;
        this.upstream = flow;
        this.index = index;
        this.transform = watchProgressStore;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // Only variant 0 keeps its number; every other value is passed as 1.
        switch (this.variant) {
            case 0: {
                Object result = this.upstream.collect(new AudioTrailerContent(flowCollector, this.transform, this.index, 0), continuation);
                // Handing back the suspension marker lets the caller suspend; a completed upstream
                // yields Unit.
                return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
            }
            default: {
                Object result = this.upstream.collect(new AudioTrailerContent(flowCollector, this.transform, this.index, 1), continuation);
                return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
            }
        }
    }
}
