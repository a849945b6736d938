/*
 * Draws one of three Compose UIs from a single object, chosen by the branch value given at
 * construction. Branch 0 is an episode row: a thumbnail with an optional label and a playing
 * marker, then title, detail and overview text. Branch 1 is a skip-segment card with a
 * focus-tinted label and a progress track. Any other branch places PlayerOverlayButton and
 * UiEventCloseBanner inside a Box. Values are stored untyped and cast back in invoke, so each
 * constructor argument must match what its branch expects. Only the last branch uses the scope
 * argument.
 */
package app.player

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.SkipNext
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Icon as TvIcon
import androidx.tv.material3.Text as TvText
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import coil3.request.transformations
import com.teltavan.tv.R
import com.teltavan.tv.domain.model.Video
import image.BlurTransformation
import theme.LocalAppColors
import theme.LocalTextColors
import theme.appRadii
import theme.appSpacing
import java.util.Locale

/**
 * primary, secondary, tertiary and extra have no fixed type; their meaning depends on branch. For
 * example, primary holds the Video in branch 0, the focus state in branch 1, and the click
 * callback otherwise.
 */
class PlayerSceneLambda private constructor(
    private val branch: Int,
    private val current: Boolean,
    private val watched: Boolean,
    private val primary: Any?,
    private val secondary: Any?,
    private val tertiary: Any?,
    private val extra: Any?,
) {

    /**
     * Builds the episode row. The branch is fixed at 0, and the arguments are placed in the slots
     * that branch 0 casts them back from.
     */
    constructor(
        video: Video,
        title: String,
        subtitle: String?,
        current: Boolean,
        watched: Boolean,
        detail: String?,
    ) : this(
        branch = 0,
        current = current,
        watched = watched,
        primary = video,
        secondary = title,
        tertiary = subtitle,
        extra = detail,
    )

    /**
     * Builds the skip card or the overlay from an explicit branch. tertiary must be a
     * MutableState, so passing branch 0 here would make invoke's cast of tertiary to String?
     * throw.
     */
    constructor(
        current: Boolean,
        watched: Boolean,
        primary: Any?,
        secondary: Any?,
        tertiary: MutableState<*>,
        extra: Any?,
        branch: Int,
    ) : this(
        branch = branch,
        current = current,
        watched = watched,
        primary = primary,
        secondary = secondary,
        tertiary = tertiary as Any?,
        extra = extra,
    )

    /**
     * The generic casts below are unchecked because type arguments are erased at runtime. Only the
     * raw type is checked, so a wrong element type fails later, where the value is read.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: Any) {
        // Any branch value other than 0 or 1 falls into the else case.
        when (branch) {
            0 -> {
                // A slot holding the wrong type throws ClassCastException here, during
                // composition.
                val video = primary as Video
                val title = secondary as String
                val subtitle = tertiary as String?
                val detail = extra as String?
                Row(
                    modifier = Modifier.fillMaxWidth().padding(10.dp),
                    horizontalArrangement = Arrangement.spacedBy(14.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // Clipping the fixed 130x90 dp box gives the image and both overlays the same
                    // rounded corners. The surfaceVariant background shows wherever the image has
                    // not drawn.
                    Box(
                        modifier = Modifier
                            .width(130.dp)
                            .height(90.dp)
                            .clip(RoundedCornerShape(appRadii.medium))
                            .background(LocalAppColors.current.surfaceVariant),
                    ) {
                        // The request is rebuilt on each recomposition, and it crossfades the
                        // image when it loads.
                        val requestBuilder = ImageRequest.Builder(LocalContext.current)
                            .data(video.thumbnail)
                            .crossfade(true)
                        // No reassignment is needed because the builder is changed in place. Only
                        // watched episodes get BlurTransformation.
                        if (watched) {
                            requestBuilder.transformations(BlurTransformation())
                        }
                        // Crop fills the whole 130x90 box and cuts off whatever overflows. The
                        // title serves as the accessibility description.
                        AsyncImage(
                            model = requestBuilder.build(),
                            contentDescription = title,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Crop,
                        )
                        // Declared after the image, so the label draws on top of it. A null
                        // subtitle leaves no label at all.
                        if (subtitle != null) {
                            // Small label in the bottom-left corner of the thumbnail
                            Box(
                                modifier = Modifier
                                    .align(Alignment.BottomStart)
                                    .padding(appSpacing.small)
                                    .clip(RoundedCornerShape(6.dp))
                                    .background(Color.DarkGray.copy(alpha = 0.75f))
                                    .padding(horizontal = appSpacing.small, vertical = appSpacing.extraSmall),
                            ) {
                                Text(
                                    text = subtitle,
                                    color = Color.White,
                                    style = MaterialTheme.typography.labelMedium,
                                )
                            }
                        }
                        // The 11 dp corner radius is half of the 22 dp size, so the clip is a full
                        // circle. Declared last, it draws above both the image and the label.
                        if (current) {
                            // Round marker in the top-right corner for the episode being played
                            Box(
                                modifier = Modifier
                                    .align(Alignment.TopEnd)
                                    .padding(6.dp)
                                    .size(22.dp)
                                    .clip(RoundedCornerShape(11.dp))
                                    .background(LocalAppColors.current.primary),
                                contentAlignment = Alignment.Center,
                            ) {
                                Icon(
                                    imageVector = Icons.Filled.PlayArrow,
                                    contentDescription = stringResource(R.string.cd_current),
                                    modifier = Modifier.size(14.dp),
                                    tint = Color.White,
                                )
                            }
                        }
                    }
                    // weight(1f) gives the text column the row width left over after the 130 dp
                    // thumbnail and the 14 dp gap.
                    Column(
                        modifier = Modifier.weight(1.0f),
                        verticalArrangement = Arrangement.spacedBy(appSpacing.extraSmall),
                    ) {
                        // The title keeps to one line and ends in an ellipsis when too long.
                        Text(
                            text = title,
                            color = LocalAppColors.current.onSurface,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.titleMedium,
                        )
                        // A null detail adds no line and no extra spacing.
                        if (detail != null) {
                            Text(
                                text = detail,
                                color = LocalTextColors.current.tertiary,
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                        // takeIf turns blank text into null. An overview of "   " therefore
                        // renders nothing, the same as a missing one.
                        val overview = video.overview?.takeIf { it.isNotBlank() }
                        if (overview != null) {
                            Text(
                                text = overview,
                                color = LocalTextColors.current.secondary,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 2,
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                    }
                }
            }

            // Skip-segment card whose label, tint and track react to the state values passed in.
            1 -> {
                // Reading these states' value during composition subscribes to them, so any change
                // recomposes the card.
                val isFocused = primary as MutableState<Boolean>
                val segmentType = secondary as MutableState<String?>
                val isMuted = tertiary as MutableState<Boolean>
                val progressAnim = extra as Animatable<Float, *>
                // IntrinsicSize.Min sizes the column to its content, so the full-width track below
                // matches the label row rather than the parent's width.
                Column(modifier = Modifier.width(IntrinsicSize.Min)) {
                    Row(
                        modifier = Modifier.padding(horizontal = 18.dp, vertical = appSpacing.medium),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The icon is decorative, with no description. Its tint follows the focus
                        // state.
                        TvIcon(
                            imageVector = Icons.Filled.SkipNext,
                            contentDescription = null,
                            modifier = Modifier.size(20.dp),
                            tint = if (isFocused.value) LocalAppColors.current.focused else Color.White,
                        )
                        // Label depends on the kind of segment that can be skipped
                        val label = when (segmentType.value?.trim()?.lowercase(Locale.ROOT)) {
                            "intro", "opening", "op", "mixed-op" -> stringResource(R.string.skip_intro)
                            "outro", "ending", "ed", "credits", "mixed-ed" -> stringResource(R.string.skip_ending)
                            "recap" -> stringResource(R.string.skip_recap)
                            else -> stringResource(R.string.skip_generic)
                        }
                        // The segment type is trimmed and lowercased with Locale.ROOT before
                        // matching. So " Intro " picks skip_intro and "CREDITS" picks skip_ending,
                        // while null or an unlisted value such as "preview" falls back to
                        // skip_generic.
                        TvText(
                            text = label,
                            modifier = Modifier.padding(start = appSpacing.small),
                            color = if (isFocused.value) LocalAppColors.current.focused else Color.White,
                            fontSize = 14.sp,
                        )
                    }
                    // Progress track along the bottom edge of the card
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(appSpacing.extraSmall)
                            .clip(RoundedCornerShape(bottomEnd = appSpacing.medium, bottomStart = appSpacing.medium))
                            .background(
                                Color.White.copy(
                                    alpha = if (!current && !isMuted.value && !watched) 0.15f else 0.0f,
                                ),
                            ),
                    ) {
                        // The fill's width is the animation's value taken as a fraction of the
                        // track. For example, 0.4 fills 40% of the card. Both track and fill are
                        // visible only when the card is not current, not muted and not watched;
                        // otherwise alpha 0 hides them but keeps their height.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth(progressAnim.value)
                                .height(appSpacing.extraSmall)
                                .background(
                                    Color(0xFF1E1E1E).copy(
                                        alpha = if (!current && !isMuted.value && !watched) 0.85f else 0.0f,
                                    ),
                                ),
                        )
                    }
                }
            }

            else -> {
                // Overlay branch. scope must be a BoxScope, meaning the caller invokes this from
                // inside a Box.
                val onClick = primary as () -> Unit
                val focusRequester = secondary as FocusRequester
                val goBackRequested = tertiary as MutableState<Boolean>
                val eventChannel = extra as UiEventClose?
                val boxScope = scope as BoxScope
                // The button appears only when current is true. watched is passed through as its
                // first argument.
                if (current) {
                    // Keyed on goBackRequested, this keeps the same callback across recompositions
                    // and makes a new one only when a different state object is passed. The
                    // callback writes the given Boolean into that state.
                    val onStateChange = remember(goBackRequested) {
                        { value: Boolean -> goBackRequested.value = value }
                    }
                    // align is a member extension of BoxScope, so with(boxScope) is needed to
                    // reach it outside the Box content lambda.
                    PlayerOverlayButton(
                        watched,
                        onClick,
                        focusRequester,
                        onStateChange,
                        with(boxScope) { Modifier.align(Alignment.BottomEnd) },
                    )
                }
                // The banner appears only when an event is present, anchored at the bottom-left of
                // the enclosing Box.
                if (eventChannel != null) {
                    // Arrangement.Bottom keeps the banner at the bottom of the Column, against the
                    // box's lower edge.
                    Column(
                        modifier = with(boxScope) { Modifier.align(Alignment.BottomStart) },
                        verticalArrangement = Arrangement.Bottom,
                    ) {
                        // The banner receives the same UiEventClose instance that was stored in
                        // extra.
                        UiEventCloseBanner(eventChannel)
                    }
                }
            }
        }
    }
}
