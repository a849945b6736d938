/*
 * Builds the Compose for TV pieces of a media detail screen: a hero block with a logo or title,
 * metadata rows, a credit line and action buttons, plus a row of cast tiles and a row of company
 * chips. HeroSection passes meta to MetaDetails for the text badges and lays out PlayButton,
 * ImageCard and ActionButton for the actions. Button icons come from rememberResourcePainter,
 * which loads raw resources through Coil at one icon size. Callers move focus by changing an
 * integer token: PlayButton and CastRow relaunch an effect on a new token and call awaitCondition,
 * which waits frames before requesting focus. Long presses are caught in preview key handlers, and
 * a flag makes the click that follows a long press do nothing.
 */
@file:JvmName("MediaDetailsKt")

package app.ui.detail2

import android.content.Context
import android.text.format.DateFormat
import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyListPrefetchStrategy
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusRestorer
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Border
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.Card
import androidx.tv.material3.CardDefaults
import androidx.tv.material3.Icon
import androidx.tv.material3.IconButton
import androidx.tv.material3.IconButtonDefaults
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import coil3.compose.AsyncImage
import coil3.compose.AsyncImagePainter
import coil3.compose.rememberAsyncImagePainter
import coil3.request.ImageRequest
import coil3.request.crossfade
import app.state.bridge
import com.teltavan.tv.R
import com.teltavan.tv.domain.model.ContentType
import com.teltavan.tv.domain.model.MDBListRatings
import com.teltavan.tv.domain.model.Meta
import com.teltavan.tv.domain.model.MetaCastMember
import com.teltavan.tv.domain.model.MetaCompany
import com.teltavan.tv.domain.model.NextToWatch
import com.teltavan.tv.domain.model.Video
import common.rememberLongPressState
import components.ImdbLogo
import components.currentAppColors
import components.heroColors
import settings.LocalCardDepthStyle
import theme.AppDimens
import theme.LocalAppColors
import theme.LocalExtendedColors
import theme.LocalFocusBorder
import java.text.SimpleDateFormat
import java.time.OffsetDateTime
import java.time.ZoneId
import java.util.Date
import java.util.Locale

const val Zero = 0

/**
 * Circular icon button. It draws painter when one is given and otherwise the vector icon, so icon
 * is required even when it is never drawn. isSelected switches the resting colors to
 * containerColor and contentColor, while the focused colors and border always come from the app
 * theme. onFocus runs each time the button gains focus.
 */
@Composable
fun ActionButton(
    icon: ImageVector,
    painter: Painter? = null,
    label: String,
    onClick: () -> Unit,
    onLongClick: (() -> Unit)? = null,
    enabled: Boolean = true,
    isSelected: Boolean = false,
    containerColor: Color = Color(0xFF7CFF9B),
    contentColor: Color = Color.DarkGray,
    onFocus: () -> Unit
) {
    // Set when a long press was handled so the following click is swallowed.
    var longPressHandled by remember { mutableStateOf(false) }
    // Key events pass through longPressState.handle before the button sees them. The lambda given
    // to handle is the long-press action: it runs onLongClick and raises longPressHandled, so the
    // click the button reports afterwards is consumed instead of also running onClick.
    val longPressState = rememberLongPressState()
    // A click that arrives while the flag is set only clears the flag. This keeps one long press
    // from firing both the long-press and the click actions, and it leaves the next ordinary press
    // working normally.
    IconButton(
        onClick = {
            if (longPressHandled) longPressHandled = false else onClick()
        },
        modifier = Modifier
            .size(AppDimens.xxLarge)
            .onFocusChanged { if (it.isFocused) onFocus() }
            .onPreviewKeyEvent { event ->
                longPressState.handle(event) {
                    // With no onLongClick the flag is never raised, so the click that follows
                    // still runs onClick.
                    if (onLongClick != null) {
                        onLongClick()
                        longPressHandled = true
                    }
                }
            }
            .focusProperties { canFocus = true },
        enabled = enabled,
        shape = IconButtonDefaults.shape(shape = CircleShape),
        colors = IconButtonDefaults.colors(
            containerColor = if (isSelected) containerColor else LocalAppColors.current.surfaceVariant,
            contentColor = if (isSelected) contentColor else LocalAppColors.current.textPrimary,
            focusedContainerColor = LocalAppColors.current.accent,
            focusedContentColor = LocalAppColors.current.onAccent,
        ),
        border = IconButtonDefaults.border(
            focusedBorder = Border(
                border = LocalFocusBorder.current.stroke(AppDimens.focusBorder),
                shape = CircleShape
            )
        ),
    ) {
        // painter takes priority over icon, and both use label as the content description.
        if (painter != null) {
            Icon(painter = painter, contentDescription = label)
        } else {
            Icon(imageVector = icon, contentDescription = label)
        }
    }
}

/**
 * Circular icon button that shows a Coil painter, styled like ActionButton in its unselected
 * state, with the theme's focused colors and focus border. It has no long-press handling and no
 * selected colors.
 */
@Composable
fun ImageCard(
    painter: AsyncImagePainter,
    label: String,
    onClick: () -> Unit,
    onFocus: () -> Unit,
    enabled: Boolean = true
) {
    val colors = LocalAppColors.current
    IconButton(
        onClick = onClick,
        modifier = Modifier
            .size(AppDimens.xxLarge)
            .onFocusChanged { if (it.isFocused) onFocus() }
            .focusProperties { canFocus = true },
        enabled = true,
        shape = IconButtonDefaults.shape(shape = CircleShape),
        colors = IconButtonDefaults.colors(
            containerColor = colors.surfaceVariant,
            contentColor = colors.textPrimary,
            focusedContainerColor = colors.accent,
            focusedContentColor = colors.onAccent,
        ),
        border = IconButtonDefaults.border(
            focusedBorder = Border(
                border = LocalFocusBorder.current.stroke(AppDimens.focusBorder),
                shape = CircleShape
            )
        ),
    ) {
        Icon(painter = painter, contentDescription = label)
    }
}

