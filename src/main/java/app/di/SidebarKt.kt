/*
 * Builds the app's TV navigation sidebar in Jetpack Compose around the navigation host.
 * SidebarLayout keeps six remembered states: expanded, settings, menu-open, restore-focus, compact
 * shortcut and focused index. Its back handlers, keyed effects and key handlers read and write
 * these states. From them it animates a panel's width, slide, fade and scale, draws the items
 * through SidebarActionRow, and shows a shortcut SidebarItem that expands the panel.
 * SidebarContent is a drawer-based form of the same sidebar built on androidx.tv.material3's
 * DrawerState, and LegacySidebarItem is a separate item whose colours follow focus and selection.
 * SidebarIcon draws a vector or resource icon, optionally under a brush, for both SidebarItem and
 * the legacy content.
 */
@file:JvmName("SidebarKt")
@file:Suppress("UNCHECKED_CAST")

package app.di


import keyscroll.StringResources
import android.content.Context


import app.home.HomeViewModel

import app.settings.ProviderResetAction
import app.settings.StateUpdater








import com.teltavan.tv.R
import com.teltavan.tv.domain.model.AppTheme
import app.theme2.ThemeColors
import app.theme2.ThemeWrapper
import theme.SidebarDimens
import coil3.compose.rememberAsyncImagePainter
import coil3.request.ImageRequest
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity


import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.activity.compose.BackHandler
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.semantics.selectableGroup
import androidx.compose.ui.semantics.semantics
import androidx.tv.material3.DrawerState
import androidx.tv.material3.DrawerValue
import app.ui.detail2.prefetchFocus
import app.trakt.focusRoute
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.animateFloat
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import e1.R
import e1.S
import e1.T
import e1.U
import e1.X
import e1.c
import e1.d
import e1.d0
import e1.e
import e1.f
import e1.f0
import e1.g
import e1.h
import e1.h0
import e1.k
import e1.l
import e1.o0
import e1.p
import e1.r0
import e1.u









/**
 * Defaults to false (collapsed). SidebarLayout provides the expanded flag through it.
 */
@JvmField
val SidebarStateLocal = androidx.compose.runtime.staticCompositionLocalOf { false }

/**
 * Despite its name, this local carries a FocusRequester, not a width; the default is a fresh
 * requester. SidebarLayout provides the requester it remembers, which prefetchFocus is also
 * handed, to the navigation host. Because it is a static local, providing a different requester
 * recomposes the whole hosted subtree.
 */
@JvmField
val SidebarWidthLocal = androidx.compose.runtime.staticCompositionLocalOf { androidx.compose.ui.focus.FocusRequester() }

fun SidebarItem(
    label: String,
    iconRes: Int?,
    icon: androidx.compose.ui.graphics.vector.ImageVector?,
    iconOnly: Boolean,
    enabled: Boolean,
    modifier: androidx.compose.ui.Modifier,
    onClick: () -> Unit,
    rawComposer: e1.p_2,
    changed: Int,
) {
    val composer = rawComposer as e1.n0_2
    composer.f0(235072471)
    // Each argument owns a three-bit slot in dirty: label bits 1-3, iconRes 4-6, icon 7-9,
    // iconOnly 10-12, enabled 13-15, modifier 16-18 and onClick 19-21. A slot the caller left at
    // zero is filled here with the larger marker (4, 32, 256 and so on) or the smaller one (2, 16,
    // 128 and so on), depending on a check of that argument. A slot the caller already filled is
    // kept as given.
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (composer.f(label)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.f(iconRes)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.f(icon)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.g(iconOnly)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.g(enabled)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composer.f(modifier)) 131072 else 65536)
    }
    if ((0x180000 and changed) == 0) {
        dirty = dirty or (if (composer.h(onClick)) 1048576 else 524288)
    }
    // 0x92493 picks bit 0 plus the middle bit of all seven slots, and 599186 is 0x92492, every
    // middle bit set with bit 0 clear. The body therefore runs unless every slot holds the smaller
    // marker and bit 0 is clear; otherwise the else branch at the end is taken.
    if (composer.shouldExecute((0x92493 and dirty) != 599186, dirty and 1)) {
        // One shape built from the medium radius token is shared by the clip layer, the background
        // and the border, so all three follow the same rounded corners.
        val shape = androidx.compose.foundation.shape.RoundedCornerShape((app.theme2.RadiusTokensHolder.DEFAULT.medium).dp)
        // The colours are the theme's ThemeColors: card to surface for the plain gradient, the
        // first theme gradient (muted to primary) for the accent one.
        val colorsLocal = ThemeWrapper.ColorsLocal
        val colors = composer.consume(colorsLocal) as ThemeColors
        val gradientStart = colors.card
        val gradientEnd = colors.surface
        val surface = colors.surface
        val accentGradient = colors.gradients[0].gradientColors
        // enabledBits keeps only the enabled slot. It equals 16384 (4 shifted into bits 13-15)
        // exactly when the check on enabled gave the larger marker. For example, a slot of 8192
        // leaves the brush to depend only on the card, surface and gradient checks.
        val enabledBits = dirty and 0xe000
        val brushChanged = (enabledBits == 16384) or composer.changed(gradientStart) or composer.changed(gradientEnd) or
            composer.f(accentGradient)
        var brush = composer.R()
        val empty = e1.o_2.a
        // The brush is built on first composition, or when enabled or any of its colours changed,
        // and is otherwise reused from the remembered value. Enabled items get the accent gradient
        // list as given; disabled ones get a two-stop card-to-surface gradient.
        if (brushChanged || brush === empty) {
            if (enabled) {
                brush = androidx.compose.ui.graphics.Brush.horizontalGradient(accentGradient, 0.0f)
            } else {
                brush = androidx.compose.ui.graphics.Brush.horizontalGradient(listOf(gradientStart, gradientEnd), 0.0f)
            }
            composer.o0(brush)
        }
        val backgroundBrush = brush as androidx.compose.ui.graphics.Brush
        val backgroundChanged = (enabledBits == 16384) or composer.changed(surface)
        var background = composer.R()
        if (backgroundChanged || background === empty) {
            // Enabled items use the accent (card) at 0.14 alpha and disabled ones use surface at
            // 0.9. It is rebuilt by the same enabled rule as the brush, plus surface.
            val color = if (enabled) colors.card.copy(alpha = 0.14f) else surface.copy(alpha = 0.9f)
            composer.updateRememberedValue(color)
            background = color
        }
        // Despite its name, this colour is used only as the container's border colour, with stroke
        // width StrokeDefaults.stroke.focus. The fill of the container comes from backgroundBrush.
        val backgroundColor = (background as Color).value
        var focusBlock = composer.R()
        // The focus block captures nothing, so it is remembered once and never rebuilt.
        if (focusBlock === empty) {
            // ItemModifierLambda kind 26 exists nowhere: the shortcut answers a click but takes no
            // D-pad focus, so the arrow toward a collapsed sidebar finds nothing and opens it
            // (DrawerSelectKeyHandler).
            val created: FocusProperties.() -> Unit = { canFocus = false }
            focusBlock = created
            composer.updateRememberedValue(focusBlock)
        }
        // The focus properties are applied before clickable, so the item takes clicks while
        // refusing focus. animateContentSize sits on the outer modifier, so toggling iconOnly,
        // which adds or removes the chevron and the label, animates the row's size change instead
        // of snapping it.
        val clickable = modifier.focusProperties(focusBlock as FocusProperties.() -> Unit).animateContentSize().clickable(onClick = onClick)
        val dimens = SidebarDimens.Default
        val horizontalPadding = dimens.horizontalPadding
        val endPadding = dimens.endPadding
        val padded = c0.b_2.u(clickable, horizontalPadding, dimens.verticalPadding)
        val arrangement = c0.i_2.h(0.25f)
        val centerVertically = u1.b_2.k
        val rowPolicy = app.dispatch.ColumnKt.rowMeasurePolicy(arrangement, centerVertically, composer, 54)
        val rowHash = composer.T.hashCode()
        val rowLocals = composer.l()
        val rowModifier = u1.a_2.c(composer, padded)
        val constructor = u2.i_2.b
        composer.h0()
        if (composer.S) {
            composer.k(constructor)
        } else {
            composer.r0()
        }
        val setMeasurePolicy = u2.i_2.f
        e1.j_2.E(composer, rowPolicy, setMeasurePolicy)
        val setLocals = u2.i_2.e
        e1.j_2.E(composer, rowLocals, setLocals)
        val setCompositeHash = u2.i_2.g
        e1.j_2.E(composer, rowHash, setCompositeHash)
        val hashApplier = u2.i_2.h
        e1.j_2.A(composer, hashApplier)
        val setModifier = u2.i_2.d
        e1.j_2.E(composer, rowModifier, setModifier)
        val emptyModifier = u1.n_2.b
        // The compact chevron leads the row only in the full form. In the icon-only form this
        // branch draws nothing, and the row starts directly with the container.
        if (!iconOnly) {
            composer.startReplaceGroup(1395491316)
            val chevron = app.state.bridge(composer) { painterResource(R.drawable.ic_chevron_compact_left) }
            val chevronLabel = StringResources.stringResource(R.string.cd_expand_sidebar, composer)
            app.state.bridge(composer) {
                Image(
                    chevron, chevronLabel,
                    androidx.compose.foundation.layout.b_2.h(
                        androidx.compose.foundation.layout.b_2.r(emptyModifier, 8.5f),
                        dimens.chevronSize
                    ).offset(y = (-0.5f).dp),
                )
            }
            composer.endReplaceGroup()
        } else {
            composer.d0(1395855535)
            composer.p(false)
        }
        val containerSized = androidx.compose.foundation.layout.b_2.h(emptyModifier, app.theme2.AppTokens.tokens.sidebar.leadingVisual)
        val shapeChanged = composer.changed(shape)
        var shapeLayer = composer.rememberedValue()
        // The clip layer is rebuilt only when the shape changes; clip = true keeps the background
        // brush and anything inside the container within the rounded corners.
        if (shapeChanged || shapeLayer === empty) {
            val created: GraphicsLayerScope.() -> Unit = {
                this.shape = shape
                clip = true
            }
            shapeLayer = created
            composer.updateRememberedValue(shapeLayer)
        }
        // The container is sized by the leadingVisual token and clipped to the shape. It is then
        // filled with the remembered brush and outlined in the remembered colour, all using the
        // same shape.
        val containerModifier = y1.g_2.b(containerSized.graphicsLayer(shapeLayer as GraphicsLayerScope.() -> Unit), shape)
            .background(backgroundBrush, shape)
            .border(app.theme2.StrokeDefaults.stroke.focus.dp, Color(backgroundColor.toULong()), shape)
        val boxPolicy = app.dispatch.BoxAlignmentKt.boxMeasurePolicy(androidx.compose.ui.Alignment.TopStart, false)
        val boxHash = composer.compositeKeyHashCode.hashCode()
        val boxLocals = composer.currentCompositionLocalMap
        val boxModifier = ui.ModifierFactory.materialize(composer, containerModifier)
        // Emits a layout node: a new node is created only while the composer is inserting, and
        // otherwise the existing node is reused. Then the measure policy, local map and key hash
        // are written in that order, and the modifier last. The inner row and the glyph box below
        // repeat this sequence.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.r0()
        }
        app.state.ComposerKt.set(composer, boxPolicy, setMeasurePolicy)
        app.state.ComposerKt.set(composer, boxLocals, setLocals)
        app.state.ComposerKt.set(composer, boxHash, setCompositeHash)
        e1.j_2.A(composer, hashApplier)
        app.state.ComposerKt.set(composer, boxModifier, setModifier)
        // The row fills the container's height from its start (CenterStart in the box).
        val fillWidth = emptyModifier.fillMaxHeight(1.0f)
        val startPadding = 5f
        // The start padding is always 5. The end padding is 5 in icon-only form and endPadding
        // otherwise, so a compact item keeps the glyph centred between equal insets.
        val innerPadded = c0.b_2.x(fillWidth, startPadding, 0.0f, if (iconOnly) startPadding else endPadding, 0.0f, 10)
        // Inner spacing is SidebarDimens.compact when icon-only and 9 otherwise. This is the gap
        // between the glyph and the label that only the full form shows.
        val innerPolicy = app.dispatch.ColumnKt.rowMeasurePolicy(c0.i_2.h(if (iconOnly) dimens.compact else 9f), centerVertically, composer, 48)
        val innerHash = composer.T.hashCode()
        val innerLocals = composer.l()
        val innerModifier = u1.a_2.c(composer, innerPadded)
        composer.h0()
        if (composer.S) {
            composer.k(constructor)
        } else {
            composer.r0()
        }
        app.state.ComposerKt.set(composer, innerPolicy, setMeasurePolicy)
        app.state.ComposerKt.set(composer, innerLocals, setLocals)
        app.state.ComposerKt.set(composer, innerHash, setCompositeHash)
        e1.j_2.A(composer, hashApplier)
        app.state.ComposerKt.set(composer, innerModifier, setModifier)
        val glyphBackground = y1.g_2.b(androidx.compose.foundation.layout.b_2.n(emptyModifier, dimens.glyphSize), androidx.compose.foundation.shape.CircleShape)
            .background((composer.consume(colorsLocal) as ThemeColors).chip, androidx.compose.ui.graphics.RectangleShape)
        val glyphPolicy = app.dispatch.BoxAlignmentKt.boxMeasurePolicy(androidx.compose.ui.Alignment.Center, false)
        val glyphHash = composer.compositeKeyHashCode.hashCode()
        val glyphLocals = composer.currentCompositionLocalMap
        val glyphModifier = ui.ModifierFactory.materialize(composer, glyphBackground)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.r0()
        }
        app.state.ComposerKt.set(composer, glyphPolicy, setMeasurePolicy)
        app.state.ComposerKt.set(composer, glyphLocals, setLocals)
        app.state.ComposerKt.set(composer, glyphHash, setCompositeHash)
        e1.j_2.A(composer, hashApplier)
        app.state.ComposerKt.set(composer, glyphModifier, setModifier)
        // The icon tint is re-read from ThemeColors.textPrimary on each run of the body, so a
        // theme switch that recomposes this item retints the glyph.
        val iconTint = (composer.consume(colorsLocal) as ThemeColors).textPrimary.value.toLong()
        val iconSized = androidx.compose.foundation.layout.b_2.n(emptyModifier, dimens.glyphSize - endPadding)
        val nudge = -0.5f
        // (dirty shr 3) and 0x7e moves the iconRes and icon slots from bits 4-9 down to
        // SidebarIcon's bits 1-6. Defaults 16 sets the brush-default bit 0x10 and the brush passed
        // is null, so this icon always gets the plain iconTint.
        SidebarIcon(iconRes, icon, iconSized.offset(y = (nudge).dp), iconTint, null, composer, (dirty shr 3) and 0x7e, 16)
        composer.p(true)
        // The label appears only in the full form; it shares the glyph's -0.5 vertical nudge so
        // the text and icon stay on one line visually.
        if (!iconOnly) {
            composer.startReplaceGroup(-1782573889)
            val labelColor = (composer.consume(colorsLocal) as ThemeColors).textPrimary.value.toLong()
            // The label uses the MaterialTheme bodyLarge style with its line height forced to 30
            // sp.
            val labelStyle = app.state.bridge(composer) { androidx.compose.material3.MaterialTheme.typography.bodyLarge }.copy(lineHeight = 30.sp)
            // dirty and 0xe passes the label's own slot (bits 1-3) to the text call, so the text
            // sees the same marker the label produced here.
            ui.theme.Text.render(
                label, emptyModifier.offset(y = (nudge).dp), labelColor, 0L, null, null, 0L, null, 0L, 0, false, 1, 0,
                null, labelStyle, composer, dirty and 0xe, 3072, 57336
            )
            composer.p(false)
        } else {
            composer.d0(-1782162023)
            composer.p(false)
        }
        util.AppLogger.endNodes(composer, true, true, true)
    } else {
        composer.X()
    }
    // After the body, a recompose callback is registered that calls SidebarItem again with the
    // same arguments. The flags passed in have bit 0 set, which the skip check at the top reads.
    val scope = composer.u()
    if (scope != null) {
        scope.updateScope { c, _ -> SidebarItem(label, iconRes, icon, iconOnly, enabled, modifier, onClick, c, app.state.ComposerKt.updateChangedFlags(changed or 1)) }
    }
}

