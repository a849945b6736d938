/*
 * Collects a source flow through a FlowEmitter3 built around the downstream collector and this
 * flow's ThemeDataStore, with the emitter's mode chosen from this flow's mode. Each collect call
 * makes a new emitter but reuses the same store.
 */
package com.teltavan.tv.data.local;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ScopedSwitchFlow implements Flow {
    public final int mode;
    public final Flow source;
    public final ThemeDataStore transform;

    public ScopedSwitchFlow(Flow flow, ThemeDataStore FlowTransform, int i) {
        this.mode = i;
        this.source = flow;
        this.transform = FlowTransform;
    }

    @Override
    public final Object collect(final FlowCollector flowCollector, Continuation continuation) {
        switch (this.mode) {
            case 0:
                // Modes 0 to 2 pass their own number to the emitter unchanged.
                Object collect = this.source.collect(new FlowEmitter3(flowCollector, this.transform, 0), continuation);
                return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
            case 1:
                Object collect2 = this.source.collect(new FlowEmitter3(flowCollector, this.transform, 1), continuation);
                return collect2 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect2 : Unit.INSTANCE;
            case 2:
                Object collect3 = this.source.collect(new FlowEmitter3(flowCollector, this.transform, 2), continuation);
                return collect3 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect3 : Unit.INSTANCE;
            // Any other mode, such as 7 or -1, ends up with emitter mode 3.
            default:
                Object collect4 = this.source.collect(new FlowEmitter3(flowCollector, this.transform, 3), continuation);
                return collect4 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect4 : Unit.INSTANCE;
        }
    }
}
