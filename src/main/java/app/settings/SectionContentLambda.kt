/*
 * Builds three kinds of composable content from one class: `kind` picks the branch, and the three
 * captured values are cast to different types in each branch. `p1` is never read. `p2` is the
 * composer and is also cast to `e1.n0_2`, and `p3` is an Int of flag bits. Branch 0 passes
 * strings, a remembered callback and a padded modifier to `SettingsComponents.settingsSection`.
 * Branch 1 turns a `ConnectionState` into text for `TrackingSection.ProviderConnectedContent`. Any
 * other kind emits a box holding a column with an icon, a spacer and a title. Captures that do not
 * match the kind fail their casts with ClassCastException.
 */
package app.settings


import keyscroll.StringResources
import app.cards.CardDepthModifiers
import app.theme.AppColorLocals
import app.theme.AppColors
import app.theme.AppDimens
import com.teltavan.tv.domain.model.CardDepthStyle
import com.teltavan.tv.domain.model.CardDepthSurface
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
import e1.h
import e1.h0
import e1.j
import e1.k
import e1.l
import e1.o0
import e1.p
import e1.r0

/**
 * Composable content lambdas; [kind] selects the body:
 * 0 the TMDB toggle row, 1 the connected Trakt account content, else the poster "see all" tile.
 */
