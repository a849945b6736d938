/*
 * Builds shared Compose pieces for the browse screens: shimmer loading placeholders, single-line
 * auto-sized text, an IMDb logo with a text fallback, JSON builder helpers, pointer-input loop
 * helpers, image-to-painter conversion and two lazily built vector icons. The shimmer pieces form
 * a chain. shimmerBrush produces one animated gradient. shimmerPlaceholder and the section
 * composables pass it down to shimmerBox, shimmerBar and shimmerLine, so each placeholder shape
 * paints with that brush. Theme colors come from composition locals through the themeColors-style
 * getters. The icon getters store their built vectors in top-level cache fields on first read and
 * reuse them afterwards.
 */
package app.browse

import android.content.Context
import android.os.Build
import android.view.View
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.ResolvedTextDirection
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.config.ImdbLogoSettings
import app.di.DrawerItem
import app.theme.AppRadius
import app.theme.AppSpacing
import app.theme.LocalThemeColors
import app.theme.LocalThemeShapes
import app.theme.LocalThemeTypography
import app.theme2.SpacingTokens
import app.theme2.ThemeColors
import app.theme.ThemeShapes
import app.theme.ThemeTypography
import coil3.BitmapImage
import coil3.DrawableImage
import coil3.Image
import coil3.asDrawable
import coil3.compose.AsyncImage
import coil3.compose.ImagePainter
import coil3.request.ImageRequest
import com.google.accompanist.drawablepainter.DrawablePainter
import com.teltavan.tv.R
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject

const val DEFAULT_INDEX = 0

var imageBitmapCache: ImageBitmap? = null

var brushCache: b2.c_2? = null

var colorCache: d2.b_2? = null

/**
 * Holds the vector built by the closedCaptionIcon getter. It is null until the first read; after
 * that the getter returns this instance instead of rebuilding the path.
 */
var closedCaptionIconCache: ImageVector? = null

/**
 * Holds the vector built by the playArrowIcon getter, filled on its first read in the same way as
 * closedCaptionIconCache.
 */
var playArrowIconCache: ImageVector? = null

const val DEFAULT_FLAG = 0

fun sharedInstance(): v9.b_2 = v9.b_2.f

/**
 * Wraps the value in a JsonPrimitive, so a null value is stored under the key as JSON null rather
 * than being left out. Returns the element the builder previously held for that key, or null if
 * the key was new.
 */
fun putString(key: String, value: String?, builder: JsonObjectBuilder): JsonElement? {
    return builder.put(key, JsonPrimitive(value))
}

/**
 * Works like putString but takes the builder as its first argument. A null number becomes JSON
 * null, and the previous element for the key is returned.
 */
fun putNumber(builder: JsonObjectBuilder, key: String, value: Number?): JsonElement? {
    return builder.put(key, JsonPrimitive(value))
}

/**
 * Stores a boolean primitive, or JSON null for a null value. Unlike putString and putNumber, it
 * discards the element that was replaced.
 */
fun putBoolean(builder: JsonObjectBuilder, key: String, value: Boolean?) {
    builder.put(key, JsonPrimitive(value))
}

/**
 * Runs builderAction at once to build the whole array, then stores it. Calling again with the same
 * key replaces the earlier array.
 */
fun putArray(builder: JsonObjectBuilder, key: String, builderAction: JsonArrayBuilder.() -> Unit) {
    builder.put(key, buildJsonArray(builderAction))
}

/**
 * Builds the nested object eagerly from builderAction and stores it under the key, replacing any
 * earlier value for that key.
 */
fun putNestedObject(builder: JsonObjectBuilder, key: String, builderAction: JsonObjectBuilder.() -> Unit) {
    builder.put(key, buildJsonObject(builderAction))
}

/**
 * Returns a horizontal gradient whose window slides along x. An infinite, linear, 1400 ms
 * animation moves translate from 0 to 1000, and start always stays 1000 px left of end. For
 * example, at translate 400 the gradient spans x = −600 to 400. showShimmer chooses faint surface
 * tones (alpha 0.08/0.2/0.08); the default false chooses stronger muted tones (0.3/0.6/0.3).
 * Because the animated value is read during composition, the caller recomposes on each animation
 * frame.
 */
