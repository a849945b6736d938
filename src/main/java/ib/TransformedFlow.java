/*
 * Wraps an upstream Flow so that collecting it collects the upstream through a wrapping collector,
 * chosen by kind. Kind 0, set by the view-model constructor, uses ViewModelCollector with the view
 * model and key; kind 1 uses FlowEmitter2 with two strings. Each collect returns
 * COROUTINE_SUSPENDED when the upstream suspends and Unit otherwise.
 */
package ib;

import com.teltavan.tv.data.local.FlowEmitter2;

import app.navigation2.ViewModelCollector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class TransformedFlow implements Flow {
    public final int kind;
    public final Object arg;
    public final String key;
    public final Flow upstream;

    public TransformedFlow(Flow upstream, MetaDetailsViewModel kitsuViaIdMapping, String invoked) {
        this.kind = 0;
        this.upstream = upstream;
        this.arg = kitsuViaIdMapping;
        this.key = invoked;
    }

    public TransformedFlow(Flow upstream, String details2, String baseUrl) {
        this.kind = 1;
        this.upstream = upstream;
        // Here key takes details2 and arg takes baseUrl, which collect casts back to String.
        this.key = details2;
        this.arg = baseUrl;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (this.kind) {
            case 0:
                Object result = this.upstream.collect(new ViewModelCollector(flowCollector, (MetaDetailsViewModel) this.arg, this.key, 1), continuation);
                return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
            default:
                Object result2 = this.upstream.collect(new FlowEmitter2(flowCollector, this.key, (String) this.arg), continuation);
                return result2 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result2 : Unit.INSTANCE;
        }
    }
}
