/*
 * Wraps an upstream Flow so each collection runs through a TraktAuthService collector bound to a
 * ProfileDataStores owner, with the collector's mode chosen from kind. The wrapper keeps no state
 * beyond its constructor arguments and returns the suspension marker or Unit.
 */
package com.teltavan.tv.data.local;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class SettingsFlowMapper implements Flow {
    public final int kind;
    public final Flow upstream;
    /**
     * The same ProfileDataStores instance is handed to every collector this flow creates.
     */
    public final ProfileDataStores owner;

    public SettingsFlowMapper(Flow flow, ProfileDataStores profileDataStores, int kind) {
        this.kind = kind;
        this.upstream = flow;
        this.owner = profileDataStores;
    }

    // kind selects the mapping the collector applies.
    @Override // kotlinx.coroutines.flow.Flow
    public Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (kind) {
            // Kinds 0, 1 and 2 pass their own value as the mode.
            case 0: {
                Object objCollect = this.upstream.collect(new TraktAuthService(flowCollector, this.owner, 0), continuation);
                return objCollect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect : Unit.INSTANCE;
            }
            case 1: {
                Object objCollect = this.upstream.collect(new TraktAuthService(flowCollector, this.owner, 1), continuation);
                return objCollect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect : Unit.INSTANCE;
            }
            case 2: {
                Object objCollect = this.upstream.collect(new TraktAuthService(flowCollector, this.owner, 2), continuation);
                return objCollect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect : Unit.INSTANCE;
            }
            // Any other kind, including 3, larger values and negatives, selects mode 3.
            default: {
                Object objCollect = this.upstream.collect(new TraktAuthService(flowCollector, this.owner, 3), continuation);
                // Returning COROUTINE_SUSPENDED tells the caller to suspend; any other result
                // means upstream completed.
                return objCollect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect : Unit.INSTANCE;
            }
        }
    }
}
