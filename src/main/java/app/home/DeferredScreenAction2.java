/*
 * Holds the full argument list for one HomeScreenKt.HomeContent call and makes that call when
 * invoked with a Composer and a number. All state is final and set once by the constructor, so
 * each invoke repeats the same call with the same captured values. Only the Composer comes from
 * the invoke arguments; the number is unboxed and then ignored. The rows and spacing fields are
 * never forwarded as plain values, only through app.state.ComposerKt.updateChangedFlags as the two
 * trailing int arguments.
 */
package app.home;

import app.ui8.PosterCardStyle;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function7;

public final class DeferredScreenAction2 implements Function2 {
    /**
     * Picks the switch branch in invoke; every value, 0 or otherwise, reaches an identical
     * HomeContent call with identical arguments.
     */
    public final int variant;
    public final int columns;
    public final Function7 content;
    public final Function1 footer;
    public final Function1 header;
    /**
     * Never passed to HomeContent as itself: invoke sets its lowest bit and hands the result to
     * updateChangedFlags for the first trailing int, so 4 becomes 5 and 5 stays 5.
     */
    public final int rows;
    /**
     * Passed unchanged into updateChangedFlags, whose result is the last HomeContent argument.
     */
    public final int spacing;
    public final HomeUiState uiState;
    public final PosterCardStyle scope;
    public final HomeScreenFocusState viewModel;
    public final Map items;
    public final Map itemsById;
    public final Function3 onFocus;
    public final Function1 onSelect;
    public final Function1 onLongPress;
    public final Function1 onDismiss;
    public final boolean enabled;
    public final Function3 onScroll;
    public final Function2 onPlay;
    public final Function4 onClose;
    public final Function1 onRefresh;
    public final Function2 onSearch;
    public final Function1 onKey;
    public final Function1 onBack;

    /**
     * Parameter order differs from field order: content, header, columns, footer, rows and spacing
     * follow the callbacks and variant comes last, so call sites must follow this signature rather
     * than the field list.
     */
    public DeferredScreenAction2(HomeUiState uiState, PosterCardStyle scope, HomeScreenFocusState viewModel, Map items, Map itemsById, Function3 onFocus, Function1 onSelect, Function1 onLongPress, Function1 onDismiss, boolean enabled, Function3 onScroll, Function2 onPlay, Function4 onClose, Function1 onRefresh, Function2 onSearch, Function1 onKey, Function1 onBack, Function7 content, Function1 header, int columns, Function1 footer, int rows, int spacing, int variant) {
        this.variant = variant;
        this.uiState = uiState;
        this.scope = scope;
        this.viewModel = viewModel;
        this.items = items;
        this.itemsById = itemsById;
        this.onFocus = onFocus;
        this.onSelect = onSelect;
        this.onLongPress = onLongPress;
        this.onDismiss = onDismiss;
        this.enabled = enabled;
        this.onScroll = onScroll;
        this.onPlay = onPlay;
        this.onClose = onClose;
        this.onRefresh = onRefresh;
        this.onSearch = onSearch;
        this.onKey = onKey;
        this.onBack = onBack;
        this.content = content;
        this.header = header;
        this.columns = columns;
        this.footer = footer;
        this.rows = rows;
        this.spacing = spacing;
    }

    /**
     * p1 must be an androidx.compose.runtime.Composer and p2 a non-null Number, or the cast or unboxing throws before
     * HomeContent runs.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        ((Number) p2).intValue();
        switch (this.variant) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                int changedFlags = app.state.ComposerKt.updateChangedFlags(this.rows | 1);
                int changedFlags1 = app.state.ComposerKt.updateChangedFlags(this.spacing);
                // HomeContent receives uiState through footer in constructor order, then the
                // Composer and the two flag ints; columns sits between header and footer as a
                // plain int.
                HomeScreenKt.HomeContent(this.uiState, this.scope, this.viewModel, this.items, this.itemsById, this.onFocus, this.onSelect, this.onLongPress, this.onDismiss, this.enabled, this.onScroll, this.onPlay, this.onClose, this.onRefresh, this.onSearch, this.onKey, this.onBack, this.content, this.header, this.columns, this.footer, composer, changedFlags, changedFlags1);
                return Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer otherComposer = (androidx.compose.runtime.Composer) p1;
                int otherChangedFlags = app.state.ComposerKt.updateChangedFlags(this.rows | 1);
                int otherChangedFlags1 = app.state.ComposerKt.updateChangedFlags(this.spacing);
                HomeScreenKt.HomeContent(this.uiState, this.scope, this.viewModel, this.items, this.itemsById, this.onFocus, this.onSelect, this.onLongPress, this.onDismiss, this.enabled, this.onScroll, this.onPlay, this.onClose, this.onRefresh, this.onSearch, this.onKey, this.onBack, this.content, this.header, this.columns, this.footer, otherComposer, otherChangedFlags, otherChangedFlags1);
                return Unit.INSTANCE;
        }
    }
}
