/*
 * Builds a TV person-detail screen in Compose: it reads the view model's state flows, crossfades
 * between a shimmer skeleton, an error view and the loaded content, and draws a full-screen photo
 * viewer and a poster-options dialog on top. The loaded content is a lazy column with a profile
 * card and biographical facts, filter chips, a row of credits and an optional photo row. A
 * full-biography mode swaps that column for one scrollable PersonInfo. The photo index and
 * full-biography flag live in the screen and are saved per person id, and back presses unwind
 * them. The content remembers the last focused credit and bumps a counter on every resume so the
 * credits row asks for focus again. Small date helpers turn ISO or day-first date strings into
 * display text, ages and sort years.
 */
@file:JvmName("CastDetailScreensKt")

package app.ui.detail

import android.text.format.DateFormat
import androidx.activity.compose.BackHandler
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusRestorer
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.tv.material3.Border
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import app.library3.PosterOptionsDialog
import app.library3.LibraryDetailViewModel
import app.library3.PosterOptionsState
import app.library3.state
import app.theme2.LocalAppColors
import app.theme2.LocalFocusIndicator
import app.theme2.Radius
import app.theme2.Spacing
import app.ui.skeleton.rememberShimmerBrush
import app.ui8.DefaultPosterCardStyle
import app.ui8.PosterCard
import app.ui8.PosterCardStyle
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.teltavan.tv.R
import com.teltavan.tv.domain.model.MetaPreview
import com.teltavan.tv.domain.model.PersonDetail
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Returns null when parseIsoDate rejects the input or formatting throws, and callers then show the
 * raw string instead. The "dMMMy" skeleton asks the platform for the locale's own order of day,
 * short month and year, so the same date can come out day-first in one locale and month-first in
 * another.
 */
internal fun formatDisplayDate(isoDate: String): String? {
    val date = parseIsoDate(isoDate) ?: return null
    return try {
        val locale = Locale.getDefault()
        val pattern = DateFormat.getBestDateTimePattern(locale, "dMMMy")
        SimpleDateFormat(pattern, locale).format(date)
    } catch (_: Exception) {
        null
    }
}

/**
 * Trims the input and returns null for blank text, then tries the ISO "yyyy-MM-dd" form before the
 * day-first "dd-MM-yyyy" form; the first pattern that parses wins. Each attempt is strict
 * (isLenient = false), so out-of-range fields such as month 13 throw and fall through to the next
 * pattern or to null. Locale.US keeps digit parsing independent of the device locale.
 */
internal fun parseIsoDate(value: String): Date? {
    val clean = value.trim().takeIf { it.isNotBlank() } ?: return null
    return listOf("yyyy-MM-dd", "dd-MM-yyyy").firstNotNullOfOrNull { pattern ->
        try {
            // SimpleDateFormat.parse(String) starts at the beginning and does not have to consume
            // the whole string, so a value such as "1970-03-05T10:00" still parses by its date
            // prefix.
            SimpleDateFormat(pattern, Locale.US).apply { isLenient = false }.parse(clean)
        } catch (_: Exception) {
            null
        }
    }
}

/**
 * Reads the year from the first four characters of the trimmed text, so "1999-05-01" gives 1999.
 * Null, blank or non-numeric prefixes give 0, which puts undated credits last in the descending
 * sorts below.
 */
internal fun parseYear(value: String?): Int = value?.trim()?.take(4)?.toIntOrNull() ?: 0

// ─── Screen ───────────────────────────────────────────────────────────────────