/** ImageCard as its restart lambda (ImagePainterAction) calls it, with no `$default` word: the composable through [bridge]. */
fun ImageCard(painter: AsyncImagePainter, label: String, onClick: () -> Unit, onFocus: () -> Unit, enabled: Boolean, composer: Composer, changed: Int) =
    bridge(composer) { ImageCard(painter, label, onClick, onFocus, enabled) }

/**
 * Cast tile: a circular card showing the member's photo, or the first letter of the name when
 * there is no usable photo. Under it are the name on up to two lines and an optional role line.
 * width sets the column width and height sets both sides of the square card, both read as dp
 * values.
 */
@Composable
fun CastMemberCard(
    member: MetaCastMember,
    modifier: Modifier,
    width: Float,
    height: Float,
    onFocus: () -> Unit,
    onClick: () -> Unit
) {
    val context = LocalContext.current
    val density = LocalDensity.current
    // The photo is requested at the card's pixel size. For example, height 100 at density 2.0
    // gives a 200 by 200 request, so large photos are not decoded at full resolution.
    val sizePx = remember(density) { with(density) { height.dp.roundToPx() } }
    val typography = MaterialTheme.typography
    // The text styles are kept per typography instance and are looked up again only when the theme
    // typography changes.
    val nameStyle = remember(typography) { typography.labelMedium }
    val characterStyle = remember(typography) { typography.labelSmall }
    val initialStyle = remember(typography) { typography.titleLarge }
    val photo = member.photo
    // A null or blank photo URL gives a null request, which selects the initial-letter fallback
    // below. The request is built again only when the context, URL or pixel size changes.
    val request = remember(context, photo, sizePx) {
        photo?.takeIf { it.isNotBlank() }?.let {
            ImageRequest.Builder(context)
                .data(it)
                .crossfade(0)
                .size(sizePx, sizePx)
                .build()
        }
    }
    var focused by remember { mutableStateOf(false) }
    val style = LocalCardDepthStyle.current
    Column(
        modifier = Modifier.width(width.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The caller's modifier goes on the Card and not on the outer Column. This way the focus
        // requesters and focusProperties that CastRow passes attach to the focusable card itself.
        Card(
            onClick = onClick,
            modifier = modifier
                .size(height.dp)
                .align(Alignment.Start)
                .onFocusChanged {
                    focused = it.isFocused
                    if (it.isFocused) onFocus()
                },
            shape = CardDefaults.shape(shape = CircleShape),
            colors = CardDefaults.colors(
                containerColor = Color.Transparent,
                focusedContainerColor = Color.Transparent
            ),
            border = CardDefaults.border(
                focusedBorder = Border(
                    border = LocalFocusBorder.current.stroke(AppDimens.focusBorder),
                    shape = CircleShape
                )
            ),
        ) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                if (request != null) {
                    AsyncImage(
                        model = request,
                        contentDescription = member.name,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                } else {
                    // Only the first character of the name is shown, uppercased. For example, a
                    // name starting with "m" shows "M".
                    Text(text = member.name.take(1).uppercase(), style = initialStyle)
                }
            }
        }
        Spacer(modifier = Modifier.height(10.dp))
        Text(
            text = member.name,
            color = LocalAppColors.current.textSecondary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = nameStyle
        )
        val character = member.character
        // A null or blank character hides the role line and its spacer. The three crew labels are
        // matched ignoring case and replaced by localized strings. Any other text, such as a
        // character name, is shown as given.
        if (character != null && character.isNotBlank()) {
            val role = when {
                character.equals("Creator", ignoreCase = true) -> stringResource(R.string.cast_role_creator)
                character.equals("Director", ignoreCase = true) -> stringResource(R.string.cast_role_director)
                character.equals("Writer", ignoreCase = true) -> stringResource(R.string.cast_role_writer)
                else -> character
            }
            Spacer(modifier = Modifier.height(AppDimens.xSmall))
            Text(
                text = role,
                color = LocalAppColors.current.textTertiary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = characterStyle
            )
        }
    }
}

/**
 * Horizontal lazy row of CastMemberCard tiles built from two lists placed end to end: cast first,
 * then list. Items in list are numbered after the cast (cast.size + offset), and onSelect reports
 * that combined index. When focus enters the row it goes to the restore target while a restore is
 * pending, and otherwise to the first item. Up and down targets, when given, apply to every card.
 * With both lists empty nothing is emitted.
 */
