/*
 * Wraps an upstream Flow so each collection passes through a FlowEmitter bound to an
 * AddonPreferences owner, with the emitter mode taken from kind. It returns the suspension marker
 * or Unit, following the suspend convention.
 */
package com.teltavan.tv.data.local;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappedFlow2 implements Flow {
    public final int kind;
    public final Flow upstream;
    /**
     * Shared by every collector this flow creates; each emitter receives this same instance.
     */
    public final AddonPreferences owner;

    public MappedFlow2(Flow flow, AddonPreferences addonPreferences, int kind) {
        this.kind = kind;
        this.upstream = flow;
        this.owner = addonPreferences;
    }

    // kind selects the mapping the collector applies.
    @Override // kotlinx.coroutines.flow.Flow
    public Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (kind) {
            case 0: {
                // Kinds 0 and 1 keep their own number as the mode.
                Object objCollect = this.upstream.collect(new FlowEmitter(flowCollector, this.owner, 0), continuation);
                return objCollect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect : Unit.INSTANCE;
            }
            case 1: {
                Object objCollect = this.upstream.collect(new FlowEmitter(flowCollector, this.owner, 1), continuation);
                return objCollect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect : Unit.INSTANCE;
            }
            // Kind 2 and every other value outside 0 and 1, negatives included, use mode 2.
            default: {
                Object objCollect = this.upstream.collect(new FlowEmitter(flowCollector, this.owner, 2), continuation);
                return objCollect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect : Unit.INSTANCE;
            }
        }
    }
}
