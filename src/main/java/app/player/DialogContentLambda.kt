/*
 * Renders one of three dialog or panel bodies, picked by an integer mode, as a three-argument
 * function object that callers invoke with a receiver, a composer and change flags. The two public
 * constructors pack typed arguments into untyped fields, and invoke casts them back for the chosen
 * mode. Modes 0 and 1 read episode or source panel data from a PlayerUiState, build three
 * callbacks and hand everything to IdKeys.sidePanel. The other mode lays out a contributor header,
 * an optional QR image and a row of up to three buttons. The shared state object goes to the
 * callback builders in every mode, and mode 2 also reads it as a Boolean.
 */
package app.player

import actions.ContextAction
import android.content.Context
import android.graphics.Bitmap
import com.teltavan.tv.R
import app.theme2.SpacingTokens
import app.ui.detail2.SafeCallAction
import app.trakt.GitHubContributor
import app.ui8.ItemStatus
import keyscroll.StringResources
import settings.Caption
import settings.ContributorAvatar
import settings.ContributorButtonContents
import settings.MutableStateAction
import settings.MutableStateContent
import settings.SettingsExtras
import settings.resolveContributorLabel
import app.browse.ComponentsKt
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
 * Composable content for the episode side panel (mode 0), the sources side panel (mode 1)
 * and the contributor dialog (mode 2).
 */
