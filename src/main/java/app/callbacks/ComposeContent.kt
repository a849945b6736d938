/*
 * Bundles six composable bodies behind one callable that takes a Composer and changed flags. The
 * id chooses the body, addon carries its data, and kind is the color it draws with. Ids 0, 1 and 3
 * draw a one-line ellipsized Text from a String, a LibraryOption label or a DiscoverOption label,
 * id 2 hands a ProfileLockState to AvatarColors.Item, and id 4 draws a refresh icon driven by an
 * Animatable. Any other id hands a Brush to iconRow. The first argument must be a Composer, the
 * second an Int, and addon must match the type the chosen id casts it to, or the cast fails.
 */
package app.callbacks

import app.state.Composer
import app.state.ComposerCompanion
import app.state.ComposerImpl
import app.state.updateChangedFlags
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ui.theme.Text
import ui.theme.TypographyLocal
import ui.theme.AnimatedIconBox
import ui.theme.AppTypography
import app.icons.RefreshIconCache
import app.profile.lock.AvatarColors
import app.profile.lock.GraphicsLayerUpdater
import app.profile.lock.ProfileLockState
import app.discover.DiscoverOption
import app.library.LibraryOption
import animation.Animatable
import app.browse.iconRow
import keyscroll.StringResources
import com.teltavan.tv.R
import e1.shouldExecute

// `id` picks which of the bundled composable bodies runs; `kind` is the color they use.
class ComposeContent : (Any?, Any?) -> Unit {
    /**
     * Selects the branch in invoke: ids 0 to 4 each have their own branch, and every other value
     * falls to the iconRow branch.
     */
    private val id: Int
    private val kind: Color
    /**
     * Payload for the chosen branch, cast in invoke to the type that branch expects.
     */
    private val addon: Any?

    constructor(kind: Color, addon: ProfileLockState, id: Int) {
        // This constructor sets id to 2 whatever id is passed, which pairs it with the
        // ProfileLockState branch.
        this.id = 2
        this.kind = kind
        this.addon = addon
    }

    constructor(addon: Brush, kind: Color, id: Int) {
        // This one is fixed to 5, which lands in the else branch that expects a Brush.
        this.id = 5
        this.addon = addon
        this.kind = kind
    }

    constructor(addon: Any?, kind: Color, id: Int) {
        // This general constructor keeps the given id, so addon has to fit that id's cast.
        this.id = id
        this.addon = addon
        this.kind = kind
    }

