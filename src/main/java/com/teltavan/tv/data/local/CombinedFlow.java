/*
 * Wraps a source so that collecting it runs one of several fixed pipelines, chosen by an integer
 * mode set at construction. Modes 0 to 15 collect a single source flow through a
 * TransformingCollector wrapped around the downstream collector. Any other mode treats the source
 * as an array of flows and merges them with the kotlinx.coroutines combine machinery. Each branch
 * returns the coroutine suspension marker when the inner call suspended and Unit otherwise, as a
 * suspending collect must.
 */
package com.teltavan.tv.data.local;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import app.library.LibraryStateFlow;
import app.ui4.LazyFlowProbe;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.internal.CombineKt;

public final class CombinedFlow implements Flow {
    /**
     * Selects the branch in collect and decides the runtime type the source must have: a single
     * Flow for 0 to 15, and a Flow array for anything else, negative values included.
     */
    public final int mode;
    /**
     * Typed as Object because its real type depends on mode; a mismatch only shows up as a
     * ClassCastException when collect runs, not at construction.
     */
    public final Object source;

    public CombinedFlow(Object obj, int i) {
        this.mode = i;
        this.source = obj;
    }

    @Override
    public final Object collect(final FlowCollector flowCollector, Continuation continuation) {
        switch (this.mode) {
            case 0:
                // Modes 0 through 9 pass the same number to TransformingCollector, so mode 3 here
                // yields TransformingCollector mode 3.
                Object collect = ((Flow) this.source).collect(new TransformingCollector(flowCollector, 0), continuation);
                return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
            case 1:
                Object collect2 = ((Flow) this.source).collect(new TransformingCollector(flowCollector, 1), continuation);
                return collect2 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect2 : Unit.INSTANCE;
            case 2:
                Object collect3 = ((Flow) this.source).collect(new TransformingCollector(flowCollector, 2), continuation);
                return collect3 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect3 : Unit.INSTANCE;
            case 3:
                Object collect4 = ((Flow) this.source).collect(new TransformingCollector(flowCollector, 3), continuation);
                return collect4 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect4 : Unit.INSTANCE;
            case 4:
                Object collect5 = ((Flow) this.source).collect(new TransformingCollector(flowCollector, 4), continuation);
                return collect5 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect5 : Unit.INSTANCE;
            case 5:
                Object collect6 = ((Flow) this.source).collect(new TransformingCollector(flowCollector, 5), continuation);
                return collect6 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect6 : Unit.INSTANCE;
            case 6:
                Object collect7 = ((Flow) this.source).collect(new TransformingCollector(flowCollector, 6), continuation);
                return collect7 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect7 : Unit.INSTANCE;
            case 7:
                Object collect8 = ((Flow) this.source).collect(new TransformingCollector(flowCollector, 7), continuation);
                return collect8 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect8 : Unit.INSTANCE;
            case 8:
                Object collect9 = ((Flow) this.source).collect(new TransformingCollector(flowCollector, 8), continuation);
                return collect9 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect9 : Unit.INSTANCE;
            case 9:
                Object collect10 = ((Flow) this.source).collect(new TransformingCollector(flowCollector, 9), continuation);
                return collect10 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect10 : Unit.INSTANCE;
            case 10:
                // From mode 10 on the numbers no longer match: 10 and 11 become 13 and 14, and 12
                // to 15 become 21 to 24, so renumbering either side means updating this mapping.
                Object collect11 = ((Flow) this.source).collect(new TransformingCollector(flowCollector, 13), continuation);
                return collect11 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect11 : Unit.INSTANCE;
            case 11:
                Object collect12 = ((Flow) this.source).collect(new TransformingCollector(flowCollector, 14), continuation);
                return collect12 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect12 : Unit.INSTANCE;
            case 12:
                Object collect13 = ((Flow) this.source).collect(new TransformingCollector(flowCollector, 21), continuation);
                return collect13 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect13 : Unit.INSTANCE;
            case 13:
                Object collect14 = ((Flow) this.source).collect(new TransformingCollector(flowCollector, 22), continuation);
                return collect14 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect14 : Unit.INSTANCE;
            case 14:
                Object collect15 = ((Flow) this.source).collect(new TransformingCollector(flowCollector, 23), continuation);
                return collect15 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect15 : Unit.INSTANCE;
            case 15:
                Object collect16 = ((Flow) this.source).collect(new TransformingCollector(flowCollector, 24), continuation);
                return collect16 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect16 : Unit.INSTANCE;
            default:
                // Here the source is an array of flows that get combined.
                Flow[] flowArr = (Flow[]) this.source;
                // The same array goes both to combineInternal and to the LazyFlowProbe, so both
                // see the flows in one order; each collect call creates a fresh LibraryStateFlow.
                Object combineInternal = CombineKt.combineInternal(flowCollector, flowArr, new LazyFlowProbe(flowArr, 1), new LibraryStateFlow(3, null), continuation);
                return combineInternal == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? combineInternal : Unit.INSTANCE;
        }
    }
}
