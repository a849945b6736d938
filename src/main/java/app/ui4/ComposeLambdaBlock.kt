/*
 * Holds the bodies of many small Compose callbacks in one Function3 class. Each instance captures
 * two values, payload and extra, plus an integer kind, and invoke casts those values to whatever
 * the chosen kind needs before running its block. Most kinds draw UI: they take the composer from
 * the second call argument and the change bits from the third, build remembered lambdas and layout
 * nodes, and return Unit. Kinds 7, 9 and 14 treat all three arguments as plain data and update
 * state or forward a call, kinds 10 and 11 hand their arguments to channel and mutex code, and
 * kind 25 returns a modifier instead of Unit. A kind whose payload or extra has the wrong type, or
 * is null where a non-null type is cast, throws at the first cast.
 */
package app.ui4


import keyscroll.StringResources
import android.content.Context
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import anime.AnimeLambdas
import app.ui2.f3_2
import app.ui2.i3_2
import app.ui2.q2
import badges.BadgeComponents
import browse.BrowseLambdas
import browse.BrowseUiState
import browse.BrowseViewModel
import browse.LabelContentLambdas
import cards.CardContentLambdas
import catalog.CardDimensions
import catalog.CardStyleLocals
import catalog.CatalogRowComponents
import collections.CollectionTab
import collections.CollectionsComponents
import collections.CollectionsUiState
import collections.CollectionsViewModel
import collections.ImportMode
import collections.ImportModeClickLambdas
import collections.TabScrollPosition
import com.teltavan.tv.core.anime.model.AnimeEpisode
import com.teltavan.tv.core.anime.model.AnimeMedia
import com.teltavan.tv.domain.model.CardDepthStyle
import com.teltavan.tv.domain.model.CatalogRow
import com.teltavan.tv.domain.model.ContentType
import com.teltavan.tv.domain.model.Meta
import com.teltavan.tv.domain.model.MetaPreview
import com.teltavan.tv.domain.model.PersonDetail
import com.teltavan.tv.domain.model.PosterShape
import com.teltavan.tv.domain.model.TraktCommentReview
import com.teltavan.tv.domain.model.UserProfile
import bellebex.BellebexService
import focus.FocusLambdas
import java.util.Locale
import app.home.n6_2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.MutexImpl
import ui.theme.h2_2
import ui.theme.i2_2
import person.PersonDetailComponents
import person.TextContentLambdas
import profile.ProfileViewModel
import search.SearchLambdas
import app.discover.SearchUiState
import search.SearchViewModel
import app.settings.SettingsComponents
import settings.SettingsLambdas
import settings.SettingsViewModel
import settings.SettingsViewModelLambdas
import settings.StandaloneSettings
import settings.SupportersComponents
import shared.CatalogLambdas
import shared.PostPlayContent
import shared.ProfileCoroutines
import shared.StateSetterLambdas
import shared.TransitionSpecs
import supporters.Contributor
import supporters.CreditEntry
import supporters.Supporter
import theme.AppColors
import theme.CornerRadii
import theme.Dimens
import theme.FocusBorders
import theme.ThemeLocals
import e1.R
import e1.S
import e1.T
import e1.U
import e1.X
import e1.c
import e1.d
import e1.d0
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
 * Shared composable lambda body; [kind] selects which block [invoke] runs.
 */
