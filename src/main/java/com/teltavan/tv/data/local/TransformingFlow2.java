/*
 * Wraps an upstream Flow so each collection passes through a PreviewCard collector holding an
 * AddonSyncSuspendLambda owner. It picks mode 0 or 1 from kind and returns the suspension marker
 * or Unit.
 */
package com.teltavan.tv.data.local;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class TransformingFlow2 implements Flow {
    public final int kind;
    public final Flow upstream;
    /**
     * Shared by every PreviewCard this flow builds, one per collect call.
     */
    public final AddonSyncSuspendLambda owner;

    public TransformingFlow2(Flow flow, AddonSyncSuspendLambda addonSyncSuspendLambda, int kind) {
        this.kind = kind;
        this.upstream = flow;
        this.owner = addonSyncSuspendLambda;
    }

    // kind selects the mapping the collector applies.
    @Override // kotlinx.coroutines.flow.Flow
    public Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (kind) {
            // Only kind 0 yields mode 0; kind 1 and every other value yield mode 1.
            case 0: {
                Object objCollect = this.upstream.collect(new PreviewCard(flowCollector, this.owner, 0), continuation);
                return objCollect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect : Unit.INSTANCE;
            }
            default: {
                Object objCollect = this.upstream.collect(new PreviewCard(flowCollector, this.owner, 1), continuation);
                return objCollect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect : Unit.INSTANCE;
            }
        }
    }
}