@Composable
@OptIn(ExperimentalFoundationApi::class, ExperimentalComposeUiApi::class)
fun CastRow(
    cast: List<MetaCastMember>,
    modifier: Modifier,
    title: String,
    list: List<MetaCastMember>,
    upFocusRequester: FocusRequester?,
    downFocusRequester: FocusRequester?,
    rowFocusRequester: FocusRequester?,
    focusIndex: Int?,
    focusRequestToken: Int,
    onFocus: () -> Unit,
    onSelect: (Int) -> Unit,
    onMemberClick: (MetaCastMember) -> Unit
) {
    val onSelectHandler: (Int) -> Unit = onSelect
    if (cast.isEmpty() && list.isEmpty()) return
    // These requesters stay the same across recompositions: one for the first item, one attached
    // to the item at focusIndex, and one per combined index, created the first time that item
    // composes.
    val firstItemFocusRequester = remember { FocusRequester() }
    val restoreFocusRequester = remember { FocusRequester() }
    val itemFocusRequesters = remember { mutableMapOf<Int, FocusRequester>() }
    val lazyListState = rememberLazyListState(prefetchStrategy = remember { LazyListPrefetchStrategy() })
    // When either list changes, requesters for indices past the new combined size are dropped. For
    // example, shrinking from 12 items to 8 keeps keys 0 to 7.
    LaunchedEffect(cast, list) {
        itemFocusRequesters.keys.retainAll { it < cast.size + list.size }
    }
    var restoringFocus by remember { mutableStateOf(false) }
    // Each new focusRequestToken starts a restore attempt at focusIndex, but only if that index is
    // within the combined list. restoringFocus makes the focusRestorer below choose
    // restoreFocusRequester, and awaitCondition then waits one frame and requests focus on it. A
    // null or out-of-range index does nothing.
    LaunchedEffect(focusRequestToken) {
        val index = focusIndex ?: return@LaunchedEffect
        if (index in 0 until cast.size + list.size) {
            restoringFocus = true
            awaitCondition(1, restoreFocusRequester)
        }
    }
    // Each tile column is 150 dp wide around a 100 dp circle, and that width bounds the name and
    // role text under the circle.
    val cardWidth = 150f
    val cardHeight = 100f
    val hasTitle = title.isNotBlank()
    // The focusProperties lambda reads these states when focus properties are resolved, so it sees
    // the current up and down requesters. With neither set, a plain Modifier is used and default
    // directional focus applies.
    val upState = rememberUpdatedState(upFocusRequester)
    val downState = rememberUpdatedState(downFocusRequester)
    val itemModifier = if (upState.value == null && downState.value == null) {
        Modifier
    } else {
        Modifier.focusProperties {
            upState.value?.let { up = it }
            downState.value?.let { down = it }
        }
    }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = if (hasTitle) 20.dp else AppDimens.small, bottom = AppDimens.small)
    ) {
        if (hasTitle) {
            Text(
                text = title,
                modifier = Modifier.padding(horizontal = AppDimens.xxLarge),
                color = LocalAppColors.current.textPrimary,
                style = MaterialTheme.typography.titleLarge
            )
            Spacer(modifier = Modifier.height(AppDimens.medium))
        }
        // rowFocusRequester, when given, lets callers target the row itself. focusRestorer picks
        // which child receives focus when focus enters the row.
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .then(if (rowFocusRequester != null) Modifier.focusRequester(rowFocusRequester) else Modifier)
                .focusRestorer { if (restoringFocus) restoreFocusRequester else firstItemFocusRequester },
            state = lazyListState,
            contentPadding = PaddingValues(horizontal = AppDimens.xxLarge, vertical = 6.dp),
            horizontalArrangement = Arrangement.Start,
        ) {
            // Cast items use their position as the combined index. Each card chains its own
            // requester, adds the first-item requester at index 0, and adds the restore requester
            // when its index equals focusIndex. When a card gains focus it clears restoringFocus,
            // so the restore target is used only until some card takes focus.
            itemsIndexed(cast) { index, member ->
                val requester = itemFocusRequesters.getOrPut(index) { FocusRequester() }
                CastMemberCard(
                    member = member,
                    modifier = itemModifier
                        .focusRequester(requester)
                        .then(if (index == 0) Modifier.focusRequester(firstItemFocusRequester) else Modifier)
                        .then(if (index == focusIndex) Modifier.focusRequester(restoreFocusRequester) else Modifier),
                    width = cardWidth,
                    height = cardHeight,
                    onFocus = {
                        restoringFocus = false
                        onSelectHandler(index)
                        onFocus()
                    },
                    onClick = { onMemberClick(member) }
                )
            }
            // Items from list continue the numbering after the cast. For example, with 5 cast
            // members the first list item gets index 5. Index 0 occurs here only when cast is
            // empty, and the first list item then becomes the first-item target.
            itemsIndexed(list) { offset, member ->
                val index = cast.size + offset
                val requester = itemFocusRequesters.getOrPut(index) { FocusRequester() }
                CastMemberCard(
                    member = member,
                    modifier = itemModifier
                        .focusRequester(requester)
                        .then(if (index == 0) Modifier.focusRequester(firstItemFocusRequester) else Modifier)
                        .then(if (index == focusIndex) Modifier.focusRequester(restoreFocusRequester) else Modifier),
                    width = cardWidth,
                    height = cardHeight,
                    onFocus = {
                        restoringFocus = false
                        onSelectHandler(index)
                        onFocus()
                    },
                    onClick = { onMemberClick(member) }
                )
            }
        }
    }
}

/** CastRow as its restart lambda (ContentRowLambda) calls it, with one `$changed` where the composable takes two: through [bridge]. */
fun CastRow(cast: List<MetaCastMember>, modifier: Modifier, title: String, list: List<MetaCastMember>, upFocusRequester: FocusRequester?, downFocusRequester: FocusRequester?, rowFocusRequester: FocusRequester?, focusIndex: Int?, focusRequestToken: Int, onFocus: () -> Unit, onSelect: (Int) -> Unit, onMemberClick: (MetaCastMember) -> Unit, composer: Composer, changed: Int) =
    bridge(composer) { CastRow(cast, modifier, title, list, upFocusRequester, downFocusRequester, rowFocusRequester, focusIndex, focusRequestToken, onFocus, onSelect, onMemberClick) }

/**
 * Bordered pill with a label and a value on one line each, split by a thin vertical rule. The
 * border and the rule both use labelColor at 55% alpha.
 */
@Composable
@JvmName("InfoItem") // its Color parameters would mangle the name its restart lambda (StringLongAction) calls
fun InfoItem(
    label: String,
    labelColor: Color,
    value: String,
    valueColor: Color
) {
    val borderColor = labelColor.copy(alpha = 0.55f)
    Row(
        modifier = Modifier
            .border(BorderStroke(AppDimens.hairline, borderColor), RoundedCornerShape(6.dp))
            .padding(horizontal = AppDimens.small, vertical = AppDimens.xSmall),
        horizontalArrangement = Arrangement.spacedBy(AppDimens.small),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = label, color = labelColor, maxLines = 1, style = MaterialTheme.typography.labelMedium)
        Box(
            modifier = Modifier
                .width(AppDimens.hairline)
                .height(AppDimens.medium)
                .background(borderColor)
        )
        Text(text = value, color = valueColor, maxLines = 1, style = MaterialTheme.typography.labelMedium)
    }
}

