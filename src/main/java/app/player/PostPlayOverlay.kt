/*
 * Composable content for the post-play recommendation row, run in a BoxWithConstraints scope. It
 * derives an animated width for the primary buttons from the scope's c() value. It then emits the
 * play or details button, the trailer content passed to t.z.d with canExpandToTrailer, and
 * previous and next buttons when uiState holds more than one recommendation. Each click and focus
 * lambda comes from R() and is rebuilt and stored with o0() only when an input checked with f() or
 * g() reports true or R() returned e1.o_2.a. FocusPropertiesSetter instances link the buttons
 * through the shared focus requesters and lastFocus.
 */
package app.player

import androidx.compose.ui.graphics.vector.VectorPainter
import app.home.CarouselActions
import app.theme2.ThemeTokens
import app.theme2.ThemeTokens2
import coil3.compose.AsyncImagePainter
import com.teltavan.tv.R
import keyscroll.StringResources
import e1.c
import e1.f

class PostPlayOverlay(
    val recommendation: Recommendation,
    val state: PostPlayRecommendationUiState,
    val useVectorIcon: Boolean,
    val vectorIcon: VectorPainter,
    val imageIcon: AsyncImagePainter,
    val onRecommendationSelect: (Recommendation?) -> Unit,
    val onRecommendationFocus: (Recommendation?) -> Unit,
    val hasPrevious: Boolean,
    val onReturn: e1.l1_2,
    val focusRequester: z1.x_2,
    val lastFocus: e1.l1_2,
    val focusRequesterPrev: z1.x_2,
    val focusRequesterNext: z1.x_2,
    val nextFocus: z1.x_2,
    val onPrevious: () -> Unit,
    val nextTitle: z1.x_2,
    val onNext: () -> Unit,
    val nextImage: AsyncImagePainter,
    val onNextClick: () -> Unit,
    val focusRequesterNextRow: z1.x_2,
    val scrollState: e1.t1_2,
) : Function3<androidx.compose.foundation.layout.BoxWithConstraintsScope, e1.p_2, Int, Unit> {
    override fun invoke(BoxWithConstraints: androidx.compose.foundation.layout.BoxWithConstraintsScope, composer: e1.p_2, changed: Int) {
        var changed: Int = changed
        composer as e1.n0_2
        // When bits 6 are clear, the f() result on the scope sets bit 4 or bit 2 before the U()
        // check below.
        if ((changed and 6) == 0) {
            changed = changed or (if (composer.f(BoxWithConstraints)) 4 else 2)
        }
        // When U() returns false, the else branch calls X() and no buttons are emitted.
        if (composer.U(changed and 1, (changed and 0x13) != 18)) {
            val primaryMain = ThemeTokens.theme.md
            val root = ThemeTokens.theme.xxxl
            val uiState = state
            val isTrailerPlaying = uiState.isTrailerPlaying
            // The trailer content is offered only while the recommendation has a trailer that is
            // not already playing.
            val canExpandToTrailer = recommendation.hasTrailer() && !isTrailerPlaying
            val showSecondaryRow = uiState.recommendationCount > 1
            // Example: with trailer content and a secondary row, primaryCount 2 and secondaryCount
            // 2 give number 4. With c() 1000, primaryMain 16 and root 64, max is 1000 - 128 - 48 =
            // 824, so each primary button gets min(492, 412) = 412.
            val primaryCount = if (canExpandToTrailer) 2 else 1
            val secondaryCount = if (showSecondaryRow) 2 else 0
            val number = primaryCount + secondaryCount
            // Reserves root for each secondary button and primaryMain for each of the number - 1
            // gaps, and max is what remains for the primary buttons.
            val max = BoxWithConstraints.c() - root * secondaryCount - (number - 1) * primaryMain
            val estimatedWidth = (BoxWithConstraints.c() - primaryMain) / 2
            // Primary buttons share the remaining row width, but never exceed half of it.
            val animateFloatAsState = u.e_2.a(minOf(r3.f_2(estimatedWidth), r3.f_2(max / primaryCount)).c, ThemeTokens2.animationSpec(), "postPlayRecommendationButtonWidth", composer, 384, 8)
            val rowMeasurePolicy = c0.w1_2.a(c0.i_2.a, u1.b_2.k, composer, 48)
            val currentCompositeKeyHash = composer.T.hashCode()
            val currentCompositionLocalMap = composer.l()
            val modifier = u1.a_2.c(composer, u1.n_2.b)
            val applyUp = u2.i_2.b
            // h0() here pairs with p(true) at the end of the block, and every child of the row is
            // emitted between them.
            composer.h0()
            if (composer.S) {
                composer.k(applyUp)
            } else {
                composer.r0()
            }
            // Each E call pairs a value with a u2.i_2 member, and all four are applied before any
            // child is emitted.
            e1.j_2.E(composer, rowMeasurePolicy, u2.i_2.f)
            e1.j_2.E(composer, currentCompositionLocalMap, u2.i_2.e)
            e1.j_2.E(composer, currentCompositeKeyHash, u2.i_2.g)
            e1.j_2.A(composer, u2.i_2.h)
            e1.j_2.E(composer, modifier, u2.i_2.d)
            // useVectorIcon selects both the label (details title or play) and the painter, and is
            // also handed to CarouselActions, so the click follows the same mode.
            val title = StringResources.localizedString(if (useVectorIcon) R.string.tmdb_details_title else R.string.player_post_play_play, composer)
            val icon = if (useVectorIcon) vectorIcon else imageIcon
            val selectChanged = composer.g(useVectorIcon) or composer.f(onRecommendationSelect) or composer.f(recommendation) or composer.f(onRecommendationFocus)
            var onClick = composer.R()
            // Rebuilt when useVectorIcon, either callback or the recommendation reports a change
            // through g() or f(), or when R() returned e1.o_2.a.
            if (selectChanged || (onClick === e1.o_2.a)) {
                onClick = CarouselActions(1, onRecommendationSelect, recommendation, onRecommendationFocus, useVectorIcon)
                composer.o0(onClick)
            }
            val secondaryAction: Function0<*>?
            if (hasPrevious && !useVectorIcon) {
                // Both branches call d0() with their own key and close with p(false), which keeps
                // the calls paired whichever branch runs.
                composer.d0(-1710146797)
                val lastFocusPtr = composer.f(onReturn)
                var nextFocusPtr = composer.R()
                if (lastFocusPtr or (nextFocusPtr === e1.o_2.a)) {
                    nextFocusPtr = ValueSetAction(onReturn, 7)
                    composer.o0(nextFocusPtr)
                }
                secondaryAction = nextFocusPtr as Function0<*>
                composer.p(false)
            } else {
                composer.d0(-1710046481)
                composer.p(false)
                secondaryAction = null
            }
            // The primary button's width is read from animateFloatAsState, so it follows the
            // target width when the trailer content or the secondary row changes it.
            var modifier2 = androidx.compose.foundation.layout.b_2.r(u1.n_2.b, (animateFloatAsState.getValue() as r3.f_2).c)
            val currentRecommendationPtr = composer.f(uiState)
            val nextFocus2 = composer.f(lastFocus)
            val prevImage = currentRecommendationPtr or nextFocus2 or composer.f(focusRequesterPrev) or composer.f(focusRequesterNext)
            var nextTitle2: Any? = composer.R()
            if (prevImage || (nextTitle2 === e1.o_2.a)) {
                // The primary setter takes uiState, both pager requesters and lastFocus, and is
                // rebuilt when any of them reports a change.
                nextTitle2 = FocusPropertiesSetter(uiState, focusRequesterPrev, focusRequesterNext, lastFocus)
                composer.o0(nextTitle2)
            }
            modifier2 = z1.d_2.b(modifier2, nextTitle2 as Function1<*, *>)
            RecommendationFocusHandler.recommendationButton(title, icon, true, onClick as Function0<*>, secondaryAction, focusRequester, modifier2, composer, 448, 0)
            val enterTransition = t.r0_2.d(ThemeTokens2.animationSpec(), 2).a(t.r0_2.a(ThemeTokens2.animationSpec(), 12))
            val exitTransition = t.r0_2.e(ThemeTokens2.animationSpec(), 2)
            var shrinkSpec: u.x_2 = ThemeTokens2.animationSpec()
            // 0xc and 1 is 0, so shrinkSpec keeps the theme animation spec. Likewise 0xc and 2 is
            // 0, so towards is shrinkTowards and value becomes u1.b_2.d.
            if ((0xc and 1) != 0) {
                val l = 1L
                shrinkSpec = u.d_2.m(0.0f, 400.0f, r3.m_2((l and 0xffffffffL) or (l shl 32)), 1)
            }
            val defaultTowards = u1.b_2.o
            val shrinkTowards = u1.b_2.m
            val towards = if ((0xc and 2) != 0) defaultTowards else shrinkTowards
            val targetWidth = t.c_2.s
            val value = if (towards == shrinkTowards) u1.b_2.d else if (towards == defaultTowards) u1.b_2.f else u1.b_2.e
            // canExpandToTrailer is the first argument. LayoutDisplay receives primaryMain,
            // nextImage, onNextClick, the focus requesters and the same animated width as the
            // primary button.
            t.z.d(
                canExpandToTrailer,
                null,
                enterTransition,
                exitTransition.a(t.r0_2.g(t.q0_2(2, targetWidth), shrinkSpec, value)),
                null,
                o1.x_2.e(-2038574313, LayoutDisplay(primaryMain, uiState, nextImage, onNextClick, focusRequesterNextRow, lastFocus, focusRequesterPrev, focusRequesterNext, animateFloatAsState), composer),
                composer,
                1572870
            )
            // The secondary row appears only with two or more recommendations, which matches the
            // secondaryCount used in the width calculation.
            if (showSecondaryRow) {
                composer.d0(-1707408350)
                // Uses primaryMain, the same amount subtracted per gap when computing max.
                c0.b_2.f(composer, androidx.compose.foundation.layout.b_2.r(u1.n_2.b, primaryMain))
                val painter = v7.d_2.o()
                val previousValue = StringResources.stringResource(R.string.player_post_play_previous_recommendation, composer)
                // Previous is disabled while a recommendation change is in progress and at index
                // 0.
                val enabled = !uiState.isChangingRecommendation && uiState.recommendationIndex > 0
                val onPrevious2 = onPrevious
                val value2 = composer.f(onPrevious2)
                var _v = composer.R()
                if (value2 or (_v === e1.o_2.a)) {
                    // PagerStepAction gets onPrevious with scrollState and 0, while the next
                    // button builds one with onNext and 1.
                    _v = PagerStepAction(onPrevious2, scrollState, 0)
                    composer.o0(_v)
                }
                val focusChanged = composer.f(lastFocus) or composer.f(focusRequesterPrev) or composer.f(uiState) or composer.f(focusRequesterNext)
                var _v2 = composer.R()
                if (focusChanged or (_v2 === e1.o_2.a)) {
                    // The kind 1 and kind 2 setters depend on the same four inputs, so each is
                    // rebuilt when lastFocus, either pager requester or uiState reports a change.
                    _v2 = FocusPropertiesSetter(focusRequesterPrev, uiState, focusRequesterNext, lastFocus, 1)
                    composer.o0(_v2)
                }
                RecommendationFocusHandler.navigationButton(painter, previousValue, enabled, nextFocus, _v as Function0<*>, z1.d_2.b(u1.n_2.b, _v2 as Function1<*, *>), composer, 3072)
                c0.b_2.f(composer, androidx.compose.foundation.layout.b_2.r(u1.n_2.b, primaryMain))
                val icon_ = ud.a_2.S()
                val recommendation2 = StringResources.stringResource(R.string.player_post_play_next_recommendation, composer)
                // Next depends only on hasNextRecommendation() and skips the
                // isChangingRecommendation check used for previous.
                val enabled2 = uiState.hasNextRecommendation()
                val nextValue = onNext
                val value3 = composer.f(nextValue)
                var _v3 = composer.R()
                if (value3 or (_v3 === e1.o_2.a)) {
                    _v3 = PagerStepAction(nextValue, scrollState, 1)
                    composer.o0(_v3)
                }
                val nextRecommendation = composer.f(lastFocus) or composer.f(focusRequesterPrev) or composer.f(uiState) or composer.f(focusRequesterNext)
                var nextRecommendation2 = composer.R()
                if (nextRecommendation || (nextRecommendation2 === e1.o_2.a)) {
                    nextRecommendation2 = FocusPropertiesSetter(focusRequesterPrev, uiState, focusRequesterNext, lastFocus, 2)
                    composer.o0(nextRecommendation2)
                }
                RecommendationFocusHandler.navigationButton(icon_, recommendation2, enabled2, nextTitle, _v3 as Function0<*>, z1.d_2.b(u1.n_2.b, nextRecommendation2 as Function1<*, *>), composer, 3072)
                composer.p(false)
            } else {
                composer.d0(-1705085613)
                composer.p(false)
            }
            composer.p(true)
        } else {
            composer.X()
        }
    }
}
