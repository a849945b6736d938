/*
 * Holds standalone home-screen helpers: library list membership (one map per content item, keyed
 * by tab key plus "local"), mapping of cast and trailer DTOs to domain models, the composable that
 * wires the home catalog rows, and a set of Android and Compose compatibility utilities. Most
 * functions are pure and independent of each other. buildListMembership yields a full membership
 * map, toggleListMembership flips one entry, and both rely on acceptsContentType and the "local"
 * key convention. HomeCatalogRows remembers shared maps and launches two effects bound to the
 * vertical list state, then passes everything to HomeCatalogRowsContent. cachedLayoutInputs and
 * getColorStateListCompat keep caches that persist across calls.
 */
package app.home

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.Log
import android.util.SparseArray
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.ExtractedText
import androidx.compose.foundation.gestures.BringIntoViewSpec
import androidx.compose.foundation.gestures.LocalBringIntoViewSpec
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.isSecondaryPressed
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import app.catalog.HomeCarouselRows
import app.catalog.PreviewUrlMap
import app.catalog.RowStateMap
import app.expression.CompositeNode
import app.expression.EmptyNode
import app.expression.ExpressionNode
import app.expression.GroupNode
import app.expression.LabeledNode
import app.expression.ValueNode
import app.expression.WrappedNode
import app.ui.rememberShimmerTransition
import com.teltavan.tv.R
import com.teltavan.tv.data.remote.dto.AppExtrasCastMemberDto
import com.teltavan.tv.data.remote.dto.MetaTrailerDto
import com.teltavan.tv.data.remote.dto.TrailerStreamDto
import com.teltavan.tv.domain.model.ContinueWatchingCardStyle
import com.teltavan.tv.domain.model.FocusedPosterTrailerPlaybackTarget
import com.teltavan.tv.domain.model.LibraryListTab
import com.teltavan.tv.domain.model.MetaCastMember
import com.teltavan.tv.domain.model.MetaTrailer
import retrofit2.Response
import java.io.Serializable
import java.util.Collections
import java.util.Locale
import java.util.concurrent.CancellationException

// Converts a value holding two packed ints into one holding the same two values as packed floats.
fun packedIntsToPackedFloats(packed: Long): Long {
    // Each half is turned into a float separately. For example, high 2 and low 3 become the raw
    // bits 0x40000000 (2.0f) in the high word and 0x40400000 (3.0f) in the low word.
    val high = (packed shr 32).toInt().toFloat().toRawBits().toLong()
    // A negative float's bits sign-extend to a negative Long, so the low word is masked to keep it
    // from overwriting the high word. The high word needs no mask because shl 32 discards the
    // extended bits.
    return ((packed and 0xffffffffL).toInt().toFloat().toRawBits().toLong() and 0xffffffffL) or (high shl 32)
}

/**
 * Returns a new map with listKey flipped. It returns null when no tab has that key or the tab
 * rejects contentType, and a null contentType skips the type check. The input map itself is not
 * changed, since both branches build new maps.
 */
fun toggleListMembership(
    listKey: String,
    tabs: List<LibraryListTab>,
    contentType: String?,
    membership: Map<String, Boolean>,
): Map<String, Boolean>? {
    if (listKey == "local") {
        // "local" needs no tab: a missing or false value becomes true, true becomes false, and
        // every other entry is kept.
        return membership + (listKey to (membership[listKey] != true))
    }
    val tab = tabs.firstOrNull { it.key == listKey } ?: return null
    if (contentType != null && !tab.acceptsContentType(contentType)) {
        return null
    }
    val isMember = membership[listKey] == true
    val updated = membership.toMutableMap()
    // Joining a list clears the other lists of the same provider and selection group.
    if (!isMember && tab.selectionGroup != null) {
        // For example, with tabs A and B on the same provider and group, joining B while A is true
        // sets A to false. Leaving a list never touches its siblings.
        tabs.filter {
            it.trackingProviderId == tab.trackingProviderId && it.selectionGroup == tab.selectionGroup
        }.forEach { updated[it.key] = false }
    }
    // This runs after the group clearing, which also set listKey itself to false, so the flipped
    // value is the one kept.
    updated[listKey] = !isMember
    return updated
}