/**
 * Bottom-aligned 540 dp hero block for a title. It shows a logo image or the name and, while not
 * locked, the metadata rows, the director or writer credit, and the play, trailer and library
 * buttons. Locking shrinks the logo and fades the rest away, with size changes animated over 600
 * ms.
 */
@Composable
fun HeroSection(
    meta: Meta,
    video: Video?,
    watch: NextToWatch?,
    onPlayClick: () -> Unit,
    onPlayTrailer: (() -> Unit)?,
    isFavorite: Boolean,
    onToggleLibrary: () -> Unit,
    onLibraryLongPress: () -> Unit,
    isWatched: Boolean,
    isLoading: Boolean,
    onToggleMovieWatched: () -> Unit,
    hasError: Boolean,
    onRetry: (() -> Unit)?,
    showRatings: Boolean,
    ratings: MDBListRatings?,
    showCast: Boolean,
    rating: Float?,
    showProduction: Boolean,
    locked: Boolean,
    playFocusRequester: FocusRequester?,
    playFocusToken: Int,
    onPlayFocused: (() -> Unit)?,
    onPlayLongClick: (() -> Unit)?,
    onButtonFocused: (() -> Unit)?,
    onCompanyClick: ((String, MetaCompany, String) -> Unit)?
) {
    val context = LocalContext.current
    // apiType "series" or "tv", in any letter case, counts as a series here. This only chooses the
    // creator wording for the director credit.
    val isSeries = remember(meta.apiType) {
        meta.apiType.equals("series", ignoreCase = true) || meta.apiType.equals("tv", ignoreCase = true)
    }
    // The logo request is null when meta.logo is null, and it is built again only when the URL or
    // context changes.
    val logo = remember(meta.logo, context) {
        meta.logo?.let { ImageRequest.Builder(context).data(it).crossfade(true).build() }
    }
    // The failure flag resets whenever the logo URL changes, so a failed load of one logo does not
    // hide a newer one.
    var logoFailed by remember(meta.logo) { mutableStateOf(false) }
    // The logo is shown when its URL is non-blank and has not failed to load, unless the hero is
    // locked while ratings are shown. In the other cases the title text branch is used, and that
    // branch is itself hidden while locked, so a locked hero with ratings shows neither.
    val showLogo = !meta.logo.isNullOrBlank() && !logoFailed && (!locked || !showRatings)
    val libraryPainter = rememberResourcePainter(context, R.raw.library_add_plus)
    val trailerPainter = rememberResourcePainter(context, R.raw.trailer_play_button)
    val creatorFormat = stringResource(R.string.hero_creator)
    val directorFormat = stringResource(R.string.hero_director)
    val writerFormat = stringResource(R.string.hero_writer)
    // Directors take precedence over writers. With directors, the joined names go into the creator
    // format for series or the director format otherwise; writers are used only when there are no
    // directors. For example, directors "A" and "B" on a movie give directorFormat filled with "A,
    // B". With both lists empty the result is null and the line is hidden.
    val creators = remember(meta.director, meta.writer, isSeries) {
        val directors = meta.director.takeIf { it.isNotEmpty() }?.joinToString(", ")
        val writers = meta.writer.takeIf { it.isNotEmpty() }?.joinToString(", ")
        when {
            directors != null && directors.isNotBlank() ->
                String.format(if (isSeries) creatorFormat else directorFormat, directors)
            writers != null && writers.isNotBlank() -> String.format(writerFormat, writers)
            else -> null
        }
    }
    // Locked, the logo is 60 dp tall at 25% of the width with extra bottom padding. Unlocked, it
    // is 100 dp at 40%. All three values animate over 600 ms, and animateContentSize on the column
    // smooths the height change that follows.
    val logoHeight by animateDpAsState(if (locked) 60.dp else 100.dp, tween(600), label = "logoHeight")
    val logoPadding by animateDpAsState(
        if (locked) AppDimens.xLarge else AppDimens.large,
        tween(600),
        label = "logoPadding"
    )
    val logoWidth by animateFloatAsState(if (locked) 0.25f else 0.4f, tween(600), label = "logoWidth")
    Column(
        modifier = Modifier.fillMaxWidth().height(540.dp),
        verticalArrangement = Arrangement.Bottom
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .animateContentSize(tween(600))
                .padding(start = AppDimens.xxLarge, end = AppDimens.xxLarge, bottom = AppDimens.large),
            verticalArrangement = Arrangement.Bottom
        ) {
            if (showLogo) {
                // onError raises logoFailed, and the recomposition that follows swaps the logo for
                // the title text.
                AsyncImage(
                    model = logo,
                    contentDescription = meta.name,
                    modifier = Modifier
                        .height(logoHeight)
                        .fillMaxWidth(logoWidth)
                        .padding(bottom = logoPadding),
                    onError = { logoFailed = true },
                    alignment = Alignment.CenterStart,
                    contentScale = ContentScale.Fit
                )
            } else {
                AnimatedVisibility(
                    visible = !locked,
                    enter = fadeIn(tween(400)),
                    exit = fadeOut(tween(400))
                ) {
                    Text(
                        text = meta.name,
                        color = LocalAppColors.current.textPrimary,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                        style = MaterialTheme.typography.displaySmall
                    )
                }
            }
            // While locked without ratings, a spacer keeps a gap under the logo. It fades in more
            // slowly than it fades out.
            AnimatedVisibility(
                visible = locked && !showRatings,
                enter = fadeIn(tween(600)),
                exit = fadeOut(tween(300))
            ) {
                Spacer(modifier = Modifier.height(AppDimens.large))
            }
            AnimatedVisibility(
                visible = !locked,
                enter = fadeIn(tween(400)),
                exit = fadeOut(tween(400))
            ) {
                Column(verticalArrangement = Arrangement.spacedBy(AppDimens.medium)) {
                    // The IMDb score is hidden whenever an MDBList ratings object is present.
                    // showCast also switches MetaDetails to the full localized release date for
                    // movies.
                    MetaDetails(
                        meta = meta,
                        hideImdbRating = ratings != null,
                        showFullReleaseDate = showCast,
                        rating = rating
                    )
                    if (creators != null) {
                        Text(
                            text = creators,
                            color = LocalAppColors.current.textSecondary,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            style = MaterialTheme.typography.labelMedium
                        )
                    }
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(AppDimens.small),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Missing long-press and focus callbacks become no-ops because PlayButton
                        // takes non-null lambdas. The trailer button appears only when a trailer
                        // action is supplied.
                        PlayButton(
                            label = meta.name,
                            onClick = onPlayClick,
                            onLongClick = onPlayLongClick ?: {},
                            focusRequester = playFocusRequester,
                            focusRequestToken = playFocusToken,
                            onFocus = onPlayFocused ?: {}
                        )
                        if (onPlayTrailer != null) {
                            ImageCard(
                                painter = trailerPainter,
                                label = meta.name,
                                onClick = onPlayTrailer,
                                onFocus = onButtonFocused ?: {}
                            )
                        }
                        // isFavorite gives the library button its selected colors, and a long
                        // press on it goes to onLibraryLongPress.
                        ActionButton(
                            icon = Icons.Filled.Add,
                            painter = libraryPainter,
                            label = meta.name,
                            onClick = onToggleLibrary,
                            onLongClick = onLibraryLongPress,
                            isSelected = isFavorite,
                            onFocus = onButtonFocused ?: {}
                        )
                    }
                }
            }
        }
    }
}
/** HeroSection as its compiled restart lambda (DetailScreenContent) calls it, with one `$changed`: the composable through [bridge]. */
fun HeroSection(meta: Meta, video: Video?, watch: NextToWatch?, onPlayClick: () -> Unit, onPlayTrailer: (() -> Unit)?, isFavorite: Boolean, onToggleLibrary: () -> Unit, onLibraryLongPress: () -> Unit, isWatched: Boolean, isLoading: Boolean, onToggleMovieWatched: () -> Unit, hasError: Boolean, onRetry: (() -> Unit)?, showRatings: Boolean, ratings: MDBListRatings?, showCast: Boolean, rating: Float?, showProduction: Boolean, locked: Boolean, playFocusRequester: FocusRequester?, playFocusToken: Int, onPlayFocused: (() -> Unit)?, onPlayLongClick: (() -> Unit)?, onButtonFocused: (() -> Unit)?, onCompanyClick: ((String, MetaCompany, String) -> Unit)?, composer: Composer, changed: Int) =
    bridge(composer) { HeroSection(meta, video, watch, onPlayClick, onPlayTrailer, isFavorite, onToggleLibrary, onLibraryLongPress, isWatched, isLoading, onToggleMovieWatched, hasError, onRetry, showRatings, ratings, showCast, rating, showProduction, locked, playFocusRequester, playFocusToken, onPlayFocused, onPlayLongClick, onButtonFocused, onCompanyClick) }

