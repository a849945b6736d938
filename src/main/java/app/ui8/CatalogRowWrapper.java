/*
 * Restart callback for the catalog row composable. When invoked with a Composer, it calls
 * AuthRepository.catalogRowWrapper again with every argument captured at construction. The
 * incoming mask is unboxed but the call receives the two stored masks instead, the first with its
 * lowest bit set, and defaultFlags as stored.
 */
package app.ui8;

import com.teltavan.tv.domain.model.CatalogRow;

import java.util.Map;

import app.focus.FocusTarget;
import androidx.compose.ui.Modifier;
import androidx.compose.foundation.lazy.LazyListState;
import app.state.ComposeFlags;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class CatalogRowWrapper implements Function2 {
    public final CatalogRow row;
    public final Function3 onItemClick;
    public final Function0 onLoadMore;
    public final boolean isActive;
    public final String heading;
    public final PosterCardStyle posterCardStyle;
    public final boolean showTitles;
    public final boolean showRatings;
    public final boolean showProgress;
    public final boolean showWatched;
    public final boolean isTvLayout;
    public final int itemWidth;
    public final boolean hasMore;
    public final boolean isLoading;
    public final Map watchProgress;
    public final Map watchedItems;
    public final Function1 onFocusItem;
    public final Function1 onItemLongClick;
    public final Function1 onRowFocused;
    public final Function2 onPreviewClick;
    public final Modifier modifier;
    public final boolean isFirstRow;
    public final int rowIndex;
    public final int focusedIndex;
    public final Function1 onIndexChanged;
    public final FocusTarget rowFocusTarget;
    public final FocusTarget itemFocusTarget;
    public final LazyListState playbackController;
    /**
     * First changed mask of the original call; only this mask has bit 0 set before reuse.
     */
    public final int changedFlags;
    /**
     * Second changed mask, passed on without that bit.
     */
    public final int changedFlagsHigh;
    /**
     * Passed through to catalogRowWrapper unchanged.
     */
    public final int defaultFlags;

    public CatalogRowWrapper(CatalogRow row, Function3 onItemClick, Function0 onLoadMore, boolean isActive, String heading, PosterCardStyle posterCardStyle, boolean showTitles, boolean showRatings, boolean showProgress, boolean showWatched, boolean isTvLayout, int itemWidth, boolean hasMore, boolean isLoading, Map watchProgress, Map watchedItems, Function1 onFocusItem, Function1 onItemLongClick, Function1 onRowFocused, Function2 onPreviewClick, Modifier modifier, boolean isFirstRow, int rowIndex, int focusedIndex, Function1 onIndexChanged, FocusTarget rowFocusTarget, FocusTarget itemFocusTarget, LazyListState playbackController, int changedFlags, int changedFlagsHigh, int defaultFlags) {
        this.row = row;
        this.onItemClick = onItemClick;
        this.onLoadMore = onLoadMore;
        this.isActive = isActive;
        this.heading = heading;
        this.posterCardStyle = posterCardStyle;
        this.showTitles = showTitles;
        this.showRatings = showRatings;
        this.showProgress = showProgress;
        this.showWatched = showWatched;
        this.isTvLayout = isTvLayout;
        this.itemWidth = itemWidth;
        this.hasMore = hasMore;
        this.isLoading = isLoading;
        this.watchProgress = watchProgress;
        this.watchedItems = watchedItems;
        this.onFocusItem = onFocusItem;
        this.onItemLongClick = onItemLongClick;
        this.onRowFocused = onRowFocused;
        this.onPreviewClick = onPreviewClick;
        this.modifier = modifier;
        this.isFirstRow = isFirstRow;
        this.rowIndex = rowIndex;
        this.focusedIndex = focusedIndex;
        this.onIndexChanged = onIndexChanged;
        this.rowFocusTarget = rowFocusTarget;
        this.itemFocusTarget = itemFocusTarget;
        this.playbackController = playbackController;
        this.changedFlags = changedFlags;
        this.changedFlagsHigh = changedFlagsHigh;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Bit 0 is the bit CatalogRowContent2 hands to shouldExecute as its force flag; it is set
        // here before updateChangedFlags adjusts the mask.
        int updateChangedFlags = ComposeFlags.updateChangedFlags(this.changedFlags | 1);
        int updateChangedFlags2 = ComposeFlags.updateChangedFlags(this.changedFlagsHigh);
        // Arguments must stay in catalogRowWrapper's parameter order. Many neighbours share a type
        // (booleans, ints, Function1, FocusTarget), so a swap would still compile but pass wrong
        // values.
        AuthRepository.catalogRowWrapper(this.row, this.onItemClick, this.onLoadMore, this.isActive, this.heading, this.posterCardStyle, this.showTitles, this.showRatings, this.showProgress, this.showWatched, this.isTvLayout, this.itemWidth, this.hasMore, this.isLoading, this.watchProgress, this.watchedItems, this.onFocusItem, this.onItemLongClick, this.onRowFocused, this.onPreviewClick, this.modifier, this.isFirstRow, this.rowIndex, this.focusedIndex, this.onIndexChanged, this.rowFocusTarget, this.itemFocusTarget, this.playbackController, composer, updateChangedFlags, updateChangedFlags2, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