fun SidebarIcon(
    iconRes: Int?,
    icon: androidx.compose.ui.graphics.vector.ImageVector?,
    modifier: androidx.compose.ui.Modifier,
    tint: Long,
    brush: androidx.compose.ui.graphics.Brush?,
    rawComposer: e1.p_2,
    changed: Int,
    defaults: Int,
) {
    // targetModifier starts as the caller's modifier and is replaced only in the brush branch,
    // where the offscreen layer and the overlay are added to it.
    var targetModifier = modifier
    val composer = rawComposer as e1.n0_2
    composer.f0(-954724826)
    // Slots: iconRes bits 1-3, icon 4-6, modifier 7-9, tint 10-12 and brush 13-15. Each empty slot
    // is filled from a check of its argument, as in SidebarItem.
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (composer.f(iconRes)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.f(icon)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.f(modifier)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.e(tint)) 2048 else 1024)
    }
    // Bit 0x10 of defaults means the caller leaves the brush at its default. Its slot is then
    // marked 0x6000 without a check, and the defaults step below replaces it with null.
    // SidebarItem always passes 16 with a null brush, while legacyItemContent passes 0 and keeps
    // whatever brush it has.
    val brushDefaulted = defaults and 0x10
    var appliedBrush: androidx.compose.ui.graphics.Brush?
    if (brushDefaulted != 0) {
        dirty = dirty or 0x6000
        appliedBrush = brush
    } else if ((changed and 0x6000) == 0) {
        appliedBrush = brush
        dirty = dirty or (if (composer.f(brush)) 16384 else 8192)
    } else {
        appliedBrush = brush
    }
    // 0x2493 picks bit 0 and the middle bit of the five slots, and 9362 is 0x2492. The body is
    // skipped only when all five slots hold the smaller marker and bit 0 is clear.
    if (composer.U(dirty and 1, (dirty and 0x2493) != 9362)) {
        composer.startDefaults()
        // When the caller set bit 0 and the defaults are still valid, the defaults are not
        // re-applied. Otherwise a defaulted brush becomes null here, even if a non-null one was
        // passed.
        if ((changed and 1) != 0 && !composer.defaultsInvalid) {
            composer.X()
        } else if (brushDefaulted != 0) {
            appliedBrush = null
        }
        composer.endDefaults()
        if (appliedBrush == null) {
            composer.d0(-933622396)
            composer.p(false)
        } else {
            composer.d0(-933583739)
            var layer = composer.R()
            val empty = e1.o_2.a
            if (layer === empty) {
                // The brush is drawn over the icon alone, so the icon is drawn on its own layer.
                val created: GraphicsLayerScope.() -> Unit = { compositingStrategy = CompositingStrategy.Offscreen }
                layer = created
                composer.updateRememberedValue(layer)
            }
            val layered = modifier.graphicsLayer(layer as GraphicsLayerScope.() -> Unit)
            // True only when the brush slot holds 16384, the larger marker. Only then is the
            // overlay rebuilt to capture the new brush; the offscreen layer above never changes
            // and is built once.
            val brushChanged = (0xe000 and dirty) == 16384
            var overlay = composer.R()
            if (brushChanged || overlay === empty) {
                // The content is drawn first and the brush is drawn after it with SrcAtop. The
                // brush therefore shows only where the icon already has pixels, keeping the icon's
                // shape and alpha while replacing its colour.
                val created: ContentDrawScope.() -> Unit = {
                    drawContent()
                    drawRect(appliedBrush, blendMode = BlendMode.SrcAtop)
                }
                overlay = created
                composer.updateRememberedValue(overlay)
            }
            targetModifier = layered.drawWithContent(overlay as ContentDrawScope.() -> Unit)
            composer.p(false)
        }
        // With a brush overlay the icon is drawn black and tinted by the brush
        val iconTint: Long
        if (appliedBrush == null) {
            iconTint = tint
        } else {
            iconTint = Color.Black.value.toLong()
        }
        // A vector icon wins over iconRes when both are given. When neither is given, nothing is
        // drawn, and the modifier is applied to no node.
        if (icon != null) {
            composer.d0(-933184955)
            // (dirty shr 3) and 0xe moves the icon's slot (bits 4-6) down to bits 1-3 for the icon
            // call, and 0x30 fills the next slot.
            p5.k0_2.b(icon, null, targetModifier, iconTint, composer, ((dirty shr 3) and 0xe) or 0x30, 0)
            composer.p(false)
        } else if (iconRes != null) {
            composer.d0(-933005713)
            // Resource icons go through an image request from the local Context, sized from
            // SidebarDimens.Default.iconSize.
            val painter = app.state.bridge(composer) {
                // The request asks for the token iconSize in pixels at the current density. For
                // example, an iconSize of 24 at density 2 is 48 px, so the image is decoded at the
                // drawn size rather than at its full size.
                val sizePx = with(LocalDensity.current) { SidebarDimens.Default.iconSize.dp.roundToPx() }
                rememberAsyncImagePainter(ImageRequest.Builder(LocalContext.current).data(iconRes).size(sizePx).build())
            }
            p5.k0_2.a(painter, null, targetModifier, iconTint, composer, 56, 0)
            composer.p(false)
        } else {
            composer.d0(-932833508)
            composer.p(false)
        }
    } else {
        composer.X()
    }
    // The recompose callback gets appliedBrush rather than the brush argument. After the defaults
    // step, this is null whenever the brush default applied.
    val scope = composer.u()
    if (scope != null) {
        scope.updateScope(ScreenInvoker(iconRes, icon, modifier, tint, appliedBrush, changed, defaults) as (androidx.compose.runtime.Composer, Int) -> Unit)
    }
}

