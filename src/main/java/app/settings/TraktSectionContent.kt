/*
 * Draws the Trakt part of the settings screen from one class whose behaviour depends on which
 * constructor built it. The first constructor stores an AuthState and plain click handlers and
 * always sets switching to 2. The second stores a TraktUiState, a (Boolean) -> Unit and a second
 * z1.x_2, and takes switching from the caller. The untyped fields uiState, secondaryTarget and
 * onCommentsChange are shared by both constructors, so each branch of invoke casts them back to
 * what its constructor stored. Branch 0 nests a copy of itself, built with switching 1, inside a
 * SettingsGroupCard.
 */
package app.settings


import keyscroll.StringResources
import auth.ActiveAuthState
import auth.AuthState
import com.teltavan.tv.R
import e1.R
import e1.U
import e1.X
import e1.d0
import e1.f
import e1.o0
import e1.p

/**
 * Compose content for the Trakt settings: [switching] 0 renders the features group,
 * 1 the rows inside that group and 2 the dialog buttons.
 */
class TraktSectionContent : Function3<Any, e1.p_2, Int, Unit> {
    /**
     * Any value other than 0 or 1 takes the else branch, which casts uiState to AuthState.
     * Building with the second constructor and such a value therefore throws ClassCastException.
     */
    @JvmField val switching: Int
    @JvmField val onConnectChange: () -> Unit
    @JvmField val focusRequester: z1.x_2
    @JvmField val accountUsername: Boolean
    @JvmField val onMoreLikeThisSourceChange: () -> Unit
    /**
     * Holds an AuthState from the first constructor or a TraktUiState from the second.
     */
    @JvmField val uiState: Any
    /**
     * Holds a () -> Unit button handler from the first constructor or a z1.x_2 from the second.
     */
    @JvmField val secondaryTarget: Any
    /**
     * Typed Function<*> so both constructors' handlers fit. The casts back to (Boolean) -> Unit or
     * () -> Unit check only the function arity at runtime, not the parameter types.
     */
    @JvmField val onCommentsChange: Function<*>

    /**
     * onConditionalButtonClick and onLastButtonClick land in secondaryTarget and onCommentsChange,
     * where the else branch reads them back.
     */
    constructor(
        onConnectChange: () -> Unit,
        focusRequester: z1.x_2,
        accountUsername: Boolean,
        onMoreLikeThisSourceChange: () -> Unit,
        authState: AuthState,
        onConditionalButtonClick: () -> Unit,
        onLastButtonClick: () -> Unit
    ) {
        switching = 2
        this.onConnectChange = onConnectChange
        this.focusRequester = focusRequester
        this.accountUsername = accountUsername
        this.onMoreLikeThisSourceChange = onMoreLikeThisSourceChange
        uiState = authState
        secondaryTarget = onConditionalButtonClick
        onCommentsChange = onLastButtonClick
    }

    /**
     * Branch 0 calls this constructor with switching 1, passing its own fields along so that the
     * nested content sees the same state and handlers.
     */
    constructor(
        accountUsername: Boolean,
        uiState: TraktUiState,
        focusRequester: z1.x_2,
        onConnectChange: () -> Unit,
        onCommentsChange: (Boolean) -> Unit,
        moreLikeThisFocus: z1.x_2,
        onMoreLikeThisSourceChange: () -> Unit,
        switching: Int
    ) {
        this.switching = switching
        this.accountUsername = accountUsername
        this.uiState = uiState
        this.focusRequester = focusRequester
        this.onConnectChange = onConnectChange
        this.onCommentsChange = onCommentsChange
        secondaryTarget = moreLikeThisFocus
        this.onMoreLikeThisSourceChange = onMoreLikeThisSourceChange
    }