/**
 * Each call builds a new r3.d_2 from 1.0f and 1.0f, the same two-argument form cachedLayoutInputs
 * fills with density and font scale.
 */
fun unitDensity(): r3.d_2 {
    return r3.d_2(1.0f, 1.0f)
}

/**
 * Zero and negative values throw IllegalArgumentException. Positive values return with no effect,
 * so the call matters only for its check.
 */
fun requirePositivePx(px: Int) {
    if (px <= 0) {
        throw IllegalArgumentException("px must be > 0.")
    }
}

/**
 * Reads composition locals, remembers shared maps and derived state, and starts the image-prefetch
 * and lazy-load effects. It then delegates all row layout to HomeCatalogRowsContent, and most
 * parameters pass straight through.
 */
@Composable
fun HomeCatalogRows(
    isVerticalRowsScrollingState: State<Boolean>,
    carouselRows: HomeCarouselRows,
    verticalRowListState: LazyListState,
    focusedItemByRow: RowStateMap,
    rowListStates: RowStateMap,
    loadMoreRequestedTotals: RowStateMap,
    focusState: HomeFocusState,
    activeRowKey: State<String?>,
    activeItemIndex: State<Int>,
    isFastScrolling: State<Boolean>,
    onFastScrollingChanged: (Boolean) -> Unit,
    contentFocusRequester: FocusRequester,
    heroContentOffset: Float,
    rowsContentOffset: Float,
    trailerContentAlpha: () -> Float,
    verticalRowBringIntoViewSpec: BringIntoViewSpec,
    onRowItemFocusedInternal: (String, Int, Any) -> Unit,
    onNavigateToDetail: (String, String, String?) -> Unit,
    onNavigateToFolderDetail: (String, String) -> Unit,
    onLoadMoreCatalog: (String, String, String) -> Unit,
    onContinueWatchingClick: (Any) -> Unit,
    onContinueWatchingOptions: (Any) -> Unit,
    onRequestLazyCatalogLoad: (String) -> Unit,
    onBackdropInteraction: () -> Unit,
    onExpandedCatalogFocusKeyChange: (String?) -> Unit,
    isCatalogItemWatched: (Any) -> Boolean,
    onCatalogItemLongPress: (Any, String) -> Unit,
    onItemFocus: (Any) -> Unit,
    onPreloadAdjacentItem: (Any) -> Unit,
    enrichedPreviews: MutableState<Map<String, Any>>,
    trailerPreviewUrls: PreviewUrlMap,
    trailerPreviewAudioUrls: PreviewUrlMap,
    showPosterLabels: Boolean,
    showCatalogAddonName: Boolean,
    focusedPosterScale: Float,
    expandFocusedPoster: Boolean,
    useLandscapePosters: Boolean,
    focusedPosterTrailerEnabled: Boolean,
    trailerPlaybackTarget: FocusedPosterTrailerPlaybackTarget,
    expandedCatalogFocusKey: State<String?>,
    expandedTrailerPreviewUrl: () -> String?,
    expandedTrailerPreviewAudioUrl: () -> String?,
    posterCardWidth: Dp,
    posterCardHeight: Dp,
    landscapeCardWidth: Dp,
    landscapeCardHeight: Dp,
    posterCornerRadius: Float,
    expandedPosterWidth: Float,
    showCatalogTitles: Boolean,
    showContinueWatching: Boolean,
    continueWatchingCardStyle: ContinueWatchingCardStyle,
    continueWatchingCardWidth: Float,
    pendingRowFocusKey: State<String?>,
    pendingRowFocusIndex: State<Int?>,
    pendingRowFocusNonce: State<Int>,
    onPendingRowFocusCleared: () -> Unit,
    onActiveRowKeyChange: (String?) -> Unit,
    onActiveItemIndexChange: (Int) -> Unit,
    lastHeroNavigationAtMs: State<Long>,
    onLastHeroNavigationAtMsChange: (Long) -> Unit,
    onHeroFocusSettleDelayChange: (Long) -> Unit,
    lastFocusedContinueWatchingIndex: State<Int>,
    onLastFocusedContinueWatchingIndexChange: (Int) -> Unit,
    focusedCatalogSelection: MutableState<Any?>,
    onFocusedCatalogSelectionChange: (Any?) -> Unit,
    focusedHeroMediaNonce: MutableIntState,
    onFocusedHeroMediaNonceChange: (Int) -> Unit,
    onExpansionInteractionNonceChange: (Int) -> Unit,
    reduceRowAnimations: Boolean,
    modifier: Modifier,
) {
    // The plain maps are unwrapped here, but the RowStateMap holders themselves are also passed on
    // further down.
    val focusedItems = focusedItemByRow.map
    val rowStates = rowListStates.map
    val loadMoreTotals = loadMoreRequestedTotals.map
    // rememberUpdatedState lets long-lived lambdas and effects always call the newest callback
    // without being restarted when the caller supplies a new lambda.
    val latestOnActiveRowKeyChange = rememberUpdatedState(onActiveRowKeyChange)
    val latestOnActiveItemIndexChange = rememberUpdatedState(onActiveItemIndexChange)
    // Both maps are remembered without keys, so the same instances survive every recomposition and
    // are shared with HomeCatalogRowsContent.
    val rowIndexByKey = remember { mutableMapOf<String, Int>() }
    val rowFocusRequesters = remember { mutableMapOf<String, FocusRequester>() }
    val density = LocalDensity.current
    val context = LocalContext.current
    val layoutDirection = LocalLayoutDirection.current
    val imageLoader = y5.v_2.a(context)
    // prefetchRows and latestCarouselRows both track carouselRows, so the effects see the newest
    // rows without restarting.
    val prefetchRows = rememberUpdatedState(carouselRows)
    // Restarts whenever the loader, list state, density, a card size or a poster flag changes,
    // since each is passed to prefetchRowImages. carouselRows is not a key and is read through
    // prefetchRows instead.
    LaunchedEffect(
        imageLoader,
        verticalRowListState,
        density,
        showPosterLabels,
        useLandscapePosters,
        posterCardWidth,
        posterCardHeight,
        landscapeCardWidth,
        landscapeCardHeight,
    ) {
        prefetchRowImages(
            verticalRowListState,
            prefetchRows,
            showPosterLabels,
            posterCardWidth,
            posterCardHeight,
            landscapeCardWidth,
            landscapeCardHeight,
            useLandscapePosters,
            density,
            imageLoader,
            context,
        )
    }
    val latestOnRequestLazyCatalogLoad = rememberUpdatedState(onRequestLazyCatalogLoad)
    val latestCarouselRows = rememberUpdatedState(carouselRows)
    // Keyed only on the list state, so it runs for that state's lifetime while reading rows and
    // the callback through their updated-state holders.
    LaunchedEffect(verticalRowListState) {
        requestLazyCatalogLoads(verticalRowListState, latestCarouselRows, latestOnRequestLazyCatalogLoad)
    }
    // Rebuilt only when the activeRowKey state object changes. It yields null when no row is
    // active or the active key has no recorded index.
    val activeRowIndex: () -> Int? = remember(activeRowKey) {
        { activeRowKey.value?.let { rowIndexByKey[it] } }
    }
    // Captured before CompositionLocalProvider replaces it, so the content still receives the
    // outer spec alongside the vertical-row one.
    val defaultBringIntoViewSpec = LocalBringIntoViewSpec.current
    // derivedStateOf notifies readers only when the Boolean result changes, not every time the
    // list state it reads changes during scrolling.
    val showRowShimmer by remember(verticalRowListState) {
        derivedStateOf { shouldShowRowShimmer(latestCarouselRows.value, verticalRowListState) }
    }
    // The shimmer transition is composed only while the shimmer is shown; otherwise the rows
    // receive null.
    val sharedRowShimmer: u.d0_2? = if (showRowShimmer) {
        rememberShimmerTransition("sharedRowShimmer")
    } else {
        null
    }
    // Everything inside sees the vertical-row bring-into-view spec and the two scrolling states as
    // composition locals.
    CompositionLocalProvider(
        LocalBringIntoViewSpec provides verticalRowBringIntoViewSpec,
        LocalFastScrolling provides isFastScrolling,
        LocalVerticalRowsScrolling provides isVerticalRowsScrollingState,
    ) {
        HomeCatalogRowsContent(
            modifier,
            heroContentOffset,
            rowsContentOffset,
            trailerContentAlpha,
            contentFocusRequester,
            activeRowIndex,
            carouselRows,
            useLandscapePosters,
            expandedCatalogFocusKey,
            activeRowKey,
            layoutDirection,
            reduceRowAnimations,
            activeItemIndex,
            verticalRowListState,
            focusedItems,
            latestOnActiveRowKeyChange,
            latestOnActiveItemIndexChange,
            onFastScrollingChanged,
            onContinueWatchingOptions,
            lastHeroNavigationAtMs,
            onHeroFocusSettleDelayChange,
            onLastHeroNavigationAtMsChange,
            onActiveRowKeyChange,
            onActiveItemIndexChange,
            lastFocusedContinueWatchingIndex,
            onLastFocusedContinueWatchingIndexChange,
            focusedCatalogSelection,
            onFocusedCatalogSelectionChange,
            onRowItemFocusedInternal,
            onFocusedHeroMediaNonceChange,
            focusedHeroMediaNonce,
            focusState,
            isVerticalRowsScrollingState,
            defaultBringIntoViewSpec,
            focusedItemByRow,
            rowListStates,
            loadMoreRequestedTotals,
            pendingRowFocusKey,
            pendingRowFocusIndex,
            pendingRowFocusNonce,
            onPendingRowFocusCleared,
            showPosterLabels,
            showCatalogAddonName,
            focusedPosterScale,
            expandFocusedPoster,
            focusedPosterTrailerEnabled,
            trailerPlaybackTarget,
            expandedTrailerPreviewUrl,
            expandedTrailerPreviewAudioUrl,
            posterCardWidth,
            posterCardHeight,
            landscapeCardWidth,
            landscapeCardHeight,
            posterCornerRadius,
            expandedPosterWidth,
            showCatalogTitles,
            showContinueWatching,
            continueWatchingCardStyle,
            continueWatchingCardWidth,
            onContinueWatchingClick,
            isCatalogItemWatched,
            onCatalogItemLongPress,
            onItemFocus,
            onPreloadAdjacentItem,
            enrichedPreviews,
            onNavigateToDetail,
            onNavigateToFolderDetail,
            onLoadMoreCatalog,
            onBackdropInteraction,
            onExpandedCatalogFocusKeyChange,
            sharedRowShimmer,
            rowIndexByKey,
            rowFocusRequesters,
        )
    }
}

