/*
 * Wraps an upstream Flow with a FlowEmitter2 collector that receives the stored string key and a
 * mode number taken from kind. Each collect builds a new emitter around the downstream collector
 * and lets upstream drive it, then returns either the suspension marker or Unit.
 */
package com.teltavan.tv.data.local;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class KeyedFlow implements Flow {
    public final int kind;
    public final Flow upstream;
    /**
     * Passed unchanged to the emitter in every branch; only the mode number differs between cases.
     */
    public final String key;

    /**
     * No check is made on kind: any int is accepted and later mapped as collect describes.
     */
    public KeyedFlow(Flow flow, String str, int kind) {
        this.kind = kind;
        this.upstream = flow;
        this.key = str;
    }

    // kind selects the mapping the collector applies.
    @Override // kotlinx.coroutines.flow.Flow
    public Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (kind) {
            // Kinds 0 to 6 map to the same mode number, so kind 3 creates FlowEmitter2 with mode
            // 3.
            case 0: {
                Object objCollect = this.upstream.collect(new FlowEmitter2(flowCollector, this.key, 0), continuation);
                // A suspended upstream collection returns COROUTINE_SUSPENDED so the caller can
                // resume later; otherwise collection has finished and Unit is returned.
                return objCollect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect : Unit.INSTANCE;
            }
            case 1: {
                Object objCollect = this.upstream.collect(new FlowEmitter2(flowCollector, this.key, 1), continuation);
                return objCollect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect : Unit.INSTANCE;
            }
            case 2: {
                Object objCollect = this.upstream.collect(new FlowEmitter2(flowCollector, this.key, 2), continuation);
                return objCollect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect : Unit.INSTANCE;
            }
            case 3: {
                Object objCollect = this.upstream.collect(new FlowEmitter2(flowCollector, this.key, 3), continuation);
                return objCollect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect : Unit.INSTANCE;
            }
            case 4: {
                Object objCollect = this.upstream.collect(new FlowEmitter2(flowCollector, this.key, 4), continuation);
                return objCollect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect : Unit.INSTANCE;
            }
            case 5: {
                Object objCollect = this.upstream.collect(new FlowEmitter2(flowCollector, this.key, 5), continuation);
                return objCollect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect : Unit.INSTANCE;
            }
            case 6: {
                Object objCollect = this.upstream.collect(new FlowEmitter2(flowCollector, this.key, 6), continuation);
                return objCollect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect : Unit.INSTANCE;
            }
            // Kind 7 and every out-of-range kind, such as 8 or -1, share mode 7, so an unexpected
            // kind silently behaves like 7.
            default: {
                Object objCollect = this.upstream.collect(new FlowEmitter2(flowCollector, this.key, 7), continuation);
                return objCollect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect : Unit.INSTANCE;
            }
        }
    }
}
