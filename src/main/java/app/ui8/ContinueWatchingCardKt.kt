/*
 * Renders the continue-watching row for a TV home screen: a horizontally scrolling list of cards
 * for in-progress and next-up library items, plus a long-press dialog of item actions.
 * ContinueWatchingRow lays out the cards and tracks the focused index. A long press on a card
 * opens RemoveItemDialog, and after a removal the row refocuses the same index once the list size
 * changes. ContinueWatchingCard derives its labels, artwork URL, blur and progress from the item,
 * then draws either the WIDE layout through CardContent or an image box with SectionHeader beneath
 * it. The helpers pick the first usable image URL from ordered candidates, skipping blanks and
 * entries in the shared excludedValues set, and build the image memory-cache key.
 */
package app.ui8

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.LocalBringIntoViewSpec
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Border
import androidx.tv.material3.Card
import androidx.tv.material3.CardDefaults
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.dates.hasAirDatePassed
import app.dates.parseAirDate
import app.home.InProgressItem
import app.home.LibraryItem
import app.home.NextUpItem
import app.theme.AppRadius
import app.theme.AppSpacing
import app.theme.LocalAppColors
import app.theme.LocalExtendedColors
import app.theme.LocalFocusIndicator
import app.ui.common.BlurTransformation
import app.ui.common.cardFocusBehavior
import app.ui.common.displayEpisodeTitle
import app.ui.common.localizedString
import app.ui.common.rememberLongPressDetector
import app.ui.dialogs.ContinueWatchingDialogActions
import app.ui.format.formatAirDateLabel
import app.ui.media.ImagePlaceholder
import app.ui.media.formatProgressLabel
import app.ui.theme.appColors
import app.ui.theme.appExtendedColors
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.teltavan.tv.R
import com.teltavan.tv.domain.model.CardDepthStyle
import com.teltavan.tv.domain.model.CardDepthSurface
import com.teltavan.tv.domain.model.ContinueWatchingCardStyle
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.Collections
import java.util.LinkedHashSet
import settings.LocalCardDepthStyle

/**
 * Rounded shape using the theme's card radius; CardContent clips the status badge with it.
 */
val cardShape = RoundedCornerShape(AppRadius.card)

/**
 * Badge background chosen by badgeColor when a next-up item is a new-episode release alert.
 */
val newEpisodeBadgeColor = Color(0xFF1D4ED8)

/**
 * Badge background chosen by badgeColor when a next-up item is a new-season release.
 */
val newSeasonBadgeColor = Color(0xFFB45309)

// Image URLs that are skipped when picking artwork.
val excludedValues: MutableSet<String> = Collections.synchronizedSet(LinkedHashSet())

val CornerRadius = 30.dp

/**
 * Card for one library item. The caller supplies the layout numbers: width, and the image height
 * for non-WIDE styles or the whole row height for WIDE. The titleStyle override only applies to
 * the POSTER style. A long press fires onLongPress and also causes the click that follows it to be
 * dropped.
 */