@Composable
fun CastDetailScreen(
    viewModel: PersonDetailViewModel = hiltViewModel(),
    onBackPress: () -> Unit,
    onNavigateToDetail: (String, String, String) -> Unit,
) {
    // Each collectAsState subscription recomposes the screen when its flow emits.
    val uiState by viewModel.uiState.collectAsState()
    val posterOptions = viewModel.posterOptions
    val creditFilter by viewModel.creditFilter.collectAsState()
    val cardCornerRadius by viewModel.cardCornerRadius.collectAsState()
    val personName by viewModel.personName.collectAsState()
    // Keyed by personId, so opening another person starts collapsed, while rememberSaveable keeps
    // the flag across configuration changes.
    var showFullBiography by rememberSaveable(viewModel.personId) { mutableStateOf(false) }
    // Null means the viewer is closed; otherwise the value is an index into the loaded photos
    // list.
    var selectedPhotoIndex by rememberSaveable(viewModel.personId) { mutableStateOf<Int?>(null) }

    // Back closes the photo viewer first, then the full biography, then the screen.
    BackHandler {
        when {
            selectedPhotoIndex != null -> selectedPhotoIndex = null
            // The biography flag only counts in SuccessState, so a leftover true flag cannot stop
            // back from leaving the screen while it is loading or showing an error.
            showFullBiography && uiState is SuccessState -> showFullBiography = false
            else -> onBackPress()
        }
    }

    // The Box stacks its children in order: the crossfaded state first, then the photo viewer,
    // then the poster-options dialog on top.
    Box(Modifier.fillMaxSize()) {
        // Any change of uiState animates. Every state that is neither SuccessState nor ErrorState
        // falls to the skeleton, which already shows the name the view model has.
        Crossfade(targetState = uiState, label = "CastDetailStateCrossfade") { state ->
            when (state) {
                is SuccessState -> CastDetailContent(
                    detail = state.detail,
                    filter = creditFilter,
                    onFilterChange = viewModel::setCreditFilter,
                    showFullBiography = showFullBiography,
                    onShowFullBiographyChange = { showFullBiography = it },
                    onNavigateToDetail = onNavigateToDetail,
                    onPhotoClick = { selectedPhotoIndex = it },
                    posterOptions = viewModel.posterOptions,
                    cardRadius = cardCornerRadius,
                    onCreditFocused = viewModel::onCreditFocused,
                )
                is ErrorState -> CastDetailError(state.message, viewModel::retry)
                else -> CastDetailLoading(personName)
            }
        }
        val successState = uiState as? SuccessState
        // The viewer appears only when an index is set, the content has loaded and there is at
        // least one photo; PhotoViewer also clamps the index itself.
        if (selectedPhotoIndex != null && successState != null && successState.detail.photos.isNotEmpty()) {
            PhotoViewer(
                photos = successState.detail.photos,
                initialIndex = selectedPhotoIndex ?: 0,
                onDismiss = { selectedPhotoIndex = null },
            )
        }
        // The dialog gets both the collected state and the controller whose open() the credits'
        // long-click calls, and its navigation goes to the same callback the credit click uses.
        val posterOptionsState = posterOptions.state.collectAsState().value
        PosterOptionsDialog(
            state = posterOptionsState,
            controller = posterOptions,
            onNavigateToDetail = { id, type, title -> onNavigateToDetail(id, type, title) },
        )
    }
}

// ─── Content ──────────────────────────────────────────────────────────────────

