/*
 * A ThreadLocal whose per-thread starting value depends on kind: kind 0 yields a new Matcher from
 * a MatcherSupplier, kinds 1 and 2 values from library static calls, and any other kind a new
 * WeakHashMap.
 */
package app.search;

import java.util.WeakHashMap;
import java.util.function.Supplier;

import org.jsoup.internal.SoftPool;
import org.jsoup.nodes.Entities;

public final class ThreadLocalPool extends ThreadLocal {
    public final int kind;
    public final Supplier factory;

    public ThreadLocalPool(Supplier factory, int kind) {
        super();
        this.kind = kind;
        this.factory = factory;
    }

    @Override
    public final Object initialValue() {
        switch (kind) {
            case 0: 
                return ((MatcherSupplier)factory).get();
            case 1: 
                ((org.jsoup.internal.e_2)factory).getClass();
                return SoftPool.a();
            case 2: 
                ((com.fasterxml.jackson.core.util.b_2)factory).getClass();
                return Entities.a();
            default: 
                ((org.jsoup.select.f_2)factory).getClass();
                return new WeakHashMap();
        }
    }
}
