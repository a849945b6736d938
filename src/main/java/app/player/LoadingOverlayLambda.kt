/*
 * Draws a full-screen loading screen for the player: a cropped backdrop under a darkening
 * gradient, then a centred logo, status message or spinner, with an optional clock line and
 * progress bar below. The logo and the message fade in after a short delay and pulse gently. When
 * a progress value is given while the logo is visible, a second copy of the logo is clipped to the
 * animated fraction, so the logo fills from left to right and no bar is drawn. A caller-owned flag
 * is set once the logo image loads. A second composable lays out a card's icon and optional label
 * at fixed offsets.
 */
package app.player

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import coil.request.ImageRequest
import com.teltavan.tv.R
import app.loading.LoadingSpinner
import icons.CardIcon
import labels.CardLabel
import theme.AppRadius
import theme.AppSizes
import theme.AppSpacing
import kotlin.ranges.coerceIn

/**
 * The function is an extension on AnimatedVisibilityScope, so it can only be called inside such a
 * scope, but its body uses none of that scope's members; a null progress means no fill and no bar,
 * only the pulse or the spinner.
 */
@Composable
fun AnimatedVisibilityScope.LoadingOverlayLambda(
    logoUrl: String?,
    backdropPath: String?,
    progress: Float?,
    clockLabel: String?,
    statusMessage: String?,
    isLogoVisible: Boolean,
    logoLoaded: MutableState<Boolean>,
) {
    val ctx = LocalContext.current
    // The flag starts false and the effect sets it true after the first composition, so the fade
    // below sees its target move from 0 to 1 and actually animates; starting true would show the
    // content fully opaque at once.
    val alphaStarted = remember { mutableStateOf(false) }
    LaunchedEffect(Unit) { alphaStarted.value = true }
    // With a 400 ms delay and a 700 ms tween, the logo or message reaches full opacity about 1.1 s
    // after the overlay first composes; both use this one value.
    val logoAlpha = animateFloatAsState(
        targetValue = if (alphaStarted.value) 1.0f else 0.0f,
        animationSpec = tween(durationMillis = 700, delayMillis = 400, easing = FastOutSlowInEasing),
        label = "loadingLogoAlpha"
    )
    // Gentle pulse, 1.0 → 1.04 and back, running while the overlay is composed.
    val pulseTransition = rememberInfiniteTransition(label = "loadingLogoPulse")
    // With Reverse mode one full grow-and-shrink cycle lasts 4 s; the value only takes effect
    // where a graphics layer below reads it.
    val pulseScale = pulseTransition.animateFloat(
        initialValue = 1.0f,
        targetValue = 1.04f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 2000, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse,
        ),
        label = "loadingLogoScale"
    )

    // The request is rebuilt only when the context or path changes; a null or blank path gives
    // null, and then only the black background and the scrim are drawn.
    val bgRequest = remember(ctx, backdropPath) {
        backdropPath?.takeIf { it.isNotBlank() }?.let {
            ImageRequest.Builder(ctx).data(it).crossfade(true).build()
        }
    }
    // A null or blank URL also gives null here, and that null is still passed to both logo images
    // below.
    val logoRequest = remember(ctx, logoUrl) {
        logoUrl?.takeIf { it.isNotBlank() }?.let {
            ImageRequest.Builder(ctx).data(it).crossfade(true).build()
        }
    }

    // Gradient scrim to keep text legible against the backdrop.
    val scrim = remember {
        // The gradient has no inputs, so it is built once and darkens from top to bottom.
        Brush.verticalGradient(
            0.0f to Color(0x4D000000),
            0.35f to Color(0x99000000),
            0.7f to Color(0xCC000000),
            1.0f to Color(0xE6000000),
        )
    }

    // Children draw in order: black fill, backdrop, scrim, then the centred content, so the scrim
    // always sits over the image.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black),
    ) {
        if (bgRequest != null) {
            // Crop fills the screen, and TopEnd alignment keeps the top-right part of the backdrop
            // when the aspect ratios differ.
            AsyncImage(
                model = bgRequest,
                contentDescription = stringResource(R.string.cd_loading_backdrop),
                contentScale = ContentScale.Crop,
                alignment = Alignment.TopEnd,
                modifier = Modifier.fillMaxSize()
            )
        }
        Box(Modifier.fillMaxSize().background(scrim))

        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The centre content is chosen in this order: the logo whenever it is visible,
                // else a non-blank status message, else the spinner.
                if (isLogoVisible) {
                    val hasProgress = progress != null
                    // A missing progress counts as 0 fill, and values are clamped, so 1.3 becomes
                    // 1.0 and -0.2 becomes 0.0.
                    val fillTarget = (progress ?: 0f).coerceIn(0f, 1f)
                    // The fill animates over 160 ms when its target is 0.999 or more and 400 ms
                    // otherwise, so a jump from 0.6 to 1.0 completes faster than one from 0.2 to
                    // 0.6. This state exists only while the logo branch is composed, so it starts
                    // at the current target each time the logo reappears.
                    val logoFill = animateFloatAsState(
                        targetValue = fillTarget,
                        animationSpec = tween(
                            durationMillis = if (fillTarget >= 0.999f) 160 else 400,
                            easing = FastOutSlowInEasing
                        ),
                        label = "loadingLogoFill"
                    )
                    // Logo slot, fixed at 320×180 dp.
                    Box(
                        modifier = Modifier.width(320.dp).height(180.dp)
                    ) {
                        val logoDescription = stringResource(R.string.cd_loading_logo)
                        // Alpha and scale are read inside the layer block, so each animation frame
                        // updates the layer without recomposing the slot; the pulse is applied
                        // only without progress, so a filling logo stays still.
                        val logoLayer: GraphicsLayerScope.() -> Unit = remember(hasProgress, logoAlpha, pulseScale) {
                            {
                                alpha = logoAlpha.value
                                if (!hasProgress) {
                                    scaleX = pulseScale.value
                                    scaleY = pulseScale.value
                                }
                            }
                        }
                        // The callback only ever sets the caller's flag to true; nothing here
                        // resets it to false.
                        val onLogoLoaded: (AsyncImagePainter.State.Success) -> Unit = remember(logoLoaded) {
                            { logoLoaded.value = true }
                        }
                        // This copy always shows the whole logo, faded and possibly pulsing
                        // through the layer.
                        AsyncImage(
                            model = logoRequest,
                            contentDescription = logoDescription,
                            contentScale = ContentScale.Fit,
                            onSuccess = onLogoLoaded,
                            modifier = Modifier
                                .fillMaxSize()
                                .graphicsLayer(logoLayer)
                        )
                        // This clipped copy has no graphics layer, so it is drawn without the fade
                        // or the pulse.
                        if (hasProgress) {
                            // A second copy of the logo, clipped to the animated fill fraction.
                            val fillClip: ContentDrawScope.() -> Unit = remember(logoFill) {
                                {
                                    val contentScope = this
                                    // The clip is measured on the full 320 dp slot, not on the
                                    // fitted image, so a fill of 0.25 reveals only the leftmost 80
                                    // dp of the slot.
                                    clipRect(right = size.width * logoFill.value) {
                                        contentScope.drawContent()
                                    }
                                }
                            }
                            AsyncImage(
                                model = logoRequest,
                                contentDescription = null,
                                contentScale = ContentScale.Fit,
                                modifier = Modifier
                                    .fillMaxSize()
                                    .drawWithContent(fillClip)
                            )
                        }
                    }
                } else if (!statusMessage.isNullOrBlank()) {
                    // The message uses the same delayed fade and, having no fill, always pulses.
                    val textLayer: GraphicsLayerScope.() -> Unit = remember(logoAlpha, pulseScale) {
                        {
                            alpha = logoAlpha.value
                            scaleX = pulseScale.value
                            scaleY = pulseScale.value
                        }
                    }
                    Text(
                        text = statusMessage,
                        color = Color.White,
                        style = MaterialTheme.typography.headlineMedium,
                        textAlign = TextAlign.Center,
                        maxLines = 2,
                        modifier = Modifier
                            .padding(horizontal = AppSpacing.horizontalPadding)
                            .graphicsLayer(textLayer)
                    )
                } else {
                    // The spinner sits in a 180 dp box, the same height as the logo slot, so the
                    // layout below keeps a similar position.
                    Box(
                        modifier = Modifier.size(180.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        LoadingSpinner()
                    }
                }
            }

            // The bar is only shown when the logo itself is not used as the progress indicator.
            val showProgressBar = progress != null && !isLogoVisible
            // The lower column is drawn only for a non-blank clock label or a visible bar;
            // otherwise nothing appears below the centre content.
            val hasText = (clockLabel?.isNotBlank() == true) || showProgressBar
            if (hasText) {
                // The offset is measured from the screen centre. It is 86 dp when the spinner is
                // shown and 94 dp under a logo or message, so the lower column sits just below the
                // centred block.
                val offsetY = if (!isLogoVisible && statusMessage.isNullOrBlank()) 86.dp else 94.dp
                Column(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .offset(y = offsetY)
                        .padding(horizontal = AppSpacing.horizontalPadding),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // A blank label becomes null, so a change between text and blank also
                    // crossfades. The fixed 40 dp height keeps the bar in place whether or not a
                    // label is shown.
                    Crossfade(
                        targetState = clockLabel?.takeIf { it.isNotBlank() },
                        modifier = Modifier.fillMaxWidth().height(40.dp),
                        animationSpec = tween(durationMillis = 260),
                        label = "loadingMessageCrossfade"
                    ) { message ->
                        if (message != null) {
                            Text(
                                text = message,
                                color = Color.White.copy(alpha = 0.95f),
                                style = MaterialTheme.typography.bodyLarge,
                                fontSize = 17.sp
                            )
                        }
                    }
                    if (showProgressBar) {
                        Spacer(Modifier.height(10.dp))
                        // showProgressBar is true only when progress is non-null, so the assertion
                        // holds here; the value is clamped to 0..1 like the logo fill.
                        val animatedProgress = animateFloatAsState(
                            targetValue = progress!!.coerceIn(0f, 1f),
                            animationSpec = tween(durationMillis = 400),
                            label = "loadingProgress"
                        )
                        Box(
                            modifier = Modifier
                                .width(240.dp)
                                .height(AppSpacing.progressHeight)
                                .background(
                                    Color.White.copy(alpha = 0.2f),
                                    RoundedCornerShape(AppRadius.progressBar)
                                )
                        ) {
                            // The inner bar's width is the animated fraction of the 240 dp track,
                            // so 0.5 draws 120 dp.
                            Box(
                                Modifier
                                    .fillMaxWidth(animatedProgress.value)
                                    .height(AppSpacing.progressHeight)
                                    .background(
                                        Color.White.copy(alpha = 0.85f),
                                        RoundedCornerShape(AppRadius.progressBar)
                                    )
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Both children are aligned CenterStart inside a box that fills the space the column gives it. The
 * label starts 54 dp in, which clears the icon's 13 dp inset, and ends 14 dp before the right
 * edge. Tint and label colour are read from State here, so a change to either recomposes this
 * function.
 */
@Composable
fun ColumnScope.CardContentLambda(
    iconRes: Int?,
    icon: ImageVector?,
    iconBrush: Brush?,
    showLabel: Boolean,
    label: String,
    iconTint: State<Color>,
    labelColor: State<Color>,
) {
    Box(Modifier.fillMaxSize()) {
        CardIcon(
            iconRes,
            icon,
            Modifier
                .size(AppSizes.card.iconSize)
                .align(Alignment.CenterStart)
                .offset(x = 13.dp),
            iconTint.value,
            iconBrush
        )
        if (showLabel) {
            CardLabel(
                text = label,
                color = labelColor.value,
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = 54.dp, end = 14.dp),
                textAlign = TextAlign.Start
            )
        }
    }
}
