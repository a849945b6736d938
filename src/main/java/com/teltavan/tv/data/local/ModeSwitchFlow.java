/*
 * Collects a source flow through a SettingsEmitter, which also receives the PlayerSettingsStore
 * given at construction. The emitter's mode is picked from this flow's mode.
 */
package com.teltavan.tv.data.local;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ModeSwitchFlow implements Flow {
    public final int mode;
    public final Flow source;
    public final PlayerSettingsStore transform;

    public ModeSwitchFlow(Flow flow, PlayerSettingsStore FlowTransform, int i) {
        this.mode = i;
        this.source = flow;
        this.transform = FlowTransform;
    }

    @Override
    public final Object collect(final FlowCollector flowCollector, Continuation continuation) {
        switch (this.mode) {
            case 0:
                Object collect = this.source.collect(new SettingsEmitter(flowCollector, this.transform, 0), continuation);
                return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
            // Only mode 0 has its own case; any other value, negatives included, collects through
            // emitter mode 1, and both branches share the same store instance.
            default:
                Object collect2 = this.source.collect(new SettingsEmitter(flowCollector, this.transform, 1), continuation);
                return collect2 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect2 : Unit.INSTANCE;
        }
    }
}
