@file:Suppress("UNUSED_PARAMETER")

package app.settings

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.tv.material3.Button
import androidx.tv.material3.ClickableSurfaceBorder
import androidx.tv.material3.ClickableSurfaceColors
import androidx.tv.material3.ClickableSurfaceShape
import androidx.tv.material3.Icon
import app.state.bridge
import app.ui.AppUiUtils
import app.profileselect.ContentBuilder
import theme.LocalAppColors

// Names the tracking page's first-commit files call that live nowhere else: the list it scrolls in,
// its edge arrows, and shared steps of the compiled form (R8 outlines) under the names they are called by.

/** The scrolling list as the tracking page's scaffold calls it (a LazyColumn; the unnamed slots keep their defaults). */
@Composable
fun AppUiUtils.DrawerSheetLayout(
    modifier: Modifier, state: LazyListState, contentPadding: PaddingValues, verticalArrangement: Arrangement.Vertical,
    horizontalAlignment: Alignment.Horizontal?, flingBehavior: FlingBehavior?, reverseLayout: Boolean, userScroll: Any?,
    content: (ContentBuilder) -> Unit,
) = LazyColumn(modifier, state, contentPadding, reverseLayout, verticalArrangement, horizontalAlignment ?: Alignment.Start) { content(ContentBuilder.of(this)) }

/** The list's bottom and top arrows over the whole box, as the scaffold calls them. */
@Composable
fun ScrollEdgeIndicators.drawBottomEdge(state: LazyListState, modifier: Modifier?) =
    Box(Modifier.fillMaxSize()) { with(ScrollEdgeIndicators) { DrawBottomEdge(state, modifier ?: Modifier) } }

@Composable internal fun TopEdgeContent() = EdgeArrow(Icons.Filled.KeyboardArrowUp)
@Composable internal fun BottomEdgeContent() = EdgeArrow(Icons.Filled.KeyboardArrowDown)
@Composable internal fun StartEdgeContent() = EdgeArrow(Icons.Filled.KeyboardArrowLeft)
@Composable internal fun EndEdgeContent() = EdgeArrow(Icons.Filled.KeyboardArrowRight)

@Composable
private fun EdgeArrow(icon: ImageVector) =
    Icon(icon, contentDescription = null, tint = LocalAppColors.current.textSecondary, modifier = Modifier.size(ScrollEdgeIndicators.EdgeLength))

/** A string read in a group of its own (the compiled form's startReplaceGroup, stringResource, endReplaceGroup). */
fun u0.m_2.h(composer: Composer, key: Int, res: Int, composer2: Composer, unused: Boolean): String {
    composer.startReplaceGroup(key)
    val text = bridge(composer2) { stringResource(res) }
    composer.endReplaceGroup()
    return text
}

/** The colours the Trakt dialog's buttons take: c the container, l the content. */
class TrackingButtonColors(@JvmField val c: Long, @JvmField val l: Long)

fun ub.p_2.v(composer: Composer): TrackingButtonColors = bridge(composer) {
    val colors = LocalAppColors.current
    TrackingButtonColors(colors.surface.value.toLong(), colors.textPrimary.value.toLong())
}

/** tv-material's Button in compiled form: onClick, modifier, enabled (a set mask bit keeps the default), shape, colors, border, content. */
fun p5.d1_2.a(
    onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, onLongClick: Any?, shape: Any?, colors: Any?, border: Any?, scale: Any?,
    content: Any, composer: Composer, changed: Int, changed1: Int, default: Int,
) = bridge(composer) {
    val body = content as ComposableLambda
    Button(
        onClick = onClick,
        modifier = modifier ?: Modifier,
        enabled = if (default and 4 != 0) true else enabled,
        shape = shape as? ClickableSurfaceShape ?: androidx.tv.material3.ButtonDefaults.shape(),
        colors = colors as? ClickableSurfaceColors ?: androidx.tv.material3.ButtonDefaults.colors(),
        border = border as? ClickableSurfaceBorder ?: androidx.tv.material3.ButtonDefaults.border(),
    ) { body.invoke(this, currentComposer, 0) }
}

/** A packed colour as text (Color2.describe). */
fun Color.Companion.describe(color: Long): String = Color(color.toULong()).toString()