@Composable
fun CastDetailContent(
    detail: PersonDetail,
    filter: CreditFilter,
    onFilterChange: (CreditFilter) -> Unit,
    showFullBiography: Boolean,
    onShowFullBiographyChange: (Boolean) -> Unit,
    onNavigateToDetail: (String, String, String) -> Unit,
    onPhotoClick: (Int) -> Unit,
    posterOptions: LibraryDetailViewModel,
    cardRadius: Int,
    onCreditFocused: (MetaPreview) -> Unit,
) {
    val background = LocalAppColors.current.background
    val primary = LocalAppColors.current.primary
    // Joins movie and TV credits, keeps the first entry for each id (a movie entry wins over a TV
    // entry with the same id) and sorts newest year first. The sort is stable, so credits from the
    // same year keep their joined order, and credits with year 0 go last.
    val allCredits = remember(detail.movieCredits, detail.tvCredits) {
        (detail.movieCredits + detail.tvCredits).distinctBy { it.id }.sortedByDescending { parseYear(it.releaseDate) }
    }
    // The movie and TV lists are deduplicated and sorted on their own, not filtered out of
    // allCredits, so each list keeps its own entry for an id that both lists share.
    val displayedCredits = remember(filter, allCredits, detail.movieCredits, detail.tvCredits) {
        when (filter) {
            CreditFilter.ALL -> allCredits
            CreditFilter.MOVIES -> detail.movieCredits.distinctBy { it.id }.sortedByDescending { parseYear(it.releaseDate) }
            CreditFilter.TV_SHOWS -> detail.tvCredits.distinctBy { it.id }.sortedByDescending { parseYear(it.releaseDate) }
        }
    }
    // Fixed 112×168 dp cards whose corner radius comes from the view model's setting; the style is
    // rebuilt only when that radius changes.
    val posterStyle = remember(cardRadius) {
        PosterCardStyle(
            112.dp,
            168.dp,
            cardRadius.dp,
            DefaultPosterCardStyle.focusedScale,
            DefaultPosterCardStyle.focusedBorderWidth,
        )
    }
    // Attached to the first credit card, it is the fallback focus target whenever focus enters the
    // credits row with nothing to restore.
    val creditsFocusRequester = remember { FocusRequester() }
    // Written by PersonInfo's collapsed layout and read back as hasBiographyOverflow. It decides
    // whether the profile card can take focus and whether its click opens the full biography.
    // Keyed by tmdbId, so it starts false for each person.
    var biographyOverflows by rememberSaveable(detail.tmdbId) { mutableStateOf(false) }
    // Only the credit focus callback below sets this, so it stays null until the user has focused
    // a credit.
    var lastFocusedCreditId by rememberSaveable { mutableStateOf<String?>(null) }
    // A plain counter whose only job is to restart CreditsRow's focus-restoring LaunchedEffect
    // whenever it changes.
    var focusRestoreTrigger by rememberSaveable { mutableIntStateOf(0) }

    val lifecycleOwner = LocalLifecycleOwner.current
    // Returning to this screen re-runs the credit row's focus restoration.
    DisposableEffect(lifecycleOwner) {
        // The observer reads the current saved credit id each time, so the first resume before any
        // credit was focused leaves the counter alone and no restore runs.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME && lastFocusedCreditId != null) {
                focusRestoreTrigger++
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removes the observer when the effect leaves composition or the lifecycle owner changes,
        // so events from an old owner stop bumping the counter.
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    Box(Modifier.fillMaxSize()) {
        // The primary colour fades from 26% alpha at the top to transparent at 60% of the height.
        // The loading skeleton uses the same stops, so the background does not jump when the
        // crossfade finishes.
        val backgroundBrush = remember(primary, background) {
            Brush.verticalGradient(
                0f to primary.copy(alpha = 0.26f),
                0.12f to primary.copy(alpha = 0.18f),
                0.28f to primary.copy(alpha = 0.1f),
                0.45f to primary.copy(alpha = 0.04f),
                0.6f to Color.Transparent,
            )
        }
        Box(Modifier.fillMaxSize().background(backgroundBrush))
        // Full-biography mode replaces the whole lazy column, so the credits and photos are gone
        // until a profile click calls onShowFullBiographyChange(false).
        if (showFullBiography) {
            PersonInfo(
                detail = detail,
                showFullBiography = true,
                hasBiographyOverflow = biographyOverflows,
                onBiographyOverflowChange = { biographyOverflows = it },
                onProfileClick = { onShowFullBiographyChange(false) },
                modifier = Modifier.fillMaxSize(),
            )
        } else {
            // The items are, in order, person info, filter tabs, the credits row and an optional
            // photo row, with 48 dp of bottom padding so the last row can scroll clear of the
            // edge.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(bottom = 48.dp),
            ) {
                item {
                    // The profile click only expands when the five-line preview actually
                    // overflowed; otherwise the card cannot take focus anyway.
                    PersonInfo(
                        detail = detail,
                        showFullBiography = false,
                        hasBiographyOverflow = biographyOverflows,
                        onBiographyOverflowChange = { biographyOverflows = it },
                        onProfileClick = { if (biographyOverflows) onShowFullBiographyChange(true) },
                    )
                }
                item {
                    // "All" shows the size of the deduplicated joined list, while the movie and TV
                    // chips show the raw sizes of their source lists.
                    FilterTabs(filter, allCredits.size, detail.movieCredits.size, detail.tvCredits.size, onFilterChange)
                }
                item {
                    // Restoration needs nothing further from the caller, so onFocusRestored is a
                    // no-op here.
                    CreditsRow(
                        credits = displayedCredits,
                        style = posterStyle,
                        focusRequester = creditsFocusRequester,
                        lastFocusedId = lastFocusedCreditId,
                        focusRestoreTrigger = focusRestoreTrigger,
                        onFocusRestored = { },
                        onCreditFocused = { credit ->
                            lastFocusedCreditId = credit.id
                            onCreditFocused(credit)
                        },
                        onCreditClick = { credit -> onNavigateToDetail(credit.id, credit.apiType, credit.name) },
                        onCreditLongClick = { credit -> posterOptions.open(credit) },
                    )
                }
                // The photo row is left out entirely when there are no photos, so the list ends at
                // the credits row.
                if (detail.photos.isNotEmpty()) {
                    item { PhotoRow(detail.photos, onPhotoClick) }
                }
            }
        }
    }
}

/**
 * Lays out the profile card beside the name, the facts and the biography, in one of two modes.
 * When collapsed, the biography is capped at five lines and reports any overflow through
 * onBiographyOverflowChange; the caller stores that value and passes it back as
 * hasBiographyOverflow, which makes the card focusable and clickable. In full mode the biography
 * fills the remaining height in a scroll box, and the profile card's up and down keys move that
 * box, because focus stays on the card.
 */
