/*
 * Draws one entry of a lazy row of MetaPreview cards. The lazy list invokes it with an item scope,
 * an index, a composer and a changed bitmask; it then looks up previews[index], picks a focus
 * requester, builds or reuses the card's click, extra and focus callbacks, and calls
 * MediaPosterCard. Both kinds share the selected, first or cached focus rule and the caller-owned
 * stateCache map, which outlives each call. The two constructors fill the same fields with
 * different roles, so which callback acts as click, extra or focus depends on kind, as does what
 * the three Any fields hold.
 */
package app.ui.detail2

import app.cards.CardStyle
import app.cards.MediaPosterCard
import app.home.PreviewActionLambda
import app.library.IndexedFocusLambda
import app.media.MediaFilterState
import app.media.MediaType
import app.theme.AppColors
import app.theme.AppSpacing
import app.theme.LocalAppColors
import app.util.createFocusRequester
import com.teltavan.tv.domain.model.MetaPreview
import e1.R
import e1.S
import e1.T
import e1.U
import e1.X
import e1.c
import e1.d
import e1.d0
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
 * Item content for a lazy row of previews. [kind] 0 draws the card with its release info
 * below it, [kind] 1 draws the card alone and marks it from the TV or movie id set.
 */
class PreviewItemContent : Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * Set to 1 by the first constructor and 0 by the second; invoke sends any non-zero value down
     * the kind 1 path.
     */
    @JvmField val kind: Int
    @JvmField val previews: List<*>
    @JvmField val selectedId: String?
    @JvmField val selectedState: z1.x_2
    @JvmField val defaultState: z1.x_2
    /**
     * Maps a key to a focus requester, either a preview id in kind 0 or a boxed index in kind 1.
     * Entries are added here but never removed.
     */
    @JvmField val stateCache: MutableMap<Any?, Any?>
    /**
     * In kind 0 the up focus requester; in kind 1 the MediaFilterState whose type picks the id
     * set.
     */
    @JvmField val focusOrFilter: Any
    /**
     * In kind 0 the down focus requester; in kind 1 the set of TV ids.
     */
    @JvmField val focusOrTvIds: Any
    /**
     * In kind 0 the focus callback handed to PreviewFocusLambda; in kind 1 the set of movie ids,
     * used for every non-TV type.
     */
    @JvmField val callbackOrMovieIds: Any
    /**
     * Kind 0 calls it for the card's checked flag, so there it must return a Boolean; kind 1 uses
     * it as the click action. Likewise secondaryAction is kind 0's click and kind 1's extra
     * action, and tertiaryAction is kind 0's extra action and kind 1's focus callback.
     */
    @JvmField val primaryAction: Function1<Any?, Any?>
    @JvmField val cardStyle: CardStyle
    @JvmField val secondaryAction: Function1<Any?, Any?>
    @JvmField val tertiaryAction: Function1<Any?, Any?>
    @JvmField val flags: Int
    @JvmField val selectionState: e1.l1_2
    @JvmField val onSelect: Function0<Any?>

    /**
     * Builds kind 1 and stores filter, tvIds and movieIds in the three Any fields.
     */
    constructor(
        previews: List<*>,
        selectedId: String?,
        selectedState: z1.x_2,
        defaultState: z1.x_2,
        stateCache: MutableMap<Any?, Any?>,
        filter: MediaFilterState,
        tvIds: Set<*>,
        movieIds: Set<*>,
        primaryAction: Function1<Any?, Any?>,
        cardStyle: CardStyle,
        secondaryAction: Function1<Any?, Any?>,
        tertiaryAction: Function1<Any?, Any?>,
        flags: Int,
        selectionState: e1.l1_2,
        onSelect: Function0<Any?>
    ) {
        kind = 1
        this.previews = previews
        this.selectedId = selectedId
        this.selectedState = selectedState
        this.defaultState = defaultState
        this.stateCache = stateCache
        focusOrFilter = filter
        focusOrTvIds = tvIds
        callbackOrMovieIds = movieIds
        this.primaryAction = primaryAction
        this.cardStyle = cardStyle
        this.secondaryAction = secondaryAction
        this.tertiaryAction = tertiaryAction
        this.flags = flags
        this.selectionState = selectionState
        this.onSelect = onSelect
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (kind) {
            0 -> {
                val itemScope = p1 as e0.c_2
                val index = (p2 as Number).toInt()
                val composer = p3 as e1.p_2
                val changed = (p4 as Number).toInt()
                val composerImpl = composer as e1.n0_2
                var dirty: Int
                // If changed has no bits in 0b110, f(itemScope) adds 4 when true and 2 otherwise.
                // If it has none in 0x30, d(index) adds 32 or 16 the same way.
                if ((changed and 6) == 0) {
                    dirty = (if (composerImpl.f(itemScope)) 4 else 2) or changed
                } else {
                    dirty = changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composerImpl.d(index)) 32 else 16)
                }
                // Skipped only when the 0x93 bits equal 146, meaning bits 2, 16 and 128 are set
                // and bit 1 is clear. For example, changed 0 with f true and d false gives dirty
                // 4|16 = 20, and 20 and 0x93 = 16, so the card draws.
                val shouldRender = (dirty and 0x93) != 146
                if (composerImpl.U(dirty and 1, shouldRender)) {
                    val preview = previews[index] as MetaPreview
                    composerImpl.d0(701246006)
                    // This is == equality, so a null selectedId matches only a null id. A selected
                    // preview takes selectedState even at index 0: with selectedId "b" and ids a,
                    // b, c, index 0 gets defaultState, 1 gets selectedState and 2 gets a requester
                    // from stateCache.
                    val isSelected = preview.id == selectedId
                    val isFirst = index == 0
                    val emptyMarker = e1.o_2.a
                    val focusRequester: z1.x_2
                    if (isSelected) {
                        // Each branch opens a d0 group and closes it with p(false) before the
                        // column starts; a new branch must keep that pairing.
                        composerImpl.d0(-1917038272)
                        composerImpl.p(false)
                        focusRequester = selectedState
                    } else if (isFirst) {
                        composerImpl.d0(-1917036446)
                        composerImpl.p(false)
                        focusRequester = defaultState
                    } else {
                        composerImpl.d0(701465671)
                        // This requester is keyed by preview id and kept through rememberedValue/updateRememberedValue until the id
                        // changes. Kind 1 keys stateCache by index instead.
                        val idChanged = composerImpl.f(preview.id)
                        var cached = composerImpl.R()
                        if (idChanged || cached === emptyMarker) {
                            val id = preview.id
                            val requesters = stateCache
                            val existing = requesters[id]
                            // An existing entry for the id is reused; otherwise
                            // createFocusRequester is called with the id and the same map. Either
                            // result must be a z1.x_2.
                            cached = (existing ?: createFocusRequester(id, requesters)) as z1.x_2
                            composerImpl.o0(cached)
                        }
                        focusRequester = cached as z1.x_2
                        composerImpl.p(false)
                    }
                    // Column holding the card and the optional release info line
                    val columnPolicy = c0.y_2.a(c0.i_2.c, u1.b_2.m, composer, 0)
                    val compositeKeyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val modifierCompanion = u1.n_2.b
                    val materialized = u1.a_2.c(composer, modifierCompanion)
                    val nodeFactory = u2.i_2.b
                    // Starts the column node: S chooses between k with the node factory and r0.
                    // The policy, locals, key hash and modifier are then set with E and A in this
                    // order, and p(true) closes the node after the release info.
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.r0()
                    }
                    e1.j_2.E(composer, columnPolicy, u2.i_2.f)
                    e1.j_2.E(composer, localMap, u2.i_2.e)
                    e1.j_2.E(composer, compositeKeyHash, u2.i_2.g)
                    e1.j_2.A(composer, u2.i_2.h)
                    e1.j_2.E(composer, materialized, u2.i_2.d)
                    // Fails with ClassCastException if primaryAction returns anything but a
                    // Boolean.
                    val checked = primaryAction.invoke(preview) as Boolean
                    val onPreviewAction = secondaryAction
                    // Kotlin's Boolean or does not short-circuit, so f runs on both the action and
                    // the preview on every pass. The lambda is rebuilt and stored with o0 when
                    // either reports true or R returns emptyMarker.
                    val previewActionChanged = composerImpl.f(onPreviewAction) or composerImpl.f(preview)
                    var onClick = composerImpl.R()
                    if (previewActionChanged || onClick === emptyMarker) {
                        onClick = PreviewActionLambda(onPreviewAction, preview, 4)
                        composerImpl.o0(onClick)
                    }
                    val clickHandler = onClick as Function0<*>
                    val upFocus = focusOrFilter as z1.x_2
                    val downFocus = focusOrTvIds as z1.x_2
                    val onExtraAction = tertiaryAction
                    val extraActionChanged = composerImpl.f(onExtraAction) or composerImpl.f(preview)
                    var onExtra = composerImpl.R()
                    if (extraActionChanged || onExtra === emptyMarker) {
                        onExtra = PreviewActionLambda(onExtraAction, preview, 5)
                        composerImpl.o0(onExtra)
                    }
                    val extraHandler = onExtra as Function0<*>
                    // Six inputs decide whether the focus lambda is rebuilt, and each is checked
                    // even after an earlier one is true.
                    val focusChanged = composerImpl.f(callbackOrMovieIds) or composerImpl.f(preview) or
                        composerImpl.g(isSelected) or composerImpl.d(flags) or composerImpl.f(selectionState) or composerImpl.f(onSelect)
                    var onFocus = composerImpl.R()
                    if (focusChanged || onFocus === emptyMarker) {
                        @Suppress("UNCHECKED_CAST")
                        val focusCallback = callbackOrMovieIds as Function1<Any?, Any?>
                        val state = selectionState
                        val position = flags
                        val select = onSelect
                        val focusLambda = PreviewFocusLambda(focusCallback, preview, isSelected, position, select, state, 1)
                        composerImpl.o0(focusLambda)
                        onFocus = focusLambda
                    }
                    val focusHandler = onFocus as Function0<*>
                    MediaPosterCard(
                        preview, clickHandler, null, cardStyle, true, true, checked, focusRequester, upFocus, downFocus,
                        null, extraHandler, focusHandler, composer, 1597440, 0, 2084
                    )
                    val releaseInfo = preview.releaseInfo
                    // Text is drawn only for non-blank info, so null, empty and whitespace such as
                    // "  " skip it. Both branches still open and close their own d0 group.
                    if (releaseInfo != null && !releaseInfo.isBlank()) {
                        composerImpl.d0(-1330056353)
                        val typographyLocal = p5.i2_2.a
                        val textStyle = (composerImpl.j(typographyLocal) as p5.h2_2).l
                        val textColor = (composerImpl.j(LocalAppColors) as AppColors).textSecondary
                        // The width comes from cardStyle.width and all three padding values from
                        // AppSpacing.small.
                        val widthModifier = androidx.compose.foundation.layout.b_2.r(modifierCompanion, cardStyle.width)
                        val padding = AppSpacing.small
                        p5.g2_2.b(
                            releaseInfo, c0.b_2.x(widthModifier, padding, padding, padding, 0.0f, 8), textColor, 0L,
                            null, null, 0L, null, 0L, 2, false, 1, 0, null, textStyle, composer, 0, 3120, 55288
                        )
                        composerImpl.p(false)
                    } else {
                        composerImpl.d0(-1329479071)
                        composerImpl.p(false)
                    }
                    // p(true) closes the column node and p(false) closes the group opened with d0
                    // after the preview lookup.
                    composerImpl.p(true)
                    composerImpl.p(false)
                } else {
                    composerImpl.X()
                }
                return Unit
            }
            else -> {
                val itemScope = p1 as e0.c_2
                val index = (p2 as Number).toInt()
                val composer = p3 as e1.p_2
                val changed = (p4 as Number).toInt()
                val composerImpl = composer as e1.n0_2
                var dirty: Int
                if ((changed and 6) == 0) {
                    dirty = (if (composerImpl.f(itemScope)) 4 else 2) or changed
                } else {
                    dirty = changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composerImpl.d(index)) 32 else 16)
                }
                val alwaysTrue = true
                val shouldRender = (dirty and 0x93) != 146
                if (composerImpl.U(dirty and 1, shouldRender)) {
                    val preview = previews[index] as MetaPreview
                    composerImpl.d0(1319996000)
                    val isSelected = preview.id == selectedId
                    val focusRequester: z1.x_2
                    if (isSelected) {
                        focusRequester = selectedState
                    } else if (index == 0) {
                        focusRequester = defaultState
                    } else {
                        // The map is keyed by the boxed index, and a requester is created only
                        // when that index has no entry. It stays tied to the position, not to
                        // whichever preview is shown there.
                        val key: Int? = index
                        val requesters = stateCache
                        var cached = requesters[key]
                        if (cached == null) {
                            cached = z1.x_2()
                            requesters[key] = cached
                        }
                        focusRequester = cached as z1.x_2
                    }
                    // The filter type picks the set: TV checks focusOrTvIds and every other type
                    // checks callbackOrMovieIds. For example, type TV with the id in the TV set
                    // gives true even if the movie set lacks it.
                    @Suppress("UNCHECKED_CAST")
                    val inList = if ((focusOrFilter as MediaFilterState).type == MediaType.TV) {
                        (focusOrTvIds as Set<Any?>).contains(preview.id)
                    } else {
                        (callbackOrMovieIds as Set<Any?>).contains(preview.id)
                    }
                    val onPrimary = primaryAction
                    val primaryChanged = composerImpl.f(onPrimary) or composerImpl.f(preview)
                    var onClick = composerImpl.R()
                    val emptyMarker = e1.o_2.a
                    if (primaryChanged || onClick === emptyMarker) {
                        onClick = PreviewActionLambda(onPrimary, preview, 7)
                        composerImpl.o0(onClick)
                    }
                    val clickHandler = onClick as Function0<*>
                    val onSecondary = secondaryAction
                    val secondaryChanged = composerImpl.f(onSecondary) or composerImpl.f(preview)
                    var onExtra = composerImpl.R()
                    if (secondaryChanged || onExtra === emptyMarker) {
                        onExtra = PreviewActionLambda(onSecondary, preview, 8)
                        composerImpl.o0(onExtra)
                    }
                    val extraHandler = onExtra as Function0<*>
                    val focusChanged = composerImpl.f(tertiaryAction) or
                        (if ((((dirty and 0x70) xor 0x30) <= 32 || !composerImpl.d(index)) && (dirty and 0x30) != 32) false else alwaysTrue) or
                        composerImpl.g(isSelected) or composerImpl.d(flags) or composerImpl.f(selectionState) or composerImpl.f(onSelect)
                    var onFocus = composerImpl.R()
                    if (focusChanged || onFocus === emptyMarker) {
                        val select = onSelect
                        val state = selectionState
                        val focusCallback = tertiaryAction
                        val position = flags
                        // Captures the index rather than the preview, which is why the index term
                        // above is part of the change check.
                        onFocus = IndexedFocusLambda(focusCallback, index, isSelected, position, select, state)
                        composerImpl.o0(onFocus)
                    }
                    val focusHandler = onFocus as Function0<*>
                    // Unlike kind 0, no column or release info is drawn, the up and down focus
                    // requesters are null, and inList takes the place of the checked flag.
                    MediaPosterCard(
                        preview, clickHandler, null, cardStyle, true, false, inList, focusRequester, null, null,
                        null, extraHandler, focusHandler, composer, 24576, 0, 3684
                    )
                    composerImpl.p(false)
                } else {
                    composerImpl.X()
                }
                return Unit
            }
        }
    }

    /**
     * Builds kind 0; upFocus, downFocus and onFocus land in the three Any fields in that order.
     */
    constructor(
        previews: List<*>,
        selectedId: String?,
        selectedState: z1.x_2,
        defaultState: z1.x_2,
        stateCache: MutableMap<Any?, Any?>,
        primaryAction: Function1<Any?, Any?>,
        secondaryAction: Function1<Any?, Any?>,
        cardStyle: CardStyle,
        upFocus: z1.x_2,
        downFocus: z1.x_2,
        tertiaryAction: Function1<Any?, Any?>,
        onFocus: Function1<Any?, Any?>,
        flags: Int,
        onSelect: Function0<Any?>,
        selectionState: e1.l1_2
    ) {
        kind = 0
        this.previews = previews
        this.selectedId = selectedId
        this.selectedState = selectedState
        this.defaultState = defaultState
        this.stateCache = stateCache
        this.primaryAction = primaryAction
        this.secondaryAction = secondaryAction
        this.cardStyle = cardStyle
        focusOrFilter = upFocus
        focusOrTvIds = downFocus
        this.tertiaryAction = tertiaryAction
        callbackOrMovieIds = onFocus
        this.flags = flags
        this.onSelect = onSelect
        this.selectionState = selectionState
    }
}