    // Each branch skips its body when the composer reports no changes.
    override fun invoke(scope: Any, composer: e1.p_2, changed: Int) {
        // u1.n_2.b is the start of every modifier chain in all three branches.
        val baseModifier = u1.n_2.b
        when (switching) {
            0 -> {
                val traktState = uiState as TraktUiState
                val onCommentsChange = this.onCommentsChange as (Boolean) -> Unit
                val moreLikeThisFocus = secondaryTarget as z1.x_2
                val composerImpl = composer as e1.n0_2
                // Same bit test as the TMDB rows: the card is drawn when U accepts; otherwise only
                // X runs.
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    // The group's content is a new nested instance wrapped by o1.x_2.e under key
                    // 1868822052. It is rebuilt on each drawing pass of this branch.
                    SettingsGroupCard(
                        null,
                        wb.m_2.M(R.string.tracking_trakt_features_title, composer),
                        wb.m_2.M(R.string.tracking_trakt_features_subtitle, composer),
                        o1.x_2.e(
                            1868822052,
                            TraktSectionContent(
                                accountUsername,
                                traktState,
                                focusRequester,
                                onConnectChange,
                                onCommentsChange,
                                moreLikeThisFocus,
                                onMoreLikeThisSourceChange,
                                1,
                            ),
                            composer,
                        ),
                        composer,
                        3072,
                        1,
                    )
                } else {
                    composerImpl.X()
                }
            }

            1 -> {
                val traktState = uiState as TraktUiState
                val onCommentsChange = this.onCommentsChange as (Boolean) -> Unit
                val moreLikeThisFocus = secondaryTarget as z1.x_2
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    val continueWatchingTitle = wb.m_2.M(R.string.trakt_continue_watching_window, composer)
                    val subtitleGroupKey: Int
                    val subtitleRes: Int
                    // When accountUsername is false, the subtitle is the progress-required text;
                    // otherwise it is the normal continue-watching subtitle. Each case passes its
                    // own group key to u0.m_2.h.
                    if (!accountUsername) {
                        subtitleGroupKey = -1583077483
                        subtitleRes = R.string.tracking_trakt_progress_required
                    } else {
                        subtitleGroupKey = -1582935627
                        subtitleRes = R.string.trakt_continue_watching_subtitle
                    }
                    val continueWatchingSubtitle =
                        u0.m_2.h(composerImpl, subtitleGroupKey, subtitleRes, composer, false)
                    // The value text is continueWatchingWindowLabel applied to
                    // traktState.continueWatchingWindow.
                    val continueWatchingValue =
                        continueWatchingWindowLabel(traktState.continueWatchingWindow, composer)
                    // Adds focusRequester to the base modifier, then passes the string
                    // "tracking_trakt_continue_watching" to v2.q2.j. The more-like-this card does
                    // the same with secondaryTarget and its own string.
                    val continueWatchingModifier = v2.q2.j(
                        z1.d_2.d(baseModifier, focusRequester),
                        "tracking_trakt_continue_watching"
                    )
                    // accountUsername goes into the slot where the more-like-this card passes a
                    // fixed true, so only this card's value there follows accountUsername.
                    SettingsActionCard(
                        continueWatchingTitle,
                        continueWatchingSubtitle,
                        continueWatchingValue,
                        onConnectChange,
                        continueWatchingModifier,
                        null,
                        accountUsername,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0.0f,
                        0L,
                        composer,
                        0,
                        0,
                        16288,
                    )

                    val commentsTitle = wb.m_2.M(R.string.trakt_comments_title, composer)
                    val commentsDescription = wb.m_2.M(R.string.trakt_comments_subtitle, composer)
                    val commentsChecked = traktState.commentsEnabled
                    val commentsModifier = v2.q2.j(baseModifier, "tracking_trakt_comments")
                    // Both f calls run because of `or`. A new TraktToggleAction with tag 1 is
                    // stored through o0 only if either call reports a change or R() returned
                    // e1.o_2.a.
                    val inputsChanged = composerImpl.f(onCommentsChange) or composerImpl.f(traktState)
                    var onCommentsToggle = composerImpl.R()
                    if (inputsChanged || onCommentsToggle === e1.o_2.a) {
                        onCommentsToggle = TraktToggleAction(onCommentsChange, traktState, 1)
                        composerImpl.o0(onCommentsToggle)
                    }
                    SettingsToggleItem(
                        commentsTitle,
                        commentsDescription,
                        commentsChecked,
                        onCommentsToggle as () -> Unit,
                        commentsModifier,
                        null,
                        true,
                        composer,
                        1597440,
                        32,
                    )

                    val moreLikeThisTitle = wb.m_2.M(R.string.trakt_more_like_this_source_title, composer)
                    val moreLikeThisDescription =
                        wb.m_2.M(R.string.trakt_more_like_this_source_subtitle, composer)
                    // Ordinal 0 shows the Trakt name and ordinal 1 the TMDB source text. Any other
                    // ordinal throws the exception built by g0.h1_2.n, so an enum constant added
                    // to the source type would reach this throw.
                    val ordinal = traktState.moreLikeThisSource.ordinal
                    val sourceGroupKey: Int
                    val sourceRes: Int
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            throw g0.h1_2.n(composerImpl, 1249657706, false)
                        }
                        sourceGroupKey = 1249661889
                        sourceRes = R.string.trakt_more_like_this_source_tmdb
                    } else {
                        sourceGroupKey = 1249659403
                        sourceRes = R.string.trakt_name
                    }
                    val moreLikeThisValue = u0.m_2.h(composerImpl, sourceGroupKey, sourceRes, composer, false)
                    val moreLikeThisModifier = v2.q2.j(
                        z1.d_2.d(baseModifier, moreLikeThisFocus),
                        "tracking_trakt_more_like_this"
                    )
                    SettingsActionCard(
                        moreLikeThisTitle,
                        moreLikeThisDescription,
                        moreLikeThisValue,
                        onMoreLikeThisSourceChange,
                        moreLikeThisModifier,
                        null,
                        true,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0.0f,
                        0L,
                        composer,
                        1572864,
                        0,
                        16288,
                    )
                } else {
                    composerImpl.X()
                }
            }

            else -> {
                // Reads back the first constructor's values: the auth state and the two plain
                // button handlers.
                val authState = uiState as AuthState
                val onConditionalButtonClick = secondaryTarget as () -> Unit
                val onLastButtonClick = onCommentsChange as () -> Unit
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    // The first button fills the width through b_2.f(baseModifier, 1.0f), carries
                    // focusRequester, calls onConnectChange and is always shown.
                    val firstModifier = z1.d_2.d(
                        androidx.compose.foundation.layout.b_2.f(baseModifier, 1.0f),
                        focusRequester
                    )
                    val firstColors = p5.f_2.b(
                        ub.p_2.v(composer).c, ub.p_2.v(composer).l, 0L, 0L, 0L, 0L, composer, 252
                    )
                    p5.d1_2.a(
                        onConnectChange, firstModifier, false, null, null, firstColors, null, null,
                        xa.c1_2.a_3, composer, 0, 384, 3964
                    )
                    // The onMoreLikeThisSourceChange button is drawn only when accountUsername is
                    // true. Both paths call d0 with their own key and then p(false), so the calls
                    // stay paired whichever path runs.
                    if (accountUsername) {
                        composerImpl.d0(717778285)
                        val colors = p5.f_2.b(
                            ub.p_2.v(composer).c, ub.p_2.v(composer).l, 0L, 0L, 0L, 0L, composer, 252
                        )
                        val modifier = androidx.compose.foundation.layout.b_2.f(baseModifier, 1.0f)
                        p5.d1_2.a(
                            onMoreLikeThisSourceChange, modifier, false, null, null, colors, null, null,
                            xa.c1_2.b, composer, 48, 384, 3964
                        )
                        composerImpl.p(false)
                    } else {
                        composerImpl.d0(718176449)
                        composerImpl.p(false)
                    }
                    // The onConditionalButtonClick button appears only when authState is an
                    // ActiveAuthState. It uses the same d0/p(false) pairing with separate keys.
                    if (authState is ActiveAuthState) {
                        composerImpl.d0(718258134)
                        val colors = p5.f_2.b(
                            ub.p_2.v(composer).c, ub.p_2.v(composer).l, 0L, 0L, 0L, 0L, composer, 252
                        )
                        p5.d1_2.a(
                            onConditionalButtonClick,
                            androidx.compose.foundation.layout.b_2.f(baseModifier, 1.0f),
                            false, null, null, colors, null, null,
                            xa.c1_2.c, composer, 48, 384, 3964
                        )
                        composerImpl.p(false)
                    } else {
                        composerImpl.d0(718678401)
                        composerImpl.p(false)
                    }
                    // The last button is always shown and calls onLastButtonClick. All four
                    // buttons get colors from p5.f_2.b with the same two values read from
                    // ub.p_2.v(composer).
                    val lastColors = p5.f_2.b(
                        ub.p_2.v(composer).c, ub.p_2.v(composer).l, 0L, 0L, 0L, 0L, composer, 252
                    )
                    p5.d1_2.a(
                        onLastButtonClick,
                        androidx.compose.foundation.layout.b_2.f(baseModifier, 1.0f),
                        false, null, null, lastColors, null, null,
                        xa.c1_2.d, composer, 48, 384, 3964
                    )
                } else {
                    // Skip path: none of the four buttons is drawn; only X runs.
                    composerImpl.X()
                }
            }
        }
    }
}