/**
 * Bordered single-line chip whose border is the text color at 55% alpha. The default color is read
 * from the theme at the call site.
 */
@Composable
fun SectionTitle(text: String, color: Color = LocalAppColors.current.textSecondary) {
    Box(
        modifier = Modifier
            .border(BorderStroke(AppDimens.hairline, color.copy(alpha = 0.55f)), RoundedCornerShape(6.dp))
            .padding(horizontal = AppDimens.small, vertical = AppDimens.xSmall),
        contentAlignment = Alignment.Center
    ) {
        Text(text = text, color = color, maxLines = 1, style = MaterialTheme.typography.labelMedium)
    }
}

/**
 * Focusable chip for a company or network: an optional logo beside the name. While unfocused, the
 * logo is tinted translucent white and the name uses the secondary text color. Focus switches to
 * the focused surface, a thicker accent border, the logo's own colors and the primary text color.
 */
@Composable
fun CompanyCard(
    type: String,
    company: MetaCompany,
    onFocus: () -> Unit,
    onClick: () -> Unit
) {
    var focused by remember { mutableStateOf(false) }
    val shape = RoundedCornerShape(8.dp)
    val background = if (focused) {
        LocalAppColors.current.surfaceFocused
    } else {
        LocalAppColors.current.surface.copy(alpha = 0.6f)
    }
    val borderWidth = if (focused) 1.5.dp else 1.dp
    val borderColor = if (focused) LocalAppColors.current.accent else Color.White.copy(alpha = 0.15f)
    // onFocusChanged comes before clickable so it observes the focus that clickable provides. clip
    // comes before background so the fill follows the rounded shape.
    Box(
        modifier = Modifier
            .onFocusChanged {
                focused = it.isFocused
                if (it.isFocused) onFocus()
            }
            .clip(shape)
            .background(background)
            .border(borderWidth, borderColor, shape)
            .clickable(onClick = onClick)
            .padding(horizontal = 10.dp, vertical = 5.dp),
        contentAlignment = Alignment.Center
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val logo = company.logo
            // A null or blank logo URL leaves only the name. The logo is limited to 16 dp tall and
            // 48 dp wide.
            if (logo != null && logo.isNotBlank()) {
                AsyncImage(
                    model = company.logo,
                    contentDescription = company.name,
                    modifier = Modifier.height(16.dp).widthIn(max = 48.dp),
                    colorFilter = if (!focused) ColorFilter.tint(Color.White.copy(alpha = 0.85f)) else null
                )
            }
            Text(
                text = company.name,
                color = if (focused) LocalAppColors.current.textPrimary else LocalAppColors.current.textSecondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.labelMedium
            )
        }
    }
}

