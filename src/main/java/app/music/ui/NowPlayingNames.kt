package app.music.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.unit.Dp
import androidx.tv.material3.ClickableSurfaceBorder
import androidx.tv.material3.ClickableSurfaceColors
import androidx.tv.material3.ClickableSurfaceScale
import androidx.tv.material3.ClickableSurfaceShape
import androidx.tv.material3.Surface
import app.dispatch.PaddingModifiers
import app.music.MusicTrack
import app.state.bridge
import node.NodeSetters

/*
 * The names NowPlayingContent calls that no other file serves, where it sees them (NAMES.md): Composer members,
 * and members of the name objects other parts serve (as extensions on those objects), in this release's letters.
 */

/** createNode for a node the call made itself: u2.i_2.b() here runs the node factory, so the node is at hand. */
fun Composer.k(node: Any) = createNode { node }

/** BoxWithConstraints' maxWidth in dp. */
fun BoxWithConstraintsScope.b(): Float = maxWidth.value

/** Dp.compareTo. */
fun r3.f_2.b(a: Float, b: Float): Int = Dp(a).compareTo(Dp(b))

// Layout's node setters under this release's letters.
fun u2.i_2.a() = NodeSetters.applyOnDeactivated
fun u2.i_2.c() = NodeSetters.setKeyHash
fun u2.i_2.d() = NodeSetters.setMeasurePolicy
fun u2.i_2.e() = NodeSetters.setModifier
fun u2.i_2.f() = NodeSetters.setLocalMap

/** PaddingValues(start, top, end, bottom), a set bit of [mask] leaving that side at 0. */
fun c0.b_2.e(start: Float, top: Float, end: Float, bottom: Float, mask: Int): PaddingValues =
    PaddingModifiers.paddingValues(start, top, end, bottom, mask)

fun androidx.compose.foundation.layout.b_2.e(modifier: Modifier): Modifier = modifier.fillMaxSize()
fun androidx.compose.foundation.layout.b_2.g(modifier: Modifier): Modifier = modifier.fillMaxWidth()
fun androidx.compose.foundation.layout.b_2.d(modifier: Modifier): Modifier = modifier.fillMaxHeight()

/** Modifier.shadow(elevation, shape). */
fun y1.g_2.g(modifier: Modifier, elevation: Float, shape: Shape, color: Long, mask: Int): Modifier =
    modifier.shadow(Dp(elevation), shape)

/** Modifier.onKeyEvent. */
fun m2.d_2.d(modifier: Modifier, onKeyEvent: (Any?) -> Boolean): Modifier = modifier.onKeyEvent { onKeyEvent(it) }

/** background(color) on a modifier, border(width, color, shape), border(width, brush, shape). */
fun w.l_2.h(color: Long, modifier: Modifier): Modifier = modifier.background(Color(color.toULong()))
fun w.l_2.j(modifier: Modifier, width: Float, color: Long, shape: Shape): Modifier =
    modifier.border(Dp(width), Color(color.toULong()), shape)
fun w.l_2.k(modifier: Modifier, width: Dp, brush: Brush, shape: Shape): Modifier = modifier.border(width, brush, shape)

/** "Track 3 of 10": prefix, index, infix, size. */
fun n0.c_2.l(index: Int, size: Int, prefix: String, infix: String): String = prefix + index + infix + size

/** LazyColumn(modifier, state, contentPadding, verticalArrangement) { content } as the queue panel calls it. */
fun a.a_2.d(
    modifier: Modifier, state: LazyListState, contentPadding: PaddingValues, verticalArrangement: Arrangement.Vertical,
    horizontalAlignment: Any?, flingBehavior: Any?, reverseLayout: Boolean, overscroll: Any?,
    content: (LazyListScope) -> Unit, composer: Composer, changed: Int, default: Int,
) = bridge(composer) {
    LazyColumn(modifier, state, contentPadding, reverseLayout, verticalArrangement, content = content)
}

/**
 * tv-material's clickable Surface as the now-playing buttons call it: click, modifier, enabled (mask bit 2: its
 * default, true), an unset elevation, shape, colours, scale, border, an unset glow, then the content (a remembered
 * composable lambda, o1.x_2.e, or a composable of NowPlayingHelpers).
 */
@Suppress("UNCHECKED_CAST")
fun ui.theme.d1_2.h(
    onClick: () -> Unit, modifier: Modifier, enabled: Boolean, tonalElevation: Float, shape: ClickableSurfaceShape,
    colors: ClickableSurfaceColors, scale: ClickableSurfaceScale, border: ClickableSurfaceBorder, glow: Any?, content: Any,
    composer: Composer, changed: Int, changed1: Int, default: Int,
) = bridge(composer) {
    Surface(onClick, modifier, enabled = enabled || default and 4 != 0, shape = shape, colors = colors, scale = scale, border = border) {
        (content as? ComposableLambda)?.invoke(this, currentComposer, 0) ?: (content as @Composable BoxScope.() -> Unit)(this)
    }
}

/** The track's duration text. */
val MusicTrack.duration get() = durationText