class SectionContentLambda(
    @JvmField val capture0: Any?,
    @JvmField val capture1: Any?,
    @JvmField val capture2: Any?,
    @JvmField val kind: Int,
) : kotlin.jvm.functions.Function3<Any?, Any?, Any?, Any?> {
    /**
     * Every branch returns Unit, and none of them uses `p1`.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val viewModel = capture0 as TmdbViewModel
                val uiState = capture1 as e1.k3_2
                val firstFocusRequester = capture2 as z1.x_2?
                val composer = p2 as e1.p_2
                val changed = p3 as Int
                val composerImpl = composer as e1.n0_2
                // The second argument is false only when bits 0x01 and 0x10 of `changed` are
                // exactly 0x10. For example, 16 gives 16 & 0x11 = 16, so it is false; 17 gives 17,
                // so it is true; 0 gives 0, so it is true. The same test opens the other two
                // branches.
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    val tmdbTitle = wb.m_2.M(com.teltavan.tv.R.string.tmdb_enable_title, composer)
                    val tmdbSubtitle = wb.m_2.M(com.teltavan.tv.R.string.tmdb_enable_subtitle, composer)
                    // The state value must be a `HomeUiState`, or this cast throws.
                    val isEnabled = (uiState.value as HomeUiState).tmdbEnabled
                    // Uses the non-short-circuit `or`, so both `h(viewModel)` and `f(uiState)` are
                    // always called, even when the first is already true.
                    val invalid = composerImpl.h(viewModel) or composerImpl.f(uiState)
                    // Remembered toggle callback, recreated when the view model or state changes
                    var onToggle: Any? = composerImpl.R()
                    // A new `ItemAction` with kind 8 is built and handed to `o0` when either input
                    // changed or `R()` returned the `e1.o_2.a` marker object. Otherwise the
                    // earlier callback instance is reused.
                    if (invalid || onToggle === e1.o_2.a) {
                        onToggle = ItemAction(viewModel, uiState, 8)
                        composerImpl.o0(onToggle)
                    }
                    // Of the four floats passed to the padding call below, only this section gap
                    // is non-zero.
                    val topPadding = AppDimens.spacing.sectionGap
                    val emptyModifier: u1.q_2 = u1.n_2.b
                    // The padded modifier is chained with a focus-requester modifier only when
                    // `firstFocusRequester` is non-null; otherwise it is chained with the same
                    // empty modifier.
                    SettingsComponents.settingsSection(
                        tmdbTitle,
                        tmdbSubtitle,
                        isEnabled,
                        onToggle as Function0<*>,
                        app.dispatch.PaddingModifiers.padding(emptyModifier, 0.0f, topPadding, 0.0f, 0.0f, 13).d(
                            if (firstFocusRequester != null) z1.d_2.d(emptyModifier, firstFocusRequester) else emptyModifier
                        ),
                        null,
                        false,
                        composer,
                        0,
                        96,
                    )
                } else {
                    composerImpl.X()
                }

                return Unit
            }

            1 -> {
                val logo = capture0 as g2.a_2
                val connection = capture1 as ConnectionState
                val onDisconnect = capture2 as Function0<*>
                val composer = p2 as e1.p_2
                val changed = p3 as Int
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    val provider = TrackingProvider.TRAKT
                    val logoDescription = wb.m_2.M(com.teltavan.tv.R.string.cd_trakt_logo, composer)
                    var username = connection.username
                    // A null username is replaced by the `trakt_user_fallback` string. The
                    // non-null path instead calls `d0` and `p(false)` with a different key,
                    // 1098810003 versus 1098810561.
                    if (username == null) {
                        username = u0.m_2.h(
                            composerImpl, 1098810561, com.teltavan.tv.R.string.trakt_user_fallback, composer, false
                        )
                    } else {
                        composerImpl.d0(1098810003)
                        composerImpl.p(false)
                    }

                    // The username, real or fallback, is the single format argument of
                    // `trakt_connected_as`.
                    val connectedAs = wb.m_2.N(
                        com.teltavan.tv.R.string.trakt_connected_as,
                        arrayOf<Any?>(username),
                        composer,
                    )
                    val providerDescription = wb.m_2.M(com.teltavan.tv.R.string.trakt_description, composer)
                    val deviceCode = connection.deviceUserCode
                    val verificationUrl = connection.verificationUrl
                    val isLoading = connection.isLoading
                    val tokenExpiresAtMillis: Number? = connection.tokenExpiresAtMillis
                    val tokenInfo: String?
                    if (tokenExpiresAtMillis == null) {
                        // With no expiry time, `tokenInfo` stays null and the connected content
                        // receives null for it.
                        composerImpl.d0(-296203605)
                        composerImpl.p(false)
                        tokenInfo = null
                    } else {
                        composerImpl.d0(-296203604)
                        // The remaining time is clamped at zero. For example, an expiry at
                        // 1,000,000 read at 1,060,000 gives -60,000, which becomes 0, so an
                        // already expired token is formatted as zero time left. `toLong()` drops
                        // any fraction of the `Number`.
                        val millis = (tokenExpiresAtMillis.toLong() - System.currentTimeMillis()).coerceAtLeast(0L)
                        tokenInfo = wb.m_2.N(
                            com.teltavan.tv.R.string.trakt_token_refreshes,
                            arrayOf<Any?>(TrackingSection.formatTrackingSyncTime(millis)),
                            composer,
                        )
                        composerImpl.p(false)
                    }

                    // The stats list and the continue-watching day cap are passed straight from
                    // the connection, with no checks here.
                    TrackingSection.ProviderConnectedContent(
                        provider,
                        logo,
                        logoDescription,
                        connectedAs,
                        providerDescription,
                        deviceCode,
                        verificationUrl,
                        isLoading,
                        onDisconnect,
                        null,
                        tokenInfo,
                        connection.statsList,
                        connection.continueWatchingDaysCap,
                        null,
                        null,
                        composer,
                        70,
                        25088,
                    )
                } else {
                    composerImpl.X()
                }

                return Unit
            }

            else -> {
                // `title` is a `var` because a null title is replaced by the see-all string
                // further down.
                val shape = capture0 as j0.f_2
                val depthStyle = capture1 as CardDepthStyle
                var title = capture2 as String?
                val composer = p2 as e1.p_2
                val changed = p3 as Int
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    // The shaped base modifier is wrapped with poster depth styling for the
                    // `POSTERS` surface, and the result becomes the box's modifier.
                    val cardModifier = CardDepthModifiers.posterDepthModifier(
                        y1.g_2.b(androidx.compose.foundation.layout.b_2.c, shape),
                        shape,
                        CardDepthSurface.POSTERS,
                        depthStyle,
                        0.0f,
                    )
                    // Box node
                    val boxPolicy = c0.p_2.d(u1.b_2.e, false)
                    // The key hash, locals and modifier are all read before `h0()` is called.
                    val boxKeyHash = composerImpl.T.hashCode()
                    val boxLocals = composerImpl.l()
                    val boxModifier = u1.a_2.c(composer, cardModifier)
                    val nodeFactory = u2.i_2.b
                    composerImpl.h0()
                    // Calls `k(nodeFactory)` when the `S` flag is set, and `r0()` otherwise. The
                    // column below repeats the same choice.
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.r0()
                    }
                    // These setter handles and the apply handle are kept in locals, so the column
                    // below reuses the same objects.
                    val setMeasurePolicy = u2.i_2.f
                    e1.j_2.E(composer, boxPolicy, setMeasurePolicy)
                    val setLocals = u2.i_2.e
                    e1.j_2.E(composer, boxLocals, setLocals)
                    val setKeyHash = u2.i_2.g
                    e1.j_2.E(composer, boxKeyHash, setKeyHash)
                    val applyKeyHash = u2.i_2.h
                    e1.j_2.A(composer, applyKeyHash)
                    val setModifier = u2.i_2.d
                    e1.j_2.E(composer, boxModifier, setModifier)

                    // Column node inside the box
                    val columnPolicy = c0.y_2.a(c0.i_2.e, u1.b_2.n, composer, 54)
                    val columnKeyHash = composerImpl.T.hashCode()
                    val columnLocals = composerImpl.l()
                    val emptyModifier = u1.n_2.b
                    val columnModifier = u1.a_2.c(composer, emptyModifier)
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.r0()
                    }
                    e1.j_2.E(composer, columnPolicy, setMeasurePolicy)
                    e1.j_2.E(composer, columnLocals, setLocals)
                    // One call here takes the place of the separate `E` and `A` calls that the box
                    // used for its key hash.
                    u0.m_2.s(columnKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    e1.j_2.E(composer, columnModifier, setModifier)

                    // When a title is present it also serves as the icon's content description.
                    val icon = v3.j_2.i()
                    val iconDescription: String?
                    if (title == null) {
                        iconDescription = u0.m_2.h(
                            composerImpl, 495204373, com.teltavan.tv.R.string.action_see_all, composer, false
                        )
                    } else {
                        composerImpl.d0(495203908)
                        composerImpl.p(false)
                        iconDescription = title
                    }

                    val spacing = AppDimens.spacing
                    // The icon is sized from the shared `spacing.iconSize`, starting from the
                    // empty modifier.
                    val iconModifier = androidx.compose.foundation.layout.b_2.n(emptyModifier, spacing.iconSize)
                    val colorsLocal = AppColorLocals.localAppColors
                    // The icon tint is the accent colour from the app colour local, which must
                    // hold an `AppColors`.
                    p5.k0_2.b(
                        icon,
                        iconDescription,
                        iconModifier,
                        (composerImpl.j(colorsLocal) as AppColors).accent,
                        composer,
                        0,
                        0,
                    )
                    // A spacer of `spacing.iconGap` separates the icon from the text.
                    app.dispatch.PaddingModifiers.spacer(composer, androidx.compose.foundation.layout.b_2.h(emptyModifier, spacing.iconGap))
                    // The fallback is resolved a second time with its own key, 495218357 versus
                    // 495204373. After this step `title` always holds the same string as
                    // `iconDescription`.
                    if (title == null) {
                        title = u0.m_2.h(
                            composerImpl, 495218357, com.teltavan.tv.R.string.action_see_all, composer, false
                        )
                    } else {
                        composerImpl.d0(495217892)
                        composerImpl.p(false)
                    }

                    // The text style is field `i` of the value read from `p5.i2_2.a`, which must
                    // be a `p5.h2_2`.
                    val textStyle = (composerImpl.j(p5.i2_2.a) as p5.h2_2).i
                    // The title text uses the same accent colour as the icon, and most other
                    // arguments are zero or null.
                    p5.g2_2.b(
                        title,
                        null,
                        (composerImpl.j(colorsLocal) as AppColors).accent,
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
                        textStyle,
                        composer,
                        0,
                        0,
                        65530,
                    )
                    // There is one `p(true)` for each of the two `h0()` calls above: the column's
                    // comes first, then the box's.
                    composerImpl.p(true)
                    composerImpl.p(true)
                } else {
                    composerImpl.X()
                }

                return Unit
            }
        }
    }
}