// Waits for a press of the secondary button and returns its first pointer change.
suspend fun AwaitPointerEventScope.awaitSecondaryButtonDown(): PointerInputChange {
    while (true) {
        val event = awaitPointerEvent()
        // Returns only when the secondary button is pressed and every change in the event
        // satisfies o2.v_2.a; otherwise it waits for the next event. The loop has no other exit
        // apart from cancellation of the enclosing coroutine.
        if (event.buttons.isSecondaryPressed && event.changes.all { o2.v_2.a(it) }) {
            return event.changes[0]
        }
    }
}

/**
 * Appends values depth-first, left to right. For example, a CompositeNode whose first is ValueNode
 * 1 and whose rest holds a GroupNode of ValueNodes 2 and 3 adds 1, 2, 3. EmptyNode adds nothing,
 * and wrapped and labeled nodes contribute their inner node's values.
 */
fun collectValues(values: MutableList<Any?>, node: ExpressionNode) {
    when (node) {
        is ValueNode -> values.add(node.value)
        is GroupNode -> for (child in node.children) {
            collectValues(values, child)
        }
        is EmptyNode -> Unit
        is WrappedNode -> collectValues(values, node.inner)
        is CompositeNode -> {
            collectValues(values, node.first)
            for (rest in node.rest) {
                collectValues(values, rest)
            }
        }
        is LabeledNode -> collectValues(values, node.target)
    }
}