@Composable
fun PersonInfo(
    detail: PersonDetail,
    showFullBiography: Boolean,
    hasBiographyOverflow: Boolean,
    onBiographyOverflowChange: (Boolean) -> Unit,
    onProfileClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val profileFocusRequester = remember { FocusRequester() }
    val infoScrollState = rememberScrollState()
    val scope = rememberCoroutineScope()
    // Entering full mode resets the scroll to the top and focuses the profile card so its key
    // handler receives D-pad presses; collapsing does nothing here.
    LaunchedEffect(showFullBiography) {
        if (showFullBiography) {
            infoScrollState.scrollTo(0)
            profileFocusRequester.requestFocus()
        }
    }
    val colors = LocalAppColors.current
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = Spacing.screenPadding, top = Spacing.xxxl, end = Spacing.screenPadding, bottom = Spacing.md),
        verticalAlignment = Alignment.Top,
    ) {
        // Profile card; in full-biography mode up/down scroll the biography
        Surface(
            onClick = onProfileClick,
            modifier = Modifier
                .width(160.dp)
                .height(240.dp)
                .focusRequester(profileFocusRequester)
                .focusProperties { canFocus = showFullBiography || hasBiographyOverflow }
                .onKeyEvent { event ->
                    if (!showFullBiography || event.type != KeyEventType.KeyDown) return@onKeyEvent false
                    // Only in full mode, and only on key-down: each down or up press animates the
                    // biography by 200 pixels and consumes the event. Every other key, and every
                    // key-up, passes through, so the centre key still reaches onClick and
                    // collapses the biography.
                    when (event.key) {
                        Key.DirectionDown -> {
                            scope.launch { infoScrollState.animateScrollBy(200f) }
                            true
                        }
                        Key.DirectionUp -> {
                            scope.launch { infoScrollState.animateScrollBy(-200f) }
                            true
                        }
                        else -> false
                    }
                },
            shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(Radius.xl)),
            colors = ClickableSurfaceDefaults.colors(
                containerColor = Color.Transparent,
                focusedContainerColor = Color.Transparent,
            ),
            border = ClickableSurfaceDefaults.border(
                border = Border(border = BorderStroke(Spacing.xxs, colors.border), shape = RoundedCornerShape(Radius.xl)),
                focusedBorder = Border(
                    border = LocalFocusIndicator.current.stroke(Spacing.xs, 1f),
                    shape = RoundedCornerShape(Radius.xl),
                ),
            ),
        ) {
            // The first photo doubles as the profile picture.
            AsyncImage(
                model = detail.photos.firstOrNull(),
                contentDescription = detail.name,
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxSize(),
            )
        }

        Spacer(Modifier.width(Spacing.xxl))

        Column(
            modifier = Modifier
                .weight(1f)
                .then(if (showFullBiography) Modifier.fillMaxHeight() else Modifier)
                .padding(top = Spacing.sm),
        ) {
            // Name
            Text(
                text = detail.name,
                style = MaterialTheme.typography.headlineLarge.copy(fontWeight = FontWeight.Bold, letterSpacing = (-0.5).sp),
                color = colors.textPrimary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )

            // The two spacers add up to Spacing.md plus 10 dp between the name and the facts.
            Spacer(Modifier.height(Spacing.md))
            Spacer(Modifier.height(10.dp))
            // These are format strings: the born one takes one date, born_died takes the birth and
            // death dates, and age takes the age in years.
            val bornFormat = stringResource(R.string.cast_detail_born)
            val bornDiedFormat = stringResource(R.string.cast_detail_born_died)
            val ageFormat = stringResource(R.string.cast_detail_age)

            // Biographical facts: birth (and death) dates with age, then place of birth
            val infoItems = buildList {
                // With no birthday there is no date line at all, even when a death date exists.
                val birthday = detail.birthday
                if (birthday != null) {
                    val birthDate = parseIsoDate(birthday)
                    // Takes the difference in calendar years, then subtracts one if the end date's
                    // month and day come before the birthday's. For example, born 1970-06-15 and
                    // measured on 2020-06-14 gives 50, then 49 because day 14 is before day 15. A
                    // negative result, such as a birthday in the future, yields null and no age
                    // text.
                    val ageYears = birthDate?.let { birth ->
                        val end = detail.deathday?.let(::parseIsoDate) ?: Date()
                        val birthCalendar = Calendar.getInstance().apply { time = birth }
                        val endCalendar = Calendar.getInstance().apply { time = end }
                        var age = endCalendar[Calendar.YEAR] - birthCalendar[Calendar.YEAR]
                        val endMonth = endCalendar[Calendar.MONTH]
                        val birthMonth = birthCalendar[Calendar.MONTH]
                        if (endMonth < birthMonth ||
                            (endMonth == birthMonth && endCalendar[Calendar.DAY_OF_MONTH] < birthCalendar[Calendar.DAY_OF_MONTH])
                        ) {
                            age--
                        }
                        age.takeIf { it >= 0 }
                    }
                    // An empty string when no age could be worked out, so the date line then ends
                    // without parentheses.
                    val ageText = if (ageYears != null) " (" + ageFormat.format(ageYears) + ")" else ""
                    // Shows the raw birthday text when it cannot be parsed or formatted, so the
                    // line still appears.
                    val birthDisplay = formatDisplayDate(birthday) ?: birthday
                    val deathDisplay = detail.deathday?.let { formatDisplayDate(it) ?: it }
                    add(
                        if (deathDisplay != null) {
                            // The death date switches to the born-died format, and the age is then
                            // the age at death.
                            bornDiedFormat.format(birthDisplay, deathDisplay) + ageText
                        } else {
                            bornFormat.format(birthDisplay) + ageText
                        },
                    )
                }
                // Place of birth, when present, becomes a second line under the dates.
                detail.placeOfBirth?.let { add(it) }
            }
            // The extra gap after the facts only appears when at least one fact line was shown.
            if (infoItems.isNotEmpty()) {
                infoItems.forEach { item ->
                    Text(
                        text = item,
                        style = MaterialTheme.typography.bodyMedium,
                        color = colors.textSecondary,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                    Spacer(Modifier.height(Spacing.sm))
                }
                Spacer(Modifier.height(Spacing.md))
            }

            // With no biography nothing is drawn, so no overflow is ever reported and the flag
            // keeps its current value.
            detail.biography?.let { bio ->
                if (showFullBiography) {
                    // weight(1f) gives the scroll box whatever height is left in the column, which
                    // is bounded only because the column fills the height in full mode.
                    Box(Modifier.fillMaxWidth().weight(1f).verticalScroll(infoScrollState)) {
                        Text(
                            text = bio,
                            modifier = Modifier.padding(end = Spacing.lg),
                            style = MaterialTheme.typography.bodyMedium.copy(lineHeight = 20.sp),
                            color = colors.textSecondary,
                        )
                    }
                    Spacer(Modifier.height(Spacing.md))
                    // A hint under the scrolling text, shown only in full mode.
                    Text(
                        stringResource(R.string.hero_synopsis_dismiss_hint),
                        style = MaterialTheme.typography.bodySmall,
                        color = colors.textMuted,
                    )
                } else {
                    // Five lines with an ellipsis; the overflow is reported only when it differs
                    // from the current flag, which avoids a state write on every layout pass.
                    Text(
                        text = bio,
                        style = MaterialTheme.typography.bodyMedium.copy(lineHeight = 20.sp),
                        color = colors.textSecondary,
                        maxLines = 5,
                        overflow = TextOverflow.Ellipsis,
                        onTextLayout = { result ->
                            if (result.hasVisualOverflow != hasBiographyOverflow) {
                                onBiographyOverflowChange(result.hasVisualOverflow)
                            }
                        },
                    )
                }
            }
        }
    }
}