/**
 * One row of at most six company chips, with networks placed before companies. Each click reports
 * the chip's type tag, the company and the company's name.
 */
@Composable
fun CompanyRow(
    companies: List<MetaCompany>,
    networks: List<MetaCompany>,
    onFocus: () -> Unit,
    onCompanyClick: (String, MetaCompany, String) -> Unit,
    modifier: Modifier = Modifier
) {
    val items = remember(companies, networks) {
        // Each entry is tagged "network" or "company", and duplicates are dropped by tag plus
        // name, so one name can appear once as a network and once as a company. For example,
        // networks [X] and companies [X, Y, Y] give network X, company X and company Y. The limit
        // of six applies after duplicates are removed.
        val combined = networks.map { "network" to it } + companies.map { "company" to it }
        val seen = hashSetOf<String>()
        combined.filter { (type, c) -> seen.add("$type:${c.name}") }.take(6)
    }
    // With nothing to show, the row is not emitted at all.
    if (items.isEmpty()) return
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        items.forEach { (type, company) ->
            val onClick = remember(company, onCompanyClick, type) {
                { onCompanyClick(type, company, company.name) }
            }
            CompanyCard(type = type, company = company, onFocus = onFocus, onClick = onClick)
        }
    }
}

/**
 * Bullet glyph in the theme's separator color, placed between the items in the MetaDetails rows.
 */
@Composable
fun BulletSeparator() {
    Text(
        text = "\u2022",
        color = LocalExtendedColors.current.separator,
        style = MaterialTheme.typography.labelLarge
    )
}

/**
 * Two metadata rows under the hero title. The first joins genres, the release text, the IMDb score
 * and a score beside the TMDB logo, with bullets only between items that are present. The second
 * shows the age rating and status, as one InfoItem or as separate chips, followed by runtime,
 * country names and language. Status labels use series or movie wording chosen by meta.type.
 */