@Composable
fun ContinueWatchingCard(
    item: LibraryItem,
    onClick: () -> Unit,
    onLongPress: () -> Unit,
    modifier: Modifier,
    width: Dp,
    height: Dp,
    blurUnwatched: Boolean,
    useEpisodeThumbnails: Boolean,
    cardStyle: ContinueWatchingCardStyle,
    isFocused: Boolean,
    cornerRadius: Dp,
    titleStyle: TextStyle? = null
) {
    // POSTER and WIDE share compact labels and poster-first artwork, so the two flags are combined
    // below as isPosterOrWide and compactLabels.
    val isPoster = cardStyle == ContinueWatchingCardStyle.POSTER
    val isWide = cardStyle == ContinueWatchingCardStyle.WIDE
    // True only when episode thumbnails are enabled and the style is not POSTER; this flag decides
    // whether thumbnails lead the artwork candidates.
    val useThumbnail = shouldShowSubtitle(cardStyle, useEpisodeThumbnails)
    val isPosterOrWide = isPoster || isWide
    val shape = remember(cornerRadius) { RoundedCornerShape(cornerRadius) }
    // A poster image has no text block attached, so it is rounded on every corner; otherwise only
    // the top corners are rounded so the image sits flush on the text below.
    val imageShape = remember(cornerRadius, isPoster) {
        if (isPoster) {
            RoundedCornerShape(cornerRadius)
        } else {
            RoundedCornerShape(topStart = cornerRadius, topEnd = cornerRadius)
        }
    }
    // Set once a long press fired so the following click is swallowed.
    val longPressTriggered = remember { mutableStateOf(false) }
    val depthStyle = LocalCardDepthStyle.current
    val longPressDetector = rememberLongPressDetector()
    // Only one of these two casts can succeed for a given item, so exactly one of progress and
    // nextUp is used by the fallbacks below.
    val progress = remember(item) { (item as? InProgressItem)?.progress }
    val nextUp = remember(item) { (item as? NextUpItem)?.info }
    val context = LocalContext.current
    // Needs both a season and an episode from whichever source exists; for season 2, episode 5 the
    // format string receives 2 and 5, and if either is missing no label is shown.
    val seasonEpisode = remember(progress, nextUp, context) {
        val season = progress?.season ?: nextUp?.season
        val episode = progress?.episode ?: nextUp?.episode
        if (season != null && episode != null) {
            context.getString(R.string.season_episode_format, season, episode)
        } else {
            null
        }
    }
    val upcomingLabel = localizedString(R.string.cw_upcoming)
    val nextUpLabel = localizedString(R.string.cw_next_up)
    val nextUpShortLabel = localizedString(R.string.cw_next_up_short)
    val newEpisodeLabel = localizedString(R.string.cw_new_episode)
    val newEpisodeShortLabel = localizedString(R.string.cw_new_episode_short)
    val newSeasonLabel = localizedString(R.string.cw_new_season)
    val resumeLabel = localizedString(R.string.cw_resume)
    val percentWatchedLabel = localizedString(R.string.cw_percent_watched)
    val hoursMinLeftLabel = localizedString(R.string.cw_hours_min_left)
    val minLeftLabel = localizedString(R.string.cw_min_left)

    val compactLabels = isPoster || isWide
    val nextUpText = if (compactLabels) nextUpShortLabel else nextUpLabel
    val newEpisodeText = if (compactLabels) newEpisodeShortLabel else newEpisodeLabel
    // Null for in-progress items. A release alert shows the new-season or new-episode label. An
    // unaired episode shows an air-date label, the short form in compact layouts, or the generic
    // upcoming label when no date label can be made. An aired episode shows the next-up text.
    val nextUpStatus = when {
        nextUp == null -> null
        nextUp.isReleaseAlert -> if (nextUp.isNewSeasonRelease) newSeasonLabel else newEpisodeText
        !nextUp.hasAired -> {
            val airLabel = if (compactLabels) {
                shortAirDateLabel(context, nextUp.released, nextUp.airDateLabel)
            } else {
                formatAirDateLabel(context, nextUp.released, nextUp.airDateLabel)
            }
            airLabel ?: upcomingLabel
        }
        else -> nextUpText
    }
    // The label is cached on the playback position, duration and percent, so it is rebuilt
    // whenever playback progress changes.
    val progressLabel = if (progress == null) {
        null
    } else {
        remember(progress.position, progress.duration, progress.progressPercent) {
            formatProgressLabel(progress, resumeLabel, percentWatchedLabel, hoursMinLeftLabel, minLeftLabel)
        }
    }
    // Progress text wins, then the next-up status, and nextUpText is the last resort, so the
    // result is never null.
    val statusText = remember(progressLabel, nextUpStatus, nextUpText) {
        progressLabel ?: nextUpStatus ?: nextUpText
    }
    // Zero when there is no progress; CardContent uses it as the filled fraction of the progress
    // track.
    val progressFraction = remember(progress) { progress?.progressPercentage ?: 0f }
    val primaryImageUrl = remember(item, useThumbnail, isPosterOrWide) {
        selectArtwork(item, useThumbnail, isPosterOrWide)
    }
    // Fallback order mirrors the layout: compact layouts try poster then backdrop, and others try
    // backdrop then poster. Unlike the primary choice, excludedValues is not consulted here.
    val fallbackUrl = remember(item, nextUp, progress, isPosterOrWide) {
        when {
            isPosterOrWide && nextUp != null -> firstNonBlankText(nextUp.poster, nextUp.backdrop)
            isPosterOrWide -> firstNonBlankText(progress?.poster, progress?.backdrop)
            nextUp != null -> firstNonBlankText(nextUp.backdrop, nextUp.poster)
            else -> firstNonBlankText(progress?.backdrop, progress?.poster)
        }
    }
    // Set to true by onImageError when the primary image fails and a fallback exists. It is reset
    // whenever the primary URL changes, so a new item tries its own primary artwork first.
    val useFallback = remember { mutableStateOf(false) }
    LaunchedEffect(primaryImageUrl) {
        useFallback.value = false
    }
    val imageUrl = if (useFallback.value) fallbackUrl else primaryImageUrl
    // Falls back to an empty string so the title text and content description always have a value.
    val title = remember(progress, nextUp) { progress?.name ?: nextUp?.name ?: "" }
    // Only used for unaired next-up episodes that have no episode title of their own.
    val defaultEpisodeTitle = formatAirDateLabel(context, nextUp?.released, nextUp?.airDateLabel)
    // In-progress items show their episode title if present. Unaired next-up episodes fall back to
    // the air-date label. Aired next-up episodes show only their own title.
    val episodeTitle = remember(progress, nextUp, context, defaultEpisodeTitle) {
        when {
            progress != null -> progress.episodeTitle?.let { displayEpisodeTitle(context, it) }
            nextUp != null && !nextUp.hasAired ->
                nextUp.episodeTitle?.let { displayEpisodeTitle(context, it) } ?: defaultEpisodeTitle
            nextUp != null -> nextUp.episodeTitle?.let { displayEpisodeTitle(context, it) }
            else -> null
        }
    }
    val density = LocalDensity.current
    // WIDE cards give the image two thirds of the card height as its width (a 150dp height gives a
    // 100dp image); other styles use the full card width.
    val imageWidth = if (cardStyle == ContinueWatchingCardStyle.WIDE) height * (2f / 3f) else width
    // Pixel size passed to the image request; it is kept at least 1 so a size that rounds to zero
    // never reaches the loader.
    val imageWidthPx = remember(imageWidth, density) {
        with(density) { imageWidth.roundToPx() }.coerceAtLeast(1)
    }
    val imageHeightPx = remember(height, density) {
        with(density) { height.roundToPx() }.coerceAtLeast(1)
    }
    // Blur applies only when the selected artwork is the item's own thumbnail, as checked by
    // isTitleRedundant.
    val blurArtwork = isTitleRedundant(item, blurUnwatched, useThumbnail, isPosterOrWide)
    val baseTitleStyle = MaterialTheme.typography.titleSmall
    // The caller's titleStyle is honoured only for POSTER. Otherwise POSTER shrinks the theme
    // title to 85% with a 1.1 line height (16sp becomes 13.6sp on a 14.96sp line), and other
    // styles keep the theme style.
    val resolvedTitleStyle = remember(baseTitleStyle, isPoster, titleStyle) {
        when {
            isPoster && titleStyle != null -> titleStyle
            isPoster -> {
                val fontSize = baseTitleStyle.fontSize * 0.85f
                baseTitleStyle.copy(fontSize = fontSize, lineHeight = fontSize * 1.1f)
            }
            else -> baseTitleStyle
        }
    }
    val marqueeActive = remember { mutableStateOf(false) }
    // The marquee follows the focus flag and is re-evaluated when the title changes; because this
    // is an effect, it starts after the composition that brought focus.
    LaunchedEffect(isFocused, title) {
        marqueeActive.value = isFocused
    }
    // The cache key includes the pixel size and blur flag, so blurred and sharp versions, or
    // different card sizes, of the same URL are cached as separate entries.
    val imageRequest = remember(imageUrl, imageWidthPx, imageHeightPx, blurArtwork) {
        ImageRequest.Builder(context)
            .data(imageUrl)
            .crossfade(true)
            .memoryCacheKey(imageCacheKey(imageUrl, imageWidthPx, imageHeightPx, blurArtwork))
            .size(imageWidthPx, imageHeightPx)
            .apply {
                // The bitmap itself is blurred here, in addition to the Modifier.blur applied
                // where the image is drawn.
                if (blurArtwork) {
                    transformations(BlurTransformation())
                }
            }
            .build()
    }
    val primaryColor = LocalAppColors.current.primary
    val badgeColor = remember(primaryColor, nextUp) {
        // isNewSeasonRelease is checked first, so it wins even when isReleaseAlert is also set.
        when {
            nextUp != null && nextUp.isNewSeasonRelease -> newSeasonBadgeColor
            nextUp != null && nextUp.isReleaseAlert -> newEpisodeBadgeColor
            else -> primaryColor.copy(alpha = 0.8f)
        }
    }
    val placeholderColor = LocalAppColors.current.placeholder
    // One painter per placeholder colour serves as the placeholder, error and fallback image.
    val placeholder = remember(placeholderColor) { ColorPainter(placeholderColor) }
    // Without a fallback URL the failed image simply keeps showing the placeholder; if the
    // fallback also fails, the flag is set to true again and nothing more happens.
    val onImageError = {
        if (fallbackUrl != null) {
            useFallback.value = true
        }
    }

    Card(
        onClick = {
            if (longPressTriggered.value) {
                // Clearing the flag makes only the first click after a long press get dropped.
                longPressTriggered.value = false
            } else {
                onClick()
            }
        },
        modifier = modifier
            .width(width)
            .cardFocusBehavior()
            .onPreviewKeyEvent { event ->
                longPressDetector.onKeyEvent(event) {
                    // Set before the callback so the click the Card may deliver afterwards is
                    // ignored.
                    longPressTriggered.value = true
                    onLongPress()
                }
            },
        shape = CardDefaults.shape(shape = shape),
        colors = CardDefaults.colors(
            containerColor = Color.Transparent,
            focusedContainerColor = Color.Transparent
        ),
        scale = CardDefaults.scale(focusedScale = 1f),
        border = if (isPoster) {
            CardDefaults.border(focusedBorder = Border.None)
        } else {
            CardDefaults.border(
                focusedBorder = Border(
                    border = LocalFocusIndicator.current.borderStroke(AppSpacing.small),
                    shape = shape
                )
            )
        }
    ) {
        if (isWide) {
            // Next-up items (no progress) get the status badge, while in-progress items get the
            // progress bar instead.
            CardContent(
                imageRequest,
                imageUrl,
                blurArtwork,
                placeholder,
                imageWidth,
                height,
                shape,
                depthStyle,
                title,
                resolvedTitleStyle,
                marqueeActive.value,
                seasonEpisode,
                episodeTitle,
                statusText,
                badgeColor,
                progress == null,
                progressFraction,
                progress != null,
                onImageError
            )
        } else {
            // Non-WIDE styles: the image fills the card width at the given height and is clipped
            // with imageShape, and the text lines follow below it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(height)
                    .clip(imageShape)
            ) {
                AsyncImage(
                    model = imageRequest,
                    contentDescription = title,
                    modifier = Modifier
                        .fillMaxSize()
                        .then(if (blurArtwork) Modifier.blur(12.dp) else Modifier),
                    placeholder = placeholder,
                    error = placeholder,
                    fallback = placeholder,
                    onError = { onImageError() },
                    contentScale = ContentScale.Crop
                )
            }
            // Passes the season/episode label as the first line, the card title as the scrolling
            // line, and the status text as the last line.
            SectionHeader(seasonEpisode, title, resolvedTitleStyle, marqueeActive.value, statusText)
        }
    }
}

