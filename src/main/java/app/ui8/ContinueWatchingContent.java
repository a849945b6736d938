/*
 * Holds every argument of one ContinueWatchingCardKt.ContinueWatchingRow call and replays it with
 * the Composer passed to invoke, after unboxing and ignoring the int argument. The changed and
 * defaults words travel with the arguments. A replay therefore sees the flags this object was
 * built with, plus the low bit.
 */
package app.ui8;

import com.teltavan.tv.domain.model.ContinueWatchingCardStyle;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.Modifier;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import app.state.ComposerKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.ui.text.TextStyle;
public final class ContinueWatchingContent implements Function2 {
    /**
     * classId only picks a switch branch in invoke. Case 0 and every other value make the same
     * ContinueWatchingRow call.
     */
    public final int classId;
    public final List items;
    public final Function1 onItemClick;
    public final Function1 onItemLongClick;
    public final Function1 onItemFocus;
    public final Function1 onItemSelect;
    public final boolean isLoading;
    public final Function1 onRetry;
    public final Modifier modifier;
    public final String title;
    public final int initialIndex;
    public final Function1 onFocusChange;
    public final boolean showHeader;
    public final boolean showFooter;
    /**
     * The requester map, the single requester, the list state and the focused index are held by
     * reference. The replayed row therefore works on the same objects as whoever built this
     * instance.
     */
    public final Map focusRequesters;
    public final FocusRequester focusRequester;
    public final LazyListState listState;
    public final MutableIntState focusedIndex;
    public final float itemWidth;
    public final float itemHeight;
    public final ContinueWatchingCardStyle cardStyle;
    public final float spacing;
    public final TextStyle textStyle;
    /**
     * changed holds the flags word given at construction and defaults is forwarded unchanged as
     * the last argument. Only changed is altered, and only by the ORed low bit.
     */
    public final int changed;
    public final int defaults;

    /**
     * Parameters arrive in the callee's order, with classId last. The parameter i2 is stored as
     * changed.
     */
    public ContinueWatchingContent(List items, Function1 onItemClick, Function1 onItemLongClick, Function1 onItemFocus, Function1 onItemSelect, boolean isLoading, Function1 onRetry, Modifier modifier, String title, int initialIndex, Function1 onFocusChange, boolean showHeader, boolean showFooter, Map focusRequesters, FocusRequester focusRequester, LazyListState listState, MutableIntState focusedIndex, float itemWidth, float itemHeight, ContinueWatchingCardStyle cardStyle, float spacing, TextStyle textStyle, int i2, int defaults, int classId) {
        this.classId = classId;
        this.items = items;
        this.onItemClick = onItemClick;
        this.onItemLongClick = onItemLongClick;
        this.onItemFocus = onItemFocus;
        this.onItemSelect = onItemSelect;
        this.isLoading = isLoading;
        this.onRetry = onRetry;
        this.modifier = modifier;
        this.title = title;
        this.initialIndex = initialIndex;
        this.onFocusChange = onFocusChange;
        this.showHeader = showHeader;
        this.showFooter = showFooter;
        this.focusRequesters = focusRequesters;
        this.focusRequester = focusRequester;
        this.listState = listState;
        this.focusedIndex = focusedIndex;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.cardStyle = cardStyle;
        this.spacing = spacing;
        this.textStyle = textStyle;
        this.changed = i2;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both branches read the same fields in the same order. A change to the
        // ContinueWatchingRow signature must be applied to each of them.
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Flags are ComposerKt.updateChangedFlags(changed | 1), from what the caller passed, and defaults is
                // forwarded. Four Function1 callbacks sit next to each other, so their order must
                // match ContinueWatchingRow's parameters.
                ContinueWatchingCardKt.ContinueWatchingRow(this.items, this.onItemClick, this.onItemLongClick, this.onItemFocus, this.onItemSelect, this.isLoading, this.onRetry, this.modifier, this.title, this.initialIndex, this.onFocusChange, this.showHeader, this.showFooter, this.focusRequesters, this.focusRequester, this.listState, this.focusedIndex, this.itemWidth, this.itemHeight, this.cardStyle, this.spacing, this.textStyle, composer, ComposerKt.updateChangedFlags(this.changed | 1), this.defaults);
                // Unit.INSTANCE is returned because Function2 must yield an Object.
                return Unit.INSTANCE;
            // Every classId other than 0 lands here. As in case 0, changed = 0x10 reaches
            // updateChangedFlags as 0x11.
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                ContinueWatchingCardKt.ContinueWatchingRow(this.items, this.onItemClick, this.onItemLongClick, this.onItemFocus, this.onItemSelect, this.isLoading, this.onRetry, this.modifier, this.title, this.initialIndex, this.onFocusChange, this.showHeader, this.showFooter, this.focusRequesters, this.focusRequester, this.listState, this.focusedIndex, this.itemWidth, this.itemHeight, this.cardStyle, this.spacing, this.textStyle, composer2, ComposerKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
        }
    }
}