/**
 * namedKey, createKey, keyNamed, newKey, keyOf and buildKey each wrap the given name, unchanged,
 * in a new t4.e_2 typed by T.
 */
fun <T> namedKey(name: String): t4.e_2<T> {
    return t4.e_2(name)
}

/**
 * Accepts one string, a list mixing strings and maps with a "name" string, or one such map. It
 * returns trimmed, non-blank names in their original order, duplicates included. Example: listOf("
 * Ann ", mapOf("name" to "Bo"), 3, "") gives [Ann, Bo]. Null or any other type gives an empty
 * list.
 */
fun normalizeNames(value: Any?): ArrayList<String> {
    val rawValues = when (value) {
        null -> emptyList()
        is String -> listOf(value)
        is List<*> -> value.mapNotNull { item ->
            when (item) {
                is String -> item
                is Map<*, *> -> item["name"] as? String
                else -> null
            }
        }
        is Map<*, *> -> listOfNotNull((value["name"] as? String)?.takeIf { !it.isBlank() })
        else -> emptyList()
    }

    return rawValues
        .map { it.trim() }
        .filterTo(ArrayList()) { it.isNotBlank() }
}

/**
 * The fallback vd.d2_2.d is reached only when a returns null for this class name.
 */
fun <T : Any> vd.b_2<T>.findPolymorphicDeserializer(decoder: ud.c_2, className: String?): rd.b_2<T> {
    return a(decoder, className) ?: vd.d2_2.d(className, c())
}