/**
 * Compact air-date label. A null or blank date falls back to wrapping airDateLabel in the short
 * format, or null if that is missing too. Dates already passed, dates that cannot be parsed, or
 * dates in the past by the device's local day all give null, which callers replace with the
 * upcoming label. Otherwise 0 days gives today, 1 gives tomorrow, 2 to 7 gives a plural day count
 * (5 days gives the quantity string with 5), and later dates use airDateLabel.
 */
private fun shortAirDateLabel(context: Context, airDate: String?, airDateLabel: String?): String? {
    if (airDate == null || airDate.isBlank()) {
        return airDateLabel?.let { context.getString(R.string.cw_airs_date_short, it) }
    }
    // A null result from hasAirDatePassed is treated as not passed, so the date is still examined
    // below.
    if (hasAirDatePassed(airDate) == true) {
        return null
    }
    val date = parseAirDate(airDate) ?: return null
    val days = ChronoUnit.DAYS.between(LocalDate.now(ZoneId.systemDefault()), date)
    if (days < 0L) {
        return null
    }
    return when {
        days == 0L -> context.getString(R.string.cw_airs_today_short)
        days == 1L -> context.getString(R.string.cw_airs_tomorrow_short)
        days in 2L..7L -> {
            val dayCount = days.toInt()
            context.resources.getQuantityString(R.plurals.cw_airs_in_days_short, dayCount, dayCount)
        }
        airDateLabel != null -> context.getString(R.string.cw_airs_date_short, airDateLabel)
        else -> null
    }
}

