/*
 * Collects a source flow through a LatestProgressCollector built from the downstream collector,
 * the WatchProgressStore and the mode, all fixed at construction. Unlike the other flows here, it
 * has one path and passes mode through unchanged.
 */
package com.teltavan.tv.data.local;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class TransformingFlow implements Flow {
    public final WatchProgressStore mapper;
    public final Flow source;
    public final int mode;

    public TransformingFlow(Flow flow, WatchProgressStore mapper, int mode) {
        this.source = flow;
        this.mapper = mapper;
        this.mode = mode;
    }

    @Override
    public final Object collect(final FlowCollector flowCollector, Continuation continuation) {
        Object collect = this.source.collect(new LatestProgressCollector(flowCollector, this.mapper, this.mode), continuation);
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
