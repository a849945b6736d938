/*
 * Passes each upstream value through a MappingCollector, which decides what is emitted downstream.
 * That collector is built from the downstream collector, a LibraryPreferences instance and a
 * variant.
 */
package com.teltavan.tv.data.local;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappedFlow implements Flow {
    public final int variant;
    public final LibraryPreferences mapper;
    public final Flow upstream;

    public MappedFlow(Flow flow, LibraryPreferences libraryPreferences, int variant) {
        this.variant = variant;
        this.upstream = flow;
        this.mapper = libraryPreferences;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // Variant numbers other than 0 and 1, for example 5, are narrowed to 2 before they reach
        // MappingCollector.
        switch (this.variant) {
            case 0: {
                Object result = this.upstream.collect(new MappingCollector(flowCollector, this.mapper, 0), continuation);
                // A suspended upstream propagates its marker so this call suspends too; on
                // completion the result is discarded in favour of Unit.
                return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
            }
            case 1: {
                Object result = this.upstream.collect(new MappingCollector(flowCollector, this.mapper, 1), continuation);
                return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
            }
            default: {
                Object result = this.upstream.collect(new MappingCollector(flowCollector, this.mapper, 2), continuation);
                return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
            }
        }
    }
}
