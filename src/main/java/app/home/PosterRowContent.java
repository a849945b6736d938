/*
 * Renders one catalog row of a lazy list per call. invoke takes the row index, fetches that
 * HeroCarouselRow from items, and remembers the row's click, focus and selection callbacks in the
 * composer's slots. It then hands the row, with all captured settings, to
 * ModernCardRenderer.drawCatalogRow. Per-row state lives in two caller-owned maps keyed by the
 * row's key, itemTextMap for the FocusRequester and itemIdMap for an ItemList, so that state
 * outlives a single call. The saved scroll index comes from itemStats, and most other fields are
 * forwarded untouched.
 */
package app.home;

import app.ui4.CallbackInvoker;
import androidx.compose.foundation.gestures.BringIntoViewSpec;
import com.teltavan.tv.domain.model.ContinueWatchingCardStyle;
import com.teltavan.tv.domain.model.FocusedPosterTrailerPlaybackTarget;
import androidx.compose.ui.focus.FocusRequester;
import app.audiobook.ui.KeyEventHandlerKt;
import keyscroll.ItemList;
import androidx.compose.foundation.lazy.LazyItemScope;
import app.anime.ui.SelectionCallback;
import androidx.compose.runtime.Composer;
import app.state.ComposerCompanion;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import util.AppLogger;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class PosterRowContent implements Function4 {
  /**
   * Rows are looked up by the lazy item index, and each element is cast to HeroCarouselRow.
   */
  public final List items;
  public final Function1 onItemClick;
  /**
   * Maps a catalog key to its FocusRequester; it is read per row and completed through
   * AppLogger.getOrCreate when the key has no non-null entry.
   */
  public final Map itemTextMap;
  /**
   * Only its catalogRowScrollStates map is read here, to find a row's starting index.
   */
  public final HomeScreenFocusState itemStats;
  /**
   * Maps a catalog key to its ItemList; new entries are put into it, so the map must accept
   * writes.
   */
  public final Map itemIdMap;
  public final State focusState;
  public final BringIntoViewSpec cardModel;
  public final ItemList titleState;
  public final ItemList subtitleState;
  public final ItemList badgeState;
  public final State progressState;
  public final State ratingState;
  public final State selectedState;
  public final Function0 onFocusChange;
  public final boolean showTitle;
  public final boolean showSubtitle;
  public final float cardSpacing;
  public final boolean showBadge;
  public final boolean showProgress;
  public final boolean showRating;
  public final FocusedPosterTrailerPlaybackTarget trailerTarget;
  public final State trailerState;
  public final Function0 onTrailerStart;
  public final Function0 onTrailerEnd;
  public final float cardWidth;
  public final float cardHeight;
  public final float cardPadding;
  public final float cornerRadius;
  public final float focusScale;
  public final float focusElevation;
  public final boolean isFocusable;
  public final boolean isEnabled;
  public final ContinueWatchingCardStyle cardStyle;
  public final float trailerVolume;
  public final Function1 onPosterClick;
  public final Function1 onPosterLongClick;
  public final Function2 onKeyEvent;
  public final Function1 onLeftEdge;
  public final Function1 onRightEdge;
  public final MutableState listState;
  public final Function3 itemContent;
  public final Function2 headerContent;
  public final Function3 footerContent;
  public final Function0 onEmptyClick;
  public final Function1 onRefresh;
  public final State selectedIndexState;
  public final State hoverState;
  public final State pressedState;
  public final State draggedState;
  public final Function1 onScrollStart;
  public final Function1 onScrollEnd;
  public final Function1 onLoadMore;
  public final Function1 onError;
  public final Map extraData;
  public final State visibilityState;
  public final Function1 onVisible;
  /**
   * Shared by the remembered RowFocusHandler and CatalogSelectionHandler, which both capture this
   * same instance.
   */
  public final MutableState scrollState;
  public final Function1 onScroll;
  public final Function3 itemLayout;
  public final Function1 onItemFocus;
  public final MutableIntState focusRequester;

  /**
   * Stores each argument unchanged; many parameters share a type, so the caller's positional order
   * must match exactly.
   */
  public PosterRowContent(List items, Function1 onItemClick, Map itemTextMap, HomeScreenFocusState itemStats, Map itemIdMap, State focusState, BringIntoViewSpec cardModel, ItemList titleState, ItemList subtitleState, ItemList badgeState, State progressState, State ratingState, State selectedState, Function0 onFocusChange, boolean showTitle, boolean showSubtitle, float cardSpacing, boolean showBadge, boolean showProgress, boolean showRating, FocusedPosterTrailerPlaybackTarget trailerTarget, State trailerState, Function0 onTrailerStart, Function0 onTrailerEnd, float cardWidth, float cardHeight, float cardPadding, float cornerRadius, float focusScale, float focusElevation, boolean isFocusable, boolean isEnabled, ContinueWatchingCardStyle cardStyle, float trailerVolume, Function1 onPosterClick, Function1 onPosterLongClick, Function2 onKeyEvent, Function1 onLeftEdge, Function1 onRightEdge, MutableState listState, Function3 itemContent, Function2 headerContent, Function3 footerContent, Function0 onEmptyClick, Function1 onRefresh, State selectedIndexState, State hoverState, State pressedState, State draggedState, Function1 onScrollStart, Function1 onScrollEnd, Function1 onLoadMore, Function1 onError, Map extraData, State visibilityState, Function1 onVisible, MutableState scrollState, Function1 onScroll, Function3 itemLayout, Function1 onItemFocus, MutableIntState focusRequester) {
    this.items = items;
    this.onItemClick = onItemClick;
    this.itemTextMap = itemTextMap;
    this.itemStats = itemStats;
    this.itemIdMap = itemIdMap;
    this.focusState = focusState;
    this.cardModel = cardModel;
    this.titleState = titleState;
    this.subtitleState = subtitleState;
    this.badgeState = badgeState;
    this.progressState = progressState;
    this.ratingState = ratingState;
    this.selectedState = selectedState;
    this.onFocusChange = onFocusChange;
    this.showTitle = showTitle;
    this.showSubtitle = showSubtitle;
    this.cardSpacing = cardSpacing;
    this.showBadge = showBadge;
    this.showProgress = showProgress;
    this.showRating = showRating;
    this.trailerTarget = trailerTarget;
    this.trailerState = trailerState;
    this.onTrailerStart = onTrailerStart;
    this.onTrailerEnd = onTrailerEnd;
    this.cardWidth = cardWidth;
    this.cardHeight = cardHeight;
    this.cardPadding = cardPadding;
    this.cornerRadius = cornerRadius;
    this.focusScale = focusScale;
    this.focusElevation = focusElevation;
    this.isFocusable = isFocusable;
    this.isEnabled = isEnabled;
    this.cardStyle = cardStyle;
    this.trailerVolume = trailerVolume;
    this.onPosterClick = onPosterClick;
    this.onPosterLongClick = onPosterLongClick;
    this.onKeyEvent = onKeyEvent;
    this.onLeftEdge = onLeftEdge;
    this.onRightEdge = onRightEdge;
    this.listState = listState;
    this.itemContent = itemContent;
    this.headerContent = headerContent;
    this.footerContent = footerContent;
    this.onEmptyClick = onEmptyClick;
    this.onRefresh = onRefresh;
    this.selectedIndexState = selectedIndexState;
    this.hoverState = hoverState;
    this.pressedState = pressedState;
    this.draggedState = draggedState;
    this.onScrollStart = onScrollStart;
    this.onScrollEnd = onScrollEnd;
    this.onLoadMore = onLoadMore;
    this.onError = onError;
    this.extraData = extraData;
    this.visibilityState = visibilityState;
    this.onVisible = onVisible;
    this.scrollState = scrollState;
    this.onScroll = onScroll;
    this.itemLayout = itemLayout;
    this.onItemFocus = onItemFocus;
    this.focusRequester = focusRequester;
  }

  /**
   * The lazy list calls this for each index, passing the item scope, the index, the Composer and
   * the change bits, all boxed.
   */
  @Override // kotlin.jvm.functions.Function4
  public final Object invoke(Object boxedLocal, Object boxedItemIndex, Object boxedTag, Object boxedChanged) {
    LazyItemScope measureBounds = (LazyItemScope) boxedLocal;
    int rowIndex = ((Number) boxedItemIndex).intValue();
    Composer composer = (Composer) boxedTag;
    int changed = ((Number) boxedChanged).intValue();
    // Bit flags recording which arguments changed since the last composition.
    int $dirty1;
    // The bits under mask 6 describe the item scope; if the caller left them 0, the composer
    // compares the scope with its stored value and records 4 for changed or 2 for the same.
    if ((changed & 6) == 0) {
      $dirty1 = (((ComposerImpl) composer).changed(measureBounds) ? 4 : 2) | changed;
    } else {
      $dirty1 = changed;
    }
    // The index is handled the same way under mask 48: 32 if it differs from the stored one, 16 if
    // it is equal.
    if ((changed & 48) == 0) {
      $dirty1 |= ((ComposerImpl) composer).changed(rowIndex) ? 32 : 16;
    }
    // Masked with 147, the bits must equal 146 for the body to be skippable: scope same (2), index
    // same (16), bit 128 set by the caller and bit 1 clear. With changed 0 and nothing different,
    // $dirty1 is 18, and 18 & 147 is 18, so argumentsChanged is true and the body runs.
    boolean argumentsChanged = ($dirty1 & 147) != 146;
    ComposerImpl composerImpl = (ComposerImpl) composer;
    // When this returns false, the row keeps its previous output through skipToGroupEnd below.
    if (composerImpl.shouldExecute(argumentsChanged, $dirty1 & 1)) {
      // List.get throws IndexOutOfBoundsException if rowIndex is outside items, so the list must
      // cover every index the lazy list asks for.
      HeroCarouselRow row = (HeroCarouselRow) this.items.get(rowIndex);
      // Opens a group that endReplaceGroup closes after drawCatalogRow; each start needs its end
      // in the same branch, or the group structure breaks.
      composerImpl.startReplaceGroup(-53592026);
      final Function1 onRowItemClick = this.onItemClick;
      boolean clickChanged = composerImpl.changed(onRowItemClick);
      // Each rememberedValue call reads the next slot in order, so the four remember blocks below
      // must keep their order; Empty marks a slot that is not yet filled on the first composition.
      Object result$iv$iv = composerImpl.rememberedValue();
      Object empty = ComposerCompanion.Empty;
      // The click wrapper is rebuilt whenever onItemClick differs from the last composition, so a
      // new onItemClick reaches the row.
      if (clickChanged || result$iv$iv == empty) {
        result$iv$iv = new SelectionCallback(1, onRowItemClick);
        composerImpl.updateRememberedValue(result$iv$iv);
      }
      Function1 function1 = (Function1) result$iv$iv;
      Object itemListState = composerImpl.rememberedValue();
      final MutableState mutableState = this.scrollState;
      // There is no change check here: the RowFocusHandler is built on the first composition only
      // and keeps the values of these thirteen fields from then on.
      if (itemListState == empty) {
        final Function1 function12 = this.onScroll;
        final Function3 function3 = this.itemLayout;
        final State state = this.hoverState;
        final State state2 = this.pressedState;
        final State state3 = this.draggedState;
        final Function1 function13 = this.onScrollStart;
        final Function1 function14 = this.onScrollEnd;
        final Function1 function15 = this.onLoadMore;
        final Function1 function16 = this.onError;
        final Map extraData = this.extraData;
        final State state4 = this.visibilityState;
        final Function1 function17 = this.onVisible;
        RowFocusHandler focusHandler = new RowFocusHandler(state, state2, state3, function13, function14, function15, function16, extraData, state4, function17, mutableState, function12, function3);
        composerImpl.updateRememberedValue(focusHandler);
        itemListState = focusHandler;
      }
      Function3 focusHandler2 = (Function3) itemListState;
      String catalogKey = row.key;
      boolean keyChanged = composerImpl.changed(catalogKey);
      Object focusHandler3 = composerImpl.rememberedValue();
      // Rebuilt when the row key changes; e.g. when a different catalog moves into this index, its
      // key differs and a new invoker is made for that row and hoverState.
      if (keyChanged || focusHandler3 == empty) {
        focusHandler3 = new CallbackInvoker(row, this.hoverState, 17);
        composerImpl.updateRememberedValue(focusHandler3);
      }
      Function0 rowHasFocus = (Function0) focusHandler3;
      Object itemListState2 = composerImpl.rememberedValue();
      // Created once, like the RowFocusHandler, from scrollState, onScroll, onItemFocus and
      // focusRequester.
      if (itemListState2 == empty) {
        final Function1 onItemFocus = this.onItemFocus;
        final MutableIntState mutableIntValue = this.focusRequester;
        final Function1 scroller = this.onScroll;
        itemListState2 = KeyEventHandlerKt.CatalogSelectionHandler(mutableState, scroller, onItemFocus, mutableIntValue);
        composerImpl.updateRememberedValue(itemListState2);
      }
      Function1 function14 = (Function1) itemListState2;
      Map itemTextMap = this.itemTextMap;
      Object storedRequester = itemTextMap.get(catalogKey);
      // A missing entry and a stored null both fall through to AppLogger.getOrCreate with the same key
      // and map.
      FocusRequester focusRequester = (FocusRequester) (storedRequester == null ? AppLogger.getOrCreate(catalogKey, itemTextMap) : storedRequester);
      float f = 14;
      // Saved scroll position per catalog key. A row without one starts at index 0.
      // This version's focus state keeps an (index, offset) pair per row; the row starts at the index.
      kotlin.Pair storedState = (kotlin.Pair) this.itemStats.getCatalogRowScrollStates().get(catalogKey);
      // For example, a stored pair (7, 120) gives catIdx 7; the second value is not read here.
      Integer storedIndex = storedState != null ? (Integer) storedState.getFirst() : null;
      int catIdx = storedIndex != null ? storedIndex.intValue() : 0;
      Map itemIdMap = this.itemIdMap;
      Object itemListState4 = itemIdMap.get(catalogKey);
      // The first use of a key creates an ItemList over an empty LinkedHashMap and stores it, so
      // later calls with the same key get that same instance.
      if (itemListState4 == null) {
        LinkedHashMap map = new LinkedHashMap<>();
        itemListState4 = new ItemList(map);
        itemIdMap.put(catalogKey, itemListState4);
      }
      ItemList itemListState5 = (ItemList) itemListState4;
      // Arguments are positional and must follow drawCatalogRow's parameter order. The remembered
      // wrappers function1, focusHandler2, rowHasFocus and function14 go in place of raw
      // callbacks, and the change bits are the fixed 24576, not $dirty1.
      ModernCardRenderer.drawCatalogRow(row, rowHasFocus, focusRequester, this.focusState, f, this.cardModel, catIdx, this.titleState, this.subtitleState, this.badgeState, this.progressState, this.ratingState, this.selectedState, this.onFocusChange, focusHandler2, this.showTitle, this.showSubtitle, this.cardSpacing, this.showBadge, this.showProgress, this.showRating, this.trailerTarget, this.trailerState, this.onTrailerStart, this.onTrailerEnd, this.cardWidth, this.cardHeight, this.cardPadding, this.cornerRadius, this.focusScale, this.focusElevation, this.isFocusable, this.isEnabled, this.cardStyle, this.trailerVolume, this.onPosterClick, function1, this.onPosterLongClick, this.onKeyEvent, this.onLeftEdge, this.onRightEdge, this.listState, function14, this.itemContent, this.headerContent, this.footerContent, this.onEmptyClick, this.onRefresh, this.selectedIndexState, itemListState5, composer, 24576);
      composerImpl.endReplaceGroup();
    } else {
      // Nothing relevant changed, so the composer reuses the row's previous output instead of
      // rebuilding it.
      composerImpl.skipToGroupEnd();
    }
    return Unit.INSTANCE;
  }
}