@Composable
fun shimmerBrush(showShimmer: Boolean = false): Brush {
    val colors = if (showShimmer) {
        listOf(
            themeColors.surface.copy(alpha = 0.08f),
            themeColors.surface.copy(alpha = 0.2f),
            themeColors.surface.copy(alpha = 0.08f)
        )
    } else {
        listOf(
            themeColors.muted.copy(alpha = 0.3f),
            themeColors.muted.copy(alpha = 0.6f),
            themeColors.muted.copy(alpha = 0.3f)
        )
    }
    val transition = rememberInfiniteTransition("shimmer")
    val translate by transition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(tween(durationMillis = 1400, easing = LinearEasing)),
        label = "shimmer_translate"
    )
    // Both offsets have y = 0, so the gradient runs only along x. The first and last stops share a
    // color, so the default clamp tiling fills the area outside the window with that edge tone.
    return Brush.linearGradient(
        colors = colors,
        start = Offset(translate - 1000f, 0f),
        end = Offset(translate, 0f)
    )
}

/**
 * Draws a single line that is never wrapped. Auto-sizing tries sizes from the upper bound down to
 * minFontSize in 1 sp steps and keeps the largest that fits. For example, a 20.sp style tries 20,
 * 19 … 9 sp. Text that overflows even at the minimum is clipped, not ellipsized. A non-null
 * textAlign overrides the style's alignment.
 */
@Composable
fun styledText(
    text: String,
    color: Color,
    modifier: Modifier,
    style: TextStyle = LocalTextStyle.current,
    minFontSize: TextUnit = 9.sp,
    textAlign: TextAlign? = null
) {
    // The style's font size is the upper bound for auto-sizing when it is given in sp.
    val maxFontSize = if (style.fontSize.type == TextUnitType.Sp) style.fontSize else 14.sp
    // Remembering the StepBased spec, keyed on the upper bound, keeps the same instance across
    // recompositions unless that bound changes.
    val autoSize = remember(maxFontSize) { TextAutoSize.StepBased(minFontSize, maxFontSize, 1.sp) }
    val resolvedStyle = remember(style, textAlign) {
        if (textAlign != null) style.copy(textAlign = textAlign) else style
    }
    // BasicText takes the color as a ColorProducer. Remembering it per color means a new producer
    // is created only when the color changes.
    val colorProducer = remember(color) { ColorProducer { color } }
    BasicText(
        text = text,
        modifier = modifier,
        style = resolvedStyle,
        overflow = TextOverflow.Clip,
        softWrap = false,
        maxLines = 1,
        color = colorProducer,
        autoSize = autoSize
    )
}

/**
 * Emits four scrim boxes straight into the caller's layout, so they overlap only when called
 * inside a Box, as shimmerPlaceholder does. The layers are: a flat 20% background tint; a
 * left-to-right fade from 96% opaque to transparent; a top-to-bottom fade that darkens toward the
 * bottom; and a 540 dp band whose height matches shimmerLayout.
 */
@Composable
fun skeletonLoader() {
    val background = themeColors.background
    Box(modifier = Modifier.fillMaxSize().background(background.copy(alpha = 0.2f)))
    Box(
        modifier = Modifier.fillMaxSize().background(
            Brush.horizontalGradient(
                listOf(
                    background.copy(alpha = 0.96f),
                    background.copy(alpha = 0.84f),
                    background.copy(alpha = 0.56f),
                    Color.Transparent
                )
            )
        )
    )
    Box(
        modifier = Modifier.fillMaxSize().background(
            Brush.verticalGradient(
                listOf(
                    background.copy(alpha = 0.08f),
                    Color.Transparent,
                    background.copy(alpha = 0.9f)
                )
            )
        )
    )
    Box(
        modifier = Modifier.fillMaxWidth().height(540.dp).background(
            Brush.verticalGradient(
                listOf(
                    background.copy(alpha = 0.12f),
                    Color.Transparent,
                    background.copy(alpha = 0.42f)
                )
            )
        )
    )
}