@Composable
fun MetaDetails(meta: Meta, hideImdbRating: Boolean, showFullReleaseDate: Boolean, rating: Float?) {
    val context = LocalContext.current
    val genres = remember(meta.genres) {
        // At most six genres are shown, each with its first letter title-cased in the device's
        // primary locale, for example "drama" becomes "Drama", joined by bullets.
        meta.genres.take(6).joinToString(" \u2022 ") { genre ->
            genre.replaceFirstChar { it.titlecase(context.resources.configuration.locales[0]) }
        }
    }
    // parseRuntime normalizes the runtime text, and a null runtime stays null.
    val runtime = remember(meta.runtime) { meta.runtime?.let { parseRuntime(it) } }
    // The full date applies only to movies when showFullReleaseDate is set. released is parsed as
    // an ISO offset date-time and formatted with the locale's best day, month-name and year
    // pattern. A parse failure or any other case falls back to trimmed releaseInfo, and a null or
    // blank releaseInfo gives null, which hides the release item.
    val releaseText = remember(showFullReleaseDate, meta.releaseInfo, meta.released, meta.type) {
        val fullDate = if (showFullReleaseDate && meta.type == ContentType.MOVIE) {
            meta.released?.let { released ->
                runCatching { OffsetDateTime.parse(released).toLocalDate() }.getOrNull()?.let { date ->
                    val locale = Locale.getDefault()
                    SimpleDateFormat(DateFormat.getBestDateTimePattern(locale, "dMMMMy"), locale)
                        .format(Date(date.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()))
                }
            }
        } else {
            null
        }
        fullDate ?: meta.releaseInfo?.takeIf { it.isNotBlank() }?.trim()
    }
    // imdb is the score to display. hasImdb still follows the raw rating and sets the first row to
    // 30 dp tall even when the score is hidden.
    val imdb: Number? = if (hideImdbRating) null else meta.imdbRating
    val hasImdb = meta.imdbRating != null
    val showImdb = imdb != null
    val showRating = rating != null
    val tmdbLogo = remember(context) {
        ImageRequest.Builder(context).data(R.raw.mdblist_tmdb).build()
    }
    val ageRatingBadge = remember(meta.ageRating) {
        meta.ageRating?.trim()?.takeIf { it.isNotBlank() }
    }
    val isSeries = meta.type == ContentType.SERIES || meta.type == ContentType.TV
    // Each status label is read in the series or movie form chosen by isSeries. All of them are
    // read here because stringResource is composable and cannot be called inside the remember
    // block below.
    val ended = stringResource(if (isSeries) R.string.series_status_ended else R.string.movie_status_ended)
    val continuing = stringResource(if (isSeries) R.string.series_status_continuing else R.string.movie_status_continuing)
    val current = stringResource(if (isSeries) R.string.series_status_current else R.string.movie_status_current)
    val cancelled = stringResource(if (isSeries) R.string.series_status_cancelled else R.string.movie_status_cancelled)
    val released = stringResource(if (isSeries) R.string.series_status_released else R.string.movie_status_released)
    val planned = stringResource(if (isSeries) R.string.series_status_planned else R.string.movie_status_planned)
    val rumored = stringResource(if (isSeries) R.string.series_status_rumored else R.string.movie_status_rumored)
    val inProduction = stringResource(
        if (isSeries) R.string.series_status_in_production else R.string.movie_status_in_production
    )
    val postProduction = stringResource(
        if (isSeries) R.string.series_status_post_production else R.string.movie_status_post_production
    )
    // Known status values, matched after trimming and lowercasing, map to the localized labels in
    // uppercase. An unknown non-blank value is shown as given, uppercased, and a null or blank
    // value gives no status. For example, " Returning Series " becomes the continuing label.
    val status = remember(meta.status, isSeries) {
        when (meta.status?.trim()?.lowercase(Locale.ROOT)) {
            "returning series", "continuing" -> continuing.uppercase(Locale.ROOT)
            "released" -> released.uppercase(Locale.ROOT)
            "planned" -> planned.uppercase(Locale.ROOT)
            "post production" -> postProduction.uppercase(Locale.ROOT)
            "canceled", "cancelled" -> cancelled.uppercase(Locale.ROOT)
            "ended" -> ended.uppercase(Locale.ROOT)
            "in production" -> inProduction.uppercase(Locale.ROOT)
            "current" -> current.uppercase(Locale.ROOT)
            "rumored" -> rumored.uppercase(Locale.ROOT)
            else -> meta.status?.trim()?.takeIf { it.isNotBlank() }?.uppercase(Locale.ROOT)
        }
    }
    // Logs the badge inputs and the computed badges under the tag HeroBadge on every composition
    // of this function.
    Log.d(
        "HeroBadge",
        "name=${meta.name} ageRating=${meta.ageRating} status=${meta.status} ageRatingBadge=$ageRatingBadge statusBadge=$status"
    )
    // Runtime, country and language are each added only when present and non-blank. Country is
    // split on commas into region codes, and each is shown by its display name in the default
    // locale, or by the trimmed code when that name is blank; "US, GB" in an English locale gives
    // "United States, United Kingdom". Language is uppercased.
    val infoItems = remember(meta.country, runtime, meta.language) {
        buildList {
            runtime?.takeIf { it.isNotBlank() }?.let { add(it) }
            meta.country?.trim()?.takeIf { it.isNotBlank() }?.let { country ->
                val locale = Locale.getDefault()
                add(
                    country.split(",").joinToString(", ") { code ->
                        Locale("", code.trim()).getDisplayCountry(locale).ifBlank { code.trim() }
                    }
                )
            }
            meta.language?.trim()?.takeIf { it.isNotBlank() }?.let { add(it.uppercase(Locale.ROOT)) }
        }
    }
    Column(verticalArrangement = Arrangement.spacedBy(AppDimens.small)) {
        Row(
            modifier = if (hasImdb) Modifier.height(30.dp) else Modifier,
            horizontalArrangement = Arrangement.spacedBy(AppDimens.medium),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (meta.genres.isNotEmpty()) {
                // weight with fill = false lets the genres shrink and ellipsize so the items after
                // them stay visible, without taking any spare width.
                Text(
                    text = genres,
                    modifier = Modifier.weight(1f, fill = false),
                    color = heroColors().metaText,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.labelLarge
                )
                // A bullet follows an item only when a later item in the row will be shown, so the
                // row never ends with a separator.
                if (releaseText != null || showImdb || showRating) {
                    BulletSeparator()
                }
            }
            if (releaseText != null) {
                Text(
                    text = releaseText,
                    color = heroColors().metaText,
                    style = MaterialTheme.typography.labelLarge
                )
                if (showImdb || showRating) {
                    BulletSeparator()
                }
            }
            if (imdb != null) {
                val value = imdb.toFloat()
                Row(
                    horizontalArrangement = Arrangement.spacedBy(AppDimens.xSmall),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    ImdbLogo(
                        Modifier.size(30.dp),
                        MaterialTheme.typography.labelLarge,
                        heroColors().metaText,
                        null
                    )
                    // The score is shown with one decimal place using the default locale, for
                    // example 7.84 shows as "7.8".
                    val text = remember(value) { String.format("%.1f", value) }
                    Text(
                        text = text,
                        color = heroColors().metaText,
                        style = MaterialTheme.typography.labelLarge
                    )
                }
            }
            if (rating != null) {
                val value = rating
                Row(
                    horizontalArrangement = Arrangement.spacedBy(AppDimens.xSmall),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    AsyncImage(
                        model = tmdbLogo,
                        contentDescription = null,
                        modifier = Modifier.size(AppDimens.xLarge)
                    )
                    // The rating is multiplied by ten and truncated, so 7.46 shows as "74".
                    val text = remember(value) { (value * 10).toInt().toString() }
                    Text(
                        text = text,
                        color = heroColors().metaText,
                        style = MaterialTheme.typography.labelLarge
                    )
                }
            }
        }
        // The second row appears only when there is a badge or at least one info item.
        if (ageRatingBadge != null || status != null || infoItems.isNotEmpty()) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(AppDimens.medium),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // When both the age rating and the status exist, they share one InfoItem, with the
                // rating as the label and the status as the value. When only one exists, it gets
                // its own SectionTitle, and the status uses the primary text color.
                if (ageRatingBadge != null && status != null) {
                    InfoItem(
                        label = ageRatingBadge,
                        labelColor = currentAppColors().textSecondary,
                        value = status,
                        valueColor = currentAppColors().textPrimary
                    )
                } else {
                    if (ageRatingBadge != null) {
                        SectionTitle(ageRatingBadge)
                    }
                    if (status != null) {
                        SectionTitle(status, currentAppColors().textPrimary)
                    }
                }
                // A bullet separates the badges from the info items only when at least one badge
                // and at least one info item exist. By operator precedence this reads as not (no
                // badges, or no info items).
                if (!(ageRatingBadge == null && status == null || infoItems.isEmpty())) {
                    BulletSeparator()
                }
                infoItems.forEachIndexed { index, item ->
                    Text(
                        text = item,
                        color = LocalAppColors.current.textPrimary,
                        style = MaterialTheme.typography.labelMedium
                    )
                    // Bullets go between info items only, never after the last one.
                    if (index < infoItems.lastIndex) {
                        BulletSeparator()
                    }
                }
            }
        }
    }
}

/**
 * White rounded button with a play icon and the label. A long press detected in the key preview
 * runs onLongClick and makes the next click do nothing. A positive focusRequestToken together with
 * a requester pulls focus onto the button.
 */