/**
 * The fallback is reached only when b returns null, and it uses the value's runtime class.
 */
fun <T : Any> vd.b_2<T>.findPolymorphicSerializer(encoder: ud.f_2, value: T): rd.b_2<T> {
    return b(encoder, value) ?: vd.d2_2.e(value::class, c())
}

fun <T> createKey(name: String): t4.e_2<T> {
    return t4.e_2(name)
}

// Reuses the given or the last created layout inputs when nothing they depend on has changed.
fun cachedLayoutInputs(
    cached: u0.b_2?,
    layoutDirection: LayoutDirection,
    style: f3.q0_2,
    density: Density,
    fontFamilyResolver: j3.i_2,
): u0.b_2 {
    // The caller's instance is reused when the direction, the style resolved for that direction,
    // the density value and the very same font resolver instance all match. Font scale is not part
    // of the comparison.
    if (cached != null && layoutDirection == cached.a && f3.g0_2.h(style, layoutDirection) == cached.b &&
        density.density == cached.c.c && fontFamilyResolver === cached.d
    ) {
        return cached
    }
    // u0.b_2.h holds the most recently created instance and is shared by all callers, so a caller
    // passing null can still get a match.
    val last = u0.b_2.h
    if (last != null && layoutDirection == last.a && f3.g0_2.h(style, layoutDirection) == last.b &&
        density.density == last.c.c && fontFamilyResolver === last.d
    ) {
        return last
    }
    // A miss builds a new instance and stores it in u0.b_2.h, replacing the previously shared one.
    val resolvedStyle = f3.g0_2.h(style, layoutDirection)
    val densityValue = density.density
    val fontScale = density.fontScale
    val resolvedDensity = r3.d_2(densityValue, fontScale)
    val created = u0.b_2(layoutDirection, resolvedStyle, resolvedDensity, fontFamilyResolver)
    u0.b_2.h = created
    return created
}

/**
 * Checks a cache keyed by resources and theme first, then resolves the resource. Non-color-int
 * values are inflated from XML and cached, while color ints and failed inflations go to z3.b_2.a
 * without being cached.
 */