/**
 * A "Filmography" title followed by chips. "All" always appears, while the movie and TV chips are
 * hidden when their count is zero. Chip labels are literal English strings with the count in
 * parentheses.
 */
@Composable
fun FilterTabs(filter: CreditFilter, allCount: Int, movieCount: Int, tvCount: Int, onFilterChange: (CreditFilter) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = Spacing.screenPadding, top = Spacing.lg, end = Spacing.screenPadding, bottom = Spacing.sm),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(Spacing.md),
    ) {
        Text(
            stringResource(R.string.cast_detail_filmography),
            style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.SemiBold),
            color = LocalAppColors.current.textPrimary,
            modifier = Modifier.padding(end = Spacing.md),
        )
        FilterChip("All ($allCount)", filter == CreditFilter.ALL, { onFilterChange(CreditFilter.ALL) })
        if (movieCount > 0) FilterChip("Movies ($movieCount)", filter == CreditFilter.MOVIES, { onFilterChange(CreditFilter.MOVIES) })
        if (tvCount > 0) FilterChip("TV Shows ($tvCount)", filter == CreditFilter.TV_SHOWS, { onFilterChange(CreditFilter.TV_SHOWS) })
    }
}

/**
 * Shows a lazy row of poster cards keyed by credit id. The first card carries focusRequester and
 * the card whose id equals lastFocusedId carries restoreFocusRequester. When focus enters the row,
 * focusRestorer falls back to the restore target while one is pending and to the first card
 * otherwise. Each focus gain is reported through onCreditFocused.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun CreditsRow(
    credits: List<MetaPreview>,
    style: PosterCardStyle,
    focusRequester: FocusRequester,
    lastFocusedId: String?,
    focusRestoreTrigger: Int,
    onFocusRestored: () -> Unit,
    onCreditFocused: (MetaPreview) -> Unit,
    onCreditClick: (MetaPreview) -> Unit,
    onCreditLongClick: (MetaPreview) -> Unit,
) {
    var anyCreditFocused by remember(credits) { mutableStateOf(false) }
    val restoreFocusRequester = remember { FocusRequester() }
    // True while a restore is pending; it is cleared once the target card actually gains focus.
    var hasRestoreTarget by remember { mutableStateOf(false) }
    val listState = rememberLazyListState()

    // Moves focus back to the credit that was focused before leaving the screen
    LaunchedEffect(focusRestoreTrigger) {
        // Keyed only on the trigger, so it runs on first composition and after each resume bump,
        // using the id and list of that moment. If the saved id is not in the current list, for
        // example after switching filters, there is no restore target and the fallback is the
        // first card. runCatching absorbs the failure when the target card has not been composed
        // by the lazy row and its requester is not attached.
        hasRestoreTarget = lastFocusedId != null && credits.any { it.id == lastFocusedId }
        if (hasRestoreTarget) {
            runCatching { restoreFocusRequester.requestFocus() }
        }
    }

    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .focusRestorer { if (hasRestoreTarget) restoreFocusRequester else focusRequester },
        state = listState,
        contentPadding = PaddingValues(horizontal = Spacing.screenPadding, vertical = Spacing.sm),
        horizontalArrangement = Arrangement.spacedBy(Spacing.lg),
    ) {
        // Ids are keys, so each card keeps its identity across filter changes. LazyRow needs
        // unique keys, which the callers' distinctBy by id provides.
        itemsIndexed(credits, key = { _, credit -> credit.id }) { index, credit ->
            val isRestoreTarget = credit.id == lastFocusedId
            PosterCard(
                item = credit,
                style = style,
                modifier = Modifier
                    .then(if (index == 0) Modifier.focusRequester(focusRequester) else Modifier)
                    .then(if (isRestoreTarget) Modifier.focusRequester(restoreFocusRequester) else Modifier)
                    .onFocusChanged { state ->
                        if (state.isFocused) {
                            anyCreditFocused = true
                            // After a successful restore the pending flag drops, so the row's
                            // fallback goes back to the first card.
                            if (isRestoreTarget && hasRestoreTarget) {
                                hasRestoreTarget = false
                                onFocusRestored()
                            }
                            // Every focus gain is forwarded, including one caused by a restore.
                            onCreditFocused(credit)
                        }
                    },
                onClick = { onCreditClick(credit) },
                onLongClick = { onCreditLongClick(credit) },
            )
        }
    }
}

/**
 * A pill-shaped button. When selected it gets a 25% primary tint, primary text and a 1 dp primary
 * border; when unselected it has a half-transparent surface and no border. While focused it fills
 * with primary and gets a 2 dp white border, whatever its selection.
 */