/**
 * Placeholder for one titled horizontal row. It shows a 120×20 dp title bar, an itemSpacing gap,
 * then six 120×180 dp boxes spaced by contentSpacing. Every shape uses the passed brush, so all of
 * them move in step.
 */
@Composable
fun mediaSection(brush: Brush) {
    val spacing = AppSpacing
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 20.dp, bottom = spacing.sectionSpacing)
    ) {
        Box(modifier = Modifier.padding(horizontal = spacing.screenPadding)) {
            shimmerBox(120.dp, 20.dp, brush, 10.dp)
        }
        Spacer(modifier = Modifier.height(spacing.itemSpacing))
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = spacing.screenPadding, vertical = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(spacing.contentSpacing)
        ) {
            items(6) {
                shimmerBox(120.dp, 180.dp, brush, 10.dp)
            }
        }
    }
}

/**
 * Like mediaSection, but the caller sets the title width. There is no spacer between the title and
 * the row, and the six boxes are spaced by itemSpacing instead of contentSpacing.
 */
@Composable
fun sectionWithSpacing(titleWidth: Dp, brush: Brush) {
    val spacing = AppSpacing
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 20.dp, bottom = spacing.sectionSpacing)
    ) {
        Box(modifier = Modifier.padding(horizontal = spacing.screenPadding)) {
            shimmerBox(titleWidth, 20.dp, brush, 10.dp)
        }
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = spacing.screenPadding, vertical = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(spacing.itemSpacing)
        ) {
            items(6) {
                shimmerBox(120.dp, 180.dp, brush, 10.dp)
            }
        }
    }
}

/**
 * Six placeholder boxes of the given size in one row, with contentSpacing both between the boxes
 * and as vertical padding.
 */
@Composable
fun iconRow(brush: Brush, itemSize: DpSize) {
    val spacing = AppSpacing
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = spacing.screenPadding, vertical = spacing.contentSpacing),
        horizontalArrangement = Arrangement.spacedBy(spacing.contentSpacing)
    ) {
        items(6) {
            shimmerBox(itemSize.width, itemSize.height, brush, 10.dp)
        }
    }
}

/**
 * ImdbLogoSettings.showLogo chooses the branch. When it is true, Coil loads the raw logo resource.
 * When it is false, the content-description string is shown as one ellipsized line of text.
 * logoModifier applies only to the image, and modifier applies only to the text fallback.
 */
@Composable
fun imdbLogo(
    logoModifier: Modifier,
    textStyle: TextStyle,
    color: Color,
    modifier: Modifier = Modifier
) {
    val contentDescription = stringResource(R.string.cd_imdb)
    if (ImdbLogoSettings.showLogo) {
        val context = LocalContext.current
        // The request is remembered per context, so recomposition does not build a new
        // ImageRequest and Coil sees a stable model.
        val request = remember(context) {
            ImageRequest.Builder(context).data(R.raw.imdb_logo_2016).build()
        }
        AsyncImage(
            model = request,
            contentDescription = contentDescription,
            modifier = logoModifier,
            contentScale = ContentScale.Fit
        )
    } else {
        Text(
            text = contentDescription,
            modifier = modifier,
            color = color,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = textStyle
        )
    }
}

/**
 * isLoading switches three things together. While loading, the background is transparent, the
 * skeletonLoader scrims are drawn, the brush uses faint surface tones and the spinner uses 40%
 * primary. Otherwise the background is opaque, the brush uses muted tones and the spinner uses
 * full primary. The list shows a hero layout, a spinner and three media sections, all sharing one
 * brush.
 */
