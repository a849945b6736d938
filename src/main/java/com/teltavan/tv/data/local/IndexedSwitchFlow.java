/*
 * Routes collection of one source flow through a downstream collector wrapper picked by the mode
 * fixed at construction. The modes interleave two wrapper types, IndexedFlowCollector and
 * TransformingCollector, and each branch passes its own wrapper mode number, which often differs
 * from this flow's mode. Every branch collects the source once. It returns the suspension marker
 * if the inner collect suspended and Unit otherwise.
 */
package com.teltavan.tv.data.local;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class IndexedSwitchFlow implements Flow {
    /**
     * Read only inside collect; values outside 0 to 20, negatives included, all fall through to
     * the default branch.
     */
    public final int mode;
    public final Flow source;

    public IndexedSwitchFlow(Flow flow, int i) {
        this.mode = i;
        this.source = flow;
    }

    @Override
    public final Object collect(final FlowCollector flowCollector, Continuation continuation) {
        switch (this.mode) {
            case 0:
                // Modes 0 to 5 use IndexedFlowCollector with the same number, so mode 4 gives
                // IndexedFlowCollector mode 4.
                Object collect = this.source.collect(new IndexedFlowCollector(flowCollector, 0), continuation);
                return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
            case 1:
                Object collect2 = this.source.collect(new IndexedFlowCollector(flowCollector, 1), continuation);
                return collect2 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect2 : Unit.INSTANCE;
            case 2:
                Object collect3 = this.source.collect(new IndexedFlowCollector(flowCollector, 2), continuation);
                return collect3 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect3 : Unit.INSTANCE;
            case 3:
                Object collect4 = this.source.collect(new IndexedFlowCollector(flowCollector, 3), continuation);
                return collect4 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect4 : Unit.INSTANCE;
            case 4:
                Object collect5 = this.source.collect(new IndexedFlowCollector(flowCollector, 4), continuation);
                return collect5 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect5 : Unit.INSTANCE;
            case 5:
                Object collect6 = this.source.collect(new IndexedFlowCollector(flowCollector, 5), continuation);
                return collect6 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect6 : Unit.INSTANCE;
            case 6:
                // Modes 6 to 8 switch to TransformingCollector modes 10 to 12. CombinedFlow never
                // passes those numbers, so the two flow classes never request the same
                // TransformingCollector mode.
                Object collect7 = this.source.collect(new TransformingCollector(flowCollector, 10), continuation);
                return collect7 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect7 : Unit.INSTANCE;
            case 7:
                Object collect8 = this.source.collect(new TransformingCollector(flowCollector, 11), continuation);
                return collect8 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect8 : Unit.INSTANCE;
            case 8:
                Object collect9 = this.source.collect(new TransformingCollector(flowCollector, 12), continuation);
                return collect9 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect9 : Unit.INSTANCE;
            case 9:
                // Mode 9 returns to IndexedFlowCollector and takes number 6, the one after those
                // used by modes 0 to 5.
                Object collect10 = this.source.collect(new IndexedFlowCollector(flowCollector, 6), continuation);
                return collect10 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect10 : Unit.INSTANCE;
            case 10:
                // Modes 10 and 11 use TransformingCollector 15 and 16, and mode 12 below goes back
                // to IndexedFlowCollector with number 7.
                Object collect11 = this.source.collect(new TransformingCollector(flowCollector, 15), continuation);
                return collect11 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect11 : Unit.INSTANCE;
            case 11:
                Object collect12 = this.source.collect(new TransformingCollector(flowCollector, 16), continuation);
                return collect12 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect12 : Unit.INSTANCE;
            case 12:
                Object collect13 = this.source.collect(new IndexedFlowCollector(flowCollector, 7), continuation);
                return collect13 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect13 : Unit.INSTANCE;
            case 13:
                // Modes 13 to 16 map to TransformingCollector 17 to 20, an offset of 4; for
                // example, mode 15 collects through TransformingCollector mode 19.
                Object collect14 = this.source.collect(new TransformingCollector(flowCollector, 17), continuation);
                return collect14 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect14 : Unit.INSTANCE;
            case 14:
                Object collect15 = this.source.collect(new TransformingCollector(flowCollector, 18), continuation);
                return collect15 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect15 : Unit.INSTANCE;
            case 15:
                Object collect16 = this.source.collect(new TransformingCollector(flowCollector, 19), continuation);
                return collect16 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect16 : Unit.INSTANCE;
            case 16:
                Object collect17 = this.source.collect(new TransformingCollector(flowCollector, 20), continuation);
                return collect17 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect17 : Unit.INSTANCE;
            case 17:
                // Modes 17 to 20 map to IndexedFlowCollector 8 to 11, an offset of 9, so mode 18
                // gives IndexedFlowCollector mode 9.
                Object collect18 = this.source.collect(new IndexedFlowCollector(flowCollector, 8), continuation);
                return collect18 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect18 : Unit.INSTANCE;
            case 18:
                Object collect19 = this.source.collect(new IndexedFlowCollector(flowCollector, 9), continuation);
                return collect19 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect19 : Unit.INSTANCE;
            case 19:
                Object collect20 = this.source.collect(new IndexedFlowCollector(flowCollector, 10), continuation);
                return collect20 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect20 : Unit.INSTANCE;
            case 20:
                Object collect21 = this.source.collect(new IndexedFlowCollector(flowCollector, 11), continuation);
                return collect21 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect21 : Unit.INSTANCE;
            default:
                // Catches mode 21 and every other unlisted value and always uses
                // IndexedFlowCollector mode 12, so a mistyped mode still collects through this
                // wrapper rather than failing.
                Object collect22 = this.source.collect(new IndexedFlowCollector(flowCollector, 12), continuation);
                return collect22 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect22 : Unit.INSTANCE;
        }
    }
}
