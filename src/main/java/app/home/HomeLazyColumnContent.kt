/*
 * Feeds the home screen's rows to a list builder: the class is itself a function of i_2. Each time
 * it is called, it reads rowGroup.rows and builds per-index key and content-type functions from
 * that list. It also builds a PosterRowContent from every constructor value, then passes the row
 * count, the two functions and the wrapped row content to lc.q. No state is kept between calls,
 * and every callback, state holder and size is passed on unchanged, with onDismiss arriving under
 * the name onLoadError. To add or reorder a value, edit four places: the constructor, the named
 * call in invoke, the helper's parameter list and the helper's positional call.
 */
package app.home

import com.teltavan.tv.domain.model.ContinueWatchingCardStyle
import com.teltavan.tv.domain.model.FocusedPosterTrailerPlaybackTarget
import app.profileselect.i_2
import app.profileselect.q
import app.home.RawState as k3_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import io.ktor.http.cio.b_2
import lists.IndexedContentTypeFunction
import lists.IndexedKeyFunction
import o1.s_2
import section.HomeRow
import section.HomeRowGroup
import androidx.compose.foundation.gestures.BringIntoViewSpec

/**
 * The lint warning about long parameter lists is turned off because every row setting goes through
 * this constructor. The fields are read-only, and this class passes the MutableState,
 * MutableIntState and k3_2 values on as references without copying them.
 */