@Composable
fun FilterChip(label: String, selected: Boolean, onClick: () -> Unit) {
    val colors = LocalAppColors.current
    Button(
        onClick = onClick,
        shape = ButtonDefaults.shape(RoundedCornerShape(20.dp)),
        colors = ButtonDefaults.colors(
            containerColor = if (selected) colors.primary.copy(alpha = 0.25f) else colors.surface.copy(alpha = 0.5f),
            contentColor = if (selected) colors.primary else colors.textSecondary,
            focusedContainerColor = colors.primary,
            focusedContentColor = colors.onPrimary,
        ),
        border = ButtonDefaults.border(
            border = if (selected) {
                Border(border = BorderStroke(1.dp, colors.primary), shape = RoundedCornerShape(20.dp))
            } else {
                Border.None
            },
            focusedBorder = Border(border = BorderStroke(2.dp, Color.White), shape = RoundedCornerShape(20.dp)),
        ),
        contentPadding = PaddingValues(horizontal = 14.dp, vertical = 6.dp),
    ) {
        Text(label)
    }
}

/**
 * Shows a header with the photo count and a lazy row of 120×180 thumbnails. A click passes the
 * thumbnail's index, which CastDetailScreen stores as the viewer's starting index. Items are not
 * keyed, so their identity follows their position.
 */
@Composable
fun PhotoRow(photos: List<String>, onPhotoClick: (Int) -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(top = Spacing.lg, bottom = Spacing.md),
    ) {
        PhotosHeader(photos.size)
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = Spacing.screenPadding, vertical = Spacing.sm),
            horizontalArrangement = Arrangement.spacedBy(Spacing.lg),
        ) {
            itemsIndexed(photos) { index, photo ->
                Surface(
                    onClick = { onPhotoClick(index) },
                    modifier = Modifier.width(120.dp).height(180.dp),
                ) {
                    AsyncImage(
                        model = photo,
                        contentDescription = "Photo ${index + 1}",
                        contentScale = ContentScale.Crop,
                        modifier = Modifier.fillMaxSize(),
                    )
                }
            }
        }
    }
}

