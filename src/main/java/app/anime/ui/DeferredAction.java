/*
 * Defers one index-based operation until invoked; kind selects the operation and also the type
 * that target must have. Kinds 0 and 3 forward the index to a view model, kind 1 returns a new int
 * state, kind 2 steps a double state, and any other kind returns a looked-up entry.
 */
package app.anime.ui;

import app.manga.MangaDetailsViewModel;
import androidx.compose.runtime.MutableDoubleState;
import app.text.range.EventHolder;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;

public final class DeferredAction implements Function0 {
    public final int kind;
    public final int index;
    public final Object target;

    /**
     * Both constructors store the same three values and differ only in argument order; target must
     * match the cast its kind performs in invoke, or a ClassCastException follows.
     */
    public DeferredAction(int i2, Object obj, int i3) {
        this.kind = i3;
        this.index = i2;
        this.target = obj;
    }

    public DeferredAction(Object obj, int i2, int i3) {
        this.kind = i3;
        this.target = obj;
        this.index = i2;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                ((AnimeStreamViewModel) target).selectEpisode(index);
                return Unit.INSTANCE;
            case 1:
                // Clamps the index into the list's range, e.g. 7 on a five-element list gives 4;
                // an empty list has last index -1, a range coerceIn rejects with
                // IllegalArgumentException.
                final int iCoerceIn = RangesKt.coerceIn(index, 0, CollectionsKt.getLastIndex((List) target));
                return androidx.compose.runtime.SnapshotIntStateKt.mutableIntStateOf(iCoerceIn);
            case 2:
                MutableDoubleState item = (MutableDoubleState) this.target;
                // Adds index as a step and floors the sum at 1.0: a value of 1.5 with index -2
                // gives 1.0.
                item.setDoubleValue(RangesKt.coerceAtLeast(item.getDoubleValue() + index, 1.0d));
                return Unit.INSTANCE;
            case 3:
                ((MangaDetailsViewModel) target).selectBatch(index);
                return Unit.INSTANCE;
            default:
                return ((EventHolder) ((androidx.datastore.preferences.protobuf.m_2) target).e).entries.valueAt(index);
        }
    }
}
