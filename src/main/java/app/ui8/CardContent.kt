/*
 * Draws one media card into a composer, working as a content lambda that takes a c0.b0_2 scope, a
 * composer and change flags. When isEnabled is true, every field goes to ShapeHolder.CardLayout
 * and the method returns. Otherwise it builds a column that holds an image box and, for
 * continue-watching cards, a footer row with the title and subtitle; the image box carries the
 * image or a fallback, an optional info column, an overlay badge and a progress bar. Callbacks and
 * draw blocks are kept in the composer through R and o0, and are rebuilt only when their inputs
 * report a change. Each nested node repeats one call order: first the policy, key hash, locals and
 * modifier are read, then h0 is called, then S chooses k or r0, then the E setters run.
 */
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
import e1.g
import e1.h0
import e1.j
import e1.k
import e1.l
import e1.o0
import e1.p
import e1.r0

/**
 * Holds every value the card needs, captured at construction and read on each invocation.
 * Implementing Function3 lets an instance be passed where a three-argument content lambda
 * returning Unit is expected. showOverlayState and showLogoState are kept as holders, not plain
 * values. showOverlayState.value is read at invocation time, and showLogoState is handed on into
 * the callbacks.
 */
class CardContent(
    val isEnabled: Boolean,
    val imageModel: coil3.request.ImageRequest,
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
    val showOverlayState: e1.l1_2<Boolean>,
    val showLogoState: e1.l1_2<Boolean>,
    val cardShape: j0.f_2,
    val hasPadding: Boolean,
    val subtitleStyle: f3.q0_2?,
    val accentColor: Long,
    val isCompact: Boolean
) : Function3<c0.b0_2, e1.p_2, Int, Unit> {

    /**
     * Produces its result only as calls on the composer and returns Unit. It either emits the card
     * or, when U declines the work, calls X.
     */
    override fun invoke(cardScope: c0.b0_2, composer: e1.p_2, changed: Int) {
        // Only bits 0x01 and 0x10 of changed are tested. For changed = 16, 16 and 0x11 = 16, so
        // shouldRender is false. For changed = 17 the result is 17 and for changed = 0 it is 0, so
        // both give true. forceBit keeps bit 0 alone and goes to U together with shouldRender.
        val shouldRender = (changed and 0x11) != 16
        val forceBit = changed and 1
        val composerImpl = composer as e1.n0_2
        if (composerImpl.U(forceBit, shouldRender)) {
            val empty = e1.o_2.a
            // When enabled, this branch returns after CardLayout, so the column path below runs
            // only for disabled cards.
            if (isEnabled) {
                composerImpl.d0(-1056156495)
                val overlayShown = showOverlayState.value
                // noProgress and hasProgress are always opposites, and CardLayout takes both as
                // separate arguments.
                val noProgress = watchProgress == null
                val hasProgress = watchProgress != null
                // Kotlin's Boolean or does not short-circuit, so f is called for both URLs on
                // every pass, even when the first URL already reports a change.
                val urlsChanged = composerImpl.f(imageUrl) or composerImpl.f(logoUrl)
                var urlCallback = composerImpl.R()
                // The callback is rebuilt when either URL changed or when R returns the marker
                // held in empty. Otherwise the instance from the previous pass is reused, so
                // CardLayout gets the same object while the URLs stay the same.
                if (urlsChanged || urlCallback === empty) {
                    urlCallback = CardCallbacks(imageUrl, logoUrl, showLogoState, 4)
                    composerImpl.o0(urlCallback)
                }
                // At run time the cast to Function0<Unit> is checked only against Function0. A
                // CardCallbacks instance that is not a Function0 would make this line throw
                // ClassCastException.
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
                // This p(false) matches the d0 call at the top of this branch and runs before the
                // early return.
                composerImpl.p(false)
                return
            }
            // On the disabled path, d0 and p(false) are called back to back with nothing between
            // them, and node building starts after them.
            composerImpl.d0(-1054896624)
            composerImpl.p(false)
            val modifier = u1.n_2.b
            // Continue-watching cards keep this outer modifier plain and get their depth on the
            // image area below, with cardShape and CONTINUE_WATCHING. All other cards get POSTERS
            // depth here, with shape. In either case the depth modifier is applied exactly once.
            val outerModifier: u1.q_2 = if (isContinueWatching) modifier else MediaDetailsKt.cardDepthModifier(
                modifier,
                shape,
                CardDepthSurface.POSTERS,
                depthStyle,
                0.0f
            )
            val verticalArrangement = c0.i_2.c
            val horizontalAlignment = u1.b_2.m
            val columnPolicy = c0.y_2.a(verticalArrangement, horizontalAlignment, composer, 0)
            // The column node is set up in a fixed order. The policy, the key hash from
            // composerImpl.T, the locals and the modifier are all read before h0. Then S picks k
            // with nodeFactory or r0, and then the E and A calls push the values. nodeFactory and
            // the setters read here are reused by the nested nodes built inline below, so they
            // must be declared before the first of those nodes.
            val columnKeyHash = java.lang.Long.hashCode(composerImpl.T)
            val columnLocals = composerImpl.l()
            val columnModifier = u1.a_2.c(composer, outerModifier)
            val nodeFactory = u2.i_2.b
            composerImpl.h0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.r0()
            }
            val setMeasurePolicy = u2.i_2.f
            e1.j_2.E(composer, columnPolicy, setMeasurePolicy)
            val setLocals = u2.i_2.e
            e1.j_2.E(composer, columnLocals, setLocals)
            val setKeyHash = u2.i_2.g
            e1.j_2.E(composer, columnKeyHash, setKeyHash)
            val reusedUpdate = u2.i_2.h
            e1.j_2.A(composer, reusedUpdate)
            val setModifier = u2.i_2.d
            e1.j_2.E(composer, columnModifier, setModifier)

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
            // The depth modifier is chained onto imageArea before the clip to cardShape, and the
            // border is chained on after the clip.
            val clippedArea = y1.g_2.b(imageArea.d(depthModifier), cardShape)
            val borderModifier: u1.q_2
            // The border also needs hasPadding, so a continue-watching card with hasPadding false
            // takes the plain branch. The border width is spacing.extraSmall, and its color is
            // focusBorder from the theme colors read through j.
            if (isContinueWatching && hasPadding) {
                composerImpl.d0(-269314211)
                val borderWidth = ThemeTokens.spacing.extraSmall
                val colorsLocal = ThemeLocals.LocalThemeColors
                borderModifier = w.l_2.j(
                    modifier,
                    borderWidth,
                    (composerImpl.j(colorsLocal) as ThemeColors).focusBorder,
                    cardShape
                )
                composerImpl.p(false)
            } else {
                composerImpl.d0(-269020858)
                composerImpl.p(false)
                borderModifier = modifier
            }
            val imageBoxModifier = clippedArea.d(borderModifier)
            val topStart = u1.b_2.a
            val boxPolicy = c0.p_2.d(topStart, false)
            val boxKeyHash = java.lang.Long.hashCode(composerImpl.T)
            val boxLocals = composerImpl.l()
            val boxModifier = u1.a_2.c(composer, imageBoxModifier)
            composerImpl.h0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.r0()
            }
            e1.j_2.E(composer, boxPolicy, setMeasurePolicy)
            e1.j_2.E(composer, boxLocals, setLocals)
            // u0.m_2.s is passed the key hash, setKeyHash and reusedUpdate, the values the column
            // passed to E and A one by one. The same pattern recurs for each inner node.
            u0.m_2.s(boxKeyHash, composer, setKeyHash, composer, reusedUpdate)
            e1.j_2.E(composer, boxModifier, setModifier)
            // isNullOrBlank sends null, empty and whitespace-only URLs to the ud.b_2.H fallback. A
            // URL of three spaces therefore never reaches ud.a_2.F.
            if (!imageUrl.isNullOrBlank()) {
                composerImpl.d0(-23568370)
                val fillMaxSize: FillElement = androidx.compose.foundation.layout.b_2.c
                var layerBlock = composerImpl.R()
                // layerBlock is checked only against the empty marker, with no change key, because
                // LayerCallbacks(23) captures no card field. It is built on the first pass and
                // reused after that.
                if (layerBlock === empty) {
                    layerBlock = LayerCallbacks(23)
                    composerImpl.o0(layerBlock)
                }
                @Suppress("UNCHECKED_CAST")
                val layeredImage = y1.g_2.b(b2.g0_2.q(fillMaxSize, layerBlock as Function1<Any?, Unit>), cardShape)
                val continueChanged = composerImpl.g(isContinueWatching)
                val accent = accentColor
                // ImageCardNav captures isContinueWatching and accentColor, so overlayDraw is
                // rebuilt when g reports a change in the flag or e reports a change in the accent.
                // Both checks run on every pass because or does not short-circuit.
                val drawChanged = continueChanged or composerImpl.e(accent)
                var overlayDraw = composerImpl.R()
                if (drawChanged || overlayDraw === empty) {
                    overlayDraw = ImageCardNav(isContinueWatching, accent)
                    composerImpl.o0(overlayDraw)
                }
                @Suppress("UNCHECKED_CAST")
                val imageModifier = y1.g_2.f(layeredImage, overlayDraw as Function1<Any?, Unit>)
                // stateCallback is keyed on the same two URLs as urlCallback in the enabled path,
                // but it is cast to a one-argument function. It also captures showLogoState.
                val urlsChanged = composerImpl.f(imageUrl) or composerImpl.f(logoUrl)
                var stateCallback = composerImpl.R()
                if (urlsChanged || stateCallback === empty) {
                    stateCallback = ImageCallbacks(imageUrl, logoUrl, showLogoState, 29)
                    composerImpl.o0(stateCallback)
                }
                // The same placeholderPainter fills three painter slots. imageModifier carries the
                // layer block, the cardShape clip and overlayDraw, in that order.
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
                composerImpl.p(false)
            } else {
                composerImpl.d0(-23738777)
                ud.b_2.H(null, composer, 0)
                composerImpl.p(false)
            }
            val bottomStart = u1.b_2.g
            val boxScope = c0.u_2.a
            // The info column appears only on cards that are not continue-watching. It is aligned
            // to bottomStart in the box, with spacing.large applied through c0.b_2.t, and it reads
            // showOverlayState.value again at this point. This branch closes with p(true) and then
            // p(false), while branches that build no node close with p(false) alone.
            if (!isContinueWatching) {
                composerImpl.d0(-21083038)
                val infoModifier = c0.b_2.t(boxScope.a(modifier, bottomStart), ThemeTokens.spacing.large)
                val infoPolicy = c0.y_2.a(verticalArrangement, horizontalAlignment, composer, 0)
                val infoKeyHash = java.lang.Long.hashCode(composerImpl.T)
                val infoLocals = composerImpl.l()
                val infoNodeModifier = u1.a_2.c(composer, infoModifier)
                composerImpl.h0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.r0()
                }
                e1.j_2.E(composer, infoPolicy, setMeasurePolicy)
                e1.j_2.E(composer, infoLocals, setLocals)
                u0.m_2.s(infoKeyHash, composer, setKeyHash, composer, reusedUpdate)
                e1.j_2.E(composer, infoNodeModifier, setModifier)
                ShapeHolder.CardInfo(subtitle, title, titleStyle, showOverlayState.value, metaText, composer, 0)
                composerImpl.p(true)
                composerImpl.p(false)
            } else {
                composerImpl.d0(-20489140)
                composerImpl.p(false)
            }
            val noProgress = watchProgress == null
            val rectangleShape = b2.g0_2.b
            val compact = isCompact
            // The badge is skipped only when the card is compact and also has progress. A compact
            // card with watchProgress null shows the badge, and a non-compact card with progress
            // shows it too. A compact card with progress shows only the bar.
            if (compact && !noProgress) {
                composerImpl.d0(-19544756)
                composerImpl.p(false)
            } else {
                // Overlay badge in the top corner
                composerImpl.d0(-20234754)
                // The badge is anchored by boxScope.a with u1.b_2.c and padded by spacing.medium
                // through c0.b_2.t. It is then clipped to ShapeHolder.badgeShape, filled with
                // backgroundColor via w.l_2.g, and finally given spacing.medium and spacing.small
                // through c0.b_2.u.
                val badgeAnchor = boxScope.a(modifier, u1.b_2.c)
                val spacing = ThemeTokens.spacing
                val badgeModifier = c0.b_2.u(
                    w.l_2.g(
                        y1.g_2.b(c0.b_2.t(badgeAnchor, spacing.medium), ShapeHolder.badgeShape),
                        backgroundColor,
                        rectangleShape
                    ),
                    spacing.medium,
                    spacing.small
                )
                val badgePolicy = c0.p_2.d(topStart, false)
                val badgeKeyHash = java.lang.Long.hashCode(composerImpl.T)
                val badgeLocals = composerImpl.l()
                val badgeNodeModifier = u1.a_2.c(composer, badgeModifier)
                composerImpl.h0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.r0()
                }
                e1.j_2.E(composer, badgePolicy, setMeasurePolicy)
                e1.j_2.E(composer, badgeLocals, setLocals)
                u0.m_2.s(badgeKeyHash, composer, setKeyHash, composer, reusedUpdate)
                e1.j_2.E(composer, badgeNodeModifier, setModifier)
                // The badge text style is field o of the p5.h2_2 theme value, the same field the
                // footer subtitle uses when subtitleStyle is null. The text color is textPrimary.
                val badgeStyle = (composerImpl.j(p5.i2_2.a) as p5.h2_2).o
                p5.g2_2.b(
                    overlayText,
                    null,
                    (composerImpl.j(ThemeLocals.LocalThemeColors) as ThemeColors).textPrimary,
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
                composerImpl.p(true)
                composerImpl.p(false)
            }
            // watchProgress is only tested for null, and its contents are never read here. The
            // fill's value comes from barHeight instead.
            if (watchProgress != null) {
                // Watch progress bar: a dimmed track with a filled part on top
                composerImpl.d0(-19447571)
                // Compact cards use spacing.medium as bottomPadding and other cards use
                // spacing.small. 10f is passed alongside it to c0.b_2.u.
                val bottomPadding = if (compact) ThemeTokens.spacing.medium else ThemeTokens.spacing.small
                val progressArea = androidx.compose.foundation.layout.b_2.f(
                    c0.b_2.u(boxScope.a(modifier, bottomStart), 10f, bottomPadding),
                    1.0f
                )
                val progressBackground: u1.q_2
                // Only compact cards get a background behind the bar. It is a pill clipped with
                // j0.g_2.b(999), filled with the theme background passed through b2.z.c with 0.7f,
                // and given spacing.extraSmall through c0.b_2.t. Non-compact cards use the plain
                // modifier. The theme colors here are read through consume, while the rest of the
                // method uses j.
                if (compact) {
                    composerImpl.d0(-18912294)
                    val pill = y1.g_2.b(modifier, j0.g_2.b(999))
                    val colorsLocal = ThemeLocals.LocalThemeColors
                    progressBackground = c0.b_2.t(
                        w.l_2.g(
                            pill,
                            b2.z.c((composerImpl.consume(colorsLocal) as ThemeColors).background, 0.7f),
                            rectangleShape
                        ),
                        ThemeTokens.spacing.extraSmall
                    )
                    composerImpl.p(false)
                } else {
                    composerImpl.d0(-18579044)
                    composerImpl.p(false)
                    progressBackground = modifier
                }
                val progressModifier = progressArea.d(progressBackground)
                val progressPolicy = c0.p_2.d(topStart, false)
                val progressKeyHash = java.lang.Long.hashCode(composerImpl.T)
                val progressLocals = composerImpl.l()
                val progressNodeModifier = u1.a_2.c(composer, progressModifier)
                composerImpl.h0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.r0()
                }
                e1.j_2.E(composer, progressPolicy, setMeasurePolicy)
                e1.j_2.E(composer, progressLocals, setLocals)
                u0.m_2.s(progressKeyHash, composer, setKeyHash, composer, reusedUpdate)
                e1.j_2.E(composer, progressNodeModifier, setModifier)
                val trackWidth = androidx.compose.foundation.layout.b_2.f(modifier, 1.0f)
                val trackRadius = 1.5f
                val trackClipped = y1.g_2.b(trackWidth, j0.g_2.b(trackRadius))
                val trackHeight = 3f
                val trackSized = androidx.compose.foundation.layout.b_2.h(trackClipped, trackHeight)
                // The track gets 1.0f through b_2.f and height 3f, is clipped with j0.g_2.b(1.5f),
                // and is filled with b2.z.b passed through b2.z.c with 0.3f.
                val trackModifier = w.l_2.g(trackSized, b2.z.c(b2.z.b, 0.3f), rectangleShape)
                val trackPolicy = c0.p_2.d(topStart, false)
                val trackKeyHash = java.lang.Long.hashCode(composerImpl.T)
                val trackLocals = composerImpl.l()
                val trackNodeModifier = u1.a_2.c(composer, trackModifier)
                composerImpl.h0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.r0()
                }
                e1.j_2.E(composer, trackPolicy, setMeasurePolicy)
                e1.j_2.E(composer, trackLocals, setLocals)
                u0.m_2.s(trackKeyHash, composer, setKeyHash, composer, reusedUpdate)
                e1.j_2.E(composer, trackNodeModifier, setModifier)
                // The filled part repeats the track's chain, but it passes barHeight where the
                // track passes 1.0f to b_2.f, and it uses the theme accent color. For example, a
                // barHeight of 0.4f reaches b_2.f as 0.4f in place of 1.0f. The track and fill
                // share trackRadius and trackHeight, so changing either value changes both.
                c0.p_2.a(
                    w.l_2.g(
                        androidx.compose.foundation.layout.b_2.h(
                            y1.g_2.b(
                                androidx.compose.foundation.layout.b_2.f(modifier, barHeight),
                                j0.g_2.b(trackRadius)
                            ),
                            trackHeight
                        ),
                        (composerImpl.j(ThemeLocals.LocalThemeColors) as ThemeColors).accent,
                        rectangleShape
                    ),
                    composer,
                    0
                )
                // This branch ends with x4.a_2.k(composerImpl, true, true, false), while the other
                // branches here end with direct p calls.
                x4.a_2.k(composerImpl, true, true, false)
            } else {
                composerImpl.d0(-17664916)
                composerImpl.p(false)
            }
            // This p(true) comes after all of the box's children and before the footer, so the
            // footer row is built after the image box, inside the column.
            composerImpl.p(true)
            if (isContinueWatching) {
                // Title and subtitle row under the image
                composerImpl.d0(-262603114)
                val style = subtitleStyle
                // subtitleStyle is used only for whether it is null. Non-null gives a 46f footer
                // and field n for the subtitle, while null gives ShapeHolder.footerHeight and
                // field o.
                val footerHeight = if (style != null) 46f else ShapeHolder.footerHeight
                val footerWidth = androidx.compose.foundation.layout.b_2.f(modifier, 1.0f)
                val spacing = ThemeTokens.spacing
                val topPadding = spacing.extraSmall
                val sidePadding = spacing.small
                val footerModifier = androidx.compose.foundation.layout.b_2.h(
                    c0.b_2.x(footerWidth, sidePadding, topPadding, sidePadding, 0.0f, 8),
                    footerHeight
                )
                // The footer row's policy comes from c0.w1_2.a with c0.i_2.f and u1.b_2.j.
                // spacing.small, spacing.extraSmall, spacing.small and 0.0f go to c0.b_2.x in that
                // order.
                val rowPolicy = c0.w1_2.a(c0.i_2.f, u1.b_2.j, composer, 54)
                val rowKeyHash = java.lang.Long.hashCode(composerImpl.T)
                val rowLocals = composerImpl.l()
                val rowNodeModifier = u1.a_2.c(composer, footerModifier)
                composerImpl.h0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.r0()
                }
                e1.j_2.E(composer, rowPolicy, setMeasurePolicy)
                e1.j_2.E(composer, rowLocals, setLocals)
                u0.m_2.s(rowKeyHash, composer, setKeyHash, composer, reusedUpdate)
                e1.j_2.E(composer, rowNodeModifier, setModifier)
                if (!(1.0f > 0.0)) {
                    d0.a_2.a("invalid weight; must be greater than zero")
                }
                // The title box takes weightModifier, built from 1.0f and true, and shares the row
                // with the subtitle that follows it.
                val weightModifier = c0.c1_2(1.0f.coerceAtMost(Float.MAX_VALUE), true)
                val titlePolicy = c0.p_2.d(topStart, false)
                val titleKeyHash = java.lang.Long.hashCode(composerImpl.T)
                val titleLocals = composerImpl.l()
                val titleNodeModifier = u1.a_2.c(composer, weightModifier)
                composerImpl.h0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.r0()
                }
                e1.j_2.E(composer, titlePolicy, setMeasurePolicy)
                e1.j_2.E(composer, titleLocals, setLocals)
                u0.m_2.s(titleKeyHash, composer, setKeyHash, composer, reusedUpdate)
                e1.j_2.E(composer, titleNodeModifier, setModifier)
                // The title call passes 2 in two slots where the badge passes 0, and it uses the
                // card's titleStyle.
                p5.g2_2.b(
                    title,
                    null,
                    (composerImpl.j(ThemeLocals.LocalThemeColors) as ThemeColors).textPrimary,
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
                composerImpl.p(true)
                // Only a null subtitle skips the text, so an empty string still emits a text node.
                // The subtitle is offset by spacing.small through c0.b_2.x and colored with
                // textSecondary from the extended colors.
                if (subtitle != null) {
                    composerImpl.d0(-224299925)
                    val subtitleModifier = c0.b_2.x(modifier, spacing.small, 0.0f, 0.0f, 0.0f, 14)
                    val subtitleTextStyle: f3.q0_2
                    if (style != null) {
                        composerImpl.d0(-224101215)
                        subtitleTextStyle = (composerImpl.j(p5.i2_2.a) as p5.h2_2).n
                        composerImpl.p(false)
                    } else {
                        composerImpl.d0(-223996094)
                        subtitleTextStyle = (composerImpl.j(p5.i2_2.a) as p5.h2_2).o
                        composerImpl.p(false)
                    }
                    p5.g2_2.b(
                        subtitle,
                        subtitleModifier,
                        (composerImpl.j(ThemeLocals.LocalExtendedColors) as ExtendedColors).textSecondary,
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
                    composerImpl.p(false)
                } else {
                    composerImpl.d0(-223730331)
                    composerImpl.p(false)
                }
                composerImpl.p(true)
                composerImpl.p(false)
            } else {
                composerImpl.d0(-260711866)
                composerImpl.p(false)
            }
            // Ends the column that was started at the top of the disabled path.
            composerImpl.p(true)
        } else {
            // When U returns false, nothing is emitted and X is called instead.
            composerImpl.X()
        }
    }
}