/**
 * Emits up to three texts with no container of its own, so their arrangement comes from the
 * caller's layout scope. The first text appears only when non-null, the second always appears and
 * scrolls when showSubtitle is true, and the third is a single ellipsized line in the secondary
 * colour.
 */
@Composable
fun SectionHeader(
    title: String?,
    subtitle: String,
    subtitleStyle: TextStyle,
    showSubtitle: Boolean,
    progressBadge: String?
) {
    if (title != null) {
        Text(
            title,
            color = LocalAppColors.current.textPrimary,
            style = MaterialTheme.typography.labelMedium
        )
    }
    MarqueeText(subtitle, showSubtitle, subtitleStyle, color = LocalAppColors.current.textPrimary)
    if (progressBadge != null) {
        Text(
            progressBadge,
            color = LocalExtendedColors.current.textSecondary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

/**
 * Action dialog for one item. Its title is the item's name, and its buttons come from
 * ContinueWatchingDialogActions, which receives the focus requester.
 */
@Composable
fun RemoveItemDialog(
    item: LibraryItem,
    onDismiss: () -> Unit,
    onRemove: () -> Unit,
    onDetails: () -> Unit,
    onExtra: () -> Unit,
    showSecondaryAction: Boolean,
    onSecondaryAction: () -> Unit
) {
    // The two branches cover both item types, so the when needs no else.
    val title = when (item) {
        is InProgressItem -> item.progress.name
        is NextUpItem -> item.info.name
    }
    val focusRequester = remember { FocusRequester() }
    // Keyed on Unit, so focus is requested once when the dialog first appears, giving D-pad input
    // a starting point.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
    ContentDialog(onDismiss, title, localizedString(R.string.cw_dialog_subtitle)) {
        ContinueWatchingDialogActions(
            onDetails,
            focusRequester,
            showSecondaryAction,
            onSecondaryAction,
            item,
            onExtra,
            onRemove
        )
    }
}

// ============ CONTINUE WATCHING ROW ============

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ContinueWatchingRow(
    items: List<LibraryItem>,
    onItemClick: (LibraryItem) -> Unit,
    onItemDetails: (LibraryItem) -> Unit,
    onRemoveItem: (LibraryItem) -> Unit,
    onItemExtra: (LibraryItem) -> Unit,
    showSecondaryAction: Boolean,
    onItemSecondaryAction: (LibraryItem) -> Unit,
    modifier: Modifier = Modifier,
    title: String? = null,
    focusIndex: Int = -1,
    onItemFocused: (LibraryItem) -> Unit,
    blurUnwatched: Boolean,
    useEpisodeThumbnails: Boolean,
    focusRequesters: Map<Int, FocusRequester>,
    focusRequester: FocusRequester,
    listState: LazyListState,
    focusedIndex: MutableIntState,
    cardWidth: Dp,
    cardHeight: Dp,
    cardStyle: ContinueWatchingCardStyle,
    cornerRadius: Dp,
    titleStyle: TextStyle?
) {
    // An empty list renders nothing at all, not even the header.
    if (items.isEmpty()) {
        return
    }
    val pendingFocusIndex = remember { mutableIntStateOf(-1) }
    // Index of the item being removed; it is held until the list shrinks, then the effect at the
    // end of this function consumes it.
    val removedIndex = remember { mutableStateOf<Int?>(null) }
    // A non-null value shows RemoveItemDialog for that item.
    val dialogItem = remember { mutableStateOf<LibraryItem?>(null) }
    // Runs only when focusIndex changes, not when items change; the default of -1, or any index
    // outside the list, does nothing, and indices without a requester in the map are skipped.
    LaunchedEffect(focusIndex) {
        if (focusIndex in items.indices) {
            pendingFocusIndex.intValue = focusIndex
            focusRequesters[focusIndex]?.requestFocus()
        }
    }
    Column(modifier = modifier) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = AppSpacing.rowHorizontal,
                    end = AppSpacing.rowHorizontal,
                    bottom = AppSpacing.headerBottom
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                title ?: localizedString(R.string.continue_watching),
                color = LocalAppColors.current.textPrimary,
                style = MaterialTheme.typography.headlineMedium
            )
        }
        val density = LocalDensity.current
        val defaultSpec = LocalBringIntoViewSpec.current
        val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
        // Rebuilt when density, the inherited spec or the layout direction changes; the row's
        // start padding is handed over in pixels.
        val bringIntoViewSpec = remember(density, defaultSpec, isRtl) {
            val startPaddingPx = with(density) { AppSpacing.rowHorizontal.roundToPx() }
            RowBringIntoViewSpec(defaultSpec, isRtl, startPaddingPx)
        }
        // The custom spec applies only to this LazyRow, which scrolls focused cards into view.
        CompositionLocalProvider(LocalBringIntoViewSpec provides bringIntoViewSpec) {
            LazyRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(focusRequester),
                state = listState,
                contentPadding = PaddingValues(horizontal = AppSpacing.rowHorizontal),
                horizontalArrangement = Arrangement.spacedBy(AppSpacing.small)
            ) {
                itemsIndexed(items) { index, item ->
                    val itemFocusModifier = focusRequesters[index]?.let { Modifier.focusRequester(it) } ?: Modifier
                    ContinueWatchingCard(
                        item = item,
                        onClick = { onItemClick(item) },
                        onLongPress = { dialogItem.value = item },
                        modifier = itemFocusModifier.onFocusChanged { state ->
                            if (state.isFocused) {
                                // Focus updates the shared focusedIndex, which drives isFocused
                                // below, so only the focused card runs its marquee.
                                focusedIndex.intValue = index
                                onItemFocused(item)
                            }
                        },
                        width = cardWidth,
                        height = cardHeight,
                        blurUnwatched = blurUnwatched,
                        useEpisodeThumbnails = useEpisodeThumbnails,
                        cardStyle = cardStyle,
                        isFocused = focusedIndex.intValue == index,
                        cornerRadius = cornerRadius,
                        titleStyle = titleStyle
                    )
                }
            }
        }
    }
    val selectedItem = dialogItem.value
    // The dialog is composed beside the row's Column and stays open until one of its callbacks
    // clears dialogItem.
    if (selectedItem != null) {
        RemoveItemDialog(
            item = selectedItem,
            onDismiss = { dialogItem.value = null },
            onRemove = {
                val index = items.indexOf(selectedItem)
                focusedIndex.intValue = index
                removedIndex.value = index
                dialogItem.value = null
                onRemoveItem(selectedItem)
            },
            onDetails = {
                dialogItem.value = null
                onItemDetails(selectedItem)
            },
            onExtra = {
                dialogItem.value = null
                onItemExtra(selectedItem)
            },
            showSecondaryAction = showSecondaryAction,
            onSecondaryAction = {
                dialogItem.value = null
                onItemSecondaryAction(selectedItem)
            }
        )
    }
    // Keyed on the list size, so it also runs on first composition, where removedIndex is null and
    // it returns. After a removal shrinks the list, focus goes to the same index, which now holds
    // the following item. For example, removing index 2 of 5 refocuses index 2 of the remaining 4
    // when the map has a requester there.
    LaunchedEffect(items.size) {
        val index = removedIndex.value ?: return@LaunchedEffect
        pendingFocusIndex.intValue = index
        removedIndex.value = null
        focusRequesters[index]?.requestFocus()
    }
}

