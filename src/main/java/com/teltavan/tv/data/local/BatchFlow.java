/*
 * Wraps an upstream flow so that each value it emits goes through a FloatEvent collector before
 * reaching downstream. That collector is built from the downstream collector, the batcher and a
 * variant number. Nothing runs until collect is called, and each call collects upstream once with
 * a new FloatEvent.
 */
package com.teltavan.tv.data.local;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class BatchFlow implements Flow {
    public final Flow upstream;
    public final int variant;
    public final CollectionBackup batcher;

    public BatchFlow(Flow flow, CollectionBackup collectionBackup, int variant) {
        this.variant = variant;
        this.upstream = flow;
        this.batcher = collectionBackup;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // Variants 0 and 1 are forwarded as they are; any other value, such as 7, falls to the
        // default and is forwarded as 2.
        switch (this.variant) {
            case 0: {
                Object result = this.upstream.collect(new FloatEvent(flowCollector, this.batcher, 0), continuation);
                // A COROUTINE_SUSPENDED marker is returned unchanged so the caller suspends; any
                // finished result is replaced by Unit.
                return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
            }
            case 1: {
                Object result = this.upstream.collect(new FloatEvent(flowCollector, this.batcher, 1), continuation);
                return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
            }
            default: {
                Object result = this.upstream.collect(new FloatEvent(flowCollector, this.batcher, 2), continuation);
                return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
            }
        }
    }
}