/**
 * A literal "Photos" title followed by a small rounded badge with the count.
 */
@Composable
fun PhotosHeader(count: Int) {
    val colors = LocalAppColors.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = Spacing.screenPadding, top = Spacing.lg, end = Spacing.screenPadding, bottom = Spacing.md),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            "Photos",
            style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.SemiBold),
            color = colors.textPrimary,
        )
        Spacer(Modifier.width(Spacing.lg))
        Text(
            count.toString(),
            modifier = Modifier
                .background(colors.surface, RoundedCornerShape(Radius.sm))
                .padding(horizontal = Spacing.md, vertical = Spacing.xs),
            style = MaterialTheme.typography.labelMedium,
            color = colors.textMuted,
        )
    }
}

/**
 * Shows a full-screen overlay that takes focus on first composition so its key handler sees the
 * D-pad. Left and right wrap around the list, while Back or Escape dismisses it. The counter at
 * the top right and the image both follow currentIndex.
 */
@Composable
fun PhotoViewer(photos: List<String>, initialIndex: Int, onDismiss: () -> Unit) {
    // Saved and keyed by the photo list, and clamped into range; for example, an initial index of
    // 7 with 5 photos becomes 4. An empty list clamps to 0 because of coerceAtLeast(0).
    var currentIndex by rememberSaveable(photos) {
        mutableIntStateOf(initialIndex.coerceIn(0, (photos.size - 1).coerceAtLeast(0)))
    }
    val focusRequester = remember { FocusRequester() }
    LaunchedEffect(Unit) { focusRequester.requestFocus() }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xF0050811), RectangleShape)
            .focusRequester(focusRequester)
            .focusable()
            .onKeyEvent { event ->
                if (event.type == KeyEventType.KeyDown) {
                    when (event.key) {
                        Key.Back, Key.Escape -> { onDismiss(); true }
                        // Adding photos.size keeps the left operand non-negative, because Kotlin's
                        // % takes the sign of the dividend: from 0 with 5 photos, (0 − 1 + 5) % 5
                        // = 4. This wrap needs a non-empty list, which CastDetailScreen checks
                        // before showing the viewer.
                        Key.DirectionLeft -> { currentIndex = (currentIndex - 1 + photos.size) % photos.size; true }
                        // From the last photo, index 4 of 5, (4 + 1) % 5 wraps to 0.
                        Key.DirectionRight -> { currentIndex = (currentIndex + 1) % photos.size; true }
                        else -> false
                    }
                } else {
                    false
                }
            },
        contentAlignment = Alignment.Center,
    ) {
        // Draws the image only when the index points into the list.
        if (photos.isNotEmpty() && currentIndex in photos.indices) {
            // crossfade(true) makes each new photo fade in over the old one instead of appearing
            // at once.
            val request = ImageRequest.Builder(LocalContext.current)
                .data(photos[currentIndex])
                .crossfade(true)
                .build()
            AsyncImage(
                model = request,
                contentDescription = "Photo ${currentIndex + 1}",
                modifier = Modifier
                    .fillMaxHeight(0.88f)
                    .fillMaxWidth(0.85f)
                    .clip(RoundedCornerShape(16.dp)),
                contentScale = ContentScale.Fit,
            )
        }
        // A 1-based counter badge, such as "3 / 10", in the top-right corner.
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(32.dp)
                .background(Color(0x80000000), RoundedCornerShape(8.dp))
                .padding(horizontal = 14.dp, vertical = 8.dp),
        ) {
            Text(
                "${currentIndex + 1} / ${photos.size}",
                style = MaterialTheme.typography.labelMedium,
                color = Color.White,
            )
        }
        // A fixed navigation hint at the bottom centre.
        Text(
            "\u25c0 Left / Right \u25b6 to navigate \u00b7 Back to close",
            modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 24.dp),
            style = MaterialTheme.typography.bodySmall,
            color = Color(0x99FFFFFF),
        )
    }
}

// ─── States ───────────────────────────────────────────────────────────────────