@Suppress("LongParameterList")
class HomeLazyColumnContent(
  private val rowGroup: HomeRowGroup,
  private val onCardSelected: (Any?) -> Unit,
  private val posterLabelsByKey: Map<*, *>,
  private val sectionLayout: HomeSectionLayout,
  private val titlesByKey: Map<*, *>,
  private val heroFocusState: k3_2,
  private val listState: BringIntoViewSpec,
  private val leadingRow: HomeRow,
  private val trailingRow: HomeRow,
  private val footerRow: HomeRow,
  private val headerState: k3_2,
  private val selectedIndexState: k3_2,
  private val focusState: k3_2,
  private val onRefresh: () -> Unit,
  private val isHeroEnabled: Boolean,
  private val isTrailerEnabled: Boolean,
  private val cardSpacing: Float,
  private val showPosterLabels: Boolean,
  private val showReleaseDate: Boolean,
  private val enableFocusGradient: Boolean,
  private val trailerTarget: FocusedPosterTrailerPlaybackTarget,
  private val trailerVisible: k3_2,
  private val onTrailerStart: () -> Unit,
  private val onTrailerStop: () -> Unit,
  private val cardWidth: Float,
  private val cardHeight: Float,
  private val cardCornerRadius: Float,
  private val heroHeight: Float,
  private val heroPadding: Float,
  private val titleSpacing: Float,
  private val isCompact: Boolean,
  private val isLandscape: Boolean,
  private val cardStyle: ContinueWatchingCardStyle,
  private val cardAlpha: Float,
  private val onItemFocus: (Any?) -> Unit,
  private val onItemLongPress: (Any?) -> Unit,
  private val onItemAction: (Any?, Any?) -> Unit,
  private val onHeroChanged: (Any?) -> Unit,
  private val onHeroSelected: (Any?) -> Unit,
  private val heroPager: MutableState<Any?>,
  private val itemRenderer: (Any?, Any?, Any?) -> Unit,
  private val headerRenderer: (Any?, Any?) -> Unit,
  private val footerRenderer: (Any?, Any?, Any?) -> Unit,
  private val onEmptyClick: () -> Unit,
  private val onScrollEnd: (Any?) -> Unit,
  private val scrollOffset: k3_2,
  private val scrollIndex: k3_2,
  private val visibleRange: k3_2,
  private val lastVisible: k3_2,
  private val onPageChanged: (Any?) -> Unit,
  private val onSectionOpen: (Any?) -> Unit,
  private val onSectionClose: (Any?) -> Unit,
  private val onSectionRefresh: (Any?) -> Unit,
  private val extraMetadata: Map<*, *>,
  private val loadingState: k3_2,
  private val retryCount: (Any?) -> Unit,
  private val onDismiss: MutableState<Any?>,
  private val onRetry: (Any?) -> Unit,
  private val emptyRenderer: (Any?, Any?, Any?) -> Unit,
  private val colorScheme: (Any?) -> Unit,
  private val columnState: MutableIntState,
) : (i_2) -> Unit {

    // Reads rowGroup.rows on every call instead of caching it. The row count and both lookups
    // therefore come from the same list within one call, and a new PosterRowContent is created
    // each time.
    override fun invoke(lc: i_2) {
        // The same list object goes to the key lookup, the content-type lookup and
        // PosterRowContent.
        val gridItems = rowGroup.rows
        // keyOf is handed only to the key function; the content-type function below is built from
        // the rows and a constant alone.
        val keyOf = b_2(10)
        // An empty row list gives a count of zero, and that zero is still passed to lc.q rather
        // than skipped.
        val count = gridItems.size
        // Per-index key and content type lookups over the row list.
        val key = IndexedKeyFunction(keyOf, gridItems, 21)
        val contentType = IndexedContentTypeFunction(gridItems, 25)
        // Named arguments tie each value to its parameter. This guards against a silent swap among
        // the many values that share a type, such as the Float sizes, the Boolean flags or the
        // (Any?) -> Unit callbacks. onDismiss is the only field passed under a different name.
        val rowContent = PosterRowContent(
  gridItems = gridItems,
  onCardSelected = onCardSelected,
  posterLabelsByKey = posterLabelsByKey,
  sectionLayout = sectionLayout,
  titlesByKey = titlesByKey,
  heroFocusState = heroFocusState,
  listState = listState,
  leadingRow = leadingRow,
  trailingRow = trailingRow,
  footerRow = footerRow,
  headerState = headerState,
  selectedIndexState = selectedIndexState,
  focusState = focusState,
  onRefresh = onRefresh,
  isHeroEnabled = isHeroEnabled,
  isTrailerEnabled = isTrailerEnabled,
  cardSpacing = cardSpacing,
  showPosterLabels = showPosterLabels,
  showReleaseDate = showReleaseDate,
  enableFocusGradient = enableFocusGradient,
  trailerTarget = trailerTarget,
  trailerVisible = trailerVisible,
  onTrailerStart = onTrailerStart,
  onTrailerStop = onTrailerStop,
  cardWidth = cardWidth,
  cardHeight = cardHeight,
  cardCornerRadius = cardCornerRadius,
  heroHeight = heroHeight,
  heroPadding = heroPadding,
  titleSpacing = titleSpacing,
  isCompact = isCompact,
  isLandscape = isLandscape,
  cardStyle = cardStyle,
  cardAlpha = cardAlpha,
  onItemFocus = onItemFocus,
  onItemLongPress = onItemLongPress,
  onItemAction = onItemAction,
  onHeroChanged = onHeroChanged,
  onHeroSelected = onHeroSelected,
  heroPager = heroPager,
  itemRenderer = itemRenderer,
  headerRenderer = headerRenderer,
  footerRenderer = footerRenderer,
  onEmptyClick = onEmptyClick,
  onScrollEnd = onScrollEnd,
  scrollOffset = scrollOffset,
  scrollIndex = scrollIndex,
  visibleRange = visibleRange,
  lastVisible = lastVisible,
  onPageChanged = onPageChanged,
  onSectionOpen = onSectionOpen,
  onSectionClose = onSectionClose,
  onSectionRefresh = onSectionRefresh,
  extraMetadata = extraMetadata,
  loadingState = loadingState,
  retryCount = retryCount,
  onLoadError = onDismiss,
  onRetry = onRetry,
  emptyRenderer = emptyRenderer,
  colorScheme = colorScheme,
  columnState = columnState,
)
        // The row content reaches lc.q wrapped by s_2, together with an integer constant and true.
        // The count and the two lookups are passed beside it as separate arguments.
        lc.q(count, key, contentType, s_2(2039820996, rowContent, true))
    }
}

