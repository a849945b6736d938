/*
 * Allocates an empty array with one slot per source flow. The element type depends on the kind:
 * String for 0, List for 2, and Pair for 1 and every other kind. CombinedFlow passes this factory
 * to combineInternal, which fills the array with each source's latest value.
 */
package app.sync2;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.Flow;

public final class FlowArrayFactory implements Function0 {
    public final Flow[] flows;
    public final int kind;

    public FlowArrayFactory(Flow[] flows, int kind) {
        this.kind = kind;
        this.flows = flows;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new String[this.flows.length];
            case 1:
                return new Pair[this.flows.length];
            case 2:
                return new List[this.flows.length];
            default:
                return new Pair[this.flows.length];
        }
    }
}
