/*
 * Composable pieces of a detail screen: a row of selectable section tabs, a layered backdrop area,
 * and a dialog for picking lists. TabRow renders one SectionHeader per tab with separators between
 * them and steers returning focus toward the selected tab. BackdropWithFade stacks the previous
 * and current backdrop images, the trailer player and a gradient, fading them by loading and
 * dimmed state. DetailListsScreen wraps DetailListsContent in a TeltaVanDialogContent and requests
 * focus when it opens. The three composables share no state and take all data and callbacks from
 * the caller.
 */
package app.ui.detail2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusRestorer
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import app.ui.detail2.TeltaVanDialogContent
import app.ui.components.TrailerPlayer
import app.ui.strings.localizedString
import app.ui.theme.AppRadius
import app.ui.theme.AppSpacing
import app.theme2.ThemeWrapper.ColorsLocal
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.teltavan.tv.R
import com.teltavan.tv.domain.model.ContentType
import com.teltavan.tv.domain.model.Meta
import com.teltavan.tv.domain.model.NextToWatch
import com.teltavan.tv.domain.model.Video
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListPrefetchStrategy
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.ui.components.DescriptionDialog
import app.ui.components.PlayOptionsDialog
import com.teltavan.tv.domain.model.DetailImdbRatingsVisibility
import com.teltavan.tv.domain.model.EpisodeOptionsOverlayStyle
import com.teltavan.tv.domain.model.HomeImdbRatingsVisibility
import com.teltavan.tv.domain.model.LibrarySourceMode
import com.teltavan.tv.domain.model.MDBListRatings
import com.teltavan.tv.domain.model.MetaCastMember
import com.teltavan.tv.domain.model.MetaTrailer
import com.teltavan.tv.domain.model.TraktCommentReview
import com.teltavan.tv.domain.model.WatchProgress

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun TabRow(
    tab: DetailTab,
    tabs: List<PeopleTabItem>,
    focusRequester: FocusRequester,
    ratingsFocusRequester: FocusRequester,
    onTabSelected: (DetailTab) -> Unit,
) {
    // tabs.first() throws on an empty list, so callers must pass at least one tab.
    val firstFocus = tabs.first().focusRequester
    val selectedItem = tabs.firstOrNull { it.tab == tab }
    // If the current tab is not among the items, the first tab's requester is used instead; for
    // tabs [A, B, RATINGS] with tab = B, the fallback is B's requester.
    val focus = selectedItem?.focusRequester ?: firstFocus
    // focusRestorer brings focus back to the child last focused in this column when focus
    // re-enters it, and uses the selected tab's requester as the fallback when there is nothing to
    // restore.
    Column(
        modifier = Modifier
            .fillMaxWidth(1f)
            .padding(start = AppSpacing.screenPadding, top = 20.dp, end = AppSpacing.screenPadding)
            .focusRestorer(focus),
        verticalArrangement = Arrangement.spacedBy(AppSpacing.sectionGap),
        horizontalAlignment = Alignment.Start
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            tabs.forEachIndexed { index, item ->
                if (index > 0) {
                    Text(
                        text = "|",
                        color = ColorsLocal.current.muted.copy(alpha = 0.45f),
                        modifier = Modifier.padding(horizontal = 10.dp),
                        style = MaterialTheme.typography.titleLarge
                    )
                }
                // Each header receives its own requester plus the shared focusRequester; only the
                // RATINGS tab also gets ratingsFocusRequester, and the others get null.
                SectionHeader(
                    item.label,
                    item.tab == tab,
                    item.focusRequester,
                    focusRequester,
                    if (item.tab == DetailTab.RATINGS) ratingsFocusRequester else null
                ) {
                    // Selection is only reported upward; a header shows as selected only once the
                    // caller passes its tab back in as tab.
                    onTabSelected(item.tab)
                }
            }
        }
    }
}

