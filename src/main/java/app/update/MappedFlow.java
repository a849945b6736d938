/*
 * Flow that collects its source through a MappingCollector built around the downstream collector
 * and the CacheSettings value. Kind 0 builds the collector in mode 0 and every other kind builds
 * it in mode 1; nothing else differs between the branches. Collecting the source starts only when
 * collect is called, and each call creates a new collector.
 */
package app.update;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappedFlow implements Flow {
    public final int kind;
    public final Flow source;
    public final CacheSettings transform;
    public MappedFlow(Flow flow, CacheSettings function1, int kind) {
        this.kind=kind;
        this.source=flow;
        this.transform=function1;
    }

    @Override
    public Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (kind) {
            case 0: {
                MappingCollector d = new MappingCollector(flowCollector, transform, 0);
                Object collectedValue = source.collect(d, continuation);
                // Any result other than the suspension marker means the source finished without
                // suspending, so Unit is returned in its place.
                if (collectedValue != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    collectedValue = Unit.INSTANCE;
                }
                return collectedValue;
            }
            default: {
                MappingCollector d2 = new MappingCollector(flowCollector, transform, 1);
                Object collectedValue = source.collect(d2, continuation);
                if (collectedValue != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    collectedValue = Unit.INSTANCE;
                }
                return collectedValue;
            }
        }
    }
}