fun LegacySidebarItem(
    label: String,
    iconRes: Int?,
    icon: androidx.compose.ui.graphics.vector.ImageVector?,
    selected: Boolean,
    enabled: Boolean,
    modifier: androidx.compose.ui.Modifier,
    onClick: () -> Unit,
    rawComposer: e1.p_2,
    changed: Int,
) {
    val composer = rawComposer as e1.n0_2
    composer.f0(444055938)
    // Unlike SidebarItem and SidebarIcon, every slot here is checked whatever the caller put in
    // changed, and the result is ORed onto changed. The slots are label 1-3, iconRes 4-6, icon
    // 7-9, selected 10-12, enabled 13-15, modifier 16-18 and onClick 19-21.
    val dirty = changed or (if (composer.f(label)) 4 else 2) or (if (composer.f(iconRes)) 32 else 16) or
        (if (composer.f(icon)) 256 else 128) or (if (composer.g(selected)) 2048 else 1024) or
        (if (composer.g(enabled)) 16384 else 8192) or (if (composer.f(modifier)) 131072 else 65536) or
        (if (composer.h(onClick)) 1048576 else 524288)
    // The same seven-slot test as SidebarItem: 0x92493 against 0x92492 decides whether the body
    // runs.
    if (composer.U(dirty and 1, (0x92493 and dirty) != 599186)) {
        var focusedValue = composer.R()
        val empty = e1.o_2.a
        if (focusedValue === empty) {
            focusedValue = e1.j_2.t(false)
            composer.o0(focusedValue)
        }
        @Suppress("UNCHECKED_CAST")
        val focused = focusedValue as MutableState<Boolean>
        // The colours come from the colour scheme ThemeWrapper's MaterialTheme provides; the
        // focused pair is its inverse pair, as tv-material's focused surfaces use.
        val colorScheme = app.state.bridge(composer) { androidx.compose.material3.MaterialTheme.colorScheme }
        val pillShape = androidx.compose.foundation.shape.RoundedCornerShape(50)
        val background: Long
        // Background priority is focused, then enabled and selected, else Color.Transparent.value.toLong(). The content
        // colour follows the same order.
        if (focused.value) {
            composer.d0(1536007825)
            background = colorScheme.inverseSurface.value.toLong()
            composer.p(false)
        } else if (enabled && selected) {
            composer.d0(1536010219)
            background = colorScheme.primary.value.toLong()
            composer.p(false)
        } else {
            composer.d0(1536011373)
            composer.p(false)
            background = Color.Transparent.value.toLong()
        }
        val animatedBackground = app.state.bridge(composer) { animateColorAsState(Color(background.toULong()), label = "legacySidebarItemBackground") }
        val content: Long
        if (focused.value) {
            composer.d0(1536017677)
            content = colorScheme.inverseOnSurface.value.toLong()
            composer.p(false)
        } else if (enabled && selected) {
            composer.d0(1536019949)
            content = colorScheme.onPrimary.value.toLong()
            composer.p(false)
        } else {
            composer.d0(1536021711)
            content = colorScheme.onSurface.value.toLong()
            composer.p(false)
        }
        val animatedContent = app.state.bridge(composer) { animateColorAsState(Color(content.toULong()), label = "legacySidebarItemContent") }
        // The icon tint has two more cases than the content colour: a selected but disabled item
        // gets primary, and any other disabled item gets onSurfaceVariant. For example,
        // selected=true and enabled=false gives a transparent background, onSurface text and a
        // primary icon tint.
        val iconTint: Long
        if (focused.value) {
            composer.d0(1536027853)
            iconTint = colorScheme.inverseOnSurface.value.toLong()
            composer.p(false)
        } else if (enabled && selected) {
            composer.d0(1536030125)
            iconTint = colorScheme.onPrimary.value.toLong()
            composer.p(false)
        } else if (selected) {
            composer.d0(1536032011)
            iconTint = colorScheme.primary.value.toLong()
            composer.p(false)
        } else if (!enabled) {
            composer.d0(1536033870)
            iconTint = colorScheme.onSurfaceVariant.value.toLong()
            composer.p(false)
        } else {
            composer.d0(1536035663)
            iconTint = colorScheme.onSurface.value.toLong()
            composer.p(false)
        }
        val animatedIconTint = app.state.bridge(composer) { animateColorAsState(Color(iconTint.toULong()), label = "legacySidebarItemIconTint") }
        // A selection brush exists only for a selected, disabled item: the current theme's accent
        // gradient.
        val selectionBrush: androidx.compose.ui.graphics.Brush?
        if (selected && !enabled) {
            composer.startReplaceGroup(372605481)
            selectionBrush = (composer.consume(ThemeWrapper.ColorsLocal) as ThemeColors).gradients[0].brush
            composer.endReplaceGroup()
        } else {
            composer.d0(372695660)
            composer.p(false)
            selectionBrush = null
        }
        val scale = if (focused.value && enabled) 1.1f else 1.0f
        val motion = app.theme2.ThemeTokens2.motion
        val animatedScale = app.state.bridge(composer) {
            animateFloatAsState(scale, tween(180, easing = motion.easings.standard), label = "legacySidebarItemScale")
        }
        val sized = androidx.compose.foundation.layout.b_2.h(modifier, app.theme2.AppTokens.tokens.sidebar.itemHeight)
        // The scale layer is rebuilt only when the animated state object changes. Its block reads
        // animatedScale.value inside graphicsLayer, so each animation frame updates the layer
        // without recomposing the item.
        val scaleChanged = composer.f(animatedScale)
        var scaleLayer = composer.R()
        if (scaleChanged || scaleLayer === empty) {
            val created: GraphicsLayerScope.() -> Unit = {
                scaleX = animatedScale.value
                scaleY = animatedScale.value
            }
            scaleLayer = created
            composer.updateRememberedValue(scaleLayer)
        }
        val scaled = sized.graphicsLayer(scaleLayer as GraphicsLayerScope.() -> Unit)
        val enabledChanged = (0xe000 and dirty) == 16384
        var focusProperties = composer.R()
        if (enabledChanged || focusProperties === empty) {
            // Rebuilt when the enabled slot holds 16384, so toggling enabled updates whether the
            // item can take focus.
            val created: FocusProperties.() -> Unit = { canFocus = enabled }
            focusProperties = created
            composer.updateRememberedValue(focusProperties)
        }
        val focusable = scaled.focusProperties(focusProperties as FocusProperties.() -> Unit)
        var focusListener = composer.R()
        if (focusListener === empty) {
            // Remembered once: it copies isFocused into the focused flag, which recomposes the
            // item and retargets the background, content, tint and scale animations.
            val created: (FocusState) -> Unit = { state -> focused.value = state.isFocused }
            focusListener = created
            composer.updateRememberedValue(focusListener)
        }
        val tracked = focusable.onFocusChanged(focusListener as (FocusState) -> Unit)
        val itemColors = p5.m_2.b(
            animatedBackground.value.value.toLong(), animatedBackground.value.value.toLong(), composer, 0, 58
        )
        val defaultGlow = androidx.tv.material3.Border.None
        val borderWidth = app.theme2.StrokeDefaults.stroke.thin
        val stroke = androidx.compose.foundation.BorderStroke(borderWidth.dp, Color.Transparent)
        val border = p5.m_2.a(defaultGlow, androidx.tv.material3.Border(stroke, shape = pillShape), composer, 4)
        // (dirty shr 18) and 0xe moves onClick's slot from bits 19-21 down to bits 1-3. For
        // example, 1048576 shifted right by 18 is 4, the larger marker.
        p5.d1_2.c(
            onClick, tracked, p5.m_2.e(pillShape, 6), itemColors, p5.m_2.d(1.0f, 1), border, null,
            o1.x_2.e(
                -31976200,
                legacyItemContent(iconRes, icon, selectionBrush, label, animatedIconTint, animatedContent),
                composer
            ),
            composer, ((dirty shr 18) and 0xe) or 0x30000000, 388
        )
    } else {
        composer.X()
    }
    val scope = composer.u()
    if (scope != null) {
        // The recompose callback hands the same arguments and the original changed value to
        // ActionRowContent.
        scope.updateScope(ActionRowContent(label, iconRes, icon, selected, enabled, modifier, onClick, changed) as (androidx.compose.runtime.Composer, Int) -> Unit)
    }
}

// LegacyItemContent exists nowhere: the item's content is its icon (tinted, or under the selection
// brush) beside its label, in the animated colours.
private fun legacyItemContent(
    iconRes: Int?,
    icon: androidx.compose.ui.graphics.vector.ImageVector?,
    selectionBrush: androidx.compose.ui.graphics.Brush?,
    label: String,
    iconTint: androidx.compose.runtime.State<Color>,
    content: androidx.compose.runtime.State<Color>,
): @androidx.compose.runtime.Composable androidx.compose.foundation.layout.BoxScope.() -> Unit = {
    androidx.compose.foundation.layout.Row(
        androidx.compose.ui.Modifier.align(androidx.compose.ui.Alignment.CenterStart).padding(horizontal = 12.dp),
        horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(12.dp),
        verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
    ) {
        // The icon is sized by the sidebar token iconSize. Its tint and the label colour are read
        // from the animated states inside this lambda, so each colour frame recomposes only this
        // row.
        val iconSize = androidx.compose.foundation.layout.b_2.n(androidx.compose.ui.Modifier, app.theme2.AppTokens.tokens.sidebar.iconSize)
        // changed is 0, so SidebarIcon checks every slot itself. defaults is 0, so the brush is
        // used as given: null except for a selected, disabled item.
        SidebarIcon(iconRes, icon, iconSize, iconTint.value.value.toLong(), selectionBrush, androidx.compose.runtime.currentComposer, 0, 0)
        androidx.compose.material3.Text(label, color = content.value, maxLines = 1)
    }
}

