/*
 * Wraps an upstream flow so that each value goes through a PrefsFlowCollector, which decides what
 * passes downstream. That collector is built from the downstream collector, a DebugSettingsStore
 * and a variant. Collection starts only when collect is called.
 */
package com.teltavan.tv.data.local;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class FilterFlow implements Flow {
    public final Flow upstream;
    public final int variant;
    public final DebugSettingsStore predicate;

    public FilterFlow(Flow flow, DebugSettingsStore debugSettingsStore, int variant) {
        this.variant = variant;
        this.upstream = flow;
        this.predicate = debugSettingsStore;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // Only 0 and 1 keep their own number; anything else, for example 3, reaches the collector
        // as 2.
        switch (this.variant) {
            case 0: {
                Object result = this.upstream.collect(new PrefsFlowCollector(flowCollector, this.predicate, 0), continuation);
                // The suspension marker is returned as is so the caller suspends; otherwise the
                // upstream result is dropped for Unit.
                return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
            }
            case 1: {
                Object result = this.upstream.collect(new PrefsFlowCollector(flowCollector, this.predicate, 1), continuation);
                return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
            }
            default: {
                Object result = this.upstream.collect(new PrefsFlowCollector(flowCollector, this.predicate, 2), continuation);
                return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
            }
        }
    }
}