@Composable
fun shimmerPlaceholder(isLoading: Boolean) {
    val brush = shimmerBrush(isLoading)
    val contentColor = if (isLoading) {
        themeColors.primary.copy(alpha = 0.4f)
    } else {
        themeColors.primary
    }
    val background = if (isLoading) Color.Transparent else themeColors.background
    Box(modifier = Modifier.fillMaxSize().background(background)) {
        if (isLoading) {
            skeletonLoader()
        }
        // The list is composed after skeletonLoader inside the same Box, so it paints above the
        // scrims.
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            item { shimmerLayout(brush) }
            item { CircularProgressIndicator(color = contentColor) }
            items(3) { mediaSection(brush) }
        }
    }
}

/**
 * Mimics a hero area. A 540 dp column, matching skeletonLoader's band, pushes its content to the
 * bottom. The content is fractional-width bars, a line plus a circle, four chip-sized boxes and
 * two button-sized boxes.
 */
@Composable
fun shimmerLayout(brush: Brush) {
    val spacing = AppSpacing
    Column(
        modifier = Modifier.fillMaxWidth().height(540.dp),
        verticalArrangement = Arrangement.Bottom
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = spacing.screenPadding, end = spacing.screenPadding, bottom = spacing.contentSpacing),
            verticalArrangement = Arrangement.Bottom
        ) {
            // Fractions are taken of the width left after screenPadding on both sides. For
            // example, with 400 dp remaining, 0.4 gives a 160 dp bar.
            shimmerBar(0.4f, 100.dp, brush, spacing.itemSpacing)
            Spacer(modifier = Modifier.height(spacing.contentSpacing))
            Row(
                horizontalArrangement = Arrangement.spacedBy(spacing.itemSpacing),
                verticalAlignment = Alignment.CenterVertically
            ) {
                shimmerLine(100.dp, spacing.screenPadding, brush)
                Box(
                    modifier = Modifier
                        .size(spacing.screenPadding)
                        .clip(CircleShape)
                        .background(brush)
                )
            }
            Spacer(modifier = Modifier.height(spacing.contentSpacing))
            shimmerBar(0.5f, 14.dp, brush, 10.dp)
            Spacer(modifier = Modifier.height(10.dp))
            shimmerBar(0.6f, spacing.contentSpacing, brush, 10.dp)
            Spacer(modifier = Modifier.height(6.dp))
            shimmerBar(0.55f, spacing.contentSpacing, brush, 10.dp)
            Spacer(modifier = Modifier.height(spacing.itemSpacing))
            Row(horizontalArrangement = Arrangement.spacedBy(spacing.itemSpacing)) {
                shimmerBox(96.dp, 14.dp, brush, 10.dp)
                shimmerBox(72.dp, 14.dp, brush, 10.dp)
                shimmerBox(84.dp, 14.dp, brush, 10.dp)
                shimmerBox(64.dp, 14.dp, brush, 10.dp)
            }
            Spacer(modifier = Modifier.height(spacing.sectionSpacing))
            Row(horizontalArrangement = Arrangement.spacedBy(spacing.itemSpacing)) {
                shimmerBox(72.dp, spacing.itemSpacing, brush, 10.dp)
                shimmerBox(spacing.labelWidth, spacing.itemSpacing, brush, 10.dp)
            }
        }
    }
}

/**
 * Four 280×160 dp banner placeholders in one scrollable row, spaced by itemSpacing.
 */
@Composable
fun bannerSection(brush: Brush) {
    val spacing = AppSpacing
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = spacing.screenPadding, vertical = spacing.listPadding),
        horizontalArrangement = Arrangement.spacedBy(spacing.itemSpacing)
    ) {
        items(4) {
            shimmerBox(280.dp, 160.dp, brush, 10.dp)
        }
    }
}

/**
 * clip comes before background, so the brush fills only the rounded shape. Swapping the two would
 * paint square corners.
 */
@Composable
fun shimmerBox(width: Dp, height: Dp, brush: Brush, cornerRadius: Dp) {
    Box(
        modifier = Modifier
            .width(width)
            .height(height)
            .clip(RoundedCornerShape(cornerRadius))
            .background(brush)
    )
}

