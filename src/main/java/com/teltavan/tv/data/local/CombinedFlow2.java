/*
 * Dispatches collection by variant. For variants 0 to 6 the single upstream flow is collected
 * through a ScopedFlowCollector paired with a store cast to the type that variant expects. Any
 * other variant combines an array of flows with a CatalogOrderViewModel. Both fields are typed
 * Object, so the variant decides how they are read, and a mismatched pairing fails only when
 * collect runs.
 */
package com.teltavan.tv.data.local;

import app.ui4.CatalogOrderViewModel;
import app.ui4.LazyFlowProbe;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.internal.CombineKt;

public final class CombinedFlow2 implements Flow {
    /**
     * Holds a Flow for variants 0 to 6 and a Flow array for every other variant.
     */
    public final Object flow;

    public final int variant;
    /**
     * Its runtime type must match the cast in the chosen case, for instance a ThemeDataStore for
     * variant 6, or collect throws ClassCastException.
     */
    public final Object conditionalFlowGatherer;

    public CombinedFlow2(Object flow, Object conditionalFlowGatherer, int variant) {
        this.variant = variant;
        this.flow = flow;
        this.conditionalFlowGatherer = conditionalFlowGatherer;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (this.variant) {
            case 0: {
                Object result = ((Flow) this.flow).collect(new ScopedFlowCollector(flowCollector, (AnimeSettingsStore) this.conditionalFlowGatherer, 0), continuation);
                // The suspension marker passes through so the caller suspends; an upstream that
                // completes yields Unit.
                return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
            }
            case 1: {
                Object result = ((Flow) this.flow).collect(new ScopedFlowCollector(flowCollector, (DevicePlayerPreferences) this.conditionalFlowGatherer, 1), continuation);
                return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
            }
            case 2: {
                Object result = ((Flow) this.flow).collect(new ScopedFlowCollector(flowCollector, (PlayerSettingsStore) this.conditionalFlowGatherer, 2), continuation);
                return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
            }
            case 3: {
                Object result = ((Flow) this.flow).collect(new ScopedFlowCollector(flowCollector, (ProfileDataStores) this.conditionalFlowGatherer, 3), continuation);
                return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
            }
            case 4: {
                Object result = ((Flow) this.flow).collect(new ScopedFlowCollector(flowCollector, (PlaylistStore) this.conditionalFlowGatherer, 4), continuation);
                return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
            }
            case 5: {
                Object result = ((Flow) this.flow).collect(new ScopedFlowCollector(flowCollector, (SearchHistoryRepository) this.conditionalFlowGatherer, 5), continuation);
                return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
            }
            case 6: {
                Object result = ((Flow) this.flow).collect(new ScopedFlowCollector(flowCollector, (ThemeDataStore) this.conditionalFlowGatherer, 6), continuation);
                return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
            }
            default: {
                // Here the source is an array of flows whose latest values are combined.
                Flow[] flows = (Flow[]) this.flow;
                // Under kotlinx.coroutines combine semantics, combineInternal emits nothing until
                // every flow in the array has produced a value. After that it runs the transform
                // with the latest value of each flow, and it finishes once all the flows finish.
                // LazyFlowProbe and FlowSourceLambda fill its array-factory and transform slots.
                Object combineInternal = CombineKt.combineInternal(flowCollector, flows, new LazyFlowProbe(flows, 0), new FlowSourceLambda(4, (CatalogOrderViewModel) this.conditionalFlowGatherer, null), continuation);
                return combineInternal == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? combineInternal : Unit.INSTANCE;
            }
        }
    }
}
