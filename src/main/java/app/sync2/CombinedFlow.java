/*
 * A Flow that, when collected, runs kotlinx's combineInternal over its source flows and sends the
 * combined results to the given collector. The kind picks two things: a FlowArrayFactory variant
 * that allocates the per-emission array (one slot per source), and a FlowEmitLambda variant that
 * is passed as the transform receiving that filled array. The factory is built from the same
 * sources array handed to combineInternal, so array size and source count always agree.
 */
package app.sync2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.internal.CombineKt;

public final class CombinedFlow implements Flow {
    public final Flow[] flows;
    public final int kind;

    public CombinedFlow(Flow[] flows, int kind) {
        this.kind = kind;
        this.flows = flows;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object combineInternal;
        Object suspended;
        switch (this.kind) {
            case 0: {
                Flow[] sources = this.flows;
                combineInternal = CombineKt.combineInternal(collector, sources, new FlowArrayFactory(sources, 0), new FlowEmitLambda(3, 0, null), continuation);
                suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                // A COROUTINE_SUSPENDED result is passed through so the caller suspends. Any other
                // result means combining has finished, and Unit is returned.
                return combineInternal != suspended ? Unit.INSTANCE : combineInternal;
            }
            case 1: {
                Flow[] sources = this.flows;
                combineInternal = CombineKt.combineInternal(collector, sources, new FlowArrayFactory(sources, 1), new FlowEmitLambda(3, 1, null), continuation);
                suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                return combineInternal != suspended ? Unit.INSTANCE : combineInternal;
            }
            case 2: {
                Flow[] sources = this.flows;
                combineInternal = CombineKt.combineInternal(collector, sources, new FlowArrayFactory(sources, 2), new FlowEmitLambda(3, 2, null), continuation);
                suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                return combineInternal != suspended ? Unit.INSTANCE : combineInternal;
            }
            default: {
                Flow[] sources = this.flows;
                // The default kind pairs array factory kind 3, which allocates Pair arrays, with
                // FlowEmitLambda kind 4 rather than 3. Kinds 0 to 2 use matching numbers for both.
                combineInternal = CombineKt.combineInternal(collector, sources, new FlowArrayFactory(sources, 3), new FlowEmitLambda(3, 4, null), continuation);
                suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                return combineInternal != suspended ? Unit.INSTANCE : combineInternal;
            }
        }
    }
}
