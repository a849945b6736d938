/*
 * Wraps an upstream Flow so that every collect goes through a PagedFlowCollector carrying the
 * stored type string, page number and page size; the result is the suspension marker or Unit.
 */
package com.teltavan.tv.data.local;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class PagedFlow implements Flow {
    public final Flow upstream;
    public final String type;
    public final int page;
    public final int pageSize;

    public PagedFlow(Flow flow, String str, int page, int pageSize) {
        this.upstream = flow;
        this.type = str;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public Object collect(FlowCollector flowCollector, Continuation continuation) {
        // A new collector is built for each collect call, so the paging values stay fixed while
        // collector state is never reused.
        Object objCollect = this.upstream.collect(new PagedFlowCollector(flowCollector, this.type, this.page, this.pageSize), continuation);
        return objCollect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect : Unit.INSTANCE;
    }
}