fun SidebarContent(
    sidebarFocused: MutableState<Boolean>,
    navController: androidx.navigation.NavController,
    currentRoute: String?,
    sidebarRoutes: Set<String>,
    items: List<DrawerItem>,
    selectedRoute: String?,
    autoHide: Boolean,
    profileName: String,
    profileDetail: String,
    profileImage: String?,
    profileVisible: Boolean,
    onProfileClick: () -> Unit,
    onNavigate: (String) -> Unit,
    onBack: () -> Unit,
    rawComposer: e1.p_2,
    changed: Int,
) {
    val composer = rawComposer as e1.n0_2
    composer.f0(876549644)
    // The start destination "home" is a constant argument at the call site
    val dirtyHead = changed or (if (composer.f(sidebarFocused)) 4 else 2) or (if (composer.h(navController)) 32 else 16) or
        (if (composer.f("home")) 256 else 128)
    val dirty = dirtyHead or (if (composer.f(currentRoute)) 2048 else 1024) or
        (if (composer.f(sidebarRoutes)) 16384 else 8192) or (if (composer.f(items)) 131072 else 65536) or
        (if (composer.f(selectedRoute)) 1048576 else 524288) or (if (composer.g(autoHide)) 8388608 else 4194304) or
        (if (composer.f(profileName)) 536870912 else 268435456)
    // dirty1 holds profileDetail 1-3, profileImage 4-6, profileVisible 7-9, onProfileClick 10-12
    // and onBack 16-18. Bits 13-14 are preset by 0x6000 rather than checked.
    val dirty1 = 0x6000 or (if (composer.f(profileDetail)) 4 else 2) or (if (composer.f(profileImage)) 32 else 16) or
        (if (!composer.g(profileVisible)) 128 else 256) or (if (composer.h(onProfileClick)) 2048 else 1024) or
        (if (composer.h(onBack)) 131072 else 65536)
    // The body runs unless both words show the smaller marker in every tested slot with bit 0
    // clear: 0x12492493 against 0x12492492 for dirty, and 0x12493 against 0x12492 for dirty1.
    if (composer.U(dirty and 1, (dirty and 0x12492493) != 306783378 || (dirty1 and 0x12493) != 74898)) {
        val closed = androidx.tv.material3.DrawerValue.Closed
        val noInputs = arrayOfNulls<Any>(0)
        var initialDrawer = composer.R()
        val empty = e1.o_2.a
        // The factory is remembered once and always starts the drawer Closed.
        if (initialDrawer === empty) {
            val created: () -> DrawerState = { DrawerState(DrawerValue.Closed) }
            initialDrawer = created
            composer.updateRememberedValue(initialDrawer)
        }
        val drawerFactory = initialDrawer as () -> DrawerState
        val drawerState = r1.j_2.d(noInputs, p5.d0_2.b, drawerFactory, composer, 0) as androidx.tv.material3.DrawerState
        val routeIndex = app.state.bridge(composer) { app.browse.rememberRouteMap(items) }
        val platformController = composer.consume(androidx.compose.ui.platform.LocalSoftwareKeyboardController) as androidx.compose.ui.platform.SoftwareKeyboardController?
        val showsSidebar = sidebarRoutes.contains(currentRoute)
        val itemsBits = dirty shr 15
        val focusBits = dirty and 0xe
        // Rebuilt when the sidebarFocused slot holds 4 or the drawer state check reports a change.
        // Either way, the rebuilt effect captures the current drawerState and sidebarFocused.
        val routeEffectChanged = (focusBits == 4) or composer.h(drawerState)
        var routeEffect = composer.R()
        if (routeEffectChanged || routeEffect === empty) {
            // androidx.lifecycle.r_2 kind 20 exists nowhere: a new route closes the drawer and
            // hands focus back to the content.
            val created: suspend CoroutineScope.() -> Unit = {
                drawerState.setValue(DrawerValue.Closed)
                sidebarFocused.value = false
            }
            routeEffect = created
            composer.updateRememberedValue(routeEffect)
        }
        e1.h0_2.d(composer, currentRoute, routeEffect as Function2<*, *, *>)
        val layout = app.theme2.AppTokens.tokens.sidebar
        // The collapsed rail is SidebarDimens.compact when autoHide is on and legacyCollapsedWidth
        // otherwise. The expanded width is always legacyExpandedWidth.
        val collapsedWidth = if (autoHide) SidebarDimens.Default.compact else layout.legacyCollapsedWidth
        val expandedWidth = layout.legacyExpandedWidth
        // Despite its name, itemSpacing holds the itemWidth token, and it goes to NavDrawerContent
        // as such.
        val itemSpacing = layout.itemWidth
        val focusManager = composer.consume(androidx.compose.ui.platform.LocalFocusManager) as androidx.compose.ui.focus.FocusManager
        val isRtl = composer.consume(androidx.compose.ui.platform.LocalLayoutDirection) == androidx.compose.ui.unit.LayoutDirection.Rtl
        val storedRequester = composer.R()
        val focusRequester = (if (storedRequester === empty) androidx.compose.ui.focus.FocusRequester().also { composer.updateRememberedValue(it) } else storedRequester) as androidx.compose.ui.focus.FocusRequester
        var pendingValue = composer.R()
        if (pendingValue === empty) {
            pendingValue = e1.j_2.t(false)
            composer.o0(pendingValue)
        }
        @Suppress("UNCHECKED_CAST")
        val pendingFocus = pendingValue as MutableState<Boolean>
        var closingValue = composer.R()
        if (closingValue === empty) {
            closingValue = e1.j_2.t(false)
            composer.o0(closingValue)
        }
        @Suppress("UNCHECKED_CAST")
        val closingFromBack = closingValue as MutableState<Boolean>
        // The legacy focused index starts at 0, while SidebarLayout's index starts at -1.
        var indexValue = composer.R()
        if (indexValue === empty) {
            indexValue = e1.j_2.t(0)
            composer.o0(indexValue)
        }
        @Suppress("UNCHECKED_CAST")
        val focusedIndex = indexValue as MutableState<Int>
        // Two back handlers split the cases on a sidebar route. With the drawer closed, back opens
        // it; with it open, back calls onBack unless the sidebar holds focus. Off a sidebar route
        // both are disabled and back goes to other handlers. For example, on a listed route with
        // the drawer closed, the first back opens the drawer and flags closingFromBack.
        val backWhenClosed: Boolean
        if (sidebarRoutes.contains(currentRoute) && drawerState.currentValue == closed) {
            backWhenClosed = true
        } else {
            backWhenClosed = false
        }
        val openChanged = composer.h(drawerState)
        var openOnBack = composer.R()
        if (openChanged || openOnBack === empty) {
            // DrawerBackAction kind 22 exists nowhere: back opens the drawer and flags it as opened
            // from back, which focusOpenedDrawerItem reads.
            openOnBack = {
                closingFromBack.value = true
                drawerState.setValue(DrawerValue.Open)
            }
            composer.updateRememberedValue(openOnBack)
        }
        app.state.bridge(composer) { BackHandler(backWhenClosed, openOnBack as () -> Unit) }
        val backWhenOpen = sidebarRoutes.contains(currentRoute) && drawerState.currentValue == androidx.tv.material3.DrawerValue.Open
        // The back action is rebuilt when the sidebarFocused slot holds 4 or onBack's slot (dirty1
        // bits 16-18) holds 131072.
        val backChanged = (focusBits == 4) or ((dirty1 and 0x70000) == 131072)
        var backAction = composer.R()
        if (backChanged || backAction === empty) {
            // ToggleAction kind 17: back runs onBack unless the sidebar holds focus.
            backAction = { if (!sidebarFocused.value) onBack() }
            composer.updateRememberedValue(backAction)
        }
        app.state.bridge(composer) { BackHandler(backWhenOpen, backAction as () -> Unit) }
        val drawerValue = drawerState.currentValue
        val pending = pendingFocus.value
        val syncChanged = composer.h(drawerState)
        var syncEffect = composer.R()
        if (syncChanged || syncEffect === empty) {
            // Keyed on the drawer's current value and the pending-focus flag: every open/close and
            // every change of pending runs restoreFocusAfterClose again.
            val created: suspend CoroutineScope.() -> Unit = { restoreFocusAfterClose(drawerState, pendingFocus, focusRequester) }
            syncEffect = created
            composer.updateRememberedValue(syncEffect)
        }
        e1.h0_2.f(drawerValue, pending, syncEffect as Function2<*, *, *>, composer)
        val selectionKeys = arrayOfNulls<Any>(4)
        selectionKeys[0] = drawerState.currentValue
        selectionKeys[1] = selectedRoute
        selectionKeys[2] = showsSidebar
        selectionKeys[3] = closingFromBack.value
        // Besides the four keys, the effect body is rebuilt on showsSidebar, the drawer state, the
        // selectedRoute slot (0x380000 at 1048576), the items slot (0x70000 at 131072) or the
        // route map. This way it never runs with stale captures.
        val selectionChanged = composer.g(showsSidebar) or composer.h(drawerState) or
            ((dirty and 0x380000) == 1048576) or ((dirty and 0x70000) == 131072) or composer.f(routeIndex)
        var selectionEffect = composer.R()
        if (selectionChanged || selectionEffect === empty) {
            val created: suspend CoroutineScope.() -> Unit = {
                focusOpenedDrawerItem(showsSidebar, drawerState, selectedRoute, items, routeIndex, closingFromBack)
            }
            composer.updateRememberedValue(created)
            selectionEffect = created
        }
        e1.h0_2.g(selectionKeys, selectionEffect as Function2<*, *, *>, composer)
        // dirty shr 15 brings items (bits 16-18) and selectedRoute (bits 19-21) down to bits 1-3
        // and 4-6, the first two slots of SidebarGroup. 0x7e keeps just those, so routeIndex and
        // active are checked inside.
        SidebarGroup(items, selectedRoute, routeIndex, showsSidebar && drawerState.currentValue == androidx.tv.material3.DrawerValue.Open, composer, itemsBits and 0x7e)
        // NavDrawerContent receives the drawer's widths, state, focus flags, profile data, items
        // and navigation callbacks, and draws the drawer panel.
        val navDrawer = NavDrawerContent(
            showsSidebar, expandedWidth, collapsedWidth, isRtl, drawerState, focusedIndex, pendingFocus,
            itemSpacing, profileVisible, profileName, layout, onProfileClick, profileDetail, profileImage, items,
            selectedRoute, routeIndex, platformController, onNavigate, navController, currentRoute
        )
        // NavDrawerContent draws through its operator invoke, which a composable lambda hands on to.
        val drawerBody: @androidx.compose.runtime.Composable androidx.tv.material3.NavigationDrawerScope.(DrawerValue) -> Unit =
            { value -> with(navDrawer) { invoke(value) } }
        val drawerContent = o1.x_2.e(-520384130, drawerBody, composer)
        // DrawerContent gets the same drawer state, focus manager, closingFromBack flag and
        // requester, and draws the screen area beside the drawer.
        val mainContent = o1.x_2.e(
            -902442097,
            DrawerContent(
                showsSidebar, autoHide, drawerState, sidebarRoutes, currentRoute, sidebarFocused, isRtl,
                focusManager, closingFromBack, focusRequester, navController
            ),
            composer
        )
        p5.d1_2.g(drawerContent, null, drawerState, null, mainContent, composer, 24582)
    } else {
        composer.X()
    }
    val scope = composer.u()
    if (scope != null) {
        // The recompose callback hands the same arguments and the original changed value to
        // ProfileEditorContent.
        scope.updateScope(
            ProfileEditorContent(
                sidebarFocused, navController, currentRoute, sidebarRoutes, items, selectedRoute, autoHide, profileName,
                profileDetail, profileImage, profileVisible, onProfileClick, onNavigate, onBack, changed
            ) as (androidx.compose.runtime.Composer, Int) -> Unit
        )
    }
}

