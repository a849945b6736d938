/*
 * A single Function1 whose stored variant decides what the argument means and where it goes. Most
 * variants treat the argument as a Number index and fetch that element from the stored list. They
 * pass the index and element, or the element alone, to the stored handler cast to the type that
 * variant expects. Variant 15 records an index in a map instead, and variant 17 takes a Boolean.
 */
package app.discover;

import app.callbacks.SwitchLambda2;
import app.cards.CardItemContent;
import app.items.IndexedItemContent;
import app.ui5.LambdaDispatcher;

import com.teltavan.tv.data.remote.supabase.AvatarCatalogItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.settings.ContinuationHolder;
import app.settings.Function2Dispatcher;
import app.ui8.AvatarEventHandler;

public final class IndexedItemMapper implements Function1 {
    /**
     * Selects the branch in invoke; 0 to 22 have their own cases, and every other value, negative
     * ones included, runs the default branch.
     */
    public final int variant;
    /**
     * Cast on every call to the type the variant needs, so a handler of another type throws
     * ClassCastException at invoke time, not at construction.
     */
    public final Object handler;
    public final Object value;

    /**
     * The handler comes first and the variant last, unlike the field order.
     */
    public IndexedItemMapper(Object obj, Object obj2, int i) {
        this.variant = i;
        this.handler = obj;
        this.value = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                // The argument must be a Number; intValue cuts a fractional value, so 2.7 reads
                // element 2, and an index outside the list throws IndexOutOfBoundsException.
                int iIntValue = ((Number) obj).intValue();
                return ((LambdaDispatcher) this.handler).invoke(Integer.valueOf(iIntValue), ((List) this.value).get(iIntValue));
            case 1:
                int iIntValue2 = ((Number) obj).intValue();
                return ((LambdaDispatcher) this.handler).invoke(Integer.valueOf(iIntValue2), ((List) this.value).get(iIntValue2));
            case 2:
                int iIntValue3 = ((Number) obj).intValue();
                return ((LambdaDispatcher) this.handler).invoke(Integer.valueOf(iIntValue3), ((List) this.value).get(iIntValue3));
            case 3:
                int iIntValue4 = ((Number) obj).intValue();
                // ContinuationHolder variants pass only the element; the index serves the lookup
                // and is then dropped.
                return ((ContinuationHolder) this.handler).invoke(((List) this.value).get(iIntValue4));
            case 4:
                int iIntValue5 = ((Number) obj).intValue();
                return ((LambdaDispatcher) this.handler).invoke(Integer.valueOf(iIntValue5), ((List) this.value).get(iIntValue5));
            case 5:
                int iIntValue6 = ((Number) obj).intValue();
                // Only this variant casts the value to ArrayList, so any other List implementation
                // throws here.
                return ((LambdaDispatcher) this.handler).invoke(Integer.valueOf(iIntValue6), ((ArrayList) this.value).get(iIntValue6));
            case 6:
                int iIntValue7 = ((Number) obj).intValue();
                return ((LambdaDispatcher) this.handler).invoke(Integer.valueOf(iIntValue7), ((List) this.value).get(iIntValue7));
            case 7:
                int iIntValue8 = ((Number) obj).intValue();
                return ((ContinuationHolder) this.handler).invoke(((List) this.value).get(iIntValue8));
            case 8:
                int iIntValue9 = ((Number) obj).intValue();
                return ((ContinuationHolder) this.handler).invoke(((List) this.value).get(iIntValue9));
            case 9:
                int iIntValue10 = ((Number) obj).intValue();
                return ((ContinuationHolder) this.handler).invoke(((List) this.value).get(iIntValue10));
            case 10:
                int iIntValue11 = ((Number) obj).intValue();
                return ((ContinuationHolder) this.handler).invoke(((List) this.value).get(iIntValue11));
            case 11:
                int iIntValue12 = ((Number) obj).intValue();
                return ((ContinuationHolder) this.handler).invoke(((List) this.value).get(iIntValue12));
            case 12:
                int iIntValue13 = ((Number) obj).intValue();
                return ((Function2Dispatcher) this.handler).invoke(Integer.valueOf(iIntValue13), ((List) this.value).get(iIntValue13));
            case 13:
                int iIntValue14 = ((Number) obj).intValue();
                // Variants 13, 19 and 20 each pass index and element to a handler type that no
                // other variant uses.
                return ((IndexedItemContent) this.handler).invoke(Integer.valueOf(iIntValue14), ((List) this.value).get(iIntValue14));
            case 14:
                int iIntValue15 = ((Number) obj).intValue();
                return ((Function2Dispatcher) this.handler).invoke(Integer.valueOf(iIntValue15), ((List) this.value).get(iIntValue15));
            case 15:
                int iIntValue16 = ((Number) obj).intValue();
                ((Map) this.handler).put((String) this.value, Integer.valueOf(iIntValue16));
                return Unit.INSTANCE;
            case 16:
                int iIntValue17 = ((Number) obj).intValue();
                return ((Function2Dispatcher) this.handler).invoke(Integer.valueOf(iIntValue17), ((List) this.value).get(iIntValue17));
            case 17:
                // A false argument does nothing, and true forwards the stored AvatarCatalogItem.
                // This is the only variant that tolerates a null handler, and a null argument
                // throws NullPointerException on unboxing.
                if (((Boolean) obj).booleanValue()) {
                    Function1 function1 = (Function1) this.handler;
                    if (function1 != null) {
                        function1.invoke((AvatarCatalogItem) this.value);
                    }
                }
                return Unit.INSTANCE;
            case 18:
                int iIntValue18 = ((Number) obj).intValue();
                return ((Function2Dispatcher) this.handler).invoke(Integer.valueOf(iIntValue18), ((List) this.value).get(iIntValue18));
            case 19:
                int iIntValue19 = ((Number) obj).intValue();
                return ((CardItemContent) this.handler).invoke(Integer.valueOf(iIntValue19), ((List) this.value).get(iIntValue19));
            case 20:
                int iIntValue20 = ((Number) obj).intValue();
                return ((SwitchLambda2) this.handler).invoke(Integer.valueOf(iIntValue20), ((List) this.value).get(iIntValue20));
            case 21:
                int iIntValue21 = ((Number) obj).intValue();
                return ((Function2Dispatcher) this.handler).invoke(Integer.valueOf(iIntValue21), ((List) this.value).get(iIntValue21));
            case 22:
                int iIntValue22 = ((Number) obj).intValue();
                return ((Function2Dispatcher) this.handler).invoke(Integer.valueOf(iIntValue22), ((List) this.value).get(iIntValue22));
            default:
                int iIntValue23 = ((Number) obj).intValue();
                // For any variant not matched above, the element alone goes to an
                // AvatarEventHandler.
                return ((AvatarEventHandler) this.handler).invoke(((List) this.value).get(iIntValue23));
        }
    }
}
