/*
 * Captures the full argument set for one catalog card row and replays it as a composable callback.
 * When the runtime invokes it with a Composer, every stored value is forwarded unchanged to
 * ModernCardRenderer.drawCatalogRow, together with a changed-flags value computed from a fixed
 * constant. The object has no mutable state of its own. The State and MutableState objects it
 * carries are shared with whoever built it, because it forwards the objects themselves rather than
 * their current values.
 */
package app.home;

import com.teltavan.tv.domain.model.ContinueWatchingCardStyle;
import com.teltavan.tv.domain.model.FocusedPosterTrailerPlaybackTarget;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.runtime.Composer;
import app.state.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.foundation.gestures.BringIntoViewSpec;
import keyscroll.ItemList;

/**
 * Function2 of (Composer, Integer) returning Unit. The integer argument is unboxed only as a type
 * and null check and has no effect on what is drawn.
 */
public final class CardRowLambda implements Function2 {
    public final HeroCarouselRow state;
    public final Function0 onClick;
    public final FocusRequester sizeClass;
    public final State selection;
    public final float spacing;
    public final BringIntoViewSpec alignment;
    public final int columns;
    /**
     * The header, body and footer lists all share the ItemList type, so swapping them in the
     * constructor call compiles but feeds drawCatalogRow the wrong list.
     */
    public final ItemList headerItems;
    public final ItemList bodyItems;
    public final ItemList footerItems;
    public final State headerState;
    public final State bodyState;
    public final State footerState;
    public final Function0 onRefresh;
    public final Function3 rowContent;
    public final boolean hasHeader;
    public final boolean hasFooter;
    public final float itemSpacing;
    public final boolean reverse;
    public final boolean wrap;
    public final boolean centered;
    public final FocusedPosterTrailerPlaybackTarget target;
    public final State focusedIndex;
    public final Function0 onEnter;
    public final Function0 onExit;
    public final float widthDp;
    public final float heightDp;
    /**
     * The four padding floats are positional and share a type, so start, end, top and bottom must
     * stay in the same order as drawCatalogRow's parameters.
     */
    public final float paddingStart;
    public final float paddingEnd;
    public final float paddingTop;
    public final float paddingBottom;
    public final boolean animate;
    public final boolean clipped;
    public final ContinueWatchingCardStyle cardStyle;
    public final float elevationDp;
    /**
     * The click, focus and long-press callbacks are all untyped Function1, so the compiler cannot
     * catch them being passed in the wrong order.
     */
    public final Function1 onItemClick;
    public final Function1 onItemFocus;
    public final Function1 onItemLongPress;
    public final Function2 itemContent;
    public final Function1 onScroll;
    public final Function1 onScrollChanged;
    /**
     * Only the holder object is stored, so writes made through it during drawing are visible to
     * the code that created this lambda.
     */
    public final MutableState scrollState;
    public final Function1 onEndReached;
    public final Function3 emptyContent;
    public final Function2 loadingContent;
    public final Function3 errorContent;
    public final Function0 onRetryAction;
    public final Function1 onStateChange;
    public final State visibleState;
    public final ItemList pendingItems;