fun getColorStateListCompat(context: Context, resId: Int): ColorStateList? {
    val resources = context.resources
    val theme = context.theme
    val cacheKey = z3.i_2(resources, theme)
    val cached = synchronized(z3.j_2.c) {
        val entries = z3.j_2.b[cacheKey] as SparseArray<z3.h_2>?
        if (entries != null && entries.size() > 0) {
            val entry = entries.get(resId)
            if (entry != null) {
                // An entry is reused only for the same configuration and the same theme hash, with
                // 0 standing for no theme. A stale entry is removed so that a fresh one is
                // appended below.
                if (entry.b == resources.configuration &&
                    (theme == null && entry.c == 0 || theme != null && entry.c == theme.hashCode())
                ) {
                    return@synchronized entry.a
                }
                entries.remove(resId)
            }
        }
        null
    }
    if (cached != null) {
        return cached
    }
    // The TypedValue in z3.j_2.a is reused, and one is created and stored on first use.
    val typedValueHolder = z3.j_2.a
    var typedValue = typedValueHolder.get() as TypedValue?
    if (typedValue == null) {
        typedValue = TypedValue()
        typedValueHolder.set(typedValue)
    }
    // resolveRefs is true, so references are followed to their final value before the type is
    // checked.
    resources.getValue(resId, typedValue, true)
    var colorStateList: ColorStateList? = null
    val type = typedValue.type
    // A color-int type leaves colorStateList null, which sends it to the else branch at the end.
    if (type < TypedValue.TYPE_FIRST_COLOR_INT || type > TypedValue.TYPE_LAST_COLOR_INT) {
        val parser = resources.getXml(resId)
        try {
            colorStateList = z3.c_2.a(resources, parser, theme)
        } catch (e: Exception) {
            Log.w("ResourcesCompat", "Failed to inflate ColorStateList, leaving it to the framework", e)
        } finally {
            parser.close()
        }
    }
    val inflated = colorStateList
    if (inflated != null) {
        synchronized(z3.j_2.c) {
            val caches = z3.j_2.b
            var entries = caches[cacheKey] as SparseArray<z3.h_2>?
            if (entries == null) {
                entries = SparseArray()
                caches[cacheKey] = entries
            }
            // The entry records the configuration of the key's resources and the current theme,
            // which is what the check above compares against.
            entries.append(resId, z3.h_2(inflated, cacheKey.a.configuration, theme))
        }
    } else {
        colorStateList = z3.b_2.a(resources, resId, theme)
    }
    return colorStateList
}

/**
 * The result comes entirely from n.l2_2.b().c for this context and resource id.
 */
fun getDrawableCompat(context: Context, resId: Int): Drawable? {
    return n.l2_2.b().c(context, resId)
}

/**
 * Looks the method up by reflection so it runs on platforms where the class or method is absent. A
 * lookup or invocation error, a null result, or any element that is not an IntArray all give the
 * empty set.
 */
fun loadEmojiConsistencySet(): Set<*> {
    try {
        val result = Class.forName("android.text.EmojiConsistency")
            .getMethod("getEmojiConsistencySet")
            .invoke(null) ?: return Collections.EMPTY_SET
        // A result that is not a Set throws ClassCastException here, which the catch also turns
        // into the empty set.
        val set = result as Set<*>
        for (item in set) {
            if (item !is IntArray) {
                return Collections.EMPTY_SET
            }
        }
        return set
    } catch (e: Throwable) {
        return Collections.EMPTY_SET
    }
}

fun <T> keyNamed(name: String): t4.e_2<T> {
    return t4.e_2(name)
}

fun <T> newKey(name: String): t4.e_2<T> {
    return t4.e_2(name)
}

/**
 * Members whose trimmed name is blank are skipped, and a null cast gives an empty list. The
 * character comes from the DTO unless ignoreCharacters is set or the DTO value is blank, in which
 * case fallbackCharacter is used. A blank photo becomes null.
 */
fun toMetaCastMembers(
    fallbackCharacter: String?,
    cast: List<AppExtrasCastMemberDto>?,
    ignoreCharacters: Boolean,
): ArrayList<MetaCastMember> {
    val members = ArrayList<MetaCastMember>()
    for (dto in cast ?: emptyList()) {
        val name = dto.name.trim()
        val member = if (!name.isBlank()) {
            val character = if (!ignoreCharacters) {
                dto.character?.takeIf { !it.isBlank() } ?: fallbackCharacter
            } else {
                fallbackCharacter
            }
            val photo = dto.photo?.takeIf { !it.isBlank() }
            MetaCastMember(name, character, photo, dto.tmdbId)
        } else {
            null
        }
        if (member != null) {
            members.add(member)
        }
    }
    return members
}