fun setSearchActive(state: MutableState<Boolean>, active: Boolean) {
    state.value = active
}

fun SidebarLayout(
    sidebarFocused: MutableState<Boolean>,
    navController: androidx.navigation.NavController,
    currentRoute: String?,
    sidebarRoutes: Set<String>,
    items: List<DrawerItem>,
    selectedRoute: String?,
    shortcut: DrawerItem,
    autoHide: Boolean,
    enabled: Boolean,
    navHostEnabled: Boolean,
    profileName: String,
    profileDetail: String,
    profileImage: String?,
    profileVisible: Boolean,
    onProfileClick: () -> Unit,
    onNavigate: (String) -> Unit,
    onBack: () -> Unit,
    rawComposer: e1.p_2,
    changed: Int,
) {
    val composer = rawComposer as e1.n0_2
    composer.f0(-787411954)
    // Slots in dirty: sidebarFocused 1-3, navController 4-6, "home" 7-9, currentRoute 10-12,
    // sidebarRoutes 13-15, items 16-18, selectedRoute 19-21, shortcut 22-24, autoHide 25-27 and
    // enabled 28-30.
    val dirtyFocus = changed or (if (composer.f(sidebarFocused)) 4 else 2) or (if (composer.h(navController)) 32 else 16)
    // The start destination "home" is a constant argument at the call site
    val dirtyHome = (if (composer.f("home")) 256 else 128) or dirtyFocus
    val dirtyRoute = dirtyHome or (if (composer.f(currentRoute)) 2048 else 1024)
    val dirtyRoutes = dirtyRoute or (if (composer.f(sidebarRoutes)) 16384 else 8192)
    val dirty = dirtyRoutes or (if (composer.f(items)) 131072 else 65536) or
        (if (composer.f(selectedRoute)) 1048576 else 524288) or (if (composer.f(shortcut)) 8388608 else 4194304) or
        (if (composer.g(autoHide)) 67108864 else 33554432) or (if (composer.g(enabled)) 536870912 else 268435456)
    // dirty1 holds navHostEnabled 1-3, profileName 4-6, profileDetail 7-9, profileImage 10-12,
    // profileVisible 13-15, onProfileClick 16-18 and onBack 22-24. Bits 19-20 are preset by
    // 0x180000 rather than checked.
    val dirty1 = 0x180000 or (if (composer.g(navHostEnabled)) 4 else 2) or (if (!composer.f(profileName)) 16 else 32) or
        (if (composer.f(profileDetail)) 256 else 128) or (if (composer.f(profileImage)) 2048 else 1024) or
        (if (composer.g(profileVisible)) 16384 else 8192) or (if (composer.h(onProfileClick)) 131072 else 65536) or
        (if (composer.h(onBack)) 8388608 else 4194304)
    // Ten slots of dirty (0x12492493 against 0x12492492) and eight of dirty1 (0x492493 against
    // 0x492492) must all show the smaller marker, with bit 0 clear, for the body to be skipped.
    if (composer.U(dirty and 1, (0x12492493 and dirty) != 306783378 || (dirty1 and 0x492493) != 4793490)) {
        val showsSidebar = sidebarRoutes.contains(currentRoute)
        val layout = app.theme2.AppTokens.tokens.sidebar
        // With autoHide the collapsed width is 0. sidebarVisible below also needs the panel
        // expanded in that mode, so a collapsed auto-hide sidebar animates to 0 and is removed.
        val collapsedWidth = if (autoHide) 0f else layout.collapsedWidth
        val expandedWidth = layout.expandedWidth
        val focusManager = composer.consume(androidx.compose.ui.platform.LocalFocusManager) as androidx.compose.ui.focus.FocusManager
        val isRtl = composer.consume(androidx.compose.ui.platform.LocalLayoutDirection) == androidx.compose.ui.unit.LayoutDirection.Rtl
        val storedRequester = composer.R()
        val empty = e1.o_2.a
        val focusRequester = (if (storedRequester === empty) androidx.compose.ui.focus.FocusRequester().also { composer.updateRememberedValue(it) } else storedRequester) as androidx.compose.ui.focus.FocusRequester
        val itemsBits = dirty shr 15
        val itemsBit = itemsBits and 0xe
        val routeIndex = app.state.bridge(composer) { app.browse.rememberRouteMap(items) }
        val platformController = composer.consume(androidx.compose.ui.platform.LocalSoftwareKeyboardController) as androidx.compose.ui.platform.SoftwareKeyboardController?
        var expandedValue = composer.R()
        if (expandedValue === empty) {
            expandedValue = e1.j_2.t(false)
            composer.o0(expandedValue)
        }
        @Suppress("UNCHECKED_CAST")
        val expandedState = expandedValue as MutableState<Boolean>
        var settingsValue = composer.R()
        if (settingsValue === empty) {
            settingsValue = e1.j_2.t(false)
            composer.o0(settingsValue)
        }
        @Suppress("UNCHECKED_CAST")
        val settingsState = settingsValue as MutableState<Boolean>
        var menuValue = composer.R()
        if (menuValue === empty) {
            menuValue = e1.j_2.t(false)
            composer.o0(menuValue)
        }
        @Suppress("UNCHECKED_CAST")
        val menuOpenState = menuValue as MutableState<Boolean>
        var restoreValue = composer.R()
        if (restoreValue === empty) {
            restoreValue = e1.j_2.t(false)
            composer.o0(restoreValue)
        }
        @Suppress("UNCHECKED_CAST")
        val restoreFocusState = restoreValue as MutableState<Boolean>
        var indexValue = composer.R()
        if (indexValue === empty) {
            indexValue = e1.j_2.t(-1)
            composer.o0(indexValue)
        }
        @Suppress("UNCHECKED_CAST")
        val focusedIndexState = indexValue as MutableState<Int>
        var compactValue = composer.R()
        if (compactValue === empty) {
            compactValue = e1.j_2.t(false)
            composer.o0(compactValue)
        }
        @Suppress("UNCHECKED_CAST")
        val shortcutCompactState = compactValue as MutableState<Boolean>
        val onSettings = selectedRoute == "settings"
        val panelActive = isExpanded(expandedState) || isSettingsSelected(settingsState) || menuOpenState.value
        // The profile row's index sits just past the items when a named profile is visible. For
        // example, five items with a visible, named profile give 5; otherwise it is 0.
        val profileIndex = if (profileVisible && profileName.length > 0) items.size else 0
        val showsChanged = composer.g(showsSidebar)
        var resetEffect = composer.R()
        // Rebuilt only when showsSidebar changes, and keyed on it: leaving a sidebar route clears
        // all five flags once, and arriving on one leaves them as they are.
        if (showsChanged || resetEffect === empty) {
            // Off a sidebar route the five panel flags are reset (StillWatchingPromptAction's
            // clearStillWatchingFlags holds the same body).
            val created: suspend CoroutineScope.() -> Unit = {
                if (!showsSidebar) {
                    expandedState.value = false
                    settingsState.value = false
                    menuOpenState.value = false
                    restoreFocusState.value = false
                    shortcutCompactState.value = false
                }
            }
            resetEffect = created
            composer.updateRememberedValue(resetEffect)
        }
        e1.h0_2.d(composer, showsSidebar, resetEffect as Function2<*, *, *>)
        // Keyed on onSettings and showsSidebar. Entering settings or leaving the sidebar routes
        // turns the compact shortcut back to its full form.
        val shortcutChanged = composer.g(showsSidebar) or composer.g(onSettings)
        var shortcutEffect = composer.R()
        if (shortcutChanged || shortcutEffect === empty) {
            // KeepScreenOnEffect's mode 1: the flag is only ever cleared here.
            val created: suspend CoroutineScope.() -> Unit = {
                if (!showsSidebar || onSettings) shortcutCompactState.value = false
            }
            shortcutEffect = created
            composer.updateRememberedValue(shortcutEffect)
        }
        e1.h0_2.f(onSettings, showsSidebar, shortcutEffect as Function2<*, *, *>, composer)
        // This handler is enabled only on a sidebar route with the panel collapsed and settings
        // not selected. ProviderResetAction receives the expanded, settings and restore-focus
        // states.
        val backWhenCollapsed = sidebarRoutes.contains(currentRoute) && !isExpanded(expandedState) &&
            !isSettingsSelected(settingsState)
        var expandOnBack = composer.R()
        if (expandOnBack === empty) {
            expandOnBack = ProviderResetAction(expandedState, settingsState, restoreFocusState, 2)
            composer.o0(expandOnBack)
        }
        app.state.bridge(composer) { BackHandler(backWhenCollapsed, expandOnBack as () -> Unit) }
        val backWhenExpanded = sidebarRoutes.contains(currentRoute) && isExpanded(expandedState) &&
            !isSettingsSelected(settingsState)
        val focusBits = dirty and 0xe
        // Rebuilt when onBack's slot (dirty1 bits 22-24) holds 8388608 or the sidebarFocused slot
        // holds 4. The action reads sidebarFocused.value when back is pressed, not when it is
        // built.
        val backChanged = ((dirty1 and 0x1c00000) == 8388608) or (focusBits == 4)
        var backAction = composer.R()
        if (backChanged || backAction === empty) {
            // ToggleAction kind 18: back runs onBack unless the sidebar holds focus.
            backAction = { if (!sidebarFocused.value) onBack() }
            composer.updateRememberedValue(backAction)
        }
        app.state.bridge(composer) { BackHandler(backWhenExpanded, backAction as () -> Unit) }
        val settingsSelected = isSettingsSelected(settingsState)
        val expanded = isExpanded(expandedState)
        val visibilityChanged = composer.g(showsSidebar)
        var visibilityEffect = composer.R()
        // Keyed on settings, expanded and showsSidebar, but the body is rebuilt only on
        // showsSidebar. The body reads the flags through .value when it runs, so it always sees
        // current values.
        if (visibilityChanged || visibilityEffect === empty) {
            // DispatchSuspendLambda's mode 7: with settings open on a sidebar route, a collapsed
            // panel just drops settings; an expanded one collapses 95 ms later, then drops it.
            val created: suspend CoroutineScope.() -> Unit = {
                if (showsSidebar && settingsState.value) {
                    if (expandedState.value) {
                        delay(95L)
                        expandedState.value = false
                    }
                    settingsState.value = false
                }
            }
            visibilityEffect = created
            composer.updateRememberedValue(visibilityEffect)
        }
        e1.h0_2.e(settingsSelected, expanded, showsSidebar, visibilityEffect as Function2<*, *, *>, composer)
        // The effect writes shortcutCompactState, which is one of its own keys. A change
        // relaunches it once; it then computes the same value and stops.
        val menuKeys = arrayOfNulls<Any>(4)
        menuKeys[0] = shortcutCompactState.value
        menuKeys[1] = onSettings
        menuKeys[2] = showsSidebar
        menuKeys[3] = isExpanded(expandedState)
        val menuChanged = composer.g(showsSidebar) or composer.g(onSettings)
        var menuEffect = composer.R()
        if (menuChanged || menuEffect === empty) {
            // SettingsMenuEffect exists nowhere: the shortcut goes icon-only while the sidebar
            // shows collapsed.
            val created: suspend CoroutineScope.() -> Unit = {
                shortcutCompactState.value = showsSidebar && !isExpanded(expandedState)
            }
            composer.updateRememberedValue(created)
            menuEffect = created
        }
        e1.h0_2.g(menuKeys, menuEffect as Function2<*, *, *>, composer)
        val sidebarVisible: Boolean
        // The panel is on screen on a sidebar route when it is expanded or when autoHide is off.
        // For example, autoHide on and collapsed gives false, and so a target width of 0.
        if (showsSidebar && (isExpanded(expandedState) || !autoHide)) {
            sidebarVisible = true
        } else {
            sidebarVisible = false
        }
        // Despite its name, panelFocus is a Haze state. It is remembered once and goes only to
        // SidebarActionRow.
        var panelValue = composer.R()
        if (panelValue === empty) {
            panelValue = dev.chrisbanes.haze.HazeState()
            composer.o0(panelValue)
        }
        val panelFocus = panelValue as dev.chrisbanes.haze.HazeState
        // For example, expanded on a sidebar route targets expandedWidth. Collapsed with autoHide
        // off targets collapsedWidth, and a hidden panel targets 0.
        val targetWidth = if (!sidebarVisible) {
            0f
        } else if (isExpanded(expandedState)) {
            expandedWidth
        } else {
            collapsedWidth
        }
        // The width spec is chosen from the current flag, so it drives the move toward that state:
        // keyframes when expanding, a 385 ms emphasized tween when collapsing. The keyframe block
        // is remembered and rebuilt only when expandedWidth changes.
        val widthSpec: FiniteAnimationSpec<Dp>
        if (isExpanded(expandedState)) {
            composer.d0(1326447959)
            val widthChanged = composer.c(expandedWidth)
            var keyframesValue = composer.R()
            if (widthChanged || keyframesValue === empty) {
                // r1_2 kind 3 exists nowhere: 385 long, like the collapse, passing 4 beyond
                // expandedWidth two thirds in before it settles.
                val created: androidx.compose.animation.core.KeyframesSpec.KeyframesSpecConfig<Dp>.() -> Unit = {
                    durationMillis = 385
                    (expandedWidth + 4f).dp at 256 using app.theme2.ThemeTokens2.motion.easings.emphasized
                }
                keyframesValue = created
                composer.updateRememberedValue(keyframesValue)
            }
            val configure = keyframesValue as androidx.compose.animation.core.KeyframesSpec.KeyframesSpecConfig<Dp>.() -> Unit
            widthSpec = androidx.compose.animation.core.keyframes { configure(this) }
            composer.endReplaceGroup()
        } else {
            composer.d0(1326609345)
            composer.endReplaceGroup()
            widthSpec = tween(385, easing = app.theme2.ThemeTokens2.motion.easings.emphasized)
        }
        val animatedWidth = app.state.bridge(composer) { animateDpAsState(targetWidth.dp, widthSpec, label = "sidebarWidth") }
        // Showing takes 400 ms and hiding 300 ms. Both use FastOutSlowInEasing, and both the slide
        // and the surface fade share this timing.
        val slideDuration: Int
        if (sidebarVisible) {
            slideDuration = 400
        } else {
            slideDuration = 300
        }
        val slideEasing: Easing
        if (sidebarVisible) {
            slideEasing = FastOutSlowInEasing
        } else {
            slideEasing = FastOutSlowInEasing
        }
        val animatedSlide = app.state.bridge(composer) {
            // A hidden panel sits 24 to the start of its place and fades to 0, and it slides back
            // to 0 when shown.
            animateDpAsState((if (sidebarVisible) 0f else -24f).dp, tween(slideDuration, easing = slideEasing), label = "sidebarSlideX")
        }
        val alphaTarget = if (sidebarVisible) 1.0f else 0.0f
        val animatedAlpha = app.state.bridge(composer) {
            animateFloatAsState(alphaTarget, tween(slideDuration, easing = slideEasing), label = "sidebarSurfaceAlpha")
        }
        if (showsSidebar && enabled && !isExpanded(expandedState)) {
            isSettingsSelected(settingsState)
        }
        // All six values below run off this one transition on the expanded flag. Going from
        // collapsed to expanded: panel alpha 0 to 1, content alpha 0 to 1, panel scale 0.92 to 1,
        // surface scale 0.9 to 1, panel offset -10 to 0 and item offset -8 to 0.
        // The compiled form inlined updateTransition and each animateFloat/animateDp body; one
        // library call stands for each.
        val transition = app.state.bridge(composer) {
            androidx.compose.animation.core.updateTransition(isExpanded(expandedState), "sidebarTransition")
        }

        // Spec 18 (TransitionSpecLambda) exists nowhere: the default spring.
        val panelAlpha = app.state.bridge(composer) {
            transition.animateFloat(label = "panelAlpha") { expanded -> if (expanded) 1.0f else 0.0f }
        }

        // Spec 19 (TransitionSpecLambda) exists nowhere: the default spring.
        val contentAlpha = app.state.bridge(composer) {
            transition.animateFloat(label = "contentAlpha") { expanded -> if (expanded) 1.0f else 0.0f }
        }
        var contentShownValue = composer.rememberedValue()
        if (contentShownValue === empty) {
            // These three derived flags are built only while their slot is empty, so they keep the
            // contentAlpha object from the first pass. Their c1.p_2 bodies (kinds 11-13) exist
            // nowhere: content counts as shown past half alpha and visible above zero; the expand
            // shortcut stands in for the panel while the content is under half alpha.
            contentShownValue = androidx.compose.runtime.derivedStateOf { contentAlpha.value > 0.5f }
            composer.updateRememberedValue(contentShownValue)
        }
        val contentShown = contentShownValue as androidx.compose.runtime.State<*>
        var contentVisibleValue = composer.R()
        if (contentVisibleValue === empty) {
            contentVisibleValue = androidx.compose.runtime.derivedStateOf { contentAlpha.value > 0f }
            composer.o0(contentVisibleValue)
        }
        val contentVisible = contentVisibleValue as androidx.compose.runtime.State<*>
        var shortcutVisibleValue = composer.R()
        if (shortcutVisibleValue === empty) {
            shortcutVisibleValue = androidx.compose.runtime.derivedStateOf { contentAlpha.value < 0.5f }
            composer.o0(shortcutVisibleValue)
        }
        val shortcutVisible = shortcutVisibleValue as androidx.compose.runtime.State<*>

        // Spec 20 (TransitionSpecLambda) exists nowhere: the default spring.
        val panelScale = app.state.bridge(composer) {
            transition.animateFloat(label = "panelScale") { expanded -> if (expanded) 1.0f else 0.92f }
        }

        // Spec 21 (TransitionSpecLambda) exists nowhere: the default spring.
        val surfaceScale = app.state.bridge(composer) {
            transition.animateFloat(label = "surfaceScale") { expanded -> if (expanded) 1.0f else 0.9f }
        }

        // Spec 16 (TransitionSpecLambda) exists nowhere: the default spring.
        val panelOffset = app.state.bridge(composer) {
            transition.animateDp(label = "panelOffset") { expanded -> if (expanded) 0.dp else (-10).dp }
        }

        // Spec 17 (TransitionSpecLambda) exists nowhere: the default spring.
        val itemOffset = app.state.bridge(composer) {
            transition.animateDp(label = "itemOffset") { expanded -> if (expanded) 0.dp else (-8).dp }
        }

        // Keyed on expanded, settings, menu-open and showsSidebar, and rebuilt on showsSidebar.
        // prefetchFocus gets the live states and the requester that the nav host receives through
        // SidebarWidthLocal.
        val focusKeys = arrayOfNulls<Any>(4)
        focusKeys[0] = isExpanded(expandedState)
        focusKeys[1] = isSettingsSelected(settingsState)
        focusKeys[2] = menuOpenState.value
        focusKeys[3] = showsSidebar
        val focusKeysChanged = composer.g(showsSidebar)
        var focusEffect = composer.R()
        if (focusKeysChanged || focusEffect === empty) {
            val created: suspend CoroutineScope.() -> Unit = {
                prefetchFocus(showsSidebar, menuOpenState, expandedState, settingsState, focusRequester)
            }
            focusEffect = created
            composer.updateRememberedValue(focusEffect)
        }
        e1.h0_2.g(focusKeys, focusEffect as Function2<*, *, *>, composer)
        val syncKeys = arrayOfNulls<Any>(4)
        syncKeys[0] = isExpanded(expandedState)
        syncKeys[1] = restoreFocusState.value
        syncKeys[2] = showsSidebar
        syncKeys[3] = selectedRoute
        // The focusRoute effect is rebuilt on showsSidebar, the selectedRoute slot (0x380000 at
        // 1048576), the items slot (0x70000 at 131072) or the route map. Its keys also include the
        // expanded and restore-focus flags, so closing the panel with a restore pending runs it
        // again.
        val syncRouteChanged = composer.g(showsSidebar) or ((dirty and 0x380000) == 1048576)
        val itemsFlag = dirty and 0x70000
        val syncChanged = syncRouteChanged or (itemsFlag == 131072) or composer.f(routeIndex)
        var syncEffect = composer.R()
        if (syncChanged || syncEffect === empty) {
            // The body is focusRoute (app/trakt/FocusRoute.kt).
            val created: suspend CoroutineScope.() -> Unit = {
                focusRoute(showsSidebar, selectedRoute, items, routeIndex, restoreFocusState, expandedState)
            }
            syncEffect = created
            composer.updateRememberedValue(syncEffect)
        }
        e1.h0_2.g(syncKeys, syncEffect as Function2<*, *, *>, composer)
        // Here the group's effect is active only while the panel is expanded on a sidebar route.
        // The flags pass items and selectedRoute down as in SidebarContent.
        val groupActive = showsSidebar && isExpanded(expandedState)
        val selectedBits = itemsBits and 0x70
        SidebarGroup(items, selectedRoute, routeIndex, groupActive, composer, itemsBits and 0x7e)
        val emptyModifier = u1.n_2.b
        val rootFill = emptyModifier.fillMaxSize()
        val focusChanged = focusBits == 4
        var rootKeyHandler = composer.R()
        if (focusChanged || rootKeyHandler === empty) {
            // KeyEventHandler kind 7 exists nowhere: a key that reaches the root while the sidebar
            // holds no focus is left to the content.
            val created: (androidx.compose.ui.input.key.KeyEvent) -> Boolean = { false }
            rootKeyHandler = created
            composer.updateRememberedValue(rootKeyHandler)
        }
        // The root sees key events first in the preview pass. Its handler always returns false, so
        // every key continues to the content box's handlers.
        val rootModifier = rootFill.onPreviewKeyEvent(rootKeyHandler as (androidx.compose.ui.input.key.KeyEvent) -> Boolean)
        val topStart = androidx.compose.ui.Alignment.TopStart
        val rootPolicy = app.dispatch.BoxAlignmentKt.boxMeasurePolicy(topStart, false)
        val rootHash = composer.compositeKeyHashCode.hashCode()
        val rootLocals = composer.currentCompositionLocalMap
        val rootMaterialized = ui.ModifierFactory.materialize(composer, rootModifier)
        composer.startReusableNode()
        val rootConstructor = node.NodeSetters.factory
        if (composer.inserting) {
            composer.createNode(rootConstructor)
        } else {
            composer.r0()
        }
        app.state.ComposerKt.set(composer, rootPolicy, node.NodeSetters.setMeasurePolicy)
        app.state.ComposerKt.set(composer, rootLocals, node.NodeSetters.setLocalMap)
        app.state.ComposerKt.set(composer, rootHash, node.NodeSetters.setKeyHash)
        e1.j_2.A(composer, node.NodeSetters.applyOnDeactivated)
        app.state.ComposerKt.set(composer, rootMaterialized, node.NodeSetters.setModifier)
        val contentFill = emptyModifier.fillMaxSize()
        val routesChanged = composer.changed(showsSidebar) or ((dirty and 0xe000) == 16384)
        val routeFlag = dirty and 0x1c00
        // DrawerArrowKeyHandler is rebuilt when showsSidebar changes or the sidebarRoutes (0xe000
        // at 16384), currentRoute (0x1c00 at 2048) or sidebarFocused slots change. It also reads
        // contentShown, the past-half-alpha flag.
        val keyHandlerChanged = routesChanged or (routeFlag == 2048) or (focusBits == 4)
        var contentKeyHandler = composer.R()
        if (keyHandlerChanged || contentKeyHandler === empty) {
            val created = DrawerArrowKeyHandler(
                showsSidebar, sidebarRoutes, currentRoute, sidebarFocused, expandedState, settingsState,
                restoreFocusState, contentShown as androidx.compose.runtime.State<Boolean>
            )
            composer.o0(created)
            contentKeyHandler = created
        }
        val contentModifier = contentFill.onPreviewKeyEvent(contentKeyHandler as DrawerArrowKeyHandler)
        val previewChanged = composer.g(showsSidebar) or composer.g(onSettings) or composer.g(isRtl) or composer.h(focusManager)
        var previewKeyHandler = composer.R()
        if (previewChanged || previewKeyHandler === empty) {
            previewKeyHandler = DrawerSelectKeyHandler(
                showsSidebar, onSettings, isRtl, focusManager, expandedState, shortcutCompactState, settingsState,
                restoreFocusState
            )
            composer.o0(previewKeyHandler)
        }
        // DrawerSelectKeyHandler is attached with onKeyEvent, not preview, so it gets a key only
        // after the focused content left it unconsumed. It is rebuilt on showsSidebar, onSettings,
        // layout direction or focus manager.
        val previewModifier = contentModifier.onKeyEvent(previewKeyHandler as DrawerSelectKeyHandler)
        val contentPolicy = c0.p_2.d(topStart, false)
        val contentHash = composer.compositeKeyHashCode.hashCode()
        val contentLocals = composer.currentCompositionLocalMap
        val contentMaterialized = u1.a_2.c(composer, previewModifier)
        val contentConstructor = node.NodeSetters.factory
        composer.h0()
        if (composer.inserting) {
            composer.k(contentConstructor)
        } else {
            composer.r0()
        }
        app.state.ComposerKt.set(composer, contentPolicy, node.NodeSetters.setMeasurePolicy)
        app.state.ComposerKt.set(composer, contentLocals, node.NodeSetters.setLocalMap)
        app.state.ComposerKt.set(composer, contentHash, node.NodeSetters.setKeyHash)
        e1.j_2.A(composer, node.NodeSetters.applyOnDeactivated)
        app.state.ComposerKt.set(composer, contentMaterialized, node.NodeSetters.setModifier)
        // The nav host is composed under two locals: SidebarStateLocal with the expanded flag read
        // at this composition, and SidebarWidthLocal with the remembered focus requester.
        val providedValues = arrayOfNulls<androidx.compose.runtime.ProvidedValue<*>>(2)
        val expandedNow = isExpanded(expandedState)
        providedValues[0] = SidebarStateLocal provides expandedNow
        providedValues[1] = SidebarWidthLocal provides focusRequester
        // NavHostContent kind 4 exists nowhere: the content is the app's nav host.
        val navHost: @androidx.compose.runtime.Composable () -> Unit = {
            app.ui.AppUiUtils.NavigationHost(navController, navHostEnabled, androidx.compose.runtime.currentComposer, 0)
        }
        e1.j_2.b(providedValues.requireNoNulls(), o1.x_2.e(1994125378, navHost, composer), composer, 56)
        composer.endNode()
        // The panel node stays while the sidebar is visible, or while its animated width is still
        // above 0. A collapse therefore finishes its width animation before the panel is removed.
        if (showsSidebar &&
            (sidebarVisible || animatedWidth.value > 0.dp)
        ) {
            composer.d0(456839653)
            val panelShape = androidx.compose.foundation.shape.RoundedCornerShape((layout.panelRadius).dp)
            // The item row is drawn while expanded or while the content alpha is above 0, so it
            // can fade out after the flag turns false.
            val panelShown = isExpanded(expandedState) || (contentVisible.value as Boolean)
            // Aligned TopStart, where the box puts its children anyway.
            val widthModifier = androidx.compose.foundation.layout.b_2.r(emptyModifier, animatedWidth.value.value)
            val dimens = SidebarDimens.Default
            // The panel's start inset is horizontalPadding minus verticalPadding, its top is
            // horizontalPadding and its bottom is verticalPadding. For example, 16 and 6 give a
            // start of 10, a top of 16 and a bottom of 6.
            val panelStart = dimens.horizontalPadding - dimens.verticalPadding
            val panelTop = dimens.horizontalPadding
            val panelBottom = dimens.verticalPadding
            val paddedPanel = widthModifier.padding(panelStart.dp, panelTop.dp, (dimens.trailingPadding).dp, panelBottom.dp)
            val offsetChanged = composer.f(animatedSlide) or composer.f(panelOffset) or composer.f(itemOffset)
            var offsetBlock = composer.R()
            // The offset block reads the slide and the panel offset during placement. It is
            // rebuilt only when one of the animated state objects changes, not on each frame.
            if (offsetChanged || offsetBlock === empty) {
                // d2_2 kind 26 exists nowhere: the panel moves by the slide plus its own offset.
                val created: androidx.compose.ui.unit.Density.() -> androidx.compose.ui.unit.IntOffset = {
                    androidx.compose.ui.unit.IntOffset((animatedSlide.value + panelOffset.value).roundToPx(), 0)
                }
                offsetBlock = created
                composer.updateRememberedValue(offsetBlock)
            }
            val offsetPanel = paddedPanel.offset(offsetBlock as androidx.compose.ui.unit.Density.() -> androidx.compose.ui.unit.IntOffset)
            val layerChanged = composer.f(animatedAlpha) or composer.f(surfaceScale)
            var layerBlock = composer.R()
            // The panel layer fades with the slide alpha and scales with the surface scale.
            // Reading both inside the block keeps the animation frames out of recomposition.
            if (layerChanged || layerBlock === empty) {
                // SidebarPanelLayer (kind 2) exists nowhere: the panel fades with the slide and scales
                // with the surface.
                val created: GraphicsLayerScope.() -> Unit = {
                    alpha = animatedAlpha.value
                    scaleX = surfaceScale.value
                    scaleY = surfaceScale.value
                }
                layerBlock = created
                composer.updateRememberedValue(layerBlock)
            }
            val semanticPanel = offsetPanel.graphicsLayer(layerBlock as GraphicsLayerScope.() -> Unit).semantics { selectableGroup() }
            // DrawerIndexKeyHandler is rebuilt when profileIndex, the items slot or the layout
            // direction changes. It reads and writes the expanded, focused-index, menu and
            // settings states.
            val panelKeysChanged = composer.d(profileIndex) or (itemsFlag == 131072) or composer.g(isRtl)
            var panelKeyHandler = composer.R()
            if (panelKeysChanged || panelKeyHandler === empty) {
                val created = DrawerIndexKeyHandler(
                    profileIndex, items, isRtl, expandedState, focusedIndexState, menuOpenState, settingsState
                )
                composer.o0(created)
                panelKeyHandler = created
            }
            val panelModifier = semanticPanel.onPreviewKeyEvent(panelKeyHandler as DrawerIndexKeyHandler)
            val panelPolicy = c0.p_2.d(topStart, false)
            val panelHash = composer.compositeKeyHashCode.hashCode()
            val panelLocals = composer.currentCompositionLocalMap
            val panelMaterialized = u1.a_2.c(composer, panelModifier)
            val panelConstructor = node.NodeSetters.factory
            composer.h0()
            if (composer.inserting) {
                composer.k(panelConstructor)
            } else {
                composer.r0()
            }
            app.state.ComposerKt.set(composer, panelPolicy, node.NodeSetters.setMeasurePolicy)
            app.state.ComposerKt.set(composer, panelLocals, node.NodeSetters.setLocalMap)
            app.state.ComposerKt.set(composer, panelHash, node.NodeSetters.setKeyHash)
            e1.j_2.A(composer, node.NodeSetters.applyOnDeactivated)
            app.state.ComposerKt.set(composer, panelMaterialized, node.NodeSetters.setModifier)
            if (panelShown) {
                composer.d0(1965658942)
                val panelAlphaValue = panelAlpha.value
                val panelScaleValue = panelScale.value
                val contentAlphaValue = (contentAlpha.value as Number).toFloat()
                val expandedValueNow = isExpanded(expandedState)
                val settingsValueNow = isSettingsSelected(settingsState)
                var indexUpdater = composer.R()
                if (indexUpdater === empty) {
                    // Remembered once and passed to SidebarActionRow as its focus-index callback,
                    // bound to focusedIndexState.
                    indexUpdater = StateUpdater(focusedIndexState, 13)
                    composer.o0(indexUpdater)
                }
                val onFocusIndex = indexUpdater as StateUpdater
                // Rebuilt on the keyboard controller, navController or the currentRoute slot
                // (0x1c00 at 2048). This way resetHomeViewModel compares against the route current
                // at the last rebuild.
                val selectChanged = composer.f(platformController) or composer.h(navController) or (routeFlag == 2048)
                var selectHandler = composer.R()
                if (selectChanged || selectHandler === empty) {
                    // SidebarItemSelect exists nowhere: choosing an item hides the keyboard, closes
                    // the panel with focus to be restored, and goes to the item's route. The menu
                    // flag is prefetchFocus's pending flag: once the panel is closed, focus goes to
                    // the content's requester (SidebarWidthLocal).
                    val created: (DrawerItem) -> Unit = { item ->
                        platformController?.hide()
                        setMenuOpen(menuOpenState, true)
                        setSettingsSelected(settingsState, false)
                        setExpanded(expandedState, false)
                        restoreFocusState.value = true
                        onNavigate(item.route)
                        resetHomeViewModel(navController, currentRoute, item.route)
                    }
                    composer.updateRememberedValue(created)
                    selectHandler = created
                }
                val onSelect = selectHandler as (DrawerItem) -> Unit
                // SidebarPanel is SidebarKt2's panel, SidebarActionRow, in another version: it takes
                // the sidebar tokens' icon size and item width, reveals with the panel alpha, and
                // fades its own content from it, so panel scale and content alpha are not passed.
                // Blur and gradient follow enabled; the rail is compact while collapsed.
                app.state.bridge(composer) {
                    SidebarActionRow(
                        items, selectedRoute, panelActive, layout.iconSize.dp, layout.itemWidth.dp, panelAlphaValue,
                        enabled, !expandedValueNow, enabled, panelFocus, panelShape, routeIndex, onFocusIndex,
                        onSelect, profileName, profileDetail, profileImage, profileVisible, onProfileClick
                    )
                }
                composer.endReplaceGroup()
            } else {
                composer.d0(1967593435)
                composer.endReplaceGroup()
            }
            composer.endNode()
            // The shortcut is drawn only with autoHide off, while the content alpha is below half,
            // and never on the "search" route.
            if (!autoHide && (shortcutVisible.value as Boolean) && selectedRoute != "search") {
                composer.d0(461239762)
                val shortcutLabel = shortcut.label
                val shortcutIconRes = shortcut.iconRes
                val shortcutIcon = shortcut.icon
                // The shortcut is icon-only while compact, except on the settings route, where it
                // always shows its label.
                val shortcutIconOnly = shortcutCompactState.value && !onSettings
                val aligned = emptyModifier
                val itemOffsetChanged = composer.f(itemOffset)
                var itemOffsetBlock = composer.R()
                if (itemOffsetChanged || itemOffsetBlock === empty) {
                    // t3_2 kind 11 exists nowhere: the item slides by itemOffset.
                    val created: androidx.compose.ui.unit.Density.() -> androidx.compose.ui.unit.IntOffset = {
                        androidx.compose.ui.unit.IntOffset(itemOffset.value.roundToPx(), 0)
                    }
                    itemOffsetBlock = created
                    composer.updateRememberedValue(itemOffsetBlock)
                }
                val offsetItem = aligned.offset(itemOffsetBlock as androidx.compose.ui.unit.Density.() -> androidx.compose.ui.unit.IntOffset)
                val contentAlphaChanged = composer.f(contentAlpha)
                var fadeBlock = composer.R()
                if (contentAlphaChanged || fadeBlock === empty) {
                    // t3_2 kind 12 exists nowhere: the shortcut fades out as the panel's content fades in.
                    val created: GraphicsLayerScope.() -> Unit = { alpha = 1f - contentAlpha.value }
                    fadeBlock = created
                    composer.updateRememberedValue(fadeBlock)
                }
                val fadedItem = offsetItem.graphicsLayer(fadeBlock as GraphicsLayerScope.() -> Unit)
                var expandAction = composer.R()
                if (expandAction === empty) {
                    expandAction = ProviderResetAction(expandedState, settingsState, restoreFocusState, 3)
                    composer.o0(expandAction)
                }
                // (itemsBits and 0xe000) is dirty's enabled slot shifted from bits 28-30 to 13-15,
                // SidebarItem's enabled slot. 0x180000 fills onClick's slot so SidebarItem does
                // not check it. Every other slot is 0 and is checked there.
                SidebarItem(
                    shortcutLabel, shortcutIconRes, shortcutIcon, shortcutIconOnly, enabled, fadedItem,
                    expandAction as () -> Unit, composer, (itemsBits and 0xe000) or 0x180000
                )
                composer.endReplaceGroup()
            } else {
                composer.d0(462600538)
                composer.endReplaceGroup()
            }
            composer.endReplaceGroup()
        } else {
            composer.d0(462610458)
            composer.endReplaceGroup()
        }
        composer.endNode()
    } else {
        composer.X()
    }
    val scope = composer.u()
    if (scope != null) {
        // The recompose callback hands every argument and the original changed value to
        // ProfileContentLambda.
        scope.updateScope(
            ProfileContentLambda(
                sidebarFocused, navController, currentRoute, sidebarRoutes, items, selectedRoute, shortcut, autoHide,
                enabled, navHostEnabled, profileName, profileDetail, profileImage, profileVisible, onProfileClick,
                onNavigate, onBack, changed
            )
        )
    }
}

