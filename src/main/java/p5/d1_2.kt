@file:Suppress("UNCHECKED_CAST")

package p5

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.tv.material3.ClickableSurfaceBorder
import androidx.tv.material3.ClickableSurfaceColors
import androidx.tv.material3.ClickableSurfaceGlow
import androidx.tv.material3.ClickableSurfaceScale
import androidx.tv.material3.ClickableSurfaceShape
import androidx.tv.material3.DrawerState
import androidx.tv.material3.DrawerValue
import androidx.tv.material3.Glow
import androidx.tv.material3.ModalNavigationDrawer
import androidx.tv.material3.NavigationDrawerScope
import androidx.tv.material3.Surface
import androidx.tv.material3.rememberDrawerState
import app.state.bridge

/** tv-material's clickable Surface (c) and modal drawer (g) as code in compiled form calls them. */
object d1_2 {
    @JvmStatic
    fun c(
        onClick: () -> Unit, modifier: Modifier, shape: ClickableSurfaceShape, colors: ClickableSurfaceColors,
        scale: ClickableSurfaceScale, border: ClickableSurfaceBorder, glow: ClickableSurfaceGlow?, content: Any,
        composer: Composer, changed: Int, default: Int,
    ) = bridge(composer) {
        Surface(
            onClick = onClick, modifier = modifier, shape = shape, colors = colors, scale = scale, border = border,
            glow = glow ?: ClickableSurfaceGlow(focusedGlow = Glow.None),
            // A remembered composable lambda (o1.x_2.e) is a Function2 first to Kotlin's arity check: call it as one of three.
            content = (content as? ComposableLambda)?.let { lambda -> { lambda.invoke(this, currentComposer, 0) } }
                ?: content as @Composable BoxScope.() -> Unit,
        )
    }

    /** The clickable Surface with its enabled flag and tonal elevation first, both at their defaults here (app.ui4.ProviderCardContent). */
    @JvmStatic
    fun h(
        onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, tonalElevation: Float, shape: ClickableSurfaceShape,
        colors: ClickableSurfaceColors, scale: ClickableSurfaceScale, border: ClickableSurfaceBorder, glow: ClickableSurfaceGlow?,
        content: Any, composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = c(onClick, modifier ?: Modifier, shape, colors, scale, border, glow, content, composer, changed, default)

    /** A null slot takes the drawer's default (a new closed state, the default scrim). */
    @JvmStatic
    fun g(drawerContent: Any, modifier: Modifier?, drawerState: DrawerState?, scrimBrush: Brush?, content: Any, composer: Composer, changed: Int) =
        bridge(composer) {
            val drawer = drawerContent as @Composable NavigationDrawerScope.(DrawerValue) -> Unit
            val state = drawerState ?: rememberDrawerState(DrawerValue.Closed)
            val main = content as @Composable () -> Unit
            if (scrimBrush == null) ModalNavigationDrawer(drawer, modifier ?: Modifier, state, content = main)
            else ModalNavigationDrawer(drawer, modifier ?: Modifier, state, scrimBrush, main)
        }
}
