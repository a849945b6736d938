/*
 * Collects an upstream flow through a RepositoryFlowCollector, which controls what reaches
 * downstream. That collector is made from the downstream collector, a LayoutPreferenceDataStore
 * and a variant. Each collect call makes a new collector and collects upstream once.
 */
package com.teltavan.tv.data.local;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class SelectFlow implements Flow {
    public final int variant;
    public final Flow upstream;
    public final LayoutPreferenceDataStore selector;

    public SelectFlow(Flow flow, LayoutPreferenceDataStore layoutPreferenceDataStore, int variant) {
        this.variant = variant;
        this.upstream = flow;
        this.selector = layoutPreferenceDataStore;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // Variants 0 and 1 pass as given, and every other number, for example 4, is passed as 2.
        switch (this.variant) {
            case 0: {
                Object result = this.upstream.collect(new RepositoryFlowCollector(flowCollector, this.selector, 0), continuation);
                // The suspension marker is returned unchanged so the caller suspends; a finished
                // upstream gives Unit.
                return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
            }
            case 1: {
                Object result = this.upstream.collect(new RepositoryFlowCollector(flowCollector, this.selector, 1), continuation);
                return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
            }
            default: {
                Object result = this.upstream.collect(new RepositoryFlowCollector(flowCollector, this.selector, 2), continuation);
                return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
            }
        }
    }
}