/**
 * These helpers only write or read .value. A read made during composition subscribes the calling
 * composable to later writes.
 */
fun setExpanded(state: MutableState<Boolean>, expanded: Boolean) {
    state.value = expanded
}

fun isExpanded(state: MutableState<Boolean>): Boolean {
    return state.value
}

fun setSettingsSelected(state: MutableState<Boolean>, selected: Boolean) {
    state.value = selected
}

fun isSettingsSelected(state: MutableState<Boolean>): Boolean {
    return state.value
}

fun setMenuOpen(state: MutableState<Boolean>, open: Boolean) {
    state.value = open
}

/**
 * Runs StreamResolveAction (focus the first item unless the selection is listed) for the current
 * items, selection and active flag, and draws nothing itself.
 */
fun SidebarGroup(
    items: List<DrawerItem>,
    selectedRoute: String?,
    routeIndex: Map<String, androidx.compose.ui.focus.FocusRequester>,
    active: Boolean,
    rawComposer: e1.p_2,
    changed: Int,
) {
    val composer = rawComposer as e1.n0_2
    composer.f0(1875954261)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (composer.f(items)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.f(selectedRoute)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.f(routeIndex)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.g(active)) 2048 else 1024)
    }
    if (composer.U(dirty and 1, (dirty and 0x493) != 1170)) {
        // The effect is rebuilt when any of the four slots holds its larger marker: items 4,
        // selectedRoute 32, routeIndex 256 or active 2048.
        val effectChanged = ((dirty and 0xe) == 4) or ((dirty and 0x70) == 32) or ((dirty and 0x1c00) == 2048) or
            ((dirty and 0x380) == 256)
        var effect = composer.rememberedValue()
        if (effectChanged || effect === app.state.ComposerCompanion.Empty) {
            val created: suspend CoroutineScope.() -> Unit = { StreamResolveAction(active, selectedRoute, items, routeIndex)(this) }
            effect = created
            composer.updateRememberedValue(effect)
        }
        // The effect is keyed on items, active and selectedRoute only. A new route map rebuilds
        // the body but does not by itself relaunch it.
        e1.h0_2.e(items, active, selectedRoute, effect as Function2<*, *, *>, composer)
    } else {
        composer.X()
    }
    val scope = composer.u()
    if (scope != null) {
        scope.updateScope(ListContent(items, selectedRoute, routeIndex, active, changed) as (androidx.compose.runtime.Composer, Int) -> Unit)
    }
}