class ComposeLambdaBlock(
    @JvmField val payload: Any?,
    @JvmField val extra: Any?,
    @JvmField val kind: Int
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Draws one comment card: a padded column with the author, an optional review badge, the body
     * text, and a row with the rating and like count. payload must be the comment object and extra
     * the body string, so the text shown comes from extra rather than from the comment.
     */
    private fun commentCardContent(p1: Any?, p2: Any?, p3: Any?): Any? {
        val comment = payload as TraktCommentReview
        val body = extra as String
        val composer = p2 as e1.p_2
        val changed = p3 as Int
        val composerImpl = composer as e1.n0_2
        // The second argument is false only when bit 0 of changed is clear and bit 4 is set. For
        // example, changed = 16 gives 16 and so false, while 0, 1 or 17 give true. Most other
        // composable blocks in this file repeat this exact test and call composerImpl.X() in the
        // else branch instead of drawing.
        if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
            val modifier = u1.n_2.b
            val padded = app.dispatch.PaddingModifiers.padding(androidx.compose.foundation.layout.b_2.f(modifier, 1.0F), 18f)
            val columnPolicy = app.dispatch.ColumnKt.columnMeasurePolicy(c0.i_2.h(10f), androidx.compose.ui.Alignment.Start, composer, 6)
            val columnHash = composerImpl.T.hashCode()
            val columnLocals = composerImpl.l()
            val columnMaterialized = u1.a_2.c(composer, padded)
            val nodeFactory = u2.i_2.b
            // In this method every layout node is emitted with the same sequence. It calls h0,
            // then k(nodeFactory) when S is true or r0 otherwise. It then passes the measure
            // policy, locals, hash and materialized modifier, each with its u2.i_2 partner, in
            // that order. Each node opened here is closed by a p(true) at the end, so new children
            // must be drawn between the opening and that close.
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
            val setHash = u2.i_2.g
            e1.j_2.E(composer, columnHash, setHash)
            val applyHash = u2.i_2.h
            e1.j_2.A(composer, applyHash)
            val setModifier = u2.i_2.d
            e1.j_2.E(composer, columnMaterialized, setModifier)
            // The author name uses titleMedium and the theme's textPrimary colour, both read from
            // composition locals on every pass that is not skipped.
            val author = comment.authorDisplayName
            val typography = i2_2.a
            val authorStyle = (composerImpl.j(typography) as h2_2).titleMedium
            val colorsLocal = ThemeLocals.LocalColors
            g2_2.b(author, null, (composerImpl.j(colorsLocal) as AppColors).textPrimary, 0L, null, null, 0L, null, 0L, 2,
                false, 1, 0, null, authorStyle, composer, 0, 3120, 55290)
            // A review badge appears only when comment.review is true. The else branch still opens
            // and closes a group with its own different key, so each path makes one d0/p(false)
            // pair.
            if (comment.review) {
                composerImpl.d0(578027188)
                BadgeComponents.Badge(wb.m_2.M(com.teltavan.tv.R.string.detail_comments_badge_review, composer),
                    composer, 0)
                composerImpl.p(false)
            } else {
                composerImpl.d0(578128093)
                composerImpl.p(false)
            }
            // The body style is typography k with n6_2.w(20) passed in one slot. The other
            // arguments are zeros and nulls, so only that one value departs from the base style.
            val bodyStyle = f3.q0_2.a((composerImpl.j(typography) as h2_2).k, 0L, 0L, null, null, 0L, 0L, null, 0, 0,
                n6_2.w(20), null, null, 16646143)
            val bodyColor: Long
            // Comments flagged hasSpoilerContent get the warning colour instead of textSecondary.
            // Only the colour changes; the text is still drawn in full.
            if (comment.hasSpoilerContent) {
                composerImpl.d0(578321719)
                bodyColor = (composerImpl.j(colorsLocal) as AppColors).warning
                composerImpl.p(false)
            } else {
                composerImpl.d0(578397297)
                bodyColor = (composerImpl.j(colorsLocal) as AppColors).textSecondary
                composerImpl.p(false)
            }
            if (!(1.0F > 0.0)) {
                d0.a_2.a("invalid weight; must be greater than zero")
            }
            // The body gets a weight of 1.0F, since coerceAtMost(Float.MAX_VALUE) leaves 1.0F
            // unchanged. It is built with false as the second flag, while the weighted columns in
            // the supporter cards below pass true.
            g2_2.b(body, c0.c1_2(1.0F.coerceAtMost(Float.MAX_VALUE), false), bodyColor, 0L, null, null, 0L, null, 0L, 2,
                false, 5, 0, null, bodyStyle, composer, 0, 3120, 55288)
            // A second node, a row spaced by Dimens.spacing.small and aligned to the top, holds
            // the rating and likes. It reuses the node factory and setters fetched for the column.
            val rowPolicy = app.dispatch.ColumnKt.rowMeasurePolicy(c0.i_2.h(Dimens.spacing.small), androidx.compose.ui.Alignment.Top, composer, 0)
            val rowHash = composerImpl.T.hashCode()
            val rowLocals = composerImpl.l()
            val rowMaterialized = u1.a_2.c(composer, modifier)
            composerImpl.h0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.r0()
            }
            e1.j_2.E(composer, rowPolicy, setMeasurePolicy)
            e1.j_2.E(composer, rowLocals, setLocals)
            // u0.m_2.s receives the hash together with setHash and applyHash, the same values the
            // column above passed through separate E and A calls.
            u0.m_2.s(rowHash, composer, setHash, composer, applyHash)
            e1.j_2.E(composer, rowMaterialized, setModifier)
            val rating = comment.rating
            // With no rating only an empty keyed group is emitted, so the likes text is the first
            // thing in the row.
            if (rating == null) {
                composerImpl.d0(149427705)
                composerImpl.p(false)
            } else {
                composerImpl.d0(149427706)
                // If rating holds a fractional number, toInt() truncates toward zero before
                // formatting. For example, 7.9 becomes 7 in the detail_comments_badge_rating
                // string.
                val ratingText = wb.m_2.N(com.teltavan.tv.R.string.detail_comments_badge_rating,
                    arrayOf<Any>(rating.toInt()), composer)
                val ratingStyle = (composerImpl.j(typography) as h2_2).n
                g2_2.b(ratingText, null, (composerImpl.j(colorsLocal) as AppColors).textTertiary, 0L, null, null, 0L,
                    null, 0L, 0, false, 1, 0, null, ratingStyle, composer, 0, 3072, 57338)
                composerImpl.p(false)
            }
            // The like count is always drawn, including a count of zero, through the
            // detail_comments_likes format string in textTertiary.
            val likesText = wb.m_2.N(com.teltavan.tv.R.string.detail_comments_likes, arrayOf<Any>(comment.likes),
                composer)
            val likesStyle = (composerImpl.j(typography) as h2_2).n
            g2_2.b(likesText, null, (composerImpl.j(colorsLocal) as AppColors).textTertiary, 0L, null, null, 0L, null,
                0L, 2, false, 1, 0, null, likesStyle, composer, 0, 3120, 55290)
            // The first p(true) closes the rating row and the second closes the outer column,
            // undoing the two h0 calls in reverse order.
            composerImpl.p(true)
            composerImpl.p(true)
        } else {
            composerImpl.X()
        }
        return Unit
    }

    /**
     * Saves the profile edited in a dialog. p1 is the name, p2 the colour hex and p3 the avatar
     * colour hex, all cast to String. payload is the view model and extra the state whose value is
     * set to false at the end.
     */
    private fun saveProfile(p1: Any?, p2: Any?, p3: Any?): Any? {
        val viewModel = payload as ProfileViewModel
        val dialogVisible = extra as e1.l1_2<Any?>
        val name = p1 as String
        val colorHex = p2 as String
        val avatarColorHex = p3 as String
        // While isSaving is true this call launches nothing, so a second confirm during a running
        // save does not start another save.
        if (!(viewModel.isSaving.value as Boolean)) {
            // The coroutine is launched on the scope obtained for the view model.
            // ProfileCoroutines receives the colour, then the avatar colour, then the name, which
            // differs from the p1, p2, p3 order of the arguments.
            androidx.lifecycle.n0_2.i(viewModel).launch(
                block = ProfileCoroutines(9, viewModel, colorHex, avatarColorHex, name, null)
                    as suspend CoroutineScope.() -> Unit
            )
        }
        // The dialog state is set to false whether or not a save was launched, so a confirm during
        // a running save still closes the dialog.
        dialogVisible.value = false
        return Unit
    }

    /**
     * Draws the search error item: the message from the current SearchUiState, or a default
     * failure text, together with a retry action bound to the view model in payload.
     */
    private fun searchErrorItem(p1: Any?, p2: Any?, p3: Any?): Any? {
        val viewModel = payload as SearchViewModel
        val uiState = extra as e1.l1_2<*>
        val composer = p2 as e1.p_2
        val changed = p3 as Int
        val composerImpl = composer as e1.n0_2
        if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
            var message = (uiState.value as SearchUiState).errorMessage
            // A null errorMessage falls back to the search_error_failed resource, read through
            // u0.m_2.h with its own group key. The non-null path opens and closes a group with a
            // different key of its own.
            if (message == null) {
                message = u0.m_2.h(composerImpl, 1743469559, com.teltavan.tv.R.string.search_error_failed, composer,
                    false)
            } else {
                composerImpl.d0(1743469032)
                composerImpl.p(false)
            }
            // The retry lambda is rebuilt only when the view model differs from the last pass or
            // when the value read back equals e1.o_2.a, meaning nothing is stored yet. Otherwise
            // the stored lambda is reused, so the error item receives the same instance across
            // passes.
            val viewModelChanged = composerImpl.h(viewModel)
            var onRetry = composerImpl.R()
            if (viewModelChanged || onRetry == e1.o_2.a) {
                onRetry = SearchLambdas(viewModel, 3)
                composerImpl.o0(onRetry)
            }
            // v0.g_2.c gets only the message and the retry action; no other part of the search
            // state reaches it.
            v0.g_2.c(message, onRetry as Function0<Unit>, null, composer, 0)
        } else {
            composerImpl.X()
        }
        return Unit
    }

    /**
     * Draws a loading row of blank posters at the end of search results. The row itself is built
     * once and reused, while the poster-label setting is read again on every pass.
     */
    private fun skeletonCatalogRowItem(p1: Any?, p2: Any?, p3: Any?): Any? {
        val dimensions = payload as CardDimensions
        val uiState = extra as e1.l1_2<*>
        val composer = p2 as e1.p_2
        val changed = p3 as Int
        val composerImpl = composer as e1.n0_2
        if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
            var cachedRow = composerImpl.R()
            val emptySlot = e1.o_2.a
            // The row is built only when the value read back equals e1.o_2.a. Later passes reuse
            // the same CatalogRow instance, so its placeholder ids stay the same between passes.
            if (cachedRow == emptySlot) {
                val type = ContentType.MOVIE
                // Eight blank posters stand in while more results are loading.
                val items = (0 until 8).map { index ->
                    MetaPreview(
                        "__placeholder_skeleton_more_$index", ContentType.MOVIE,
                        name = " ",
                        poster = "placeholder://empty",
                        posterShape = PosterShape.POSTER,
                        background = null,
                        logo = null,
                        description = null,
                        releaseInfo = " ",
                        imdbRating = null,
                        genres = emptyList()
                    )
                }
                // isLoading = true marks the row as loading. The id "__skeleton" and the value
                // "skeleton_more" are fixed, and the row type is ContentType.MOVIE like its items.
                val row = CatalogRow("__skeleton", "", "", "skeleton_more", "", type, items = items, isLoading = true)
                composerImpl.o0(row)
                cachedRow = row
            }
            val row = cachedRow as CatalogRow
            var onItemClick = composerImpl.R()
            if (onItemClick == emptySlot) {
                // The item click handler CatalogLambdas(11) is created on the first pass and never
                // rebuilt, since it takes only that integer.
                onItemClick = CatalogLambdas(11)
                composerImpl.o0(onItemClick)
            }
            // posterLabelsVisible is read from the search state on every pass, so toggling it
            // changes the row without rebuilding it. The card dimensions come from payload, and a
            // 24f value is passed to c0.b_2.x for the modifier.
            CatalogRowComponents.CatalogRowSection(row, onItemClick as Function3<Any?, Any?, Any?, Any?>, null, false,
                null, dimensions, false, false, (uiState.value as SearchUiState).posterLabelsVisible, false, false, 0,
                false, false, null, null, null, null, null, null,
                c0.b_2.x(u1.n_2.b, 0.0F, 0.0F, 0.0F, 24f, 7), false, 0, 0, null, null, null, null, composer, 54, 6,
                1072692956)
        } else {
            composerImpl.X()
        }
        return Unit
    }

    /**
     * Draws StandaloneSettings.Content with the two callbacks held in payload and extra, passed in
     * that order.
     */
    private fun standaloneSettingsContent(p1: Any?, p2: Any?, p3: Any?): Any? {
        val onFirst = payload as Function0<Unit>
        val onSecond = extra as Function0<Unit>
        val composer = p2 as e1.p_2
        val changed = p3 as Int
        val composerImpl = composer as e1.n0_2
        if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
            StandaloneSettings.Content(onFirst, onSecond, composer, 0)
        } else {
            composerImpl.X()
        }
        return Unit
    }

    /**
     * Draws the settings entry that opens configuration by QR code. It uses fixed English title,
     * description and button texts, and its click action comes from the view model in payload.
     */
    private fun qrConfigureItem(p1: Any?, p2: Any?, p3: Any?): Any? {
        val viewModel = payload as SettingsViewModel
        val focusRequester = extra as z1.x_2?
        val composer = p2 as e1.p_2
        val changed = p3 as Int
        val composerImpl = composer as e1.n0_2
        if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
            // The click lambda is rebuilt when the view model changes, so an item reused with
            // another view model does not keep calling the old one.
            val viewModelChanged = composerImpl.h(viewModel)
            var onClick = composerImpl.R()
            if (viewModelChanged || onClick == e1.o_2.a) {
                onClick = SettingsViewModelLambdas(viewModel, 2)
                composerImpl.o0(onClick)
            }
            val modifier: u1.q_2 = u1.n_2.b
            // When extra holds a focus requester, the plain modifier is wrapped with it by
            // z1.d_2.d. A null extra leaves the plain modifier untouched.
            SettingsComponents.SettingsItem("Configure on Phone (QR Code)",
                "Scan QR code to enter API keys and manage Bellebex from your phone", "Open",
                onClick as Function0<Unit>, if (focusRequester != null) z1.d_2.d(modifier, focusRequester) else modifier,
                null, true, null, null, 0L, null, null, 0.0F, 0L, composer, 1573302, 0, 16288)
        } else {
            composerImpl.X()
        }
        return Unit
    }

    /**
     * Draws the resolve-with setting: a localized title and description, the service's displayName
     * as the current value, and a click that acts on the dialog state held in extra.
     */
    private fun bellebexResolveWithItem(p1: Any?, p2: Any?, p3: Any?): Any? {
        val service = payload as BellebexService
        val dialogState = extra as e1.l1_2<*>
        val composer = p2 as e1.p_2
        val changed = p3 as Int
        val composerImpl = composer as e1.n0_2
        if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
            val title = wb.m_2.M(com.teltavan.tv.R.string.bellebex_resolve_with, composer)
            val description = wb.m_2.M(com.teltavan.tv.R.string.bellebex_resolve_with_description, composer)
            val value = service.displayName
            var onClick = composerImpl.R()
            // The click lambda is created only on the first pass, when the value read back equals
            // e1.o_2.a, and is reused on every later pass.
            if (onClick == e1.o_2.a) {
                onClick = StateSetterLambdas(dialogState, 25)
                composerImpl.o0(onClick)
            }
            SettingsComponents.SettingsItem(title, description, value, onClick as Function0<Unit>, null, null, true,
                null, null, 0L, null, null, 0.0F, 0L, composer, 1575936, 0, 16304)
        } else {
            composerImpl.X()
        }
        return Unit
    }

    /**
     * Draws the two dialog buttons, Clear first and then Save. payload is the input state that
     * Clear acts on, and extra is the save callback.
     */
    private fun dialogActionRow(p1: Any?, p2: Any?, p3: Any?): Any? {
        val inputState = payload as e1.l1_2<*>
        val onSave = extra as Function0<Unit>
        val composer = p2 as e1.p_2
        val changed = p3 as Int
        val composerImpl = composer as e1.n0_2
        if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
            val clearLabel = wb.m_2.M(com.teltavan.tv.R.string.action_clear, composer)
            // Clear's lambda is rebuilt whenever f reports the input state as changed, so it does
            // not keep a state from an earlier pass.
            val stateChanged = composerImpl.f(inputState)
            var onClear = composerImpl.R()
            val emptySlot = e1.o_2.a
            if (stateChanged || onClear == emptySlot) {
                onClear = StateSetterLambdas(inputState, 26)
                composerImpl.o0(onClear)
            }
            SettingsComponents.SettingsDialogButton(clearLabel, onClear as Function0<Unit>, false, false, composer, 0, 12)
            val saveLabel = wb.m_2.M(com.teltavan.tv.R.string.action_save, composer)
            val saveChanged = composerImpl.f(onSave)
            var onSaveClick = composerImpl.R()
            if (saveChanged || onSaveClick == emptySlot) {
                // Save's lambda wraps onSave in q2 with 19 and is rebuilt when onSave changes. The
                // two buttons differ in their third argument, true here and false for Clear, and
                // in the trailing integers.
                onSaveClick = q2(19, onSave)
                composerImpl.o0(onSaveClick)
            }
            SettingsComponents.SettingsDialogButton(saveLabel, onSaveClick as Function0<Unit>, true, false, composer,
                384, 8)
        } else {
            composerImpl.X()
        }
        return Unit
    }

    /**
     * Draws the manage-profiles entry. It shows a label only, with no description or value, and
     * calls payload directly on click. extra is an optional focus requester, applied the same way
     * as in qrConfigureItem.
     */
    private fun manageProfilesItem(p1: Any?, p2: Any?, p3: Any?): Any? {
        val onManage = payload as Function0<Unit>
        val focusRequester = extra as z1.x_2?
        val composer = p2 as e1.p_2
        val changed = p3 as Int
        val composerImpl = composer as e1.n0_2
        if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
            val label = wb.m_2.M(com.teltavan.tv.R.string.profile_manage_button, composer)
            val modifier: u1.q_2 = u1.n_2.b
            SettingsComponents.SettingsItem(label, null, null, onManage,
                if (focusRequester != null) z1.d_2.d(modifier, focusRequester) else modifier, null, false, null, null,
                0L, null, null, 0.0F, 0L, composer, 48, 0, 16356)
        } else {
            composerImpl.X()
        }
        return Unit
    }

    /**
     * Draws a contributor card: a padded full-width row holding a 58f avatar, then a weighted
     * column with the login and an optional role badge, then a trailing 20f icon tinted by focus.
     */
    private fun contributorCardContent(p1: Any?, p2: Any?, p3: Any?): Any? {
        val contributor = payload as Contributor
        val login = contributor.login
        val focused = extra as e1.l1_2<*>
        val composer = p2 as e1.p_2
        val changed = p3 as Int
        val composerImpl = composer as e1.n0_2
        if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
            val modifier = u1.n_2.b
            val fillWidth = androidx.compose.foundation.layout.b_2.f(modifier, 1.0F)
            val spacing = Dimens.spacing
            // c0.b_2.u receives 18f and Dimens.spacing.medium as the two paddings applied to the
            // full-width modifier.
            val padded = c0.b_2.u(fillWidth, 18f, spacing.medium)
            val rowArrangement = c0.i_2.h(spacing.medium)
            val centerVertically = u1.b_2.k
            val rowPolicy = c0.w1_2.a(rowArrangement, centerVertically, composer, 48)
            val rowHash = composerImpl.T.hashCode()
            val rowLocals = composerImpl.l()
            val rowMaterialized = u1.a_2.c(composer, padded)
            val nodeFactory = u2.i_2.b
            composerImpl.h0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.r0()
            }
            val setMeasurePolicy = u2.i_2.f
            e1.j_2.E(composer, rowPolicy, setMeasurePolicy)
            val setLocals = u2.i_2.e
            e1.j_2.E(composer, rowLocals, setLocals)
            val setHash = u2.i_2.g
            e1.j_2.E(composer, rowHash, setHash)
            val applyHash = u2.i_2.h
            e1.j_2.A(composer, applyHash)
            val setModifier = u2.i_2.d
            e1.j_2.E(composer, rowMaterialized, setModifier)
            // PersonAvatar receives the login as the displayed name, plus the avatar URL, at a
            // size of 58f.
            SupportersComponents.PersonAvatar(login, contributor.avatarUrl,
                androidx.compose.foundation.layout.b_2.n(modifier, 58f), composer, 384)
            if (!(1.0F > 0.0)) {
                d0.a_2.a("invalid weight; must be greater than zero")
            }
            // The column between the avatar and the icon gets a weight of 1.0F built with true as
            // its second flag.
            val weight = c0.c1_2(1.0F.coerceAtMost(Float.MAX_VALUE), true)
            val columnPolicy = c0.y_2.a(c0.i_2.c, u1.b_2.m, composer, 0)
            val columnHash = composerImpl.T.hashCode()
            val columnLocals = composerImpl.l()
            val columnMaterialized = u1.a_2.c(composer, weight)
            composerImpl.h0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.r0()
            }
            e1.j_2.E(composer, columnPolicy, setMeasurePolicy)
            e1.j_2.E(composer, columnLocals, setLocals)
            u0.m_2.s(columnHash, composer, setHash, composer, applyHash)
            e1.j_2.E(composer, columnMaterialized, setModifier)
            // A nested row inside that column puts the login and the role badge side by side,
            // spaced by Dimens.spacing.small and centred vertically.
            val nameRowPolicy = app.dispatch.ColumnKt.rowMeasurePolicy(c0.i_2.h(spacing.small), centerVertically, composer, 48)
            val nameRowHash = composerImpl.T.hashCode()
            val nameRowLocals = composerImpl.l()
            val nameRowMaterialized = u1.a_2.c(composer, modifier)
            composerImpl.h0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.r0()
            }
            e1.j_2.E(composer, nameRowPolicy, setMeasurePolicy)
            e1.j_2.E(composer, nameRowLocals, setLocals)
            u0.m_2.s(nameRowHash, composer, setHash, composer, applyHash)
            e1.j_2.E(composer, nameRowMaterialized, setModifier)
            val typography = i2_2.a
            val nameStyle = (composerImpl.j(typography) as h2_2).titleMedium
            val colorsLocal = ThemeLocals.LocalColors
            g2_2.b(login, null, (composerImpl.j(colorsLocal) as AppColors).textPrimary, 0L, null, null, 0L, null, 0L, 2,
                false, 1, 0, null, nameStyle, composer, 0, 3120, 55290)
            val name = contributor.name
            // roleLabel is called with the contributor's name, or with the login when name is
            // null; for example, name null and login "abc" asks for "abc". A null result draws no
            // badge, only an empty keyed group.
            val role = SupportersComponents.roleLabel(name ?: login, composer)
            if (role == null) {
                composerImpl.d0(2063459120)
                composerImpl.p(false)
            } else {
                composerImpl.d0(2063459121)
                SupportersComponents.RoleBadge(role, composer, 0)
                composerImpl.p(false)
            }
            // These two p(true) calls close the name row and then the weighted column, which
            // leaves the outer row open for the icon.
            composerImpl.p(true)
            composerImpl.p(true)
            val icon = v3.j_2.r()
            val tint: Long
            // Focus comes from extra: true tints the icon with accent, false with textTertiary.
            // Both branches open a keyed group and share the single p(false) after the if, so that
            // call must stay outside both branches.
            if (focused.value as Boolean) {
                composerImpl.d0(78352215)
                tint = (composerImpl.j(colorsLocal) as AppColors).accent
            } else {
                composerImpl.d0(78353434)
                tint = (composerImpl.j(colorsLocal) as AppColors).textTertiary
            }
            composerImpl.p(false)
            p5.k0_2.b(icon, null, androidx.compose.foundation.layout.b_2.n(modifier, 20f), tint, composer, 432, 0)
            // Closes the outer row opened at the start of the method.
            composerImpl.p(true)
        } else {
            composerImpl.X()
        }
        return Unit
    }

    /**
     * Draws a credit card with the same row layout as the contributor card. It uses an initials
     * avatar and puts only the name in the column, with no nested row and no role badge.
     */
    private fun creditCardContent(p1: Any?, p2: Any?, p3: Any?): Any? {
        val name = (payload as CreditEntry).name
        val focused = extra as e1.l1_2<*>
        val composer = p2 as e1.p_2
        val changed = p3 as Int
        val composerImpl = composer as e1.n0_2
        if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
            val modifier = u1.n_2.b
            val fillWidth = androidx.compose.foundation.layout.b_2.f(modifier, 1.0F)
            val spacing = Dimens.spacing
            val padded = c0.b_2.u(fillWidth, 18f, spacing.medium)
            val rowPolicy = app.dispatch.ColumnKt.rowMeasurePolicy(c0.i_2.h(spacing.medium), androidx.compose.ui.Alignment.CenterVertically, composer, 48)
            val rowHash = composerImpl.T.hashCode()
            val rowLocals = composerImpl.l()
            val rowMaterialized = u1.a_2.c(composer, padded)
            val nodeFactory = u2.i_2.b
            composerImpl.h0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.r0()
            }
            val setMeasurePolicy = u2.i_2.f
            e1.j_2.E(composer, rowPolicy, setMeasurePolicy)
            val setLocals = u2.i_2.e
            e1.j_2.E(composer, rowLocals, setLocals)
            val setHash = u2.i_2.g
            e1.j_2.E(composer, rowHash, setHash)
            val applyHash = u2.i_2.h
            e1.j_2.A(composer, applyHash)
            val setModifier = u2.i_2.d
            e1.j_2.E(composer, rowMaterialized, setModifier)
            // InitialsAvatar receives only the name, so a credit entry needs no image URL.
            SupportersComponents.InitialsAvatar(name, androidx.compose.foundation.layout.b_2.n(modifier, 58f), composer,
                48)
            if (!(1.0F > 0.0)) {
                d0.a_2.a("invalid weight; must be greater than zero")
            }
            val weight = c0.c1_2(1.0F.coerceAtMost(Float.MAX_VALUE), true)
            val columnPolicy = c0.y_2.a(c0.i_2.c, u1.b_2.m, composer, 0)
            val columnHash = composerImpl.T.hashCode()
            val columnLocals = composerImpl.l()
            val columnMaterialized = u1.a_2.c(composer, weight)
            composerImpl.h0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.r0()
            }
            e1.j_2.E(composer, columnPolicy, setMeasurePolicy)
            e1.j_2.E(composer, columnLocals, setLocals)
            u0.m_2.s(columnHash, composer, setHash, composer, applyHash)
            e1.j_2.E(composer, columnMaterialized, setModifier)
            val typography = i2_2.a
            val nameStyle = (composerImpl.j(typography) as h2_2).titleMedium
            val colorsLocal = ThemeLocals.LocalColors
            g2_2.b(name, null, (composerImpl.j(colorsLocal) as AppColors).textPrimary, 0L, null, null, 0L, null, 0L, 2,
                false, 1, 0, null, nameStyle, composer, 0, 3120, 55290)
            // One p(true) is enough here because the column holds only the name. The outer row
            // stays open until the icon is drawn.
            composerImpl.p(true)
            val icon = v3.j_2.r()
            val tint: Long
            if (focused.value as Boolean) {
                composerImpl.d0(550086189)
                tint = (composerImpl.j(colorsLocal) as AppColors).accent
            } else {
                composerImpl.d0(550087408)
                tint = (composerImpl.j(colorsLocal) as AppColors).textTertiary
            }
            composerImpl.p(false)
            p5.k0_2.b(icon, null, androidx.compose.foundation.layout.b_2.n(modifier, 20f), tint, composer, 432, 0)
            composerImpl.p(true)
        } else {
            composerImpl.X()
        }
        return Unit
    }

    /**
     * Draws a supporter card: a 58f avatar, a weighted column with the name, the formatted amount
     * and an optional since line, and the focus-tinted icon.
     */
    private fun supporterCardContent(p1: Any?, p2: Any?, p3: Any?): Any? {
        val supporter = payload as Supporter
        val focused = extra as e1.l1_2<*>
        val composer = p2 as e1.p_2
        val changed = p3 as Int
        val composerImpl = composer as e1.n0_2
        if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
            val modifier = u1.n_2.b
            val fillWidth = androidx.compose.foundation.layout.b_2.f(modifier, 1.0F)
            val spacing = Dimens.spacing
            val medium = spacing.medium
            val extraSmall = spacing.extraSmall
            val padded = c0.b_2.u(fillWidth, 18f, medium)
            val rowPolicy = app.dispatch.ColumnKt.rowMeasurePolicy(c0.i_2.h(spacing.medium), androidx.compose.ui.Alignment.CenterVertically, composer, 48)
            val rowHash = composerImpl.T.hashCode()
            val rowLocals = composerImpl.l()
            val rowMaterialized = u1.a_2.c(composer, padded)
            val nodeFactory = u2.i_2.b
            composerImpl.h0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.r0()
            }
            val setMeasurePolicy = u2.i_2.f
            e1.j_2.E(composer, rowPolicy, setMeasurePolicy)
            val setLocals = u2.i_2.e
            e1.j_2.E(composer, rowLocals, setLocals)
            val setHash = u2.i_2.g
            e1.j_2.E(composer, rowHash, setHash)
            val applyHash = u2.i_2.h
            e1.j_2.A(composer, applyHash)
            val setModifier = u2.i_2.d
            e1.j_2.E(composer, rowMaterialized, setModifier)
            SupportersComponents.PersonAvatar(supporter.name, supporter.avatarUrl,
                androidx.compose.foundation.layout.b_2.n(modifier, 58f), composer, 384)
            if (!(1.0F > 0.0)) {
                d0.a_2.a("invalid weight; must be greater than zero")
            }
            val weight = c0.c1_2(1.0F.coerceAtMost(Float.MAX_VALUE), true)
            val columnPolicy = c0.y_2.a(c0.i_2.c, u1.b_2.m, composer, 0)
            val columnHash = composerImpl.T.hashCode()
            val columnLocals = composerImpl.l()
            val columnMaterialized = u1.a_2.c(composer, weight)
            composerImpl.h0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.r0()
            }
            e1.j_2.E(composer, columnPolicy, setMeasurePolicy)
            e1.j_2.E(composer, columnLocals, setLocals)
            u0.m_2.s(columnHash, composer, setHash, composer, applyHash)
            e1.j_2.E(composer, columnMaterialized, setModifier)
            val name = supporter.name
            val typography = i2_2.a
            val nameStyle = (composerImpl.j(typography) as h2_2).titleMedium
            val colorsLocal = ThemeLocals.LocalColors
            g2_2.b(name, null, (composerImpl.j(colorsLocal) as AppColors).textPrimary, 0L, null, null, 0L, null, 0L, 2,
                false, 1, 0, null, nameStyle, composer, 0, 3120, 55290)
            // extraSmall spacers separate the name from the amount and, when a since line exists,
            // the amount from that line.
            app.dispatch.PaddingModifiers.spacer(composer, androidx.compose.foundation.layout.b_2.h(modifier, extraSmall))
            // The amount is formatted by SupportersComponents.formatAmount and drawn in
            // textSecondary, the same colour as the since line.
            val amountText = SupportersComponents.formatAmount(supporter.amount, composer)
            val amountStyle = (composerImpl.j(typography) as h2_2).k
            g2_2.b(amountText, null, (composerImpl.j(colorsLocal) as AppColors).textSecondary, 0L, null, null, 0L, null,
                0L, 2, false, 1, 0, null, amountStyle, composer, 0, 3120, 55290)
            // When formatSinceDate returns null, neither the second spacer nor the since text is
            // drawn; only an empty keyed group is emitted.
            val since = SupportersComponents.formatSinceDate(supporter.since)
            if (since == null) {
                composerImpl.d0(910456237)
                composerImpl.p(false)
            } else {
                composerImpl.d0(910456238)
                app.dispatch.PaddingModifiers.spacer(composer, androidx.compose.foundation.layout.b_2.h(modifier, extraSmall))
                val sinceText = wb.m_2.N(com.teltavan.tv.R.string.supporters_since, arrayOf<Any>(since), composer)
                val sinceStyle = (composerImpl.j(typography) as h2_2).bodySmall
                g2_2.b(sinceText, null, (composerImpl.j(colorsLocal) as AppColors).textSecondary, 0L, null, null, 0L,
                    null, 0L, 2, false, 1, 0, null, sinceStyle, composer, 0, 3120, 55290)
                composerImpl.p(false)
            }
            // Closes the text column. The outer row is closed after the icon.
            composerImpl.p(true)
            val icon = v3.j_2.r()
            val tint: Long
            if (focused.value as Boolean) {
                composerImpl.d0(1428996248)
                tint = (composerImpl.j(colorsLocal) as AppColors).accent
            } else {
                composerImpl.d0(1428997467)
                tint = (composerImpl.j(colorsLocal) as AppColors).textTertiary
            }
            composerImpl.p(false)
            p5.k0_2.b(icon, null, androidx.compose.foundation.layout.b_2.n(modifier, 20f), tint, composer, 432, 0)
            composerImpl.p(true)
        } else {
            composerImpl.X()
        }
        return Unit
    }

    /**
     * Builds an animated modifier instead of drawing content. payload supplies the target, extra
     * turns an offset provider into a modifier, and that modifier is returned instead of Unit. p1
     * and p3 are not used and there is no skip test, so the factory runs on every call.
     */
    private fun animatedOffsetModifier(p1: Any?, p2: Any?, p3: Any?): Any? {
        val targetOffset = payload as Function0<Any?>
        val modifierFactory = extra as Function1<Any?, Any?>
        val composer = p2 as e1.p_2
        val composerImpl = composer as e1.n0_2
        // The whole body runs inside one keyed group, which is opened here and closed by p(false)
        // just before the return.
        composerImpl.d0(759876635)
        var cachedTarget = composerImpl.R()
        val emptySlot = e1.o_2.a
        // The target is wrapped by e1.j_2.i only on the first pass; later passes reuse the stored
        // wrapper.
        if (cachedTarget == emptySlot) {
            cachedTarget = e1.j_2.i(targetOffset)
            composerImpl.o0(cachedTarget)
        }
        val target = cachedTarget as e1.k3_2<*>
        var cachedAnimatable = composerImpl.R()
        if (cachedAnimatable == emptySlot) {
            // The animatable is created once, starting from the current value of the target at
            // that moment. It is then stored and reused on every later pass.
            val initial = a2.b_2((target.value as a2.b_2).a)
            val converter = v0.l0_2.b
            val threshold = a2.b_2(v0.l0_2.c)
            cachedAnimatable = u.c_2(initial, converter, threshold, 8)
            composerImpl.o0(cachedAnimatable)
        }
        val animatable = cachedAnimatable as u.c_2<*, *>
        val animatableChanged = composerImpl.h(animatable)
        var effect = composerImpl.R()
        if (animatableChanged || effect == emptySlot) {
            // The effect a5.d_2 receives both the target and the animatable, is rebuilt when h
            // reports the animatable as changed, and is passed to e1.h0_2.d with Unit as its key.
            effect = a5.d_2(21, target, animatable, null)
            composerImpl.o0(effect)
        }
        e1.h0_2.d(composerImpl, Unit, effect as Function2<Any?, Any?, Any?>)
        val animationState = animatable.c
        val stateChanged = composerImpl.f(animationState)
        var offsetProvider = composerImpl.R()
        if (stateChanged || offsetProvider == emptySlot) {
            // The offset provider wraps animatable.c and is rebuilt when that object changes.
            // Passing a function rather than a value lets the factory read the offset whenever it
            // chooses.
            offsetProvider = c1.p_2(animationState, 14)
            composerImpl.o0(offsetProvider)
        }
        // The factory's result is cast to u1.q_2 and returned, so a factory returning any other
        // type throws here.
        val result = modifierFactory.invoke(offsetProvider as Function0<Any?>) as u1.q_2
        composerImpl.p(false)
        return result
    }

    /**
     * Runs a list-building block. The function in payload fills a stored scope, and the scope then
     * draws itself with the state from extra.
     */
    private fun listBuilderContent(p1: Any?, p2: Any?, p3: Any?): Any? {
        val content = payload as Function1<Any?, Any?>
        val state = extra as x.c_2
        val composer = p2 as e1.p_2
        val changed = p3 as Int
        val composerImpl = composer as e1.n0_2
        if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
            // The scope is created on the first pass and stored, and later passes reuse that same
            // instance.
            var cachedScope = composerImpl.R()
            if (cachedScope == e1.o_2.a) {
                cachedScope = x.d_2()
                composerImpl.o0(cachedScope)
            }
            val scope = cachedScope as x.d_2
            // The scope is reused across recompositions, so its items are rebuilt each time.
            scope.a.clear()
            content.invoke(scope)
            // content runs between the clear and this call, so the call sees only the items added
            // on the current pass.
            scope.a(state, composer, 0)
        } else {
            composerImpl.X()
        }
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // These four values are read once per call, before the when, so the branches can share
        // them. None of them depends on kind.
        val verticalCenter = u1.b_2.k
        val horizontalStart = u1.b_2.m
        val modifier = u1.n_2.b
        val emptySlot = e1.o_2.a
        return when (kind) {
            // Kind 0 draws the catalog order header: a title, a subtitle, then a full-width row
            // with a weighted text column and a switch bound to followAddonsOrder. payload is the
            // view model, and extra is the state holding CatalogOrderUiState.
            0 -> {
                val viewModel = payload as CatalogOrderViewModel
                val uiState = extra as e1.k3_2<*>
                val composer = p2 as e1.p_2
                val changed = p3 as Int
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    val title = wb.m_2.M(com.teltavan.tv.R.string.catalog_order_title, composer)
                    val typography = i2_2.a
                    val titleStyle = (composerImpl.j(typography) as h2_2).d
                    val colorsLocal = ThemeLocals.LocalColors
                    g2_2.b(title, null, (composerImpl.j(colorsLocal) as AppColors).textPrimary, 0L, null, null, 0L,
                        null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65530)
                    val spacing = Dimens.spacing
                    // a4.g_2.h receives spacing.small and the subtitle resource and returns the
                    // text drawn as the subtitle.
                    val subtitle = a4.g_2.h(modifier, spacing.small, composer,
                        com.teltavan.tv.R.string.catalog_order_subtitle, composer)
                    val subtitleStyle = (composerImpl.j(typography) as h2_2).k
                    g2_2.b(subtitle, null, (composerImpl.j(colorsLocal) as AppColors).textSecondary, 0L, null, null,
                        0L, null, 0L, 0, false, 0, 0, null, subtitleStyle, composer, 0, 0, 65530)
                    app.dispatch.PaddingModifiers.spacer(composer, androidx.compose.foundation.layout.b_2.h(modifier, spacing.medium))
                    val rowModifier = androidx.compose.foundation.layout.b_2.f(modifier, 1.0F)
                    // The row uses arrangement c0.i_2.f and vertical centring. It holds the text
                    // column, with weight 1.0F, followed by the switch.
                    val rowPolicy = c0.w1_2.a(c0.i_2.f, verticalCenter, composer, 54)
                    val rowHash = composerImpl.T.hashCode()
                    val rowLocals = composerImpl.l()
                    val rowMaterialized = u1.a_2.c(composer, rowModifier)
                    val nodeFactory = u2.i_2.b
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.r0()
                    }
                    val setMeasurePolicy = u2.i_2.f
                    e1.j_2.E(composer, rowPolicy, setMeasurePolicy)
                    val setLocals = u2.i_2.e
                    e1.j_2.E(composer, rowLocals, setLocals)
                    val setHash = u2.i_2.g
                    e1.j_2.E(composer, rowHash, setHash)
                    val applyHash = u2.i_2.h
                    e1.j_2.A(composer, applyHash)
                    val setModifier = u2.i_2.d
                    e1.j_2.E(composer, rowMaterialized, setModifier)
                    if (!(1.0F > 0.0)) {
                        d0.a_2.a("invalid weight; must be greater than zero")
                    }
                    val weight = c0.c1_2(1.0F.coerceAtMost(Float.MAX_VALUE), true)
                    val columnPolicy = c0.y_2.a(c0.i_2.c, horizontalStart, composer, 0)
                    val columnHash = composerImpl.T.hashCode()
                    val columnLocals = composerImpl.l()
                    val columnMaterialized = u1.a_2.c(composer, weight)
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.r0()
                    }
                    e1.j_2.E(composer, columnPolicy, setMeasurePolicy)
                    e1.j_2.E(composer, columnLocals, setLocals)
                    u0.m_2.s(columnHash, composer, setHash, composer, applyHash)
                    e1.j_2.E(composer, columnMaterialized, setModifier)
                    val followTitle = wb.m_2.M(com.teltavan.tv.R.string.catalog_order_follow_addons, composer)
                    val followTitleStyle = (composerImpl.j(typography) as h2_2).titleMedium
                    g2_2.b(followTitle, null, (composerImpl.j(colorsLocal) as AppColors).textPrimary, 0L, null, null,
                        0L, null, 0L, 0, false, 0, 0, null, followTitleStyle, composer, 0, 0, 65530)
                    val followDescription = wb.m_2.M(com.teltavan.tv.R.string.catalog_order_follow_addons_desc,
                        composer)
                    val followDescriptionStyle = (composerImpl.j(typography) as h2_2).bodySmall
                    g2_2.b(followDescription, null, (composerImpl.j(colorsLocal) as AppColors).textSecondary, 0L, null,
                        null, 0L, null, 0L, 0, false, 0, 0, null, followDescriptionStyle, composer, 0, 0, 65530)
                    // Closes the text column, so the switch becomes the next child of the row
                    // rather than of the column.
                    composerImpl.p(true)
                    // The switch shows followAddonsOrder from the state value read on this pass.
                    // Its change handler comes from the view model and is rebuilt only when the
                    // view model changes.
                    val checked = (uiState.value as CatalogOrderUiState).followAddonsOrder
                    val viewModelChanged = composerImpl.h(viewModel)
                    var onCheckedChange = composerImpl.R()
                    if (viewModelChanged || onCheckedChange == emptySlot) {
                        onCheckedChange = com.dokar.quickjs.a_2(viewModel, 4)
                        composerImpl.o0(onCheckedChange)
                    }
                    val checkedChange = onCheckedChange as Function1<Any?, Any?>
                    // The checked thumb is the theme primary, and the checked track is that same
                    // primary passed through b2.z.c with 0.5F. The transparent value b2.z.l fills
                    // two slots of the colour set.
                    val checkedThumb = (composerImpl.j(colorsLocal) as AppColors).primary
                    val checkedTrack = b2.z.c((composerImpl.consume(colorsLocal) as AppColors).primary, 0.5F)
                    val transparent = b2.z.l
                    val checkedIcon = b1.r0_2.d(d1.y_2.p, composer)
                    val uncheckedThumb = b1.r0_2.d(d1.y_2.w, composer)
                    val uncheckedTrack = b1.r0_2.d(d1.y_2.z, composer)
                    val uncheckedBorder = b1.r0_2.d(d1.y_2.v, composer)
                    val uncheckedIcon = b1.r0_2.d(d1.y_2.y, composer)
                    // The remaining slots come from d1.y_2 values read through b1.r0_2.d. The
                    // disabled ones are also passed through b2.z.c with a d1.y_2 value and
                    // combined by b2.g0_2.k with the p colour of the scheme read from b1.r0_2.a.
                    val disabledCheckedThumbBase = b2.z.c(b1.r0_2.d(d1.y_2.a, composer), d1.y_2.b)
                    val schemeLocal = b1.r0_2.a
                    val disabledCheckedThumb = b2.g0_2.k(disabledCheckedThumbBase,
                        (composerImpl.j(schemeLocal) as b1.q0_2).p)
                    val disabledCheckedTrackBase = b1.r0_2.d(d1.y_2.e, composer)
                    val disabledAlpha = d1.y_2.f
                    val disabledCheckedTrack = b2.g0_2.k(b2.z.c(disabledCheckedTrackBase, disabledAlpha),
                        (composerImpl.j(schemeLocal) as b1.q0_2).p)
                    val disabledCheckedIcon = b2.g0_2.k(b2.z.c(b1.r0_2.d(d1.y_2.c, composer), d1.y_2.d),
                        (composerImpl.j(schemeLocal) as b1.q0_2).p)
                    val disabledUncheckedThumb = b2.g0_2.k(b2.z.c(b1.r0_2.d(d1.y_2.g, composer), d1.y_2.h),
                        (composerImpl.j(schemeLocal) as b1.q0_2).p)
                    val disabledUncheckedTrack = b2.g0_2.k(b2.z.c(b1.r0_2.d(d1.y_2.k, composer), disabledAlpha),
                        (composerImpl.j(schemeLocal) as b1.q0_2).p)
                    val disabledUncheckedBorder = b2.g0_2.k(b2.z.c(b1.r0_2.d(d1.y_2.l, composer), disabledAlpha),
                        (composerImpl.j(schemeLocal) as b1.q0_2).p)
                    val disabledUncheckedIcon = b2.g0_2.k(b2.z.c(b1.r0_2.d(d1.y_2.i, composer), d1.y_2.j),
                        (composerImpl.j(schemeLocal) as b1.q0_2).p)
                    // f3_2 takes sixteen colours in a fixed order. Because they all share one
                    // type, swapping two arguments still compiles but changes how the switch
                    // looks.
                    val switchColors = f3_2(checkedThumb, checkedTrack, transparent, checkedIcon, uncheckedThumb,
                        uncheckedTrack, uncheckedBorder, uncheckedIcon, disabledCheckedThumb, disabledCheckedTrack,
                        transparent, disabledCheckedIcon, disabledUncheckedThumb, disabledUncheckedTrack,
                        disabledUncheckedBorder, disabledUncheckedIcon)
                    i3_2.a(checked, checkedChange, null, false, switchColors, composer, 0)
                    // Closes the outer row.
                    composerImpl.p(true)
                } else {
                    composerImpl.X()
                }
                Unit
            }
            // Kind 1 draws an episode card: a 124f-high full-width image box with an episode badge
            // at its bottom start, then a padded column with the episode title. extra is the image
            // used when the episode has no thumbnail.
            1 -> {
                val episode = payload as AnimeEpisode
                val fallbackImage = extra as String
                val composer = p2 as e1.p_2
                val changed = p3 as Int
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    val topArrangement = c0.i_2.c
                    val columnPolicy = c0.y_2.a(topArrangement, horizontalStart, composer, 0)
                    val columnHash = composerImpl.T.hashCode()
                    val columnLocals = composerImpl.l()
                    val columnMaterialized = u1.a_2.c(composer, modifier)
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
                    val setHash = u2.i_2.g
                    e1.j_2.E(composer, columnHash, setHash)
                    val applyHash = u2.i_2.h
                    e1.j_2.A(composer, applyHash)
                    val setModifier = u2.i_2.d
                    e1.j_2.E(composer, columnMaterialized, setModifier)
                    val imageModifier = androidx.compose.foundation.layout.b_2.h(
                        androidx.compose.foundation.layout.b_2.f(modifier, 1.0F), 124f)
                    // The image box has a fixed background colour drawn with the rectangle shape
                    // b2.g0_2.b, so an area with no image still shows that colour.
                    val imageBackground = b2.g0_2.e(4279442997L)
                    val rectangle = b2.g0_2.b
                    val backgroundModifier = w.l_2.g(imageModifier, imageBackground, rectangle)
                    val topStart = u1.b_2.a
                    val boxPolicy = c0.p_2.d(topStart, false)
                    val boxHash = composerImpl.T.hashCode()
                    val boxLocals = composerImpl.l()
                    val boxMaterialized = u1.a_2.c(composer, backgroundModifier)
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.r0()
                    }
                    e1.j_2.E(composer, boxPolicy, setMeasurePolicy)
                    e1.j_2.E(composer, boxLocals, setLocals)
                    u0.m_2.s(boxHash, composer, setHash, composer, applyHash)
                    e1.j_2.E(composer, boxMaterialized, setModifier)
                    // The image request takes the Context from the composition local. It uses the
                    // thumbnail, or fallbackImage when the thumbnail is empty or whitespace only;
                    // for example, a thumbnail of "  " loads fallbackImage.
                    val request = q6.d_2(composerImpl.j(AndroidCompositionLocals_androidKt.b) as Context)
                    val thumbnail = episode.thumbnail
                    request.c = if (thumbnail.isBlank()) fallbackImage else thumbnail
                    q6.h_2.a(request, true)
                    ud.a_2.E(request.a(), null, androidx.compose.foundation.layout.b_2.c, null, s2.l_2.a, 0.0F, null,
                        composer, 1573296, 1976)
                    val bottomStart = u1.b_2.g
                    // The badge is aligned to the bottom start of the box, 8f in. It has 6f
                    // corners, a b2.z.b background at 0.75F, and inner padding of 6f and 2f.
                    val badgePosition = c0.b_2.t(c0.u_2.a.a(modifier, bottomStart), 8f)
                    val badgeCorner = 6f
                    val badgeModifier = app.dispatch.PaddingModifiers.padding(w.l_2.g(y1.g_2.b(badgePosition, j0.g_2.b(badgeCorner)),
                        b2.z.c(b2.z.b, 0.75F), rectangle), badgeCorner, 2f)
                    val badgePolicy = c0.p_2.d(topStart, false)
                    val badgeHash = composerImpl.T.hashCode()
                    val badgeLocals = composerImpl.l()
                    val badgeMaterialized = u1.a_2.c(composer, badgeModifier)
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.r0()
                    }
                    e1.j_2.E(composer, badgePolicy, setMeasurePolicy)
                    e1.j_2.E(composer, badgeLocals, setLocals)
                    u0.m_2.s(badgeHash, composer, setHash, composer, applyHash)
                    e1.j_2.E(composer, badgeMaterialized, setModifier)
                    // The label is "EP " followed by the episode number, so episode 12 reads "EP
                    // 12".
                    val episodeLabel = "EP ${episode.number}"
                    val typography = i2_2.a
                    g2_2.b(episodeLabel, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        f3.q0_2.a((composerImpl.consume(typography) as h2_2).o, b2.g0_2.e(4281908728L), 0L, j3.t_2.k, null,
                            0L, 0L, null, 0, 0, 0L, null, null, 16777210), composer, 0, 0, 65534)
                    // These close the badge box and then the image box, so the text column that
                    // follows sits below the image in the outer column.
                    composerImpl.p(true)
                    composerImpl.p(true)
                    val textPadding = c0.b_2.t(modifier, 10f)
                    val textColumnPolicy = c0.y_2.a(topArrangement, horizontalStart, composer, 0)
                    val textColumnHash = composerImpl.T.hashCode()
                    val textColumnLocals = composerImpl.l()
                    val textColumnMaterialized = u1.a_2.c(composer, textPadding)
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.r0()
                    }
                    e1.j_2.E(composer, textColumnPolicy, setMeasurePolicy)
                    e1.j_2.E(composer, textColumnLocals, setLocals)
                    u0.m_2.s(textColumnHash, composer, setHash, composer, applyHash)
                    e1.j_2.E(composer, textColumnMaterialized, setModifier)
                    val displayTitle = episode.displayTitle
                    val titleStyle = (composerImpl.j(typography) as h2_2).k
                    val mediumWeight = j3.t_2.j
                    g2_2.b(displayTitle, null, 0L, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, null,
                        f3.q0_2.a(titleStyle, b2.z.e, 0L, mediumWeight, null, 0L, 0L, null, 0, 0, 0L, null, null,
                            16777210), composer, 0, 3120, 55294)
                    // Closes the text column and then the outer column.
                    composerImpl.p(true)
                    composerImpl.p(true)
                } else {
                    composerImpl.X()
                }
                Unit
            }
            // Kind 2 draws a Related Anime section: a heading with 12f below it, then a list
            // spaced by 16f whose items come from AnimeLambdas, built from the media and the
            // selection callback.
            2 -> {
                val media = payload as AnimeMedia
                val onSelect = extra as Function1<Any?, Any?>
                val composer = p2 as e1.p_2
                val changed = p3 as Int
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    val fillWidth = androidx.compose.foundation.layout.b_2.f(modifier, 1.0F)
                    val columnPolicy = c0.y_2.a(c0.i_2.c, horizontalStart, composer, 0)
                    val columnHash = composerImpl.T.hashCode()
                    val columnLocals = composerImpl.l()
                    val columnMaterialized = u1.a_2.c(composer, fillWidth)
                    val nodeFactory = u2.i_2.b
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.r0()
                    }
                    e1.j_2.E(composer, columnPolicy, u2.i_2.f)
                    e1.j_2.E(composer, columnLocals, u2.i_2.e)
                    e1.j_2.E(composer, columnHash, u2.i_2.g)
                    e1.j_2.A(composer, u2.i_2.h)
                    e1.j_2.E(composer, columnMaterialized, u2.i_2.d)
                    val typography = i2_2.a
                    val headingBase = (composerImpl.j(typography) as h2_2).titleMedium
                    val fontSize = n6_2.w(18)
                    val bold = j3.t_2.k
                    val headingStyle = f3.q0_2.a(headingBase, b2.z.e, fontSize, bold, null, 0L, 0L, null, 0, 0, 0L,
                        null, null, 16777208)
                    g2_2.b("Related Anime", c0.b_2.x(modifier, 0.0F, 0.0F, 0.0F, 12f, 7), 0L, 0L, null, null, 0L,
                        null, 0L, 0, false, 0, 0, null, headingStyle, composer, 54, 0, 65532)
                    val itemArrangement = c0.i_2.h(16f)
                    val listModifier = androidx.compose.foundation.layout.b_2.f(modifier, 1.0F)
                    // The list content is rebuilt when either the media or the callback changes.
                    // Boolean or does not short-circuit, so both h and f run on every pass;
                    // replacing it with || would skip f whenever h returns true.
                    val argsChanged = composerImpl.h(media) or composerImpl.f(onSelect)
                    var listContent = composerImpl.R()
                    if (argsChanged || listContent == emptySlot) {
                        listContent = AnimeLambdas(media, onSelect, 13)
                        composerImpl.o0(listContent)
                    }
                    a.a_2.e(listModifier, null, null, itemArrangement, null, null, false, null,
                        listContent as Function1<Any?, Any?>, composer, 24582, 494)
                    u0.m_2.B(modifier, 32f, composer, composerImpl, true)
                } else {
                    composerImpl.X()
                }
                Unit
            }
            // Kind 3 draws the browse filter chip. Its colours depend on whether a filter is
            // active, and its click goes to the view model in payload.
            3 -> {
                val viewModel = payload as BrowseViewModel
                val uiState = extra as e1.l1_2<*>
                val composer = p2 as e1.p_2
                val changed = p3 as Int
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    // Both colour slots change with isFilterActive. The colour used in the first
                    // slot when a filter is active is the same value used in the third slot when
                    // none is.
                    val colors = p5.f_2.b(
                        if ((uiState.value as BrowseUiState).isFilterActive) b2.g0_2.e(4292617766L)
                        else b2.g0_2.e(4280166715L), 0L,
                        if ((uiState.value as BrowseUiState).isFilterActive) b2.g0_2.e(4293870660L)
                        else b2.g0_2.e(4292617766L), 0L, 0L, 0L, composer, 250)
                    val shape = p5.f_2.d(j0.g_2.b(20f), 30)
                    val horizontalPadding = 14f
                    val verticalPadding = 6f
                    // Content padding is passed as (14f, 6f, 14f, 6f), the two values repeated in
                    // the same order.
                    val contentPadding = c0.p1_2(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
                    val viewModelChanged = composerImpl.h(viewModel)
                    var onClick = composerImpl.R()
                    if (viewModelChanged || onClick == emptySlot) {
                        onClick = BrowseLambdas(viewModel, 0)
                        composerImpl.o0(onClick)
                    }
                    // The chip label comes from ChipContentLambdas, which receives the state
                    // holder itself rather than a value read here.
                    p5.d1_2.a(onClick as Function0<Unit>, null, false, null, shape, colors, null, contentPadding,
                        o1.x_2.e(437523207, ChipContentLambdas(uiState, 7), composer), composer, 0, 390, 2878)
                } else {
                    composerImpl.X()
                }
                Unit
            }
            // Kind 4 draws the photos row of a person's detail, passing the photos list and the
            // photo-click callback through unchanged.
            4 -> {
                val detail = payload as PersonDetail
                val onPhotoClick = extra as Function1<Any?, Any?>
                val composer = p2 as e1.p_2
                val changed = p3 as Int
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    PersonDetailComponents.PhotosRow(detail.photos, onPhotoClick, composer, 0)
                } else {
                    composerImpl.X()
                }
                Unit
            }
            // Kind 5 draws the import-mode picker: a description, a large spacer, one button per
            // mode except PASTE, then another large spacer. The mode equal to payload is drawn as
            // a highlighted chip and the others as secondary buttons; each one calls extra with
            // its own mode.
            5 -> {
                val selectedMode = payload as ImportMode
                val onModeSelected = extra as Function1<Any?, Any?>
                val composer = p2 as e1.p_2
                val changed = p3 as Int
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    val description = wb.m_2.M(com.teltavan.tv.R.string.collections_import_description, composer)
                    val typography = i2_2.a
                    val descriptionStyle = (composerImpl.j(typography) as h2_2).k
                    g2_2.b(description, null, (composerImpl.j(ThemeLocals.LocalColors) as AppColors).textSecondary, 0L,
                        null, null, 0L, null, 0L, 0, false, 0, 0, null, descriptionStyle, composer, 0, 0, 65530)
                    val spacing = Dimens.spacing
                    app.dispatch.PaddingModifiers.spacer(composer, androidx.compose.foundation.layout.b_2.h(modifier, spacing.large))
                    val rowPolicy = app.dispatch.ColumnKt.rowMeasurePolicy(c0.i_2.h(spacing.small), androidx.compose.ui.Alignment.Top, composer, 0)
                    val rowHash = composerImpl.T.hashCode()
                    val rowLocals = composerImpl.l()
                    val rowMaterialized = u1.a_2.c(composer, modifier)
                    val nodeFactory = u2.i_2.b
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.r0()
                    }
                    e1.j_2.E(composer, rowPolicy, u2.i_2.f)
                    e1.j_2.E(composer, rowLocals, u2.i_2.e)
                    e1.j_2.E(composer, rowHash, u2.i_2.g)
                    e1.j_2.A(composer, u2.i_2.h)
                    e1.j_2.E(composer, rowMaterialized, u2.i_2.d)
                    composerImpl.d0(224127799)
                    // Modes keep the declaration order of ImportMode.entries, with PASTE removed
                    // by equality. An added entry whose ordinal is 3 or higher reaches the throw
                    // in the when below.
                    val modes = ImportMode.entries.filter { it != ImportMode.PASTE }
                    for (mode in modes) {
                        val groupKey: Int
                        val labelRes: Int
                        // Labels are chosen by ordinal, not by entry: 0 maps to
                        // collections_mode_paste, 1 to collections_mode_file and 2 to
                        // collections_mode_url. Reordering the enum therefore changes which label
                        // a mode shows.
                        when (mode.ordinal) {
                            0 -> {
                                groupKey = -759132649
                                labelRes = com.teltavan.tv.R.string.collections_mode_paste
                            }
                            1 -> {
                                groupKey = -759129610
                                labelRes = com.teltavan.tv.R.string.collections_mode_file
                            }
                            2 -> {
                                groupKey = -759126635
                                labelRes = com.teltavan.tv.R.string.collections_mode_url
                            }
                            else -> throw g0.h1_2.n(composerImpl, -759134359, false)
                        }
                        // u0.m_2.h receives the group key chosen above along with the label
                        // resource, and returns the label text.
                        val label = u0.m_2.h(composerImpl, groupKey, labelRes, composer, false)
                        if (mode == selectedMode) {
                            composerImpl.d0(-2057906396)
                            val colorsLocal = ThemeLocals.LocalColors
                            val chipColors = p5.f_2.b((composerImpl.j(colorsLocal) as AppColors).primary,
                                (composerImpl.j(colorsLocal) as AppColors).onPrimary,
                                (composerImpl.j(colorsLocal) as AppColors).primary,
                                (composerImpl.j(colorsLocal) as AppColors).onPrimary, 0L, 0L, composer, 240)
                            // The selected chip uses primary and onPrimary for both of its colour
                            // pairs. Its border comes from the theme's focus-border stroke at
                            // focusBorderWidth, shaped with the chip corner radius.
                            val chipCorner = CornerRadii.standard.chip
                            val border = p5.f_2.a(null,
                                p5.c_2((composerImpl.j(ThemeLocals.LocalFocusBorders) as FocusBorders)
                                    .stroke(Dimens.spacing.focusBorderWidth, 1.0F), j0.g_2.b(chipCorner), 2),
                                composer, 29)
                            val shape = p5.f_2.d(j0.g_2.b(chipCorner), 30)
                            // The click lambda is rebuilt when the callback or this mode's ordinal
                            // changes, and or runs both checks. This branch builds
                            // ImportModeClickLambdas with 0, the other branch with 1, both with
                            // the same callback and mode.
                            val argsChanged = composerImpl.f(onModeSelected) or composerImpl.d(mode.ordinal)
                            var onClick = composerImpl.R()
                            if (argsChanged || onClick == emptySlot) {
                                onClick = ImportModeClickLambdas(onModeSelected, mode, 0)
                                composerImpl.o0(onClick)
                            }
                            p5.d1_2.a(onClick as Function0<Unit>, null, false, null, shape, chipColors, border, null,
                                o1.x_2.e(561850035, LabelContentLambdas(label, 8), composer), composer, 0, 384, 3390)
                            composerImpl.p(false)
                        } else {
                            composerImpl.d0(-2056771548)
                            val argsChanged = composerImpl.f(onModeSelected) or composerImpl.d(mode.ordinal)
                            var onClick = composerImpl.R()
                            if (argsChanged || onClick == emptySlot) {
                                onClick = ImportModeClickLambdas(onModeSelected, mode, 1)
                                composerImpl.o0(onClick)
                            }
                            CollectionsComponents.SecondaryButton(onClick as Function0<Unit>, null,
                                o1.x_2.e(1612547810, TextContentLambdas(label, 3), composer), composer, 384, 2)
                            composerImpl.p(false)
                        }
                    }
                    // Closes the group opened before the loop, then the row.
                    composerImpl.p(false)
                    composerImpl.p(true)
                    app.dispatch.PaddingModifiers.spacer(composer, androidx.compose.foundation.layout.b_2.h(modifier, Dimens.spacing.large))
                } else {
                    composerImpl.X()
                }
                Unit
            }
            // Kind 6 draws one collection tab header: the tab title, or the localized "all" label
            // for the all tab, with an optional type line under it. extra is a plain
            // CollectionsUiState, not a state holder, so its value is fixed for this instance.
            6 -> {
                val tab = payload as CollectionTab
                val uiState = extra as CollectionsUiState
                val composer = p2 as e1.p_2
                val changed = p3 as Int
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    val spacing = Dimens.spacing
                    val padded = c0.b_2.u(modifier, spacing.medium, spacing.small)
                    val columnPolicy = c0.y_2.a(c0.i_2.c, horizontalStart, composer, 48)
                    val columnHash = composerImpl.T.hashCode()
                    val columnLocals = composerImpl.l()
                    val columnMaterialized = u1.a_2.c(composer, padded)
                    val nodeFactory = u2.i_2.b
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.r0()
                    }
                    e1.j_2.E(composer, columnPolicy, u2.i_2.f)
                    e1.j_2.E(composer, columnLocals, u2.i_2.e)
                    e1.j_2.E(composer, columnHash, u2.i_2.g)
                    e1.j_2.A(composer, u2.i_2.h)
                    e1.j_2.E(composer, columnMaterialized, u2.i_2.d)
                    val isAll = tab.isAll
                    val type = tab.type
                    var typeLabel = tab.typeLabel
                    val label: String
                    // The all tab uses collections_tab_all. Other tabs show tab.title and emit an
                    // empty keyed group of their own.
                    if (isAll) {
                        label = u0.m_2.h(composerImpl, 1657438219, com.teltavan.tv.R.string.collections_tab_all,
                            composer, false)
                    } else {
                        composerImpl.d0(1657439908)
                        composerImpl.p(false)
                        label = tab.title
                    }
                    val typography = i2_2.a
                    g2_2.b(label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        (composerImpl.j(typography) as h2_2).m, composer, 0, 0, 65534)
                    // The type line appears only when showTabTypeLabels is on and the tab's own
                    // typeLabel is not blank. Even the all tab needs a non-blank typeLabel before
                    // the combined label is shown.
                    if (uiState.showTabTypeLabels && !typeLabel.isBlank()) {
                        composerImpl.d0(-158738553)
                        if (tab.isAll) {
                            typeLabel = u0.m_2.h(composerImpl, 1657450256,
                                com.teltavan.tv.R.string.collections_tab_combined, composer, false)
                        } else {
                            val locale = Locale.ROOT
                            // For other tabs the type is checked with Locale.ROOT against "movie"
                            // and then "series". A match replaces the text with type_movie or
                            // type_series; any other type, for example "anime", keeps
                            // tab.typeLabel as it is.
                            if (g0.h1_2.A(type, locale, "toLowerCase(...)", "movie")) {
                                typeLabel = u0.m_2.h(composerImpl, 1657454210, com.teltavan.tv.R.string.type_movie,
                                    composer, false)
                            } else if (!g0.h1_2.A(type, locale, "toLowerCase(...)", "series")) {
                                composerImpl.d0(1657460456)
                                composerImpl.p(false)
                            } else {
                                typeLabel = u0.m_2.h(composerImpl, 1657457763, com.teltavan.tv.R.string.type_series,
                                    composer, false)
                            }
                        }
                        val typeStyle = (composerImpl.j(typography) as h2_2).bodySmall
                        g2_2.b(typeLabel, null, (composerImpl.j(ThemeLocals.LocalColors) as AppColors).textTertiary, 0L,
                            null, null, 0L, null, 0L, 0, false, 0, 0, null, typeStyle, composer, 0, 0, 65530)
                        composerImpl.p(false)
                    } else {
                        composerImpl.d0(-157973597)
                        composerImpl.p(false)
                    }
                    composerImpl.p(true)
                } else {
                    composerImpl.X()
                }
                Unit
            }
            // Kind 7 records a scroll position instead of drawing. p1 is the index, p2 the offset
            // as an Int rather than a composer, and p3 the item key; the position is stored for
            // the tab selected in the current state.
            7 -> {
                val viewModel = payload as CollectionsViewModel
                val uiState = extra as e1.l1_2<*>
                val index = p1 as Int
                val offset = p2 as Int
                val itemKey = p3 as String
                val tabIndex = (uiState.value as CollectionsUiState).selectedTabIndex
                // For example, selected tab 2 with index 5, offset 40 and key "k" stores
                // TabScrollPosition("k", 5, 40, true) under key 2. If the map already holds an
                // equal position for tab 2, the same map is returned; otherwise only the entry for
                // tab 2 is replaced and the other tabs keep theirs.
                val position = TabScrollPosition(itemKey, index, offset, true)
                // Remember where the list of the current tab was scrolled to.
                viewModel.tabScrollPositions.update { positions ->
                    if (positions[tabIndex] == position) positions else positions + (tabIndex to position)
                }
                Unit
            }
            // Kind 8 is the comment card drawn by commentCardContent.
            8 -> commentCardContent(p1, p2, p3)
            // Kind 9 forwards a string, an integer and a name from the three arguments, adding the
            // meta's apiType from extra as a fourth argument, to the callback held in payload.
            9 -> {
                val onSelect = payload as Function4<Any?, Any?, Any?, Any?, Any?>
                val meta = extra as Meta
                val entryKind = p1 as String
                val number = p2 as Int
                val name = p3 as String
                onSelect.invoke(entryKind, number, name, meta.apiType)
                Unit
            }
            // Kind 10 passes the captured function, the captured value, the throwable in p1, p2
            // and the context in p3 to BufferedChannel.c, and returns whatever that call returns.
            10 -> BufferedChannel.c(payload as Function1<Any?, Unit>, extra, p1 as Throwable, p2,
                p3 as CoroutineContext)
            // Kind 11 does the same for MutexImpl.b, with the captured mutex as the first
            // argument.
            11 -> MutexImpl.b(payload as MutexImpl, extra, p1 as Throwable, p2, p3 as CoroutineContext)
            // Kind 12 draws the post-play recommendation button content: a full-width row with an
            // 18f icon, a small spacer and an animated label.
            12 -> {
                val icon = payload as g2.a_2
                val label = extra as String
                val composer = p2 as e1.p_2
                val changed = p3 as Int
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    val fillWidth = androidx.compose.foundation.layout.b_2.f(modifier, 1.0F)
                    val rowPolicy = c0.w1_2.a(c0.i_2.e, verticalCenter, composer, 54)
                    val rowHash = composerImpl.T.hashCode()
                    val rowLocals = composerImpl.l()
                    val rowMaterialized = u1.a_2.c(composer, fillWidth)
                    val nodeFactory = u2.i_2.b
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.r0()
                    }
                    e1.j_2.E(composer, rowPolicy, u2.i_2.f)
                    e1.j_2.E(composer, rowLocals, u2.i_2.e)
                    e1.j_2.E(composer, rowHash, u2.i_2.g)
                    e1.j_2.A(composer, u2.i_2.h)
                    e1.j_2.E(composer, rowMaterialized, u2.i_2.d)
                    p5.k0_2.a(icon, null, androidx.compose.foundation.layout.b_2.n(modifier, 18f), 0L, composer, 440, 8)
                    c0.b_2.f(composer, androidx.compose.foundation.layout.b_2.r(modifier, Dimens.spacing.small))
                    // The transition spec is created on the first pass and stored. Later passes
                    // pass only a possibly new label along with the stored spec.
                    var transitionSpec = composerImpl.R()
                    if (transitionSpec == emptySlot) {
                        transitionSpec = TransitionSpecs(7)
                        composerImpl.o0(transitionSpec)
                    }
                    t.j_2.a(label, null, transitionSpec as Function1<Any?, Any?>, null,
                        "postPlayRecommendationButtonLabel", null, PostPlayContent.recommendationLabel, composer,
                        1597824, 42)
                    // Closes the row.
                    composerImpl.p(true)
                } else {
                    composerImpl.X()
                }
                Unit
            }
            // Kind 13 draws the PIN action label for one profile: a change label when the
            // profile's entry in the map is true, and a set label otherwise.
            13 -> {
                val profile = payload as UserProfile
                val pinStates = extra as e1.k3_2<*>
                val composer = p2 as e1.p_2
                val changed = p3 as Int
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    val groupKey: Int
                    val labelRes: Int
                    // Only an entry equal to true selects profile_pin_change; false, null or a
                    // missing profile id all select profile_pin_set. Each branch passes its own
                    // group key with its resource to u0.m_2.h.
                    if ((pinStates.value as Map<*, *>)[profile.id] == true) {
                        groupKey = 1051502766
                        labelRes = com.teltavan.tv.R.string.profile_pin_change
                    } else {
                        groupKey = 1051606833
                        labelRes = com.teltavan.tv.R.string.profile_pin_set
                    }
                    ui.theme.Text.render(u0.m_2.h(composerImpl, groupKey, labelRes, composer, false), null, 0L, 0L, null, null, 0L,
                        null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                } else {
                    composerImpl.X()
                }
                Unit
            }
            // Kinds 14 to 26 call the private methods above with the same three arguments,
            // unchanged.
            14 -> saveProfile(p1, p2, p3)
            15 -> searchErrorItem(p1, p2, p3)
            16 -> skeletonCatalogRowItem(p1, p2, p3)
            17 -> standaloneSettingsContent(p1, p2, p3)
            18 -> qrConfigureItem(p1, p2, p3)
            19 -> bellebexResolveWithItem(p1, p2, p3)
            20 -> dialogActionRow(p1, p2, p3)
            21 -> manageProfilesItem(p1, p2, p3)
            22 -> contributorCardContent(p1, p2, p3)
            23 -> creditCardContent(p1, p2, p3)
            24 -> supporterCardContent(p1, p2, p3)
            25 -> animatedOffsetModifier(p1, p2, p3)
            26 -> listBuilderContent(p1, p2, p3)
            else -> {
                // Any kind not listed, that is 27 and above or negative, draws a blank placeholder
                // card. The card is sized from the dimensions in payload, uses the shape in extra,
                // and reads its depth style from CardStyleLocals.LocalCardDepthStyle.
                val dimensions = payload as CardDimensions
                val shape = extra as j0.f_2
                val composer = p2 as e1.p_2
                val changed = p3 as Int
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    val style = composerImpl.j(CardStyleLocals.LocalCardDepthStyle) as CardDepthStyle
                    var onClick = composerImpl.R()
                    // The click and focus handlers, SettingsLambdas(13) and FocusLambdas(14), are
                    // created on the first pass and reused; neither depends on payload or extra.
                    if (onClick == emptySlot) {
                        onClick = SettingsLambdas(13)
                        composerImpl.o0(onClick)
                    }
                    val click = onClick as Function0<Unit>
                    // dimensions.width goes to b_2.r and dimensions.height to b_2.h, and the
                    // resulting size is applied before the focus handler is attached.
                    val sized = androidx.compose.foundation.layout.b_2.h(
                        androidx.compose.foundation.layout.b_2.r(modifier, dimensions.width), dimensions.height)
                    var onFocus = composerImpl.R()
                    if (onFocus == emptySlot) {
                        onFocus = FocusLambdas(14)
                        composerImpl.o0(onFocus)
                    }
                    val focusModifier = z1.d_2.b(sized, onFocus as Function1<Any?, Any?>)
                    // p5.m_2.e derives the card shape from extra with 6, and both colours passed
                    // to p5.m_2.b are the theme surface colour.
                    val cardShape = p5.m_2.e(shape, 6)
                    val colorsLocal = ThemeLocals.LocalColors
                    // The card's content is CardContentLambdas built from the same shape and the
                    // depth style, so the inner drawing uses the shape that extra supplies to the
                    // card.
                    p5.d1_2.c(click, focusModifier, cardShape,
                        p5.m_2.b((composerImpl.j(colorsLocal) as AppColors).surface,
                            (composerImpl.j(colorsLocal) as AppColors).surface, composer, 0, 58), null, null, null,
                        o1.x_2.e(1058858747, CardContentLambdas(shape, style, 3), composer), composer, 805306374, 484)
                } else {
                    composerImpl.X()
                }
                Unit
            }
        }
    }
}
