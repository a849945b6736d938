package app.ui8

import actions.CardCallbacks
import androidx.compose.foundation.layout.FillElement
import androidx.compose.ui.graphics.painter.ColorPainter
import com.teltavan.tv.domain.model.CardDepthStyle
import com.teltavan.tv.domain.model.CardDepthSurface
import com.teltavan.tv.domain.model.WatchProgress
import images.ImageCallbacks
import layers.LayerCallbacks
import app.theme2.ExtendedColors
import app.theme2.ThemeColors
import theme.ThemeLocals
import app.theme2.ThemeTokens

/**
 * Renders one media card. When isEnabled is set, the whole card is handed to
 * ShapeHolder.CardLayout. Otherwise it builds a column with an image box, an optional info block,
 * badge or progress overlays, and a footer row for continue-watching cards.
 */
class CardContent(
    val isEnabled: Boolean,
    val imageModel: q6.g_2,
    val imageUrl: String?,
    val isHighlighted: Boolean,
    val placeholderPainter: ColorPainter,
    val elevation: Float,
    val padding: Float,
    val shape: j0.f_2,
    val depthStyle: CardDepthStyle,
    val title: String,
    val titleStyle: f3.q0_2,
    val subtitle: String?,
    val metaText: String?,
    val overlayText: String,
    val backgroundColor: Long,
    val watchProgress: WatchProgress?,
    val barHeight: Float,
    val logoUrl: String?,
    val isContinueWatching: Boolean,
    val showOverlayState: androidx.compose.runtime.MutableState<Boolean>,
    val showLogoState: androidx.compose.runtime.MutableState<Boolean>,
    val cardShape: j0.f_2,
    val hasPadding: Boolean,
    val subtitleStyle: f3.q0_2?,
    val accentColor: Long,
    val isCompact: Boolean
) : Function3<c0.b0_2, androidx.compose.runtime.Composer, Int, Unit> {

    override fun invoke(cardScope: c0.b0_2, composer: androidx.compose.runtime.Composer, changed: Int) {
        // shouldRender is false only when bit 4 is set and bit 0 is clear. For example, changed =
        // 16 gives 16 (false), changed = 17 gives 17 (true), and changed = 0 gives 0 (true).
        // forceBit then carries bit 0 on its own.
        val shouldRender = (changed and 0x11) != 16
        val forceBit = changed and 1
        val composerImpl = composer as androidx.compose.runtime.Composer
        if (composerImpl.shouldExecute(shouldRender, forceBit)) {
            val empty = app.state.ComposerCompanion.Empty
            // The enabled path returns from inside this branch. It never reaches the column below
            // or the closing p(true) at the end, so its own d0/p(false) pair must stay balanced.
            if (isEnabled) {
                composerImpl.startReplaceGroup(-1056156495)
                val overlayShown = showOverlayState.value
                val noProgress = watchProgress == null
                val hasProgress = watchProgress != null
                // `or` is used instead of `||` so f is called for logoUrl even when imageUrl
                // already reported a change. With short-circuiting, the second call would be
                // skipped on some passes and the two calls would fall out of step.
                val urlsChanged = composerImpl.changed(imageUrl) or composerImpl.changed(logoUrl)
                var urlCallback = composerImpl.rememberedValue()
                // The callback is rebuilt only when a URL changed or the stored slot holds the
                // empty sentinel. showLogoState is not compared, so passing a new state object
                // alone keeps the instance built earlier.
                if (urlsChanged || urlCallback === empty) {
                    urlCallback = CardCallbacks(imageUrl, logoUrl, showLogoState, 4)
                    composerImpl.updateRememberedValue(urlCallback)
                }
                @Suppress("UNCHECKED_CAST")
                ShapeHolder.CardLayout(
                    imageModel,
                    imageUrl,
                    isHighlighted,
                    placeholderPainter,
                    elevation,
                    padding,
                    shape,
                    depthStyle,
                    title,
                    titleStyle,
                    overlayShown,
                    subtitle,
                    metaText,
                    overlayText,
                    backgroundColor,
                    noProgress,
                    barHeight,
                    hasProgress,
                    urlCallback as Function0<Unit>,
                    composer,
                    4096
                )
                composerImpl.endReplaceGroup()
                return
            }
            composerImpl.startReplaceGroup(-1054896624)
            composerImpl.endReplaceGroup()
            val modifier = androidx.compose.ui.Modifier
            // This condition is the reverse of the image-area check below. Non-continue cards get
            // depth on the whole column using `shape`, and continue cards get it on the image only
            // using `cardShape`. Exactly one of the two is applied.
            val outerModifier: u1.q_2 = if (isContinueWatching) modifier else MediaDetailsKt.cardDepthModifier(
                modifier,
                shape,
                CardDepthSurface.CONTINUE_WATCHING,
                depthStyle,
                0.0f
            )
            val verticalArrangement = c0.i_2.c
            val horizontalAlignment = androidx.compose.ui.Alignment.Start
            val columnPolicy = app.dispatch.ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, 0)
            val columnKeyHash = java.lang.Long.hashCode(composerImpl.compositeKeyHashCode)
            val columnLocals = composerImpl.currentCompositionLocalMap
            val columnModifier = ui.ModifierFactory.materialize(composer, outerModifier)
            val nodeFactory = node.NodeSetters.factory
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            val setMeasurePolicy = node.NodeSetters.setMeasurePolicy
            app.state.ComposerKt.set(composer, columnPolicy, setMeasurePolicy)
            val setLocals = node.NodeSetters.setLocalMap
            app.state.ComposerKt.set(composer, columnLocals, setLocals)
            val setKeyHash = node.NodeSetters.setKeyHash
            app.state.ComposerKt.set(composer, columnKeyHash, setKeyHash)
            val reusedUpdate = node.NodeSetters.applyOnDeactivated
            e1.j_2.A(composer, reusedUpdate)
            val setModifier = node.NodeSetters.setModifier
            app.state.ComposerKt.set(composer, columnModifier, setModifier)

            // Image area: depth effect and focus border only apply to continue-watching cards
            val imageArea = androidx.compose.foundation.layout.b_2.h(
                androidx.compose.foundation.layout.b_2.f(modifier, 1.0f),
                padding
            )
            val depthModifier: u1.q_2 = if (isContinueWatching) {
                MediaDetailsKt.cardDepthModifier(
                    modifier,
                    cardShape,
                    CardDepthSurface.CONTINUE_WATCHING,
                    depthStyle,
                    0.0f
                )
            } else {
                modifier
            }
            val clippedArea = y1.g_2.b(imageArea.d(depthModifier), cardShape)
            val borderModifier: u1.q_2
            // A focus border is added only when both flags hold. Otherwise the plain modifier is
            // chained, so the box chain keeps the same shape.
            if (isContinueWatching && hasPadding) {
                composerImpl.startReplaceGroup(-269314211)
                val borderWidth = ThemeTokens.spacing.extraSmall
                val colorsLocal = ThemeLocals.LocalThemeColors
                borderModifier = w.l_2.j(
                    modifier,
                    borderWidth,
                    (composerImpl.consume(colorsLocal) as ThemeColors).focusBorder,
                    cardShape
                )
                composerImpl.endReplaceGroup()
            } else {
                // Every branch opens with d0 and closes with p(false), even when it emits nothing,
                // so both arms leave the same nesting.
                composerImpl.startReplaceGroup(-269020858)
                composerImpl.endReplaceGroup()
                borderModifier = modifier
            }
            val imageBoxModifier = clippedArea.d(borderModifier)
            val topStart = androidx.compose.ui.Alignment.TopStart
            val boxPolicy = app.dispatch.BoxAlignmentKt.boxMeasurePolicy(topStart, false)
            val boxKeyHash = java.lang.Long.hashCode(composerImpl.compositeKeyHashCode)
            val boxLocals = composerImpl.currentCompositionLocalMap
            val boxModifier = ui.ModifierFactory.materialize(composer, imageBoxModifier)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            app.state.ComposerKt.set(composer, boxPolicy, setMeasurePolicy)
            app.state.ComposerKt.set(composer, boxLocals, setLocals)
            u0.m_2.s(boxKeyHash, composer, setKeyHash, composer, reusedUpdate)
            app.state.ComposerKt.set(composer, boxModifier, setModifier)
            // Null, empty and whitespace-only URLs all take the fallback branch. The image call
            // runs only for a URL with visible characters.
            if (!imageUrl.isNullOrBlank()) {
                composerImpl.startReplaceGroup(-23568370)
                val fillMaxSize: FillElement = androidx.compose.foundation.layout.b_2.c
                var layerBlock = composerImpl.rememberedValue()
                // This block is created once, on the empty sentinel, and compares no inputs, so
                // the same instance is reused on every later pass.
                if (layerBlock === empty) {
                    layerBlock = LayerCallbacks(23)
                    composerImpl.updateRememberedValue(layerBlock)
                }
                @Suppress("UNCHECKED_CAST")
                val layeredImage = y1.g_2.b(b2.g0_2.q(fillMaxSize, layerBlock as Function1<Any?, Unit>), cardShape)
                val continueChanged = composerImpl.changed(isContinueWatching)
                val accent = accentColor
                // `or` keeps both comparisons running on every pass. The draw block is rebuilt
                // when either the continue flag or the accent color differs.
                val drawChanged = continueChanged or composerImpl.changed(accent)
                var overlayDraw = composerImpl.rememberedValue()
                if (drawChanged || overlayDraw === empty) {
                    overlayDraw = ImageCardNav(isContinueWatching, accent)
                    composerImpl.updateRememberedValue(overlayDraw)
                }
                @Suppress("UNCHECKED_CAST")
                val imageModifier = y1.g_2.f(layeredImage, overlayDraw as Function1<Any?, Unit>)
                // This is checked again here because the enabled branch returned early. Its
                // callback and this one never exist in the same pass.
                val urlsChanged = composerImpl.changed(imageUrl) or composerImpl.changed(logoUrl)
                var stateCallback = composerImpl.rememberedValue()
                if (urlsChanged || stateCallback === empty) {
                    stateCallback = ImageCallbacks(imageUrl, logoUrl, showLogoState, 29)
                    composerImpl.updateRememberedValue(stateCallback)
                }
                @Suppress("UNCHECKED_CAST")
                ud.a_2.F(
                    imageModel,
                    title,
                    imageModifier,
                    placeholderPainter,
                    placeholderPainter,
                    placeholderPainter,
                    null,
                    stateCallback as Function1<Any?, Unit>,
                    null,
                    s2.l_2.a,
                    0.0f,
                    composer,
                    299008,
                    6,
                    31424
                )
                composerImpl.endReplaceGroup()
            } else {
                composerImpl.startReplaceGroup(-23738777)
                ud.b_2.H(null, composer, 0)
                composerImpl.endReplaceGroup()
            }
            val bottomStart = androidx.compose.ui.Alignment.BottomStart
            val boxScope = c0.u_2.a
            // The info block exists only for non-continue cards. Continue cards show the title in
            // the footer row instead, so the title is drawn once either way.
            if (!isContinueWatching) {
                composerImpl.startReplaceGroup(-21083038)
                val infoModifier = app.dispatch.PaddingModifiers.padding(boxScope.a(modifier, bottomStart), ThemeTokens.spacing.large)
                val infoPolicy = app.dispatch.ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, 0)
                val infoKeyHash = java.lang.Long.hashCode(composerImpl.compositeKeyHashCode)
                val infoLocals = composerImpl.currentCompositionLocalMap
                val infoNodeModifier = ui.ModifierFactory.materialize(composer, infoModifier)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                app.state.ComposerKt.set(composer, infoPolicy, setMeasurePolicy)
                app.state.ComposerKt.set(composer, infoLocals, setLocals)
                u0.m_2.s(infoKeyHash, composer, setKeyHash, composer, reusedUpdate)
                app.state.ComposerKt.set(composer, infoNodeModifier, setModifier)
                // The overlay flag is read here at composition time rather than captured earlier,
                // so this block follows the state's current value.
                ShapeHolder.CardInfo(subtitle, title, titleStyle, showOverlayState.value, metaText, composer, 0)
                composerImpl.endNode()
                composerImpl.endReplaceGroup()
            } else {
                composerImpl.startReplaceGroup(-20489140)
                composerImpl.endReplaceGroup()
            }
            // This is recomputed because the earlier value belongs to the enabled branch, which
            // has already returned.
            val noProgress = watchProgress == null
            val rectangleShape = b2.g0_2.b
            val compact = isCompact
            // The badge is skipped only for compact cards that also have progress. A compact card
            // with null watchProgress still shows it, and so does every non-compact card.
            if (compact && !noProgress) {
                composerImpl.startReplaceGroup(-19544756)
                composerImpl.endReplaceGroup()
            } else {
                // Overlay badge in the top corner
                composerImpl.startReplaceGroup(-20234754)
                val badgeAnchor = boxScope.a(modifier, androidx.compose.ui.Alignment.TopEnd)
                val spacing = ThemeTokens.spacing
                val badgeModifier = app.dispatch.PaddingModifiers.padding(
                    w.l_2.g(
                        y1.g_2.b(app.dispatch.PaddingModifiers.padding(badgeAnchor, spacing.medium), ShapeHolder.badgeShape),
                        backgroundColor,
                        rectangleShape
                    ),
                    spacing.medium,
                    spacing.small
                )
                val badgePolicy = app.dispatch.BoxAlignmentKt.boxMeasurePolicy(topStart, false)
                val badgeKeyHash = java.lang.Long.hashCode(composerImpl.compositeKeyHashCode)
                val badgeLocals = composerImpl.currentCompositionLocalMap
                val badgeNodeModifier = ui.ModifierFactory.materialize(composer, badgeModifier)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                app.state.ComposerKt.set(composer, badgePolicy, setMeasurePolicy)
                app.state.ComposerKt.set(composer, badgeLocals, setLocals)
                u0.m_2.s(badgeKeyHash, composer, setKeyHash, composer, reusedUpdate)
                app.state.ComposerKt.set(composer, badgeNodeModifier, setModifier)
                val badgeStyle = (composerImpl.consume(p5.i2_2.a) as p5.h2_2).o
                ui.theme.Text.render(
                    overlayText,
                    null,
                    (composerImpl.consume(ThemeLocals.LocalThemeColors) as ThemeColors).textPrimary,
                    0L,
                    null,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    badgeStyle,
                    composer,
                    0,
                    0,
                    65530
                )
                composerImpl.endNode()
                composerImpl.endReplaceGroup()
            }
            if (watchProgress != null) {
                // Watch progress bar: a dimmed track with a filled part on top
                composerImpl.startReplaceGroup(-19447571)
                // Compact cards sit the bar higher, using medium bottom padding instead of small.
                // Only compact cards also get the padded background behind it.
                val bottomPadding = if (compact) ThemeTokens.spacing.medium else ThemeTokens.spacing.small
                val progressArea = androidx.compose.foundation.layout.b_2.f(
                    app.dispatch.PaddingModifiers.padding(boxScope.a(modifier, bottomStart), 10f, bottomPadding),
                    1.0f
                )
                val progressBackground: u1.q_2
                if (compact) {
                    composerImpl.startReplaceGroup(-18912294)
                    val pill = y1.g_2.b(modifier, j0.g_2.b(999))
                    val colorsLocal = ThemeLocals.LocalThemeColors
                    progressBackground = app.dispatch.PaddingModifiers.padding(
                        w.l_2.g(
                            pill,
                            b2.z.c((composerImpl.consume(colorsLocal) as ThemeColors).background, 0.7f),
                            rectangleShape
                        ),
                        ThemeTokens.spacing.extraSmall
                    )
                    composerImpl.endReplaceGroup()
                } else {
                    composerImpl.startReplaceGroup(-18579044)
                    composerImpl.endReplaceGroup()
                    progressBackground = modifier
                }
                val progressModifier = progressArea.d(progressBackground)
                val progressPolicy = app.dispatch.BoxAlignmentKt.boxMeasurePolicy(topStart, false)
                val progressKeyHash = java.lang.Long.hashCode(composerImpl.compositeKeyHashCode)
                val progressLocals = composerImpl.currentCompositionLocalMap
                val progressNodeModifier = ui.ModifierFactory.materialize(composer, progressModifier)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                app.state.ComposerKt.set(composer, progressPolicy, setMeasurePolicy)
                app.state.ComposerKt.set(composer, progressLocals, setLocals)
                u0.m_2.s(progressKeyHash, composer, setKeyHash, composer, reusedUpdate)
                app.state.ComposerKt.set(composer, progressNodeModifier, setModifier)
                val trackWidth = androidx.compose.foundation.layout.b_2.f(modifier, 1.0f)
                // 1.5 is half of the 3 track height, and both the track and the filled part reuse
                // this radius.
                val trackRadius = 1.5f
                val trackClipped = y1.g_2.b(trackWidth, j0.g_2.b(trackRadius))
                val trackHeight = 3f
                val trackSized = androidx.compose.foundation.layout.b_2.h(trackClipped, trackHeight)
                val trackModifier = w.l_2.g(trackSized, b2.z.c(b2.z.b, 0.3f), rectangleShape)
                val trackPolicy = app.dispatch.BoxAlignmentKt.boxMeasurePolicy(topStart, false)
                val trackKeyHash = java.lang.Long.hashCode(composerImpl.compositeKeyHashCode)
                val trackLocals = composerImpl.currentCompositionLocalMap
                val trackNodeModifier = ui.ModifierFactory.materialize(composer, trackModifier)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                app.state.ComposerKt.set(composer, trackPolicy, setMeasurePolicy)
                app.state.ComposerKt.set(composer, trackLocals, setLocals)
                u0.m_2.s(trackKeyHash, composer, setKeyHash, composer, reusedUpdate)
                app.state.ComposerKt.set(composer, trackNodeModifier, setModifier)
                // The filled part passes barHeight into the same call that receives 1.0f for the
                // full-width track. Its width therefore follows barHeight, while its height stays
                // trackHeight.
                c0.p_2.a(
                    w.l_2.g(
                        androidx.compose.foundation.layout.b_2.h(
                            y1.g_2.b(
                                androidx.compose.foundation.layout.b_2.f(modifier, barHeight),
                                j0.g_2.b(trackRadius)
                            ),
                            trackHeight
                        ),
                        (composerImpl.consume(ThemeLocals.LocalThemeColors) as ThemeColors).accent,
                        rectangleShape
                    ),
                    composer,
                    0
                )
                x4.a_2.k(composerImpl, true, true, false)
            } else {
                composerImpl.startReplaceGroup(-17664916)
                composerImpl.endReplaceGroup()
            }
            composerImpl.endNode()
            if (isContinueWatching) {
                // Title and subtitle row under the image
                composerImpl.startReplaceGroup(-262603114)
                val style = subtitleStyle
                // Only whether subtitleStyle is null matters. A non-null value selects the 46
                // footer height and, below, theme style n instead of o for the subtitle.
                val footerHeight = if (style != null) 46f else ShapeHolder.footerHeight
                val footerWidth = androidx.compose.foundation.layout.b_2.f(modifier, 1.0f)
                val spacing = ThemeTokens.spacing
                val topPadding = spacing.extraSmall
                val sidePadding = spacing.small
                val footerModifier = androidx.compose.foundation.layout.b_2.h(
                    app.dispatch.PaddingModifiers.padding(footerWidth, sidePadding, topPadding, sidePadding, 0.0f, 8),
                    footerHeight
                )
                val rowPolicy = app.dispatch.ColumnKt.rowMeasurePolicy(c0.i_2.f, androidx.compose.ui.Alignment.Top, composer, 54)
                val rowKeyHash = java.lang.Long.hashCode(composerImpl.compositeKeyHashCode)
                val rowLocals = composerImpl.currentCompositionLocalMap
                val rowNodeModifier = ui.ModifierFactory.materialize(composer, footerModifier)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                app.state.ComposerKt.set(composer, rowPolicy, setMeasurePolicy)
                app.state.ComposerKt.set(composer, rowLocals, setLocals)
                u0.m_2.s(rowKeyHash, composer, setKeyHash, composer, reusedUpdate)
                app.state.ComposerKt.set(composer, rowNodeModifier, setModifier)
                if (!(1.0f > 0.0)) {
                    d0.a_2.a("invalid weight; must be greater than zero")
                }
                // Weight 1.0 lets the title box take the row space the subtitle does not use.
                // Capping at Float.MAX_VALUE keeps the value finite.
                val weightModifier = c0.c1_2(1.0f.coerceAtMost(Float.MAX_VALUE), true)
                val titlePolicy = app.dispatch.BoxAlignmentKt.boxMeasurePolicy(topStart, false)
                val titleKeyHash = java.lang.Long.hashCode(composerImpl.compositeKeyHashCode)
                val titleLocals = composerImpl.currentCompositionLocalMap
                val titleNodeModifier = ui.ModifierFactory.materialize(composer, weightModifier)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                app.state.ComposerKt.set(composer, titlePolicy, setMeasurePolicy)
                app.state.ComposerKt.set(composer, titleLocals, setLocals)
                u0.m_2.s(titleKeyHash, composer, setKeyHash, composer, reusedUpdate)
                app.state.ComposerKt.set(composer, titleNodeModifier, setModifier)
                ui.theme.Text.render(
                    title,
                    null,
                    (composerImpl.consume(ThemeLocals.LocalThemeColors) as ThemeColors).textPrimary,
                    0L,
                    null,
                    null,
                    0L,
                    null,
                    0L,
                    2,
                    false,
                    2,
                    0,
                    null,
                    titleStyle,
                    composer,
                    0,
                    3120,
                    55290
                )
                composerImpl.endNode()
                // The subtitle is skipped only when it is null. An empty string still produces a
                // text node with left padding.
                if (subtitle != null) {
                    composerImpl.startReplaceGroup(-224299925)
                    val subtitleModifier = app.dispatch.PaddingModifiers.padding(modifier, spacing.small, 0.0f, 0.0f, 0.0f, 14)
                    val subtitleTextStyle: f3.q0_2
                    if (style != null) {
                        composerImpl.startReplaceGroup(-224101215)
                        subtitleTextStyle = (composerImpl.consume(p5.i2_2.a) as p5.h2_2).n
                        composerImpl.endReplaceGroup()
                    } else {
                        composerImpl.startReplaceGroup(-223996094)
                        subtitleTextStyle = (composerImpl.consume(p5.i2_2.a) as p5.h2_2).o
                        composerImpl.endReplaceGroup()
                    }
                    ui.theme.Text.render(
                        subtitle,
                        subtitleModifier,
                        (composerImpl.consume(ThemeLocals.LocalExtendedColors) as ExtendedColors).textSecondary,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        1,
                        0,
                        null,
                        subtitleTextStyle,
                        composer,
                        0,
                        3072,
                        57336
                    )
                    composerImpl.endReplaceGroup()
                } else {
                    composerImpl.startReplaceGroup(-223730331)
                    composerImpl.endReplaceGroup()
                }
                composerImpl.endNode()
                composerImpl.endReplaceGroup()
            } else {
                composerImpl.startReplaceGroup(-260711866)
                composerImpl.endReplaceGroup()
            }
            composerImpl.endNode()
        } else {
            composerImpl.skipToGroupEnd()
        }
    }
}
