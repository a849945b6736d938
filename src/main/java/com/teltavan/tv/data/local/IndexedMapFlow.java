/*
 * Wraps an upstream flow and feeds every emitted value to an EmittingFlow collector, which emits
 * to downstream. That collector is built from the downstream collector, a ProgressDao and a
 * variant. The wrapper holds no mutable state, and each collect call builds a new EmittingFlow and
 * collects upstream once more.
 */
package com.teltavan.tv.data.local;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class IndexedMapFlow implements Flow {
    public final Flow upstream;
    public final int variant;
    /**
     * Handed unchanged to every EmittingFlow this flow creates, so all collections share the same
     * instance.
     */
    public final ProgressDao transform;

    public IndexedMapFlow(Flow flow, ProgressDao progressDao, int variant) {
        this.variant = variant;
        this.upstream = flow;
        this.transform = progressDao;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // Variants 0 through 5 map to the same number. Any other value, such as -1 or 9, falls to
        // the default and is passed as 6, so seven variant numbers can reach EmittingFlow.
        switch (this.variant) {
            case 0: {
                Object result = this.upstream.collect(new EmittingFlow(flowCollector, this.transform, 0), continuation);
                // Returning the COROUTINE_SUSPENDED marker itself lets the caller suspend and
                // resume later. Any other result means upstream has finished, and Unit is returned
                // instead.
                return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
            }
            case 1: {
                Object result = this.upstream.collect(new EmittingFlow(flowCollector, this.transform, 1), continuation);
                return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
            }
            case 2: {
                Object result = this.upstream.collect(new EmittingFlow(flowCollector, this.transform, 2), continuation);
                return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
            }
            case 3: {
                Object result = this.upstream.collect(new EmittingFlow(flowCollector, this.transform, 3), continuation);
                return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
            }
            case 4: {
                Object result = this.upstream.collect(new EmittingFlow(flowCollector, this.transform, 4), continuation);
                return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
            }
            case 5: {
                Object result = this.upstream.collect(new EmittingFlow(flowCollector, this.transform, 5), continuation);
                return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
            }
            default: {
                Object result = this.upstream.collect(new EmittingFlow(flowCollector, this.transform, 6), continuation);
                return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
            }
        }
    }
}
