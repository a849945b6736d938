/*
 * Wraps an upstream Flow so that each collect sends values through a mapping collector that
 * carries the stored transform function; the kind chosen at construction fixes which collector
 * mode is used.
 */
package com.teltavan.tv.data.local;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Flow wrapper that hands the transform function to a IxrivoHistoryMutationRequestDto collector,
 * with a number chosen from kind.
 */
public final class FunctionFlow implements Flow {
    public final int kind;
    public final Flow upstream;
    /**
     * Shared across collections: every collect call hands this same function instance to a new
     * collector.
     */
    public final Function1 transform;

    public FunctionFlow(Flow flow, Function1 function1, int kind) {
        this.kind = kind;
        this.upstream = flow;
        this.transform = function1;
    }

    // kind selects the mapping the collector applies.
    @Override // kotlinx.coroutines.flow.Flow
    public Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (kind) {
            // Only kind 0 selects mode 0; every other kind, negatives included, falls to mode 1
            // below.
            case 0: {
                Object objCollect = this.upstream.collect(new IxrivoHistoryMutationRequestDto(flowCollector, this.transform, 0), continuation);
                // The suspension marker is returned unchanged so the caller suspends; a finished
                // collection is reported as Unit.
                return objCollect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect : Unit.INSTANCE;
            }
            default: {
                Object objCollect = this.upstream.collect(new IxrivoHistoryMutationRequestDto(flowCollector, this.transform, 1), continuation);
                return objCollect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect : Unit.INSTANCE;
            }
        }
    }
}