@Composable
fun PlayButton(
    label: String,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    focusRequester: FocusRequester?,
    focusRequestToken: Int,
    onFocus: () -> Unit
) {
    // Set when a long press was handled so the following click is swallowed.
    var longPressHandled by remember { mutableStateOf(false) }
    val longPressState = rememberLongPressState()
    // The effect runs again on each token change. A token of 0 or a missing requester does
    // nothing, so the first composition takes focus only when the caller passes a positive token.
    LaunchedEffect(focusRequestToken) {
        if (focusRequestToken > 0 && focusRequester != null) {
            awaitCondition(1, focusRequester)
        }
    }
    val painter = rememberResourcePainter(LocalContext.current, R.raw.ic_player_play)
    val shape = RoundedCornerShape(AppDimens.corner)
    Button(
        onClick = {
            if (longPressHandled) longPressHandled = false else onClick()
        },
        modifier = (if (focusRequester != null) Modifier.focusRequester(focusRequester) else Modifier)
            .onFocusChanged { if (it.isFocused) onFocus() }
            .onPreviewKeyEvent { event ->
                longPressState.handle(event) {
                    // Unlike ActionButton, this long-press action always runs and raises the flag,
                    // because onLongClick is non-null here.
                    onLongClick()
                    longPressHandled = true
                }
            }
            .focusProperties { canFocus = true },
        shape = ButtonDefaults.shape(shape = shape),
        colors = ButtonDefaults.colors(
            containerColor = Color.White,
            contentColor = Color.DarkGray,
            focusedContainerColor = Color.White,
            focusedContentColor = Color.DarkGray,
        ),
        border = ButtonDefaults.border(
            focusedBorder = Border(
                border = LocalFocusBorder.current.stroke(AppDimens.focusBorder),
                shape = shape
            )
        ),
        contentPadding = PaddingValues(horizontal = AppDimens.xLarge, vertical = 14.dp),
    ) {
        Icon(painter = painter, contentDescription = null)
        Spacer(modifier = Modifier.width(AppDimens.xSmall))
        Text(text = label, maxLines = 1, style = MaterialTheme.typography.titleMedium)
    }
}

/**
 * True only for the D-pad center, Enter and numeric keypad Enter key codes.
 */
fun isSelectKey(keyCode: Int): Boolean =
    keyCode == android.view.KeyEvent.KEYCODE_DPAD_CENTER ||
        keyCode == android.view.KeyEvent.KEYCODE_ENTER ||
        keyCode == android.view.KeyEvent.KEYCODE_NUMPAD_ENTER

/**
 * Loads a raw resource through Coil as a painter sized to AppDimens.xLarge in pixels. The request
 * is built again only when the resource, context or pixel size changes.
 */
@Composable
fun rememberResourcePainter(context: Context, resId: Int): AsyncImagePainter {
    val size = with(LocalDensity.current) { AppDimens.xLarge.roundToPx() }
    val request = remember(resId, context, size) {
        ImageRequest.Builder(context).data(resId).size(size).build()
    }
    return rememberAsyncImagePainter(request)
}

// Waits the given number of frames, then tries up to four times (one frame apart) to take focus.
suspend fun awaitCondition(frames: Int, focusRequester: FocusRequester): Boolean {
    // A negative frame count is treated as zero. A failed or throwing requestFocus counts as a
    // miss, and there is no wait after the last attempt, so one call lasts at most frames + 3
    // frames.
    repeat(frames.coerceAtLeast(0)) { withFrameNanos { } }
    for (attempt in 0 until 4) {
        if (runCatching { focusRequester.requestFocus(FocusDirection.Enter) }.getOrDefault(false)) return true
        if (attempt < 3) withFrameNanos { }
    }
    return false
}

/**
 * Normalizes runtime text to "Xh Ym", "Xh" or "Ym" by trying three formats in order: hour and
 * minute units, then hours:minutes, then every digit read as minutes. A format whose total is 0
 * falls through to the next one. For example, "125 min" contains an m and gives "2h 5m".
 */
private fun parseRuntime(runtime: String): String? {
    val text = runtime.trim()
    if (text.contains('h') || text.contains('m')) {
        // The first number before an h and the first before an m are used, and a missing one
        // counts as 0. For example, "1h 50m" gives 110 minutes, shown as "1h 50m", and "2 h" gives
        // "2h".
        val h = Regex("(\\d+)\\s*h").find(text)?.groupValues?.get(1)?.toIntOrNull() ?: 0
        val m = Regex("(\\d+)\\s*m").find(text)?.groupValues?.get(1)?.toIntOrNull() ?: 0
        val total = h * 60 + m
        if (total > 0) {
            return if (total >= 60) {
                val hh = total / 60
                val mm = total % 60
                if (mm > 0) "${hh}h ${mm}m" else "${hh}h"
            } else {
                "${total}m"
            }
        }
    }
    // The colon form reads the first two fields as hours and minutes, and missing or non-numeric
    // fields count as 0. For example, "2:15" gives "2h 15m" and "0:45" gives "45m".
    if (text.contains(':')) {
        val parts = text.split(':')
        val hours = parts.getOrNull(0)?.toIntOrNull() ?: 0
        val minutes = parts.getOrNull(1)?.toIntOrNull() ?: 0
        val total = hours * 60 + minutes
        if (total > 0) {
            return if (total >= 60) {
                val mm = total % 60
                if (mm > 0) "${hours}h ${mm}m" else "${hours}h"
            } else {
                "${total}m"
            }
        }
    }
    // As a last resort, every digit in the text is joined and read as minutes, for example "95"
    // gives "1h 35m". When there are no digits, or the number is too large for an Int, the
    // untrimmed input is returned, and a total of 0 gives null.
    val total = text.filter { it.isDigit() }.toIntOrNull() ?: return runtime
    return when {
        total <= 0 -> null
        total >= 60 -> {
            val hh = total / 60
            val mm = total % 60
            if (mm > 0) "${hh}h ${mm}m" else "${hh}h"
        }
        else -> "${total}m"
    }
}
