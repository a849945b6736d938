/*
 * Routes every upstream value through a PreferenceFilterCollector built from the downstream
 * collector, the ProgressDao and a variant, so that collector decides what reaches downstream.
 */
package com.teltavan.tv.data.local;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ConsumingFlow implements Flow {
    public final Flow upstream;
    public final int variant;
    public final ProgressDao store;

    public ConsumingFlow(Flow flow, ProgressDao progressDao, int variant) {
        this.variant = variant;
        this.upstream = flow;
        this.store = progressDao;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // Variant 0 is forwarded as 0, and every other value, negative ones included, is forwarded
        // as 1.
        switch (this.variant) {
            case 0: {
                Object result = this.upstream.collect(new PreferenceFilterCollector(flowCollector, this.store, 0), continuation);
                // A COROUTINE_SUSPENDED result is handed back so the caller suspends; a completed
                // upstream returns Unit.
                return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
            }
            default: {
                Object result = this.upstream.collect(new PreferenceFilterCollector(flowCollector, this.store, 1), continuation);
                return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
            }
        }
    }
}
