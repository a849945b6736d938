/*
 * Renders the update dialog's scrollable body and shows the update's release notes inside it as
 * markdown. It chains modifiers in a fixed order: width, the colors clip, the theme background, a
 * focus callback, a key callback, modifierBounds, a draw callback, then padding and scrolling
 * bound to snackbarState. It then emits a layout node carrying that chain and calls the markdown
 * renderer inside it. The three callback objects are kept by the composer between passes and
 * rebuilt only when the values they read are reported changed. Colors and text styles are read
 * from composition locals on every pass.
 */
package app.update.dialog

import app.focus.FocusChangeHandler
import androidx.compose.ui.unit.sp
import app.input.ButtonClickHandler
import app.theme2.SpacingTokens
import app.theme2.ThemeColors
import app.theme2.ThemeTokens
import app.theme2.ThemeWrapper
import app.update.UpdateInfo
import app.ui2.p4_2
import app.ui2.q0_2
import app.ui2.q4_2
import app.ui2.r0_2
import app.lambda.g0_2
import app.lambda.z
import app.dispatch.b0_2
import com.teltavan.tv.R
import app.state.c2_2
import app.state.l1_2
import app.state.l3_2
import app.state.n0_2
import e1.o_2
import app.state.p_2
import app.text.range.h0_2
import app.text.range.i0_2
import app.text.range.u_2
import j0.f_2
import j3.t_2
import j3.v_2
import keyscroll.StringResources
import kotlinx.coroutines.CoroutineScope
import ui.theme.h2_2
import ui.theme.i2_2
import s2.u0_2
import u1.n_2
import u1.q_2
import u2.h_2
import u2.i_2
import w.k2_2
import w.l_2
import y1.g_2
import z1.x_2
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
import e1.h
import e1.h0
import e1.j
import e1.k
import e1.l
import e1.o0
import e1.p
import e1.r0

/**
 * A three-argument function object invoked with the dialog scope, the composer and a change
 * bitmask; the constructor values are what the body reads, and none of them are written back.
 */
