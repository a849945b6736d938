/*
 * Routes values from an upstream flow through a SettingsFlowMapper2 collector built from the
 * downstream collector, a PlaylistStore and a variant number. Both fields are final, so copying
 * them into locals before the switch does not change the result.
 */
package com.teltavan.tv.data.local;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ValueFlow implements Flow {
    public final Flow keyStream;

    public final int variant;
    /**
     * Passed unchanged to every SettingsFlowMapper2 that this flow creates.
     */
    public final PlaylistStore resultLiveData;

    public ValueFlow(Flow flow, PlaylistStore playlistStore, int variant) {
        this.variant = variant;
        this.keyStream = flow;
        this.resultLiveData = playlistStore;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        int variant = this.variant;
        Flow flow = this.keyStream;
        // Variants 0 to 2 keep their number; any other value, such as -3 or 10, is forwarded as 3.
        switch (variant) {
            case 0: {
                Object result = flow.collect(new SettingsFlowMapper2(flowCollector, this.resultLiveData, 0), continuation);
                // Propagating COROUTINE_SUSPENDED lets the caller suspend until upstream resumes;
                // an upstream that finishes returns Unit.
                return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
            }
            case 1: {
                Object result = flow.collect(new SettingsFlowMapper2(flowCollector, this.resultLiveData, 1), continuation);
                return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
            }
            case 2: {
                Object result = flow.collect(new SettingsFlowMapper2(flowCollector, this.resultLiveData, 2), continuation);
                return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
            }
            default: {
                Object result = flow.collect(new SettingsFlowMapper2(flowCollector, this.resultLiveData, 3), continuation);
                return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
            }
        }
    }
}