    /**
     * Copies the arguments into their same-named fields with no validation or defaulting, so any
     * null reaches drawCatalogRow unchanged.
     */
    public CardRowLambda(HeroCarouselRow state, Function0 onClick, FocusRequester sizeClass, State selection, float spacing, BringIntoViewSpec alignment, int columns, ItemList headerItems, ItemList bodyItems, ItemList footerItems, State headerState, State bodyState, State footerState, Function0 onRefresh, Function3 rowContent, boolean hasHeader, boolean hasFooter, float itemSpacing, boolean reverse, boolean wrap, boolean centered, FocusedPosterTrailerPlaybackTarget target, State focusedIndex, Function0 onEnter, Function0 onExit, float widthDp, float heightDp, float paddingStart, float paddingEnd, float paddingTop, float paddingBottom, boolean animate, boolean clipped, ContinueWatchingCardStyle cardStyle, float elevationDp, Function1 onItemClick, Function1 onItemFocus, Function1 onItemLongPress, Function2 itemContent, Function1 onScroll, Function1 onScrollChanged, MutableState scrollState, Function1 onEndReached, Function3 emptyContent, Function2 loadingContent, Function3 errorContent, Function0 onRetryAction, Function1 onStateChange, State visibleState, ItemList pendingItems, int flags) {
        this.state = state;
        this.onClick = onClick;
        this.sizeClass = sizeClass;
        this.selection = selection;
        this.spacing = spacing;
        this.alignment = alignment;
        this.columns = columns;
        this.headerItems = headerItems;
        this.bodyItems = bodyItems;
        this.footerItems = footerItems;
        this.headerState = headerState;
        this.bodyState = bodyState;
        this.footerState = footerState;
        this.onRefresh = onRefresh;
        this.rowContent = rowContent;
        this.hasHeader = hasHeader;
        this.hasFooter = hasFooter;
        this.itemSpacing = itemSpacing;
        this.reverse = reverse;
        this.wrap = wrap;
        this.centered = centered;
        this.target = target;
        this.focusedIndex = focusedIndex;
        this.onEnter = onEnter;
        this.onExit = onExit;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
        this.paddingStart = paddingStart;
        this.paddingEnd = paddingEnd;
        this.paddingTop = paddingTop;
        this.paddingBottom = paddingBottom;
        this.animate = animate;
        this.clipped = clipped;
        this.cardStyle = cardStyle;
        this.elevationDp = elevationDp;
        this.onItemClick = onItemClick;
        this.onItemFocus = onItemFocus;
        this.onItemLongPress = onItemLongPress;
        this.itemContent = itemContent;
        this.onScroll = onScroll;
        this.onScrollChanged = onScrollChanged;
        this.scrollState = scrollState;
        this.onEndReached = onEndReached;
        this.emptyContent = emptyContent;
        this.loadingContent = loadingContent;
        this.errorContent = errorContent;
        this.onRetryAction = onRetryAction;
        this.onStateChange = onStateChange;
        this.visibleState = visibleState;
        this.pendingItems = pendingItems;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer; anything else throws ClassCastException before
        // any drawing starts.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The flags come from a fixed constant rather than from the incoming integer, so every
        // call gives drawCatalogRow the same change state whatever the caller passed.
        int intValue2 = ComposerKt.updateChangedFlags(24577);

        // The arguments go out in exactly the constructor's order, followed by the Composer and
        // the computed flags. Keep both lists aligned when adding or removing a parameter.
        ModernCardRenderer.drawCatalogRow(
                this.state, this.onClick, this.sizeClass,
                this.selection, this.spacing, this.alignment,
                this.columns, this.headerItems, this.bodyItems, this.footerItems,
                this.headerState, this.bodyState, this.footerState,
                this.onRefresh, this.rowContent, this.hasHeader, this.hasFooter,
                this.itemSpacing, this.reverse, this.wrap, this.centered, this.target, this.focusedIndex,
                this.onEnter, this.onExit, this.widthDp, this.heightDp, this.paddingStart, this.paddingEnd,
                this.paddingTop, this.paddingBottom, this.animate, this.clipped,
                this.cardStyle, this.elevationDp, this.onItemClick, this.onItemFocus,
                this.onItemLongPress, this.itemContent,
                this.onScroll, this.onScrollChanged, this.scrollState,
                this.onEndReached, this.emptyContent, this.loadingContent,
                this.errorContent, this.onRetryAction,
                this.onStateChange, this.visibleState, this.pendingItems,
                composer, intValue2
        );

        // Unit satisfies the Function2 contract; the drawing itself happens as a side effect on
        // the composer.
        return Unit.INSTANCE;
    }
}