class DialogContentLambda private constructor(
    val mode: Int,
    val subject: Any?,
    val onClose: () -> Unit,
    val callback: Any?,
    val items: Any?,
    val extras: Any?,
    val state: e1.l1_2,
    val payload: Any?,
    val scope: z1.x_2,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Always sets mode 2 and moves its arguments into fixed slots of the primary constructor:
     * bitmap into subject, contributor object into callback, label into items and context into
     * payload, so invoke's else branch must cast those same slots.
     */
    constructor(
        subject: Bitmap?,
        callback: GitHubContributor?,
        items: String?,
        extras: SettingsExtras?,
        state: e1.l1_2,
        scope: z1.x_2,
        payload: Context?,
        onClose: () -> Unit,
    ) : this(2, subject, onClose, callback, items, extras, state, payload, scope)

    /**
     * The caller picks the mode here, and only 0 and 1 reach the panel branches. Although payload
     * is nullable in this signature, both panel branches cast it to a non-null e1.l1_2, so it must
     * be supplied.
     */
    constructor(
        subject: PlayerUiState?,
        onClose: () -> Unit,
        callback: (Any?) -> Unit,
        items: List<*>?,
        extras: List<*>?,
        state: e1.l1_2,
        payload: e1.l1_2?,
        scope: z1.x_2,
        mode: Int,
    ) : this(mode, subject, onClose, callback, items, extras, state, payload, scope)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scopeReceiver: Any?, composerArg: Any?, changedFlags: Any?): Any? {
        // Sentinel compared by identity with each result of R(); when they match, the code builds
        // a fresh object and hands it to o0.
        val emptyValue = e1.o_2.a
        when (this.mode) {
            0 -> {
                val playerState = this.subject as PlayerUiState
                val onPick = this.callback as (Any?) -> Unit
                val panelItems = this.items as List<*>
                val panelExtras = this.extras as List<*>
                val payloadState = this.payload as e1.l1_2
                val composer = composerArg as e1.p_2
                val groups = playerState.episodePanelGroups
                val entries = playerState.episodePanelEntries
                val selectedId = playerState.episodePanelSelectedId
                // True when the panel's own loading flag is set or any entry is LOADING. For
                // example, a false flag with one LOADING entry out of three gives true, while an
                // empty entry list leaves the result equal to the flag.
                val isLoading = playerState.episodePanelLoading ||
                        entries.any { it.status == ItemStatus.LOADING }
                val composerImpl = composer as e1.n0_2
                val onCloseChanged = composerImpl.f(this.onClose)
                var select = composerImpl.R()
                // The select object is rebuilt only when f reports onClose as changed or R()
                // returned the sentinel; otherwise the object from R() is used as is. The trailing
                // 0 is the only argument that differs from the sources branch, which passes 1.
                if (onCloseChanged || select === emptyValue) {
                    select = AddonInfoFetcher(this.onClose, this.state, payloadState, 0)
                    composerImpl.o0(select)
                }
                val callbackChanged = composerImpl.f(onPick)
                var dismiss = composerImpl.R()
                // Same guard, keyed on onPick; a_2 gets 23 here and 26 in the sources branch.
                if (callbackChanged || dismiss === emptyValue) {
                    dismiss = com.dokar.quickjs.binding.a_2(23, onPick)
                    composerImpl.o0(dismiss)
                }
                var focusAction = composerImpl.R()
                // Unlike the two callbacks above, this one has no f check, so it is built only
                // when R() returns the sentinel, and a change of scope alone does not cause a
                // rebuild.
                if (focusAction === emptyValue) {
                    focusAction = SafeCallAction(this.scope, 1)
                    composerImpl.o0(focusAction)
                }
                // The select and dismiss objects are cast to the function types this call expects
                // in its fifth and sixth positions; the trailing integer arguments are identical
                // in both panel branches.
                IdKeys.sidePanel(
                    groups,
                    entries,
                    selectedId,
                    isLoading,
                    select as () -> Unit,
                    dismiss as (Any?) -> Unit,
                    panelItems,
                    panelExtras,
                    focusAction as () -> Unit,
                    "EpisodeSidePanel",
                    composer,
                    0x36000000,
                    0
                )
                return Unit
            }

            // Mirrors mode 0 step for step but reads the sourcePanel fields of the player state.
            // Keep the two branches in step when changing either; apart from the data and the tag
            // string, they differ only in the integers 1, 26 and 2.
            1 -> {
                val playerState = this.subject as PlayerUiState
                val onPick = this.callback as (Any?) -> Unit
                val panelItems = this.items as List<*>
                val panelExtras = this.extras as List<*>
                val payloadState = this.payload as e1.l1_2
                val composer = composerArg as e1.p_2
                val groups = playerState.sourcePanelGroups
                val entries = playerState.sourcePanelEntries
                val selectedId = playerState.sourcePanelSelectedId
                val isLoading = playerState.sourcePanelLoading ||
                        entries.any { it.status == ItemStatus.LOADING }
                val composerImpl = composer as e1.n0_2
                val onCloseChanged = composerImpl.f(this.onClose)
                var select = composerImpl.R()
                if (onCloseChanged || select === emptyValue) {
                    select = AddonInfoFetcher(this.onClose, this.state, payloadState, 1)
                    composerImpl.o0(select)
                }
                val callbackChanged = composerImpl.f(onPick)
                var dismiss = composerImpl.R()
                if (callbackChanged || dismiss === emptyValue) {
                    dismiss = com.dokar.quickjs.binding.a_2(26, onPick)
                    composerImpl.o0(dismiss)
                }
                var focusAction = composerImpl.R()
                if (focusAction === emptyValue) {
                    focusAction = SafeCallAction(this.scope, 2)
                    composerImpl.o0(focusAction)
                }
                IdKeys.sidePanel(
                    groups,
                    entries,
                    selectedId,
                    isLoading,
                    select as () -> Unit,
                    dismiss as (Any?) -> Unit,
                    panelItems,
                    panelExtras,
                    focusAction as () -> Unit,
                    "SourcesSidePanel",
                    composer,
                    0x36000000,
                    0
                )
                return Unit
            }

            else -> {
                // Reached for mode 2 and for any mode other than 0 and 1. The bitmap and label may
                // be null, while the contributor object and context are cast as non-null.
                val qrBitmap = this.subject as Bitmap?
                val contributor = this.callback as GitHubContributor
                val label = this.items as String?
                val extra = this.extras as SettingsExtras?
                val context = this.payload as Context
                val composer = composerArg as e1.p_2
                val flags = changedFlags as Int
                val composerImpl = composer as e1.n0_2
                // U receives the low bit of flags and whether flags masked with 0x11 differs from
                // 16. For example, flags 17 gives (1, true) and flags 16 gives (0, false). When U
                // returns false, the whole layout is skipped.
                if (composerImpl.U(flags and 1, (flags and 0x11) != 16)) {
                    val spacing = SpacingTokens.default
                    // Header row: avatar and contributor details
                    val headerPolicy = app.dispatch.ColumnKt.rowMeasurePolicy(c0.i_2.h(spacing.lg), androidx.compose.ui.Alignment.CenterVertically, composer, 48)
                    // Each of the four layout nodes follows the same order: take the hash of T,
                    // read l(), derive the node modifier, call h0, call k(createNode) when S is
                    // set or r0 otherwise, then apply policy, locals, key hash and modifier
                    // through the u2.i_2 values.
                    val headerKey = composerImpl.T.hashCode()
                    val headerLocals = composerImpl.l()
                    val modifier = u1.n_2.b
                    val headerModifier = u1.a_2.c(composer, modifier)
                    // These u2.i_2 values are read once here and reused by the details column, the
                    // QR box and the buttons row.
                    val createNode = u2.i_2.b
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(createNode)
                    } else {
                        composerImpl.r0()
                    }
                    val setMeasurePolicy = u2.i_2.f
                    e1.j_2.E(composer, headerPolicy, setMeasurePolicy)
                    val setLocals = u2.i_2.e
                    e1.j_2.E(composer, headerLocals, setLocals)
                    val setKeyHash = u2.i_2.g
                    e1.j_2.E(composer, headerKey, setKeyHash)
                    val applyKeyHash = u2.i_2.h
                    // In the later nodes, this pair of key-hash calls is replaced by one u0.m_2.s
                    // call that takes the same key and both values.
                    e1.j_2.A(composer, applyKeyHash)
                    val setModifier = u2.i_2.d
                    e1.j_2.E(composer, headerModifier, setModifier)
                    val name = contributor.name
                    val profileUrl = contributor.profileUrl
                    // Drawn with the contributor's name and avatar URL, using b_2.n(modifier, 72)
                    // as its modifier.
                    ContributorAvatar(
                        name,
                        contributor.avatarUrl,
                        androidx.compose.foundation.layout.b_2.n(modifier, 72),
                        composer,
                        384
                    )
                    val detailsModifier = c0.z1_2.a(modifier, 1.0f)
                    // Uses spacing.md and Start alignment, where the header row uses spacing.lg
                    // and vertical centring.
                    val detailsPolicy = app.dispatch.ColumnKt.columnMeasurePolicy(c0.i_2.h(spacing.md), androidx.compose.ui.Alignment.Start, composer, 0)
                    val detailsKey = composerImpl.T.hashCode()
                    val detailsLocals = composerImpl.l()
                    val detailsNodeModifier = u1.a_2.c(composer, detailsModifier)
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(createNode)
                    } else {
                        composerImpl.r0()
                    }
                    e1.j_2.E(composer, detailsPolicy, setMeasurePolicy)
                    e1.j_2.E(composer, detailsLocals, setLocals)
                    u0.m_2.s(detailsKey, composer, setKeyHash, composer, applyKeyHash)
                    e1.j_2.E(composer, detailsNodeModifier, setModifier)
                    val labelText = resolveContributorLabel(label, composer)
                    // The caption appears only when resolveContributorLabel returns non-null for
                    // the raw label. Both branches still call d0 with their own key followed by
                    // p(false), so the paired calls match whichever way the check goes.
                    if (labelText == null) {
                        composerImpl.d0(834347157)
                        composerImpl.p(false)
                    } else {
                        composerImpl.d0(834347158)
                        Caption(labelText, composer, 0)
                        composerImpl.p(false)
                    }
                    val profileText: String
                    // With no profile URL, the text falls back to the
                    // contributors_profile_unavailable string resource, fetched through u0.m_2.h;
                    // otherwise the URL itself is shown.
                    if (profileUrl == null) {
                        profileText = u0.m_2.h(
                            composerImpl,
                            -388722448,
                            R.string.contributors_profile_unavailable,
                            composer,
                            false
                        )
                    } else {
                        composerImpl.d0(-388723254)
                        composerImpl.p(false)
                        profileText = profileUrl
                    }
                    // The profile text and the extra text share typography entry l and the theme's
                    // secondaryText colour.
                    val typographyLocal = p5.i2_2.a
                    val profileStyle = (composerImpl.j(typographyLocal) as p5.h2_2).l
                    p5.g2_2.b(
                        profileText, null, ComponentsKt.defaultTheme(composer).secondaryText, 0L, null, null, 0L,
                        null, 0L, 0, false, 0, 0, null, profileStyle, composer, 0, 0, 65530
                    )
                    val extraText = extra?.value
                    // Drawn only when extra is non-null and its value is non-null; the same check
                    // later decides whether the second button exists.
                    if (extraText == null) {
                        composerImpl.d0(834754063)
                        composerImpl.p(false)
                    } else {
                        composerImpl.d0(834754064)
                        val extraStyle = (composerImpl.j(typographyLocal) as p5.h2_2).l
                        p5.g2_2.b(
                            extraText, null, ComponentsKt.defaultTheme(composer).secondaryText, 0L, null, null, 0L,
                            null, 0L, 0, false, 0, 0, null, extraStyle, composer, 0, 0, 65530
                        )
                        composerImpl.p(false)
                    }
                    // These two p(true) calls close the details column and then the header row,
                    // matching their two h0 calls in reverse order.
                    composerImpl.p(true)
                    composerImpl.p(true)
                    // QR code, shown while the state flag is set
                    if ((this.state.value as Boolean) && qrBitmap != null) {
                        // Reached only when the state flag is true and a bitmap exists; a true
                        // flag without a bitmap takes the else branch. state.value must hold a
                        // Boolean, or the cast throws.
                        composerImpl.d0(-571890420)
                        val qrModifier = c0.b_2.x(
                            androidx.compose.foundation.layout.b_2.f(modifier, 1.0f),
                            0.0f,
                            spacing.md,
                            0.0f,
                            0.0f,
                            13
                        )
                        val qrPolicy = c0.p_2.d(u1.b_2.e, false)
                        val qrKey = composerImpl.T.hashCode()
                        val qrLocals = composerImpl.l()
                        val qrNodeModifier = u1.a_2.c(composer, qrModifier)
                        composerImpl.h0()
                        if (composerImpl.S) {
                            composerImpl.k(createNode)
                        } else {
                            composerImpl.r0()
                        }
                        e1.j_2.E(composer, qrPolicy, setMeasurePolicy)
                        e1.j_2.E(composer, qrLocals, setLocals)
                        u0.m_2.s(qrKey, composer, setKeyHash, composer, applyKeyHash)
                        e1.j_2.E(composer, qrNodeModifier, setModifier)
                        // The bitmap is wrapped by b2.h_2 and drawn with the cd_contributor_qr
                        // string, using b_2.n(modifier, 188) combined with j0.g_2.b(20) as its
                        // modifier.
                        w.l_2.d(
                            b2.h_2(qrBitmap),
                            StringResources.stringResource(R.string.cd_contributor_qr, composer),
                            y1.g_2.b(androidx.compose.foundation.layout.b_2.n(modifier, 188), j0.g_2.b(20)),
                            composer,
                            0,
                            248
                        )
                        // p(true) closes the QR box node, and p(false) closes the d0 group opened
                        // at its start.
                        composerImpl.p(true)
                        composerImpl.p(false)
                    } else {
                        composerImpl.d0(-571343611)
                        composerImpl.p(false)
                    }
                    // Action buttons row
                    val buttonsPolicy = app.dispatch.ColumnKt.rowMeasurePolicy(c0.i_2.h(spacing.sm), androidx.compose.ui.Alignment.Top, composer, 0)
                    val buttonsKey = composerImpl.T.hashCode()
                    val buttonsLocals = composerImpl.l()
                    val buttonsModifier = u1.a_2.c(composer, modifier)
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(createNode)
                    } else {
                        composerImpl.r0()
                    }
                    e1.j_2.E(composer, buttonsPolicy, setMeasurePolicy)
                    e1.j_2.E(composer, buttonsLocals, setLocals)
                    u0.m_2.s(buttonsKey, composer, setKeyHash, composer, applyKeyHash)
                    e1.j_2.E(composer, buttonsModifier, setModifier)
                    // Passed as the third argument of the profile button call, where the other two
                    // buttons pass false.
                    val hasProfile = profileUrl != null
                    // Only the profile button gets a modifier built from this.scope; the other two
                    // pass null.
                    val profileButtonModifier = z1.d_2.d(modifier, this.scope)
                    val accent = ComponentsKt.defaultTheme(composer).accent
                    val accentMuted = ComponentsKt.defaultTheme(composer).accentMuted
                    val profileColors = p5.f_2.b(
                        accent,
                        ComponentsKt.defaultTheme(composer).onAccent,
                        accentMuted,
                        ComponentsKt.defaultTheme(composer).onAccentMuted,
                        0L,
                        0L,
                        composer,
                        240
                    )
                    val profileShape = p5.f_2.d(j0.g_2.a(), 30)
                    // Using or rather than || evaluates both f and h every time. The ContextAction
                    // is rebuilt when either reports a change or when R() returned the sentinel.
                    val openChanged = composerImpl.f(contributor) or composerImpl.h(context)
                    var openProfile = composerImpl.R()
                    if (openChanged || openProfile === emptyValue) {
                        openProfile = ContextAction(contributor, context, 28)
                        composerImpl.o0(openProfile)
                    }
                    p5.d1_2.a(
                        openProfile as () -> Unit, profileButtonModifier, hasProfile, null, profileShape,
                        profileColors, null, null, ContributorButtonContents.profileButtonContent, composer, 0, 384, 3892
                    )
                    // Without extra data, the row holds only the profile and close buttons.
                    if ((extra?.value) == null) {
                        composerImpl.d0(-1686124337)
                        composerImpl.p(false)
                    } else {
                        composerImpl.d0(-1686124336)
                        val surface = ComponentsKt.defaultTheme(composer).surface
                        val surfaceMuted = ComponentsKt.defaultTheme(composer).surfaceMuted
                        val toggleColors = p5.f_2.b(
                            surface,
                            ComponentsKt.defaultTheme(composer).onSurface,
                            surfaceMuted,
                            ComponentsKt.defaultTheme(composer).onSurfaceMuted,
                            0L,
                            0L,
                            composer,
                            240
                        )
                        val toggleShape = p5.f_2.d(j0.g_2.a(), 30)
                        val stateChanged = composerImpl.f(this.state)
                        var toggleQr = composerImpl.R()
                        // Rebuilt when f reports this.state as changed. Its button label comes
                        // from MutableStateContent over the same state, wrapped by o1.x_2.e with a
                        // fixed key.
                        if (stateChanged || toggleQr === emptyValue) {
                            toggleQr = MutableStateAction(this.state, 16)
                            composerImpl.o0(toggleQr)
                        }
                        p5.d1_2.a(
                            toggleQr as () -> Unit, null, false, null, toggleShape, toggleColors, null, null,
                            o1.x_2.e(-741686390, MutableStateContent(this.state, 4), composer), composer, 0, 384, 3902
                        )
                        composerImpl.p(false)
                    }
                    val surface = ComponentsKt.defaultTheme(composer).surface
                    val surfaceMuted = ComponentsKt.defaultTheme(composer).surfaceMuted
                    val closeColors = p5.f_2.b(
                        surface,
                        ComponentsKt.defaultTheme(composer).onSurface,
                        surfaceMuted,
                        ComponentsKt.defaultTheme(composer).onSurfaceMuted,
                        0L,
                        0L,
                        composer,
                        240
                    )
                    val closeShape = p5.f_2.d(j0.g_2.a(), 30)
                    val closeContent = ContributorButtonContents.closeButtonContent
                    // Calls onClose directly, with no remembered wrapper object built for it.
                    p5.d1_2.a(
                        this.onClose, null, false, null, closeShape, closeColors, null, null, closeContent,
                        composer, 0, 384, 3902
                    )
                    // Closes the buttons row node opened by its h0.
                    composerImpl.p(true)
                } else {
                    // The only path that draws none of the dialog content; it still returns Unit
                    // below.
                    composerImpl.X()
                }
                return Unit
            }
        }
    }
}