/**
 * fillMaxWidth(fraction) sizes the bar from the incoming maximum width. For example, 0.5 within
 * 300 dp gives 150 dp. An unbounded width constraint leaves the fraction with nothing to scale.
 */
@Composable
fun shimmerBar(
    fraction: Float,
    height: Dp,
    brush: Brush,
    cornerRadius: Dp
) {
    Box(
        modifier = Modifier
            .fillMaxWidth(fraction)
            .height(height)
            .clip(RoundedCornerShape(cornerRadius))
            .background(brush)
    )
}

/**
 * Unlike shimmerBox, the corner radius is fixed at AppSpacing.iconSize rather than passed in.
 */
@Composable
fun shimmerLine(width: Dp, height: Dp, brush: Brush) {
    Box(
        modifier = Modifier
            .width(width)
            .height(height)
            .clip(RoundedCornerShape(AppSpacing.iconSize))
            .background(brush)
    )
}

/**
 * A card-shaped placeholder. A weighted column of three shimmer rows takes the width left over
 * after the optional badge column. The badge column appears only when showBadge is true and holds
 * a square icon-sized box above a short label box.
 */
@Composable
fun ratingCard(modifier: Modifier = Modifier, showBadge: Boolean, brush: Brush) {
    val spacing = AppSpacing
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(AppRadius.card))
            .background(themeColors.card)
            .padding(spacing.contentSpacing)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(spacing.contentSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(spacing.sectionSpacing)
            ) {
                shimmerBox(180.dp, spacing.contentSpacing, brush, 10.dp)
                shimmerBox(140.dp, spacing.itemSpacing, brush, 10.dp)
                Row(horizontalArrangement = Arrangement.spacedBy(spacing.sectionSpacing)) {
                    shimmerBox(64.dp, spacing.contentSpacing, brush, 10.dp)
                    shimmerBox(52.dp, spacing.contentSpacing, brush, 10.dp)
                }
            }
            if (showBadge) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Box(
                        modifier = Modifier
                            .size(spacing.iconSize)
                            .clip(RoundedCornerShape(AppRadius.badge))
                            .background(brush)
                    )
                    Spacer(modifier = Modifier.height(6.dp))
                    shimmerBox(64.dp, 10.dp, brush, spacing.sectionSpacing)
                }
            }
        }
    }
}

/**
 * Lists count rating cards, six by default; a count of 0 gives an empty list. Each item calls
 * shimmerBrush() itself with the muted default. So each visible card runs its own infinite
 * transition instead of sharing one brush.
 */
@Composable
fun iconToggle(modifier: Modifier = Modifier, showBadge: Boolean, count: Int = 6) {
    val spacing = AppSpacing
    LazyColumn(
        modifier = modifier.fillMaxSize().padding(spacing.contentSpacing),
        contentPadding = PaddingValues(vertical = spacing.sectionSpacing),
        verticalArrangement = Arrangement.spacedBy(spacing.itemSpacing)
    ) {
        items(count) {
            ratingCard(showBadge = showBadge, brush = shimmerBrush())
        }
    }
}

/**
 * Reads the manager's current selection. It takes the selection end this handle is for and whether
 * the selection is reversed. It also measures the height of the text line at that offset. These
 * values, the two remembered helpers and a pointerInput modifier are passed to v0.g_2.f.
 */
