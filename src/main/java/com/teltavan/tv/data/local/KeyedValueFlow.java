/*
 * Wraps an upstream flow with one of two collectors chosen by variant, and both receive the
 * downstream collector and the same key. The value field is untyped and is read according to the
 * variant.
 */
package com.teltavan.tv.data.local;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import app.sync2.ProgressStore;

public final class KeyedValueFlow implements Flow {
    public final Flow upstream;
    public final int variant;
    public final String key;
    public final Object value;

    public KeyedValueFlow(Flow flow, String key, Object value, int variant) {
        this.variant = variant;
        this.upstream = flow;
        this.key = key;
        this.value = value;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // Variant 0 requires value to be a String and uses StateEmitter. Any other variant
        // requires a ProgressStore and uses WatchProgressCollector, so a wrong pairing throws
        // ClassCastException when collect runs.
        switch (this.variant) {
            case 0: {
                Object result = this.upstream.collect(new StateEmitter(flowCollector, this.key, (String) this.value, 0), continuation);
                // The suspension marker propagates to the caller; a finished upstream returns
                // Unit.
                return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
            }
            default: {
                Object result = this.upstream.collect(new WatchProgressCollector(flowCollector, this.key, (ProgressStore) this.value), continuation);
                return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
            }
        }
    }
}