class UpdateDialogContent(
    val colors: f_2,
    val snackbarState: k2_2,
    val scope: CoroutineScope,
    val modifierBounds: x_2,
    val resetKey: Long,
    val state: l1_2,
    val updateInfo: UpdateInfo
) : Function3<b0_2, p_2, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(dialogScope: b0_2, composer: p_2, changed: Int) {
        // Worked values: changed = 0x10 gives 0x10, which equals 16, so shouldRender is false;
        // changed = 0x11 gives 0x11, so it is true. The result of U picks between building
        // everything below and the else branch that only calls X.
        val shouldRender = (changed and 0x11) != 16
        val forceFlag = changed and 1
        val composerImpl = composer as n0_2
        if (composerImpl.U(forceFlag, shouldRender)) {
            val baseModifier: n_2 = n_2.b
            val clippedModifier: q_2 = g_2.b(
                androidx.compose.foundation.layout.b_2.i(
                    androidx.compose.foundation.layout.b_2.f(baseModifier, 1.0f),
                    0.0f, 420f, 1
                ),
                colors
            )
            val colorsLocal: l3_2 = ThemeWrapper.ColorsLocal
            val backgroundModifier: q_2 = l_2.g(
                clippedModifier,
                (composerImpl.j(colorsLocal) as ThemeColors).background,
                g0_2.b
            )
            var focusHandler = composerImpl.R()
            // The check against this sentinel is by identity (===), so only that exact object
            // causes a new callback to be created.
            val empty: e1.f_2 = o_2.a
            // The focus handler depends only on state, which is captured at first build; once
            // stored with updateRememberedValue it is reused on every later pass.
            if (focusHandler === empty) {
                focusHandler = FocusChangeHandler(state, 25)
                composerImpl.o0(focusHandler)
            }
            val focusModifier: q_2 = z1.d_2.i(backgroundModifier, focusHandler as Function1<Any?, Unit>)
            val scrollChanged = composerImpl.f(snackbarState)
            // Kotlin's Boolean `or` does not short-circuit, so both f and h are called on every
            // pass, whatever the first result is.
            val keyHandlerChanged = scrollChanged or composerImpl.h(scope)
            var keyHandler = composerImpl.R()
            if (keyHandlerChanged || keyHandler === empty) {
                keyHandler = ButtonClickHandler(snackbarState, scope, 2)
                composerImpl.o0(keyHandler)
            }
            // The key callback sits before modifierBounds in the chain, so the order of wrapping
            // differs from the order of the callbacks' creation only in where the bounds are
            // added.
            val focusableModifier: q_2 = l_2.o(
                z1.d_2.d(m2.d_2.e(focusModifier, keyHandler as Function1<Any?, Boolean>), modifierBounds),
                null,
                3
            )
            val scrollChangedForDraw = composerImpl.f(snackbarState)
            // The drawer also captures state, but only snackbarState and resetKey are compared, so
            // a different state value alone does not rebuild it.
            val drawerChanged = scrollChangedForDraw or composerImpl.e(resetKey)
            var scrollbarDrawer = composerImpl.R()
            if (drawerChanged || scrollbarDrawer === empty) {
                val drawer = io.ktor.utils.io.b_2(snackbarState, resetKey, state, 3)
                composerImpl.o0(drawer)
                scrollbarDrawer = drawer
            }
            val drawModifier: q_2 = g_2.f(focusableModifier, scrollbarDrawer as Function1<Any?, Unit>)
            val spacing: SpacingTokens = ThemeTokens.spacing
            // snackbarState is passed both to the key callback and to the scroll call here, so key
            // handling and scrolling share one state object.
            val scrollModifier: q_2 = l_2.s(c0.b_2.u(drawModifier, spacing.large, spacing.medium), snackbarState, true)

            // Emits the layout node that hosts the scrollable release notes
            val measurePolicy: u0_2 = c0.p_2.d(u1.b_2.a, false)
            val compositeKeyHash = composerImpl.T.hashCode()
            val localMap: c2_2 = composerImpl.l()
            val materializedModifier: q_2 = u1.a_2.c(composer, scrollModifier)
            val nodeFactory: h_2 = i_2.b
            // Node emission runs between h0 and the p(true) after the markdown call; the setters
            // below must stay in this window. If S is set, a node is made from nodeFactory through
            // k; otherwise r0 runs.
            composerImpl.h0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.r0()
            }
            e1.j_2.E(composer, measurePolicy, i_2.f)
            e1.j_2.E(composer, localMap, i_2.e)
            e1.j_2.E(composer, compositeKeyHash, i_2.g)
            e1.j_2.A(composer, node.NodeSetters.applyOnDeactivated)
            e1.j_2.E(composer, materializedModifier, i_2.d)

            // This d0/p(false) pair groups only the release-notes lookup, so stringResource runs
            // only when the notes are blank.
            composerImpl.d0(-2132163865)
            var releaseNotes = updateInfo.releaseNotes
            // A blank text such as "   " is replaced by the localized update_no_release_notes
            // string, so the renderer never receives an empty body.
            if (releaseNotes.isBlank()) {
                releaseNotes = StringResources.stringResource(R.string.update_no_release_notes, composer)
            }
            composerImpl.p(false)
            val markdownModifier: q_2 = c0.b_2.x(
                androidx.compose.foundation.layout.b_2.f(baseModifier, 1.0f),
                0.0f, 0.0f, spacing.medium, 0.0f, 11
            )
            val textColor = (composerImpl.j(colorsLocal) as ThemeColors).secondaryText

            composerImpl.d0(1349673078)
            // 0x1e and 1 is 0, so this always picks textColor, meaning the markdown text uses the
            // theme's secondaryText.
            val markdownTextColor = if ((0x1e and 1) != 0) (composerImpl.j(r0_2.a) as q0_2).o else textColor
            val colorSchemeLocal: l3_2 = r0_2.a
            // The code and table backgrounds both derive from the scheme's o color, with factors
            // 0.1 and 0.02. Code blocks and inline code share one background.
            val codeBackground = z.c((composerImpl.consume(colorSchemeLocal) as q0_2).o, 0.1f)
            val dividerColor = (composerImpl.j(colorSchemeLocal) as q0_2).B
            val tableBackground = z.c((composerImpl.consume(colorSchemeLocal) as q0_2).o, 0.02f)
            val unspecifiedColor = z.m
            val markdownColors = s8.c_2(
                markdownTextColor,
                unspecifiedColor,
                unspecifiedColor,
                codeBackground,
                codeBackground,
                dividerColor,
                unspecifiedColor,
                tableBackground
            )
            composerImpl.p(false)

            val tvTypographyLocal: l3_2 = i2_2.a
            // paragraphStyle copies the typography's k style with 22.sp passed in; the final
            // integer is passed through unchanged.
            val paragraphStyle: f3.q0_2 = f3.q0_2.a(
                (composerImpl.j(tvTypographyLocal) as h2_2).k, 0L, 0L, null, null, 0L, 0L, null, 0, 0,
                22.sp, null, null, 16646143
            )
            val h1Style: f3.q0_2 = f3.q0_2.a(
                (composerImpl.j(tvTypographyLocal) as h2_2).g, (composerImpl.j(colorsLocal) as ThemeColors).primaryText,
                0L, null, null, 0L, 0L, null, 0, 0, 0L, null, null, 16777214
            )
            val h2Style: f3.q0_2 = f3.q0_2.a(
                (composerImpl.j(tvTypographyLocal) as h2_2).h, (composerImpl.j(colorsLocal) as ThemeColors).primaryText,
                0L, null, null, 0L, 0L, null, 0, 0, 0L, null, null, 16777214
            )
            val h3Style: f3.q0_2 = f3.q0_2.a(
                (composerImpl.j(tvTypographyLocal) as h2_2).j, (composerImpl.j(colorsLocal) as ThemeColors).primaryText,
                0L, null, null, 0L, 0L, null, 0, 0, 0L, null, null, 16777214
            )

            composerImpl.d0(-317897474)
            // With 0x1fbf8, bits 1, 2 and 4 are all zero, so h1, h2 and h3 always come from the
            // local h1Style, h2Style and h3Style, which carry primaryText.
            val h1: f3.q0_2 = if ((0x1fbf8 and 1) != 0) (composerImpl.j(q4_2.a) as p4_2).a else h1Style
            val h2: f3.q0_2 = if ((0x1fbf8 and 2) != 0) (composerImpl.j(q4_2.a) as p4_2).b else h2Style
            val h3: f3.q0_2 = if ((0x1fbf8 and 4) != 0) (composerImpl.j(q4_2.a) as p4_2).c else h3Style
            val typographyLocal: l3_2 = q4_2.a
            val h4: f3.q0_2 = (composerImpl.j(typographyLocal) as p4_2).e
            val h5: f3.q0_2 = (composerImpl.j(typographyLocal) as p4_2).f
            val h6: f3.q0_2 = (composerImpl.j(typographyLocal) as p4_2).g
            val text: f3.q0_2 = (composerImpl.j(typographyLocal) as p4_2).j
            val codeSource: f3.q0_2 = (composerImpl.j(typographyLocal) as p4_2).k
            val codeFont: v_2 = j3.j_2.f
            // Both code styles set codeFont: block code starts from the k style and inline code
            // from the body text style j.
            val codeStyle: f3.q0_2 = f3.q0_2.a(codeSource, 0L, 0L, null, codeFont, 0L, 0L, null, 0, 0, 0L, null, null, 16777183)
            val inlineCodeStyle: f3.q0_2 = f3.q0_2.a(text, 0L, 0L, null, codeFont, 0L, 0L, null, 0, 0, 0L, null, null, 16777183)
            val quoteSource: f3.q0_2 = (composerImpl.j(typographyLocal) as p4_2).k
            val fontStyle = j3.p_2(1)
            val quoteBackground = z.m
            val unspecifiedSize = r3.p_2.c
            // The choice depends on whether quoteBackground equals 16L; either result supplies the
            // three values merged into the quote span.
            val foreground: q3.o_2 = if (quoteBackground != 16L) {
                q3.c_2(quoteBackground)
            } else {
                q3.n_2.a
            }
            val quoteSpan: h0_2 = quoteSource.a
            val mergedSpan: h0_2 = i0_2.a(
                quoteSpan, foreground.b(), foreground.c(), foreground.a(), unspecifiedSize, null, fontStyle,
                null, null, null, unspecifiedSize, null, null, null, quoteBackground, null, null, null, null
            )
            val quoteParagraph: u_2 = quoteSource.b
            // quoteStyle keeps quoteSource's paragraph part and replaces only its span with the
            // merged one, which adds fontStyle.
            val quoteStyle = f3.q0_2(mergedSpan, quoteParagraph)
            // 0x1fbf8 and 0x400 is 0, so bodyStyle is always the 22.sp paragraphStyle built
            // earlier.
            val bodyStyle: f3.q0_2 = if ((0x1fbf8 and 0x400) != 0) (composerImpl.j(typographyLocal) as p4_2).j else paragraphStyle
            val orderedListStyle: f3.q0_2 = (composerImpl.j(typographyLocal) as p4_2).j
            val bulletListStyle: f3.q0_2 = (composerImpl.j(typographyLocal) as p4_2).j
            val listStyle: f3.q0_2 = (composerImpl.j(typographyLocal) as p4_2).j
            // The link style adds t_2.k to the body text style, and linkStyles wraps only its
            // span, leaving the other three slots null.
            val linkTextStyle: f3.q0_2 = f3.q0_2.a(
                (composerImpl.j(typographyLocal) as p4_2).j, 0L, 0L, t_2.k, null, 0L, 0L, null, 0, 0, 0L,
                null, null, 16773115
            )
            val linkSpan: h0_2 = linkTextStyle.a
            val linkStyles = f3.o0_2(linkSpan, null, null, null)
            // text is passed twice, as the seventh and the last argument.
            val markdownTypography = s8.g_2(
                h1, h2, h3, h4, h5, h6, text, codeStyle, inlineCodeStyle, quoteStyle, bodyStyle,
                orderedListStyle, bulletListStyle, listStyle, linkTextStyle, linkStyles, text
            )
            composerImpl.p(false)

            // Renders releaseNotes with the colors, typography and markdownModifier built above;
            // the other slots are null and the flags argument is 0.
            l2.b_2.b(
                releaseNotes, markdownColors, markdownTypography, markdownModifier,
                null, null, null, null, null, null, null, null, null, null, null, null, null,
                composer, 0
            )
            // p(true) closes the node group opened by h0.
            composerImpl.p(true)
        } else {
            // When U returns false, none of the modifiers, callbacks or styles above are built on
            // this pass.
            composerImpl.X()
        }
    }
}