/**
 * WIDE card body. The image column on the left is imageWidth wide and the text column fills the
 * rest. The upper text group takes the spare height, which pushes the progress block to the
 * bottom.
 */
@Composable
fun CardContent(
    imageRequest: ImageRequest,
    imageUrl: String?,
    blurImage: Boolean,
    placeholder: Painter,
    imageWidth: Dp,
    height: Dp,
    shape: RoundedCornerShape,
    depthStyle: CardDepthStyle,
    title: String,
    titleStyle: TextStyle,
    marqueeActive: Boolean,
    seasonEpisode: String?,
    episodeTitle: String?,
    statusText: String,
    badgeColor: Color,
    showBadge: Boolean,
    progress: Float,
    showProgress: Boolean,
    onImageError: () -> Unit
) {
    // Depth styling is applied before clip in the modifier chain, so whatever it draws is not cut
    // off by the clip that follows.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(height)
            .cardDepth(shape, CardDepthSurface.CONTINUE_WATCHING, depthStyle)
            .clip(shape)
            .background(appColors().surface, RectangleShape)
    ) {
        Box(
            modifier = Modifier
                .width(imageWidth)
                .fillMaxHeight()
        ) {
            // A null or blank URL shows ImagePlaceholder and makes no image request.
            if (imageUrl != null && imageUrl.isNotBlank()) {
                AsyncImage(
                    model = imageRequest,
                    contentDescription = title,
                    modifier = Modifier
                        .fillMaxSize()
                        .then(if (blurImage) Modifier.blur(12.dp) else Modifier),
                    placeholder = placeholder,
                    error = placeholder,
                    fallback = placeholder,
                    onError = { onImageError() },
                    contentScale = ContentScale.Crop
                )
            } else {
                ImagePlaceholder()
            }
        }
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f)
                .padding(horizontal = AppSpacing.contentHorizontal, vertical = AppSpacing.contentVertical),
            verticalArrangement = Arrangement.spacedBy(AppSpacing.small)
        ) {
            // The weight takes the spare height, keeping the progress block at the bottom edge.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(AppSpacing.small)
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(modifier = Modifier.weight(1f)) {
                        MarqueeText(title, marqueeActive, titleStyle, color = appColors().textPrimary)
                    }
                    // When shown, the badge carries the status text in badgeColor.
                    if (showBadge) {
                        Box(
                            modifier = Modifier
                                .padding(start = AppSpacing.badgeStart)
                                .clip(cardShape)
                                .background(badgeColor, RectangleShape)
                                .padding(horizontal = AppSpacing.contentVertical, vertical = AppSpacing.small)
                        ) {
                            Text(
                                statusText,
                                color = appColors().textPrimary,
                                style = MaterialTheme.typography.labelSmall
                            )
                        }
                    }
                }
                // An empty string still takes one line of height, so the layout does not shift
                // when the label is missing.
                Text(
                    seasonEpisode ?: "",
                    color = appExtendedColors().textSecondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.labelMedium
                )
                Box(modifier = Modifier.fillMaxWidth()) {
                    MarqueeText(
                        episodeTitle ?: "",
                        marqueeActive,
                        MaterialTheme.typography.bodySmall,
                        color = appExtendedColors().textSecondary
                    )
                }
            }
            // Alpha 0 hides the bar and label but keeps their space, so wide cards line up whether
            // or not they have progress.
            Column(
                modifier = Modifier
                    .padding(top = AppSpacing.small)
                    .alpha(if (showProgress) 1f else 0f),
                verticalArrangement = Arrangement.spacedBy(AppSpacing.small)
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(1.5.dp))
                        .height(3.dp)
                        .background(Color.Black.copy(alpha = 0.3f), RectangleShape)
                ) {
                    // The fill width is the progress fraction of the track, so 0.25 fills a
                    // quarter of it.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(progress)
                            .clip(RoundedCornerShape(1.5.dp))
                            .height(3.dp)
                            .background(appColors().accent, RectangleShape)
                    )
                }
                Text(
                    statusText,
                    color = appExtendedColors().textSecondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }
    }
}