    override fun invoke(provide: Any?, verify: Any?) {
        when (id) {
            0   -> {
                val s = addon as String
                val k = provide as Composer
                val v = verify as Int
                val impl = k as ComposerImpl
                // The body runs only when shouldExecute accepts the lowest flag bit and the test
                // of whether the two low bits differ from 2. Otherwise skipToGroupEnd skips the
                // group.
                if (impl.shouldExecute(v and 1, (v and 3) != 2)) {
                    Text(
                        text = s,
                        color = kind,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = (impl.consume(TypographyLocal) as AppTypography).body1
                    )
                } else {
                    impl.skipToGroupEnd()
                }
            }
            1   -> {
                val s = addon as LibraryOption
                val k = provide as Composer
                val v = verify as Int
                val impl = k as ComposerImpl
                if (impl.shouldExecute(v and 1, (v and 3) != 2)) {
                    Text(
                        text = s.label,
                        color = kind,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                } else {
                    impl.skipToGroupEnd()
                }
            }
            2   -> {
                val s = addon as ProfileLockState
                val k = provide as Composer
                verify as Int
                AvatarColors.Item(
                    kind,
                    s,
                    k,
                    updateChangedFlags(1)
                )
            }
            3   -> {
                val s = addon as DiscoverOption
                val k = provide as Composer
                val v = verify as Int
                val impl = k as ComposerImpl
                if (impl.shouldExecute(v and 1, (v and 3) != 2)) {
                    Text(
                        text = s.label,
                        color = kind,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                } else {
                    impl.skipToGroupEnd()
                }
            }
            4   -> {
                val s = addon as Animatable
                val k = provide as Composer
                val v = verify as Int
                val impl = k as ComposerImpl
                if (impl.shouldExecute(v and 1, (v and 3) != 2)) {
                    // The vector is built on the first draw and stored in RefreshIconCache.icon,
                    // so later invocations reuse the same ImageVector instead of rebuilding the
                    // path.
                    var cache = RefreshIconCache.icon
                    if (cache == null) {
                        // A 24 by 24 viewport is mapped to a 24 dp default size, so at default
                        // scale one path unit equals one dp.
                        val builder = ImageVector.Builder(
                            name           = "Rounded.Refresh",
                            defaultWidth   = 24.dp,
                            defaultHeight  = 24.dp,
                            viewportWidth  = 24f,
                            viewportHeight = 24f,
                            autoMirror     = false
                        )
                        val fill = SolidColor(Color.Black)
                        // Absolute and relative path commands in viewport units, closed into one
                        // outline that is filled with the NonZero rule when added below.
                        val path = PathBuilder().apply {
                            moveTo(17.65f, 6.35f)
                            curveToRelative(-1.63f, -1.63f, -3.94f, -2.57f, -6.48f, -2.31f)
                            curveToRelative(-3.67f, 0.37f, -6.69f, 3.35f, -7.1f, 7.02f)
                            curveTo(3.52f, 15.91f, 7.27f, 20f, 12f, 20f)
                            curveToRelative(3.19f, 0f, 5.93f, -1.87f, 7.21f, -4.56f)
                            curveToRelative(0.32f, -0.67f, -0.16f, -1.44f, -0.9f, -1.44f)
                            curveToRelative(-0.37f, 0f, -0.72f, 0.2f, -0.88f, 0.53f)
                            curveToRelative(-1.13f, 2.43f, -3.84f, 3.97f, -6.8f, 3.31f)
                            curveToRelative(-2.22f, -0.49f, -4.01f, -2.3f, -4.48f, -4.52f)
                            curveTo(5.31f, 9.44f, 8.26f, 6f, 12f, 6f)
                            curveToRelative(1.66f, 0f, 3.14f, 0.69f, 4.22f, 1.78f)
                            lineToRelative(-1.51f, 1.51f)
                            curveToRelative(-0.63f, 0.63f, -0.19f, 1.71f, 0.7f, 1.71f)
                            horizontalLineTo(19f)
                            curveToRelative(0.55f, 0f, 1f, -0.45f, 1f, -1f)
                            verticalLineTo(6.41f)
                            curveToRelative(0f, -0.89f, -1.08f, -1.34f, -1.71f, -0.71f)
                            lineToRelative(-0.64f, 0.65f)
                            close()
                        }
                        builder.addPath(
                            pathData     = path.nodes,
                            pathFillType = PathFillType.NonZero,
                            fill         = fill
                        )
                        cache = builder.build().also { RefreshIconCache.icon = it }
                    }
                    val img: ImageVector = cache
                    // The content description comes from the cd_refresh string resource, resolved
                    // through the same composer.
                    val context = StringResources.stringResource(R.string.cd_refresh, k)
                    val fab = Modifier.size(20.dp)
                    // A remember keyed on s: a new GraphicsLayerUpdater is made and stored only
                    // when the Animatable changed since the last composition or nothing is stored
                    // yet. An unchanged Animatable reuses the same layer block across
                    // recompositions.
                    val changed = impl.changed(s)
                    var layer = impl.rememberedValue()
                    if (changed || layer === ComposerCompanion.Empty) {
                        layer = GraphicsLayerUpdater(s, 1)
                        impl.updateRememberedValue(layer)
                    }
                    // The icon is drawn at 20 dp, with the layer block applied through
                    // graphicsLayer and kind passed as its color argument.
                    AnimatedIconBox(
                        img,
                        context,
                        fab.graphicsLayer(layer as GraphicsLayerScope.() -> Unit),
                        kind
                    )
                } else {
                    impl.skipToGroupEnd()
                }
            }
            else -> {
                val s = addon as Brush
                val k = provide as Composer
                verify as Int
                // Any id other than 0 to 4 ends up here, so addon must be a Brush.
                iconRow(
                    s,
                    kind,
                    k,
                    updateChangedFlags(1)
                )
            }
        }
    }
}