@Composable
fun BackdropWithFade(
    backdrop: ImageRequest,
    previousBackdrop: ImageRequest?,
    title: String,
    subtitle: String,
    isLoading: Boolean,
    showTitle: Boolean,
    hasTrailer: Boolean,
    trailerRes: Int,
    trailerDelay: Long,
    onPlayerStateChange: (Boolean, Int, Int) -> Unit,
    onProgress: (Int, Int) -> Unit,
    onPlayClick: () -> Unit,
    isDimmed: Boolean,
    gradientBrush: Brush,
    overlayBrush: Brush
) {
    // Keyed on both requests, so a change to either re-creates the flag, which starts true
    // whenever a previous backdrop exists; the new image's onSuccess later clears it.
    val showPrevious = remember(previousBackdrop, backdrop) { mutableStateOf(previousBackdrop != null) }
    // Fade backdrop image in/out smoothly
    val backdropFade by androidx.compose.animation.core.animateFloatAsState(
        targetValue = when {
            // Loading takes precedence over dimming: with both true the target is 0f, but the
            // tween still lasts 300 ms because the duration depends only on isDimmed.
            isLoading -> 0f
            isDimmed -> 0.15f
            else -> 1f
        },
        animationSpec = androidx.compose.animation.core.tween(
            durationMillis = if (isDimmed) 300 else 800
        ),
        label = "backdropFade"
    )
    // Fade out gradient overlay during transitions
    val gradientFade by androidx.compose.animation.core.animateFloatAsState(
        targetValue = if (isLoading || isDimmed) 0f else 1f,
        animationSpec = androidx.compose.animation.core.tween(
            durationMillis = if (isDimmed) 300 else 800
        ),
        label = "gradientFade"
    )
    Box(modifier = Modifier.fillMaxSize()) {
        // The previous image is drawn first, so it sits beneath the new one and fills the gap
        // while the new request loads; both images share backdropFade.
        if (showPrevious.value && previousBackdrop != null) {
            // TopEnd alignment with Crop keeps the top end edge of the image visible when it is
            // cropped to the screen.
            AsyncImage(
                model = previousBackdrop,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                alignment = Alignment.TopEnd,
                contentScale = ContentScale.Crop,
                alpha = backdropFade
            )
        }
        // The previous backdrop stays underneath until the new one has loaded
        AsyncImage(
            model = backdrop,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            onSuccess = { showPrevious.value = false },
            alignment = Alignment.TopEnd,
            contentScale = ContentScale.Crop,
            alpha = backdropFade
        )
        // Without a trailer, a resource of 0 and a delay of 0L are passed in place of the real
        // values.
        TrailerPlayer(
            title = title,
            subtitle = subtitle,
            isLoading = isLoading,
            showTitle = showTitle,
            onPlayClick = onPlayClick,
            trailerRes = if (hasTrailer) trailerRes else 0,
            trailerDelay = if (hasTrailer) trailerDelay else 0L,
            onProgress = onProgress,
            onPlayerStateChange = onPlayerStateChange,
            modifier = Modifier.fillMaxSize(),
        )
        // Composed last, this box draws gradientBrush over the images and the trailer, with its
        // alpha following gradientFade, which drops to 0 while loading or dimmed.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .drawBehind { drawRect(brush = gradientBrush, alpha = gradientFade) }
        )
    }
}

@Composable
fun DetailListsScreen(
    title: String,
    items: List<ListDetailItems>,
    details: Map<String, Boolean>,
    isOpen: Boolean,
    subtitle: String?,
    onItemSelected: (String) -> Unit,
    onBack: () -> Unit,
    onDismiss: () -> Unit
) {
    val focusRequester = remember { FocusRequester() }
    // Keyed on Unit, the effect requests focus once when the screen enters composition, not on
    // recomposition; the requester must be attached to a focusable node inside DetailListsContent
    // by then, or requestFocus fails.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
    // The dialog header shows a fixed localized subtitle, while the caller's subtitle is passed
    // down to DetailListsContent instead.
    TeltaVanDialogContent(
        onDismiss,
        title,
        localizedString(R.string.detail_lists_subtitle),
        500
    ) {
        // onBack goes to the content and onDismiss to the dialog wrapper, so the two exits are
        // wired to different places.
        DetailListsContent(subtitle, items, details, isOpen, onItemSelected, focusRequester, onBack)
    }
}