@Composable
fun CastDetailError(message: String, onRetry: () -> Unit) {
    // Shows the localized error title, the message from ErrorState and a literal "Retry" button
    // that calls the view model's retry.
    val colors = LocalAppColors.current
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                stringResource(R.string.cast_detail_error),
                style = MaterialTheme.typography.titleLarge,
                color = colors.textPrimary,
            )
            Spacer(Modifier.height(Spacing.md))
            Text(message, style = MaterialTheme.typography.bodyMedium, color = colors.textSecondary)
            Spacer(Modifier.height(Spacing.xxl))
            Button(
                onClick = onRetry,
                colors = ButtonDefaults.colors(
                    containerColor = colors.primary,
                    contentColor = colors.onPrimary,
                    focusedContainerColor = colors.focused,
                    focusedContentColor = colors.onFocused,
                ),
            ) {
                Text("Retry")
            }
        }
    }
}

/**
 * Lays out placeholder shapes with the loaded layout's sizes: a 160×240 profile box, three fact
 * bars and a biography bar, a title and count bar pair, and seven 112×168 poster slots with
 * caption bars. One shimmer brush fills every shape. The real name is shown beside the
 * placeholders, and the background gradient matches the content's.
 */
@Composable
fun CastDetailLoading(personName: String) {
    // Skeleton of the cast-detail layout that already shows the person's name
    val colors = LocalAppColors.current
    val background = colors.background
    val primary = colors.primary
    val shimmer = rememberShimmerBrush()
    Box(Modifier.fillMaxSize()) {
        val backgroundBrush = remember(primary, background) {
            Brush.verticalGradient(
                0f to primary.copy(alpha = 0.26f),
                0.12f to primary.copy(alpha = 0.18f),
                0.28f to primary.copy(alpha = 0.1f),
                0.45f to primary.copy(alpha = 0.04f),
                0.6f to Color.Transparent,
            )
        }
        Box(Modifier.fillMaxSize().background(backgroundBrush))
        Column(Modifier.fillMaxSize()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = Spacing.screenPadding, top = Spacing.xxxl, end = Spacing.screenPadding, bottom = Spacing.md),
                verticalAlignment = Alignment.Top,
            ) {
                Box(
                    Modifier
                        .width(160.dp)
                        .height(240.dp)
                        .clip(RoundedCornerShape(Radius.xl))
                        .background(shimmer),
                )
                Spacer(Modifier.width(Spacing.xxl))
                Column(Modifier.weight(1f).padding(top = Spacing.sm)) {
                    Text(
                        personName,
                        style = MaterialTheme.typography.headlineLarge.copy(fontWeight = FontWeight.Bold),
                        color = colors.textPrimary,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                    Spacer(Modifier.height(18.dp))
                    for (index in 0 until 3) {
                        // Bar widths are 60%, 48% and 72% of the column width, which gives the
                        // placeholder lines a ragged look.
                        val lineWidth = when (index) {
                            0 -> 0.6f
                            1 -> 0.48f
                            else -> 0.72f
                        }
                        Box(
                            Modifier
                                .fillMaxWidth(lineWidth)
                                .height(14.dp)
                                .clip(RoundedCornerShape(Radius.sm))
                                .background(shimmer),
                        )
                        Spacer(Modifier.height(10.dp))
                    }
                    // A wider final bar stands in for the biography preview.
                    Box(
                        Modifier
                            .fillMaxWidth(0.86f)
                            .height(14.dp)
                            .clip(RoundedCornerShape(Radius.sm))
                            .background(shimmer),
                    )
                }
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = Spacing.screenPadding, top = Spacing.lg, end = Spacing.screenPadding, bottom = Spacing.md),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Box(
                    Modifier
                        .width(140.dp)
                        .height(20.dp)
                        .clip(RoundedCornerShape(Radius.sm))
                        .background(shimmer),
                )
                Spacer(Modifier.width(Spacing.lg))
                Box(
                    Modifier
                        .width(36.dp)
                        .height(18.dp)
                        .clip(RoundedCornerShape(Radius.sm))
                        .background(shimmer),
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = Spacing.screenPadding, top = Spacing.sm, end = Spacing.screenPadding),
                horizontalArrangement = Arrangement.spacedBy(Spacing.lg),
                verticalAlignment = Alignment.Top,
            ) {
                // A fixed count of seven slots in a plain, non-scrolling Row.
                for (index in 0 until 7) {
                    Column(Modifier.width(112.dp)) {
                        Box(
                            Modifier
                                .width(112.dp)
                                .height(168.dp)
                                .clip(RoundedCornerShape(DefaultPosterCardStyle.cornerRadius))
                                .background(shimmer),
                        )
                        Spacer(Modifier.height(Spacing.md))
                        Box(
                            Modifier
                                .fillMaxWidth()
                                .height(Spacing.xl)
                                .clip(RoundedCornerShape(Radius.sm))
                                .background(shimmer),
                        )
                    }
                }
            }
        }
    }
}