/**
 * For "a.jpg", 200, 300 and true the key is "a.jpg_200x300_blurtrue"; a null URL becomes the text
 * "null" in the key.
 */
fun imageCacheKey(url: String?, width: Int, height: Int, blurred: Boolean): String {
    return "${url}_${width}x${height}_blur$blurred"
}

/**
 * Chooses the primary artwork URL. Compact layouts try thumbnail, poster, backdrop when thumbnails
 * are used, and otherwise poster, backdrop. Other layouts put backdrop first for next-up items,
 * with the logo last for unaired episodes or first for aired ones when thumbnails are used.
 * In-progress items put the episode thumbnail first only when thumbnails are used.
 */
fun selectArtwork(item: LibraryItem, useThumbnail: Boolean, isPosterOrWide: Boolean): String? {
    if (isPosterOrWide) {
        val progress = (item as? InProgressItem)?.progress
        val nextUp = (item as? NextUpItem)?.info
        // Only one source is non-null, so each elvis simply takes the field from whichever source
        // exists.
        val poster = nextUp?.poster ?: progress?.poster
        val backdrop = nextUp?.backdrop ?: progress?.backdrop
        val thumbnail = nextUp?.logo ?: (item as? InProgressItem)?.episodeThumbnail
        if (useThumbnail) {
            return firstUsableText(thumbnail, poster, backdrop)
        }
        return firstUsableText(poster, backdrop)
    }
    val progress = (item as? InProgressItem)?.progress
    val nextUp = (item as? NextUpItem)?.info
    if (nextUp != null && !nextUp.hasAired) {
        return firstUsableUrl(
            nextUp.backdrop,
            nextUp.poster,
            if (useThumbnail) nextUp.logo else null
        )
    }
    if (nextUp != null && useThumbnail) {
        return firstUsableUrl(
            nextUp.logo,
            nextUp.backdrop,
            nextUp.poster
        )
    }
    if (nextUp != null) {
        return firstUsableUrl(
            nextUp.backdrop,
            nextUp.poster
        )
    }
    if (useThumbnail) {
        return firstUsableUrl(
            (item as? InProgressItem)?.episodeThumbnail,
            progress?.backdrop,
            progress?.poster
        )
    }
    return firstUsableUrl(
        progress?.backdrop,
        progress?.poster
    )
}