@Composable
fun selectableText(isStartHandle: Boolean, direction: ResolvedTextDirection, manager: v0.z0) {
    // Both helpers are remembered on the handle side and the manager, so they are rebuilt only
    // when either one changes.
    val observer: k0.i1_2 = remember(isStartHandle, manager) { v0.v0_2(manager, isStartHandle) }
    val offsetProvider: v0.m_2 = remember(isStartHandle, manager) { v0.a1_2(manager, isStartHandle) }
    val selection = manager.n().selection
    val handlesCrossed = selection.reversed
    // A start handle follows selection.start and an end handle follows selection.end, whichever of
    // the two comes first in the text.
    val offset = if (isStartHandle) selection.start else selection.end
    // Height of the text line the handle sits on; zero when there is no layout or no text.
    var lineHeight = 0f
    val layoutResult = manager.d?.d()?.a
    if (layoutResult != null && offset >= 0) {
        if (layoutResult.layoutInput.text.text.isNotEmpty()) {
            // The line index is capped at lineCount − 1, so it stays inside the layout.
            val line = minOf(layoutResult.getLineForOffset(offset), layoutResult.lineCount - 1)
            // Only an offset within that line's end gets the line's height. For example, a line
            // with top 40 and bottom 60 gives 20. Any other case leaves lineHeight at 0.
            if (offset <= layoutResult.getLineEnd(line, false)) {
                lineHeight = layoutResult.getLineBottom(line) - layoutResult.getLineTop(line)
            }
        }
    }
    // The handler is remembered per observer. pointerInput is keyed on the same observer, so input
    // handling restarts whenever the observer changes.
    val handler: PointerInputEventHandler = remember(observer) { k0.s1_2(observer, 4) }
    v0.g_2.f(
        offsetProvider,
        isStartHandle,
        direction,
        handlesCrossed,
        DpSize.Zero,
        lineHeight,
        Modifier.pointerInput(observer, handler)
    )
}

/**
 * Builds one object from builderAction and appends it to the array. Repeated calls add separate
 * elements.
 */
fun addItem(builder: JsonArrayBuilder, builderAction: JsonObjectBuilder.() -> Unit) {
    builder.add(buildJsonObject(builderAction))
}

/**
 * Chooses a painter by image type. A bitmap image is wrapped as a BitmapPainter, and only this
 * branch uses filterQuality. A drawable image is mutated first, so changes the painter makes to it
 * do not spread to other drawables sharing its state. Any other image goes to Coil's ImagePainter.
 */
fun toPainter(image: Image, context: Context, filterQuality: FilterQuality): Painter {
    return when (image) {
        is BitmapImage -> BitmapPainter(image.bitmap.asImageBitmap(), filterQuality = filterQuality)
        is DrawableImage -> DrawablePainter(image.asDrawable(context.resources).mutate())
        else -> ImagePainter(image)
    }
}

// Suspends until no pointer of the current event is pressed any more.
suspend fun AwaitPointerEventScope.awaitItemsReady(pass: PointerEventPass) {
    var changes = currentEvent.changes
    while (changes.any { it.pressed }) {
        changes = awaitPointerEvent(pass).changes
    }
}

/**
 * Runs block over and over inside one pointer-event scope. After each run it waits, on the Final
 * pass, until every pointer is released, so a press still held when block returns cannot start a
 * second run. The loop checks the captured coroutine context once per round and ends after
 * cancellation.
 */
suspend fun PointerInputScope.collectIn(block: suspend AwaitPointerEventScope.() -> Unit) {
    val context = currentCoroutineContext()
    awaitPointerEventScope {
        while (context.isActive) {
            block()
            awaitItemsReady(PointerEventPass.Final)
        }
    }
}

/**
 * View.autofillId exists only from API 26, so older devices get null and callers must handle that.
 */
fun createAutofillId(composeView: View): v1.r_2? {
    return if (Build.VERSION.SDK_INT >= 26) {
        v1.r_2(composeView.autofillId)
    } else {
        null
    }
}

/**
 * Builds the 24×24 dp icon on first read, on a 24-unit viewport. The path has three closed
 * subpaths: an outer rectangle with 2-unit rounded corners spanning x 3–21 and y 4–20, followed by
 * two smaller shapes. It is filled NonZero with black, and later reads return the cached instance.
 */