// Home's list content (HomeLazyColumnContent) builds its row (PosterRowContent, Java) with named
// arguments, which a Java constructor does not take: this hands them on in the constructor's order.
@Suppress("LongParameterList", "FunctionName")
private fun PosterRowContent(
    gridItems: List<Any?>,
    onCardSelected: (Any?) -> Unit,
    posterLabelsByKey: Map<*, *>,
    sectionLayout: HomeSectionLayout,
    titlesByKey: Map<*, *>,
    heroFocusState: k3_2,
    listState: BringIntoViewSpec,
    leadingRow: HomeRow,
    trailingRow: HomeRow,
    footerRow: HomeRow,
    headerState: k3_2,
    selectedIndexState: k3_2,
    focusState: k3_2,
    onRefresh: () -> Unit,
    isHeroEnabled: Boolean,
    isTrailerEnabled: Boolean,
    cardSpacing: Float,
    showPosterLabels: Boolean,
    showReleaseDate: Boolean,
    enableFocusGradient: Boolean,
    trailerTarget: FocusedPosterTrailerPlaybackTarget,
    trailerVisible: k3_2,
    onTrailerStart: () -> Unit,
    onTrailerStop: () -> Unit,
    cardWidth: Float,
    cardHeight: Float,
    cardCornerRadius: Float,
    heroHeight: Float,
    heroPadding: Float,
    titleSpacing: Float,
    isCompact: Boolean,
    isLandscape: Boolean,
    cardStyle: ContinueWatchingCardStyle,
    cardAlpha: Float,
    onItemFocus: (Any?) -> Unit,
    onItemLongPress: (Any?) -> Unit,
    onItemAction: (Any?, Any?) -> Unit,
    onHeroChanged: (Any?) -> Unit,
    onHeroSelected: (Any?) -> Unit,
    heroPager: MutableState<Any?>,
    itemRenderer: (Any?, Any?, Any?) -> Unit,
    headerRenderer: (Any?, Any?) -> Unit,
    footerRenderer: (Any?, Any?, Any?) -> Unit,
    onEmptyClick: () -> Unit,
    onScrollEnd: (Any?) -> Unit,
    scrollOffset: k3_2,
    scrollIndex: k3_2,
    visibleRange: k3_2,
    lastVisible: k3_2,
    onPageChanged: (Any?) -> Unit,
    onSectionOpen: (Any?) -> Unit,
    onSectionClose: (Any?) -> Unit,
    onSectionRefresh: (Any?) -> Unit,
    extraMetadata: Map<*, *>,
    loadingState: k3_2,
    retryCount: (Any?) -> Unit,
    onLoadError: MutableState<Any?>,
    onRetry: (Any?) -> Unit,
    emptyRenderer: (Any?, Any?, Any?) -> Unit,
    colorScheme: (Any?) -> Unit,
    columnState: MutableIntState,
): PosterRowContent = PosterRowContent(
    gridItems, onCardSelected, posterLabelsByKey, sectionLayout, titlesByKey, heroFocusState, listState,
    leadingRow, trailingRow, footerRow, headerState, selectedIndexState, focusState, onRefresh,
    isHeroEnabled, isTrailerEnabled, cardSpacing, showPosterLabels, showReleaseDate, enableFocusGradient,
    trailerTarget, trailerVisible, onTrailerStart, onTrailerStop, cardWidth, cardHeight, cardCornerRadius,
    heroHeight, heroPadding, titleSpacing, isCompact, isLandscape, cardStyle, cardAlpha, onItemFocus,
    onItemLongPress, onItemAction, onHeroChanged, onHeroSelected, heroPager, itemRenderer, headerRenderer,
    footerRenderer, onEmptyClick, onScrollEnd, scrollOffset, scrollIndex, visibleRange, lastVisible,
    onPageChanged, onSectionOpen, onSectionClose, onSectionRefresh, extraMetadata, loadingState, retryCount,
    onLoadError, onRetry, emptyRenderer, colorScheme, columnState
)