/**
 * Nulls, blank strings and entries in excludedValues are skipped, and trimming happens after the
 * match. For [null, "", " a ", "b"] the result is "a", unless " a " itself is excluded.
 */
fun firstUsableUrl(vararg values: String?): String? {
    return values.filterNotNull()
        .firstOrNull { it.isNotBlank() && it !in excludedValues }
        ?.trim()
}

/**
 * Same selection rule as firstUsableUrl; selectArtwork uses it for the compact layouts.
 */
fun firstUsableText(vararg values: String?): String? {
    return values.filterNotNull()
        .firstOrNull { it.isNotBlank() && it !in excludedValues }
        ?.trim()
}

// True when the chosen artwork is the episode thumbnail of an unfinished item, so it gets blurred.
fun isTitleRedundant(
    item: LibraryItem,
    blurUnwatched: Boolean,
    useThumbnail: Boolean,
    isPosterOrWide: Boolean
): Boolean {
    // Both the blur setting and thumbnail use must be on.
    if (!blurUnwatched || !useThumbnail) {
        return false
    }
    // A completed in-progress item is never blurred.
    if (item is InProgressItem && item.progress.isCompleted()) {
        return false
    }
    val thumbnail = when (item) {
        is InProgressItem -> item.episodeThumbnail
        is NextUpItem -> item.info.logo
    }
    // With no usable thumbnail nothing can match, so no blur is applied.
    val trimmed = thumbnail?.trim()?.ifBlank { null } ?: return false
    // Trimmed values are compared, so if the thumbnail was excluded and a poster was picked
    // instead, no blur is applied.
    return selectArtwork(item, useThumbnail, isPosterOrWide)?.trim() == trimmed
}

/**
 * The result feeds ContinueWatchingCard as its useThumbnail flag.
 */
fun shouldShowSubtitle(cardStyle: ContinueWatchingCardStyle, useEpisodeThumbnails: Boolean): Boolean {
    return useEpisodeThumbnails && cardStyle != ContinueWatchingCardStyle.POSTER
}

/**
 * Unlike firstUsableUrl, this ignores excludedValues; the card's fallback URL is built with it.
 */
fun firstNonBlankText(vararg values: String?): String? {
    return values.filterNotNull()
        .firstOrNull { it.isNotBlank() }
        ?.trim()
}