fun getSidebarStateLocal(): androidx.compose.runtime.ProvidableCompositionLocal<*> {
    return SidebarStateLocal
}

fun resetHomeViewModel(navController: androidx.navigation.NavController, oldRoute: String?, newRoute: String) {
    // Reselecting the current route never navigates. Only reselecting "home" does anything, and
    // any other current route returns unchanged.
    if (oldRoute == newRoute) {
        if (newRoute == "home") {
            val entry: androidx.navigation.NavBackStackEntry
            try {
                // getBackStackEntry throws IllegalArgumentException when "home" is not on the back
                // stack. That case simply returns, so no view model is created.
                entry = navController.getBackStackEntry("home")
            } catch (e: IllegalArgumentException) {
                return
            }
            val store = entry.viewModelStore
            val factory = entry.defaultViewModelProviderFactory
            val extras = entry.defaultViewModelCreationExtras
            // Built from the home entry's own store, factory and extras, with the default key
            // ViewModelProvider uses for HomeViewModel. The get therefore returns the instance the
            // home screen already holds, not a new one.
            val provider = androidx.lifecycle.ViewModelProvider.create(store, factory, extras)
            val modelClass = HomeViewModel::class
            val qualifiedName = modelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            val homeViewModel = provider.get(
                "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName, modelClass
            ) as HomeViewModel
            // This version's home view model resets in place through its focus state: an empty
            // one sends the home screen back to its first row.
            homeViewModel.resetFocusState()
            return
        }
        return
    }
    // NavigateOptions(navController, 8) is NavActionHandler's kind 8, the sidebar's options: back to the
    // start destination, one copy of the target, its saved state restored.
    navController.navigate(
        newRoute,
        app.navigation.NavActionHandler(navController as androidx.navigation.NavHostController, 8)
            as androidx.navigation.NavOptionsBuilder.() -> Unit
    )
}