fun toMetaTrailers(trailers: List<MetaTrailerDto>?, trailerStreams: List<TrailerStreamDto>?): List<MetaTrailer> {
    // Blank fields become null. The trailer id takes source when source is non-null, else ytId, so
    // a blank but non-null source yields a null id even when ytId is set.
    val mapped = (trailers ?: emptyList()).map { dto ->
        MetaTrailer(
            dto.source?.takeIf { !it.isBlank() },
            dto.type?.takeIf { !it.isBlank() },
            dto.name?.takeIf { !it.isBlank() },
            (dto.source ?: dto.ytId)?.takeIf { !it.isBlank() },
            dto.lang?.takeIf { !it.isBlank() },
        )
    }
    // Stream ids are checked only against listed trailers, not against each other, so one id
    // appearing twice in the streams is appended twice.
    val knownYtIds = mapped.mapNotNull { it.ytId }.toSet()
    // Streams only add trailers whose YouTube id is not listed yet.
    val extra = (trailerStreams ?: emptyList()).mapNotNull { dto ->
        val ytId = dto.ytId?.takeIf { !it.isBlank() }
        if (ytId != null && !knownYtIds.contains(ytId)) {
            MetaTrailer(ytId = ytId)
        } else {
            null
        }
    }
    return mapped + extra
}

/**
 * Returns delegate as is when it is already an r7.l_2 or r7.k, so wrapping is never applied twice.
 * Otherwise Serializable delegates go into r7.k and all others into r7.l_2.
 */
fun <T> memoizeSupplier(delegate: r7.j_2<T>): r7.j_2<T> {
    if (delegate !is r7.l_2<*>) {
        if (delegate is r7.k<*>) {
            return delegate
        }
        if (delegate is Serializable) {
            return r7.k(delegate)
        }
        return r7.l_2(delegate)
    }
    return delegate
}

/**
 * Produces "local" first, then one entry per tab in tab order, each true only when the input says
 * exactly true. Input keys matching no tab are dropped.
 */
fun buildListMembership(tabs: List<LibraryListTab>, membership: Map<String, Boolean>): Map<String, Boolean> {
    return buildMap {
        put("local", membership["local"] == true)
        for (tab in tabs) {
            put(tab.key, membership[tab.key] == true)
        }
    }
}

/**
 * API 26 and above use n.b3_2.a; older versions use n.d3_2.c.
 */
fun setTooltipTextCompat(view: View, tooltipText: CharSequence?) {
    if (Build.VERSION.SDK_INT >= 26) {
        n.b3_2.a(view, tooltipText)
        return
    }
    n.d3_2.c(view, tooltipText)
}

fun <T> keyOf(name: String): t4.e_2<T> {
    return t4.e_2(name)
}

fun <T> buildKey(name: String): t4.e_2<T> {
    return t4.e_2(name)
}

/**
 * Tabs that are not membership destinations never accept, and a null list of supported types
 * accepts everything. Matching ignores case, and "series" also covers tv, show and anime,
 * lowercased with Locale.ROOT, so "Anime" matches a list holding "Series".
 */
fun LibraryListTab.acceptsContentType(contentType: String): Boolean {
    if (!isMembershipDestination) {
        return false
    }
    val supportedContentTypes = supportedContentTypes ?: return true
    return supportedContentTypes.any { supported ->
        supported.equals(contentType, ignoreCase = true) ||
            (supported.equals("series", ignoreCase = true) &&
                setOf("tv", "show", "anime").contains(contentType.lowercase(Locale.ROOT)))
    }
}

/**
 * Reports the entire text rather than a partial change: partialStartOffset -1 marks the whole text
 * as replaced, with startOffset 0 and partialEndOffset at the text length. The selection start and
 * end come from f3.p0_2.f and e.
 */
fun toExtractedText(value: k3.z): ExtractedText {
    val extractedText = ExtractedText()
    val text = value.a.e
    extractedText.text = text
    extractedText.startOffset = 0
    extractedText.partialEndOffset = text.length
    extractedText.partialStartOffset = -1
    val selection = value.b
    extractedText.selectionStart = f3.p0_2.f(selection)
    extractedText.selectionEnd = f3.p0_2.e(selection)
    // Single-line is flagged only when the text contains no newline. For example, "a\nb" gives
    // flags 0.
    extractedText.flags = if (!value.a.e.contains('\n')) ExtractedText.FLAG_SINGLE_LINE else 0
    return extractedText
}