val closedCaptionIcon: ImageVector
    get() {
        closedCaptionIconCache?.let { return it }
        val path = PathBuilder().apply {
            moveTo(19f, 4f)
            lineTo(5f, 4f)
            curveToRelative(-1.11f, 0f, -2f, 0.9f, -2f, 2f)
            verticalLineToRelative(12f)
            curveToRelative(0f, 1.1f, 0.89f, 2f, 2f, 2f)
            horizontalLineToRelative(14f)
            curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
            lineTo(21f, 6f)
            curveToRelative(0f, -1.1f, -0.9f, -2f, -2f, -2f)
            close()
            moveTo(11f, 11f)
            lineTo(9.5f, 11f)
            verticalLineToRelative(-0.5f)
            horizontalLineToRelative(-2f)
            verticalLineToRelative(3f)
            horizontalLineToRelative(2f)
            lineTo(9.5f, 13f)
            lineTo(11f, 13f)
            verticalLineToRelative(1f)
            curveToRelative(0f, 0.55f, -0.45f, 1f, -1f, 1f)
            lineTo(7f, 15f)
            curveToRelative(-0.55f, 0f, -1f, -0.45f, -1f, -1f)
            verticalLineToRelative(-4f)
            curveToRelative(0f, -0.55f, 0.45f, -1f, 1f, -1f)
            horizontalLineToRelative(3f)
            curveToRelative(0.55f, 0f, 1f, 0.45f, 1f, 1f)
            verticalLineToRelative(1f)
            close()
            moveTo(18f, 11f)
            horizontalLineToRelative(-1.5f)
            verticalLineToRelative(-0.5f)
            horizontalLineToRelative(-2f)
            verticalLineToRelative(3f)
            horizontalLineToRelative(2f)
            lineTo(16.5f, 13f)
            lineTo(18f, 13f)
            verticalLineToRelative(1f)
            curveToRelative(0f, 0.55f, -0.45f, 1f, -1f, 1f)
            horizontalLineToRelative(-3f)
            curveToRelative(-0.55f, 0f, -1f, -0.45f, -1f, -1f)
            verticalLineToRelative(-4f)
            curveToRelative(0f, -0.55f, 0.45f, -1f, 1f, -1f)
            horizontalLineToRelative(3f)
            curveToRelative(0.55f, 0f, 1f, 0.45f, 1f, 1f)
            verticalLineToRelative(1f)
            close()
        }
        val icon = ImageVector.Builder(
            name = "Filled.ClosedCaption",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = false
        ).addPath(
            pathData = path.nodes,
            pathFillType = PathFillType.NonZero,
            fill = SolidColor(Color.Black)
        ).build()
        closedCaptionIconCache = icon
        return icon
    }

/**
 * Builds the icon once and caches it. The path is a single triangle traced from (8,5) down to
 * (8,19), then to (19,12), and closed.
 */
val playArrowIcon: ImageVector
    get() {
        playArrowIconCache?.let { return it }
        val path = PathBuilder().apply {
            moveTo(8f, 5f)
            verticalLineToRelative(14f)
            lineToRelative(11f, -7f)
            close()
        }
        val icon = ImageVector.Builder(
            name = "Filled.PlayArrow",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = false
        ).addPath(
            pathData = path.nodes,
            pathFillType = PathFillType.NonZero,
            fill = SolidColor(Color.Black)
        ).build()
        playArrowIconCache = icon
        return icon
    }

/**
 * Returns the current LocalThemeColors value. Marking it ReadOnlyComposable lets composables read
 * it without an extra restart group, and reading it ties the caller to changes in the provided
 * colors.
 */
val themeColors: ThemeColors
    @Composable
    @ReadOnlyComposable
    get() = LocalThemeColors.current

/**
 * Returns the current LocalThemeTypography value, in the same way as themeColors.
 */
val themeTypography: ThemeTypography
    @Composable
    @ReadOnlyComposable
    get() = LocalThemeTypography.current

/**
 * Returns the current LocalThemeShapes value, in the same way as themeColors.
 */
val themeShapes: ThemeShapes
    @Composable
    @ReadOnlyComposable
    get() = LocalThemeShapes.current

/**
 * Unlike the three getters above, this one is not composable and reads no composition local. It
 * returns AppSpacing directly, so it can be called outside composition.
 */
val themeDimens: SpacingTokens
    get() = AppSpacing
