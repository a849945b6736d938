/*
 * Builds the row shown at one index of a lazy list for one of several screens, with the constant
 * kind choosing among ten branches: nine numbered cases and an else. Each branch takes an item
 * scope, an index, a composer and a changed-flag int, and first folds change bits for the scope
 * and index into used. If U lets the row through, it reads items[index] as that screen's row type
 * and casts the four untyped fields to whatever collaborators that branch needs. A field name
 * means nothing that holds across branches. Click, select and focus handlers are stored through
 * R() and o0 and reused, and rebuilt only when a checked input reports a change or the slot still
 * holds the empty marker.
 */
package app.ui4

import app.anime.ui.AnimeCatalogRow
import app.anime.ui.AnimeHomeLambda
import app.anime.ui.AnimeHomeUiState
import app.anime.AnimeHomeViewModel
import app.anime.AnimeRowCallback
import app.anime.ui.AnimeScreensKt
import app.audiobook.AudiobookChapter
import app.audiobook.ui.AudiobookScreenKt
import app.audiobook.ui.AudiobookViewModel
import app.audiobook.ui.ContentLambda
import app.audiobook.ui.DeferredCall
import app.catalog.CatalogChipKt
import app.catalog.CollectionEditorUiState
import app.catalog.EditorCallbackLambda
import app.catalog.EditorSourceType
import app.catalog.ItemSelectAction
import app.catalog.StringInvoker
import app.cloud.progress.CloudFolder
import app.dispatch.ColumnLayout
import app.library.LibraryComponentsKt
import app.library.LibraryUiState
import app.library.LibraryViewModel
import app.music.MusicRow
import app.music.ui.MusicViewModel
import app.settings.CatalogInfo
import app.settings.CatalogToggleKt
import app.settings.ScreenState
import app.settings.SetStateValue
import app.settings.SettingsViewModel
import app.theme2.RadiusTokensHolder
import app.theme2.ThemeColors
import app.theme2.ThemeColorsLocal
import app.ui2.LibraryContentLambda
import app.ui5.CatalogItemList
import app.ui5.ItemClickAction
import app.ui5.Items
import iptv.IptvCategory
import iptv.IptvPlaylist
import iptv.QuickChannel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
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
 * Lazy-list item content shared by several screens; [kind] selects which screen's row is composed.
 */
class ScreenContentLambda(
    val items: List<Any?>,
    val secondary: Any?,
    val tertiary: Any?,
    val quaternary: Any?,
    val primary: Any?,
    val kind: Int,
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * Typed entry for the music branch with kind 8. The arguments are re-ordered onto the primary
     * constructor so each lands in the field of the same name. In that branch both e1.k3_2 values,
     * the MusicViewModel and the Function0 are all captured by the remembered ContentLambda.
     */
    constructor(
        items: List<Any?>,
        primary: e1.k3_2<*>,
        secondary: e1.k3_2<*>,
        tertiary: MusicViewModel,
        quaternary: Function0<*>,
    ) : this(items, secondary, tertiary, quaternary, primary, 8)

    /**
     * Typed entry that sets kind 9. No numbered case matches 9, so it runs the else branch. That
     * is the only branch that casts secondary to SettingsViewModel, tertiary to z1.x_2, primary to
     * e1.k3_2 and quaternary to e1.l1_2.
     */
    constructor(
        items: List<Any?>,
        secondary: SettingsViewModel,
        tertiary: z1.x_2,
        primary: e1.k3_2<*>,
        quaternary: e1.l1_2<*>,
    ) : this(items, secondary, tertiary, quaternary, primary, 9)

    /**
     * p1 is only passed to composer f for a change check, p2 is the index into items, p3 the
     * composer and p4 the incoming flags. Every branch returns Unit. A field whose runtime type
     * does not match the casts of the chosen branch throws ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
        // Base modifier: the audiobook, chip, source-type, music and settings branches chain
        // further calls onto it, and pass it on unchanged to rows that get no focus target.
        val modifier = u1.n_2.b
        val items = items
        // Compared by identity with each value read from R(); a slot equal to it counts as empty,
        // so the value is built and stored even when no checked input changed.
        val secondaryEmpty = e1.o_2.a
        val primary = primary
        val tertiary = tertiary
        val secondary = secondary
        // Only kinds 0 through 8 are listed; 9 and any other value fall into else.
        when (kind) {
            0 -> {
                val measureBounds = p1 as e0.c_2
                val index = (p2 as Number).toInt()
                val composer = p3 as e1.p_2
                val changed = (p4 as Number).toInt()
                val listState = quaternary as e0.d0_2
                val coroutineScope = tertiary as CoroutineScope
                val callbacks = secondary as CatalogCallbacks
                var used = changed
                // used starts as the caller's flags. If the bits under mask 6 are unset, they are
                // filled from composer.f(p1): 4 when f returns true, otherwise 2.
                if ((changed and 6) == 0) {
                    used = changed or if ((composer as e1.n0_2).f(measureBounds)) 4 else 2
                }
                // Same for the index bits under mask 48: 32 when d(index) returns true, otherwise
                // 16. Example: changed = 0 with f true and d false gives used = 4 or 16 = 20.
                if ((changed and 48) == 0) {
                    used = used or if ((composer as e1.n0_2).d(index)) 32 else 16
                }
                val composerImpl = composer as e1.n0_2
                // U gets bit 1 of used and whether used masked by 0x93 differs from 146. With used
                // = 20, 20 and 0x93 is 16, so the second argument is true. When U returns false, X
                // runs instead of the row.
                if (composerImpl.U(used and 1, (used and 0x93) != 146)) {
                    val catalogItem = items[index] as CatalogItem
                    // The group opened with this constant key is closed by p(false) before the
                    // branch returns; each branch uses its own key.
                    composerImpl.d0(-1738020328)
                    // h checks the callbacks object and the scope, and f checks the item and list
                    // state. Any true result forces a fresh lambda.
                    var invalid = composerImpl.h(callbacks) or
                        composerImpl.f(catalogItem) or
                        composerImpl.h(coroutineScope) or
                        composerImpl.f(listState)
                    // indexFlags keeps the 0x70 bits of used and flips 0x30. With used = 20 this
                    // gives 16 xor 48 = 32, which is not above 32, and 20 and 0x30 is 16, so the
                    // index does not invalidate. With used = 36, used and 0x30 is 32, so it does.
                    // If no 0x70 bit is set, the value is 48 and d(index) decides.
                    val indexFlags = (used and 0x70) xor 0x30
                    invalid = invalid or (indexFlags > 32 && composerImpl.d(index) || (used and 0x30) == 32)
                    var rememberedMarker = composerImpl.R()
                    // The stored value is reused unless a check above returned true or the slot
                    // still holds secondaryEmpty. Only then is a new lambda built and stored with
                    // updateRememberedValue.
                    if (invalid || rememberedMarker === secondaryEmpty) {
                        // The lambda captures the index along with the list state and scope, which
                        // is why the index test is part of invalid.
                        rememberedMarker = CollectionActionLambda(callbacks, catalogItem, coroutineScope, listState, index)
                        composerImpl.o0(rememberedMarker)
                    }
                    val primaryLabelCallback = rememberedMarker as Function0<*>

                    // Checked again for the second lambda, which also captures primary, so a
                    // change to primary rebuilds only this one while the first can stay.
                    invalid = composerImpl.h(callbacks) or
                        composerImpl.f(catalogItem) or
                        composerImpl.h(coroutineScope) or
                        composerImpl.f(listState)
                    invalid = (indexFlags > 32 && composerImpl.d(index) || (used and 0x30) == 32) or
                        invalid or
                        composerImpl.f(primary as e1.k3_2<*>)
                    rememberedMarker = composerImpl.R()
                    if (invalid || rememberedMarker === secondaryEmpty) {
                        // Same captures as the first lambda plus primary cast to e1.k3_2.
                        rememberedMarker = ScreenContentLambdaChild(
                            callbacks,
                            catalogItem,
                            coroutineScope,
                            listState,
                            index,
                            primary as e1.k3_2<*>,
                        )
                        composerImpl.o0(rememberedMarker)
                    }
                    val secondaryLabelCallback = rememberedMarker as Function0<*>

                    // The third handler captures only callbacks and the item, so only those two
                    // are checked. Its stored value is read straight from rememberedMarker in the
                    // call below.
                    invalid = composerImpl.h(callbacks) or composerImpl.f(catalogItem)
                    rememberedMarker = composerImpl.R()
                    if (invalid || rememberedMarker === secondaryEmpty) {
                        // The trailing int is the same constructor slot that other branches fill
                        // with 6, 20 and 27.
                        rememberedMarker = CallbackInvoker(callbacks, catalogItem, 1)
                        composerImpl.o0(rememberedMarker)
                    }
                    AddonScreenComposablesKt.AddonActionBar(
                        catalogItem,
                        primaryLabelCallback,
                        secondaryLabelCallback,
                        rememberedMarker as Function0<*>,
                        composer,
                        0,
                    )
                    // Closes the group opened by d0; this pairing repeats in every branch.
                    composerImpl.p(false)
                } else {
                    // Runs instead of the row when U returns false; no handlers are read or stored
                    // on that pass.
                    composerImpl.X()
                }
                return Unit
            }

            1 -> {
                val measureBounds = p1 as e0.c_2
                val index = (p2 as Number).toInt()
                val composer = p3 as e1.p_2
                val changed = (p4 as Number).toInt()
                val viewModel = quaternary as AnimeHomeViewModel
                val onAnimeSelected = tertiary as Function1<*, *>
                var used = changed
                // Same flag folding as the first branch; only the casts, the row type and the
                // handlers differ.
                if ((changed and 6) == 0) {
                    used = changed or if ((composer as e1.n0_2).f(measureBounds)) 4 else 2
                }
                if ((changed and 48) == 0) {
                    used = used or if ((composer as e1.n0_2).d(index)) 32 else 16
                }
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(used and 1, (used and 0x93) != 146)) {
                    // Rows here are AnimeCatalogRow. secondary is the ColumnLayout and primary
                    // holds a state whose value is AnimeHomeUiState.
                    val catalogRow = items[index] as AnimeCatalogRow
                    composerImpl.d0(492265942)
                    val layout = secondary as ColumnLayout
                    // isExpanded is read from the state value on every pass and not stored, so a
                    // new state value reaches renderSection without rebuilding either handler.
                    val expanded = ((primary as e1.l1_2<*>).value as AnimeHomeUiState).isExpanded
                    // The click handler wraps onAnimeSelected in AnimeHomeLambda with 0 and
                    // depends only on that function.
                    var invalid = composerImpl.f(onAnimeSelected)
                    var rememberedMarker = composerImpl.R()
                    if (invalid || rememberedMarker === secondaryEmpty) {
                        rememberedMarker = AnimeHomeLambda(0, onAnimeSelected)
                        composerImpl.o0(rememberedMarker)
                    }
                    val clickHandler = rememberedMarker as Function1<*, *>

                    // The second handler depends only on the view model, which is checked with h.
                    invalid = composerImpl.h(viewModel)
                    rememberedMarker = composerImpl.R()
                    if (invalid || rememberedMarker === secondaryEmpty) {
                        rememberedMarker = AnimeRowCallback(viewModel, 0)
                        composerImpl.o0(rememberedMarker)
                    }
                    AnimeScreensKt.renderSection(
                        catalogRow,
                        layout,
                        expanded,
                        clickHandler,
                        rememberedMarker as Function1<*, *>,
                        composer,
                        0,
                    )
                    composerImpl.p(false)
                } else {
                    composerImpl.X()
                }
                return Unit
            }

            2 -> {
                val measureBounds = p1 as e0.c_2
                val index = (p2 as Number).toInt()
                val composer = p3 as e1.p_2
                val changed = (p4 as Number).toInt()
                // tertiary is the AudiobookViewModel and primary the requester captured by
                // FocusPropertiesBinder. quaternary holds the selected chapter index, and
                // secondary is a z1.x_2 that only the first row uses.
                val viewModel = tertiary as AudiobookViewModel
                val focusRequester = primary as z1.x_2
                var used = changed
                if ((changed and 6) == 0) {
                    used = changed or if ((composer as e1.n0_2).f(measureBounds)) 4 else 2
                }
                if ((changed and 48) == 0) {
                    used = used or if ((composer as e1.n0_2).d(index)) 32 else 16
                }
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(used and 1, (used and 0x93) != 146)) {
                    val chapter = items[index] as AudiobookChapter
                    composerImpl.d0(522561917)
                    // A chapter is selected when its index equals the stored Number; with a stored
                    // value of 2, only index 2 gets isSelected true.
                    val isSelected = index == ((quaternary as e1.l1_2<*>).value as Number).toInt()
                    // The shown number is one-based: index 0 is shown as 1.
                    val number = index + 1
                    // The first row gets secondary chained through z1.d_2.d before the focus
                    // properties. Every row gets a FocusPropertiesBinder on focusRequester, built
                    // with 2 for the first row and 3 for the rest. The two arms open groups with
                    // different keys and each closes its own before yielding the modifier.
                    val rowModifier = if (index == 0) {
                        composerImpl.d0(522910201)
                        val base = z1.d_2.d(modifier, secondary as z1.x_2)
                        var focusProps = composerImpl.R()
                        // Only the empty marker is checked, so the binder is built once per slot;
                        // a later focusRequester is not part of any check here.
                        if (focusProps === secondaryEmpty) {
                            focusProps = FocusPropertiesBinder(focusRequester, 2)
                            composerImpl.o0(focusProps)
                        }
                        val result = z1.d_2.b(base, focusProps as Function1<*, *>)
                        composerImpl.p(false)
                        result
                    } else {
                        composerImpl.d0(523196517)
                        var focusProps = composerImpl.R()
                        if (focusProps === secondaryEmpty) {
                            focusProps = FocusPropertiesBinder(focusRequester, 3)
                            composerImpl.o0(focusProps)
                        }
                        val result = z1.d_2.b(modifier, focusProps as Function1<*, *>)
                        composerImpl.p(false)
                        result
                    }

                    // DeferredCall captures the view model and the index, so a change in either
                    // rebuilds it. The index test uses the same flag arithmetic as the first
                    // branch.
                    val shouldRecreate = composerImpl.h(viewModel) or
                        (((used and 0x70) xor 0x30) > 32 && composerImpl.d(index) || (used and 0x30) == 32)
                    var rememberedMarker = composerImpl.R()
                    if (shouldRecreate || rememberedMarker === secondaryEmpty) {
                        rememberedMarker = DeferredCall(viewModel, index)
                        composerImpl.o0(rememberedMarker)
                    }
                    AudiobookScreenKt.ChapterRow(
                        chapter,
                        number,
                        isSelected,
                        rowModifier,
                        rememberedMarker as Function0<*>,
                        composer,
                        0,
                    )
                    composerImpl.p(false)
                } else {
                    composerImpl.X()
                }
                return Unit
            }

            3 -> {
                val measureBounds = p1 as e0.c_2
                val index = (p2 as Number).toInt()
                val composer = p3 as e1.p_2
                val changed = (p4 as Number).toInt()
                val callback = quaternary as Function1<*, *>
                var used = changed
                if ((changed and 6) == 0) {
                    used = changed or if ((composer as e1.n0_2).f(measureBounds)) 4 else 2
                }
                if ((changed and 48) == 0) {
                    used = used or if ((composer as e1.n0_2).d(index)) 32 else 16
                }
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(used and 1, (used and 0x93) != 146)) {
                    // Items are plain strings, so each label is also the value compared against
                    // tertiary.
                    val label = items[index] as String
                    composerImpl.d0(596806835)
                    // Focus is attached only when the IntRef in secondary holds 0 and this is the
                    // first chip; any other IntRef value leaves every chip without the requester
                    // from primary.
                    val shouldAttachFocus = (secondary as Ref.IntRef).element == 0 && index == 0
                    // tertiary may be null, and then no chip is selected. The test is string
                    // equality, so equal labels are selected together.
                    val isSelected = (tertiary as String?) == label
                    // StringInvoker captures the label and the callback, the two inputs checked
                    // here.
                    val shouldRecreate = composerImpl.f(callback) or composerImpl.f(label)
                    var rememberedMarker = composerImpl.R()
                    if (shouldRecreate || rememberedMarker === secondaryEmpty) {
                        rememberedMarker = StringInvoker(label, 0, callback)
                        composerImpl.o0(rememberedMarker)
                    }
                    // Not stored in a slot: it is recomputed on each pass from the IntRef, so a
                    // new element value applies the next time this item composes.
                    val rowModifier = if (shouldAttachFocus) {
                        z1.d_2.d(modifier, primary as z1.x_2)
                    } else {
                        modifier
                    }
                    CatalogChipKt.CatalogChip(
                        label,
                        isSelected,
                        rememberedMarker as Function0<*>,
                        rowModifier,
                        composer,
                        0,
                    )
                    composerImpl.p(false)
                } else {
                    composerImpl.X()
                }
                return Unit
            }

            4 -> {
                val measureBounds = p1 as e0.c_2
                val index = (p2 as Number).toInt()
                val composer = p3 as e1.p_2
                val changed = (p4 as Number).toInt()
                val callback = quaternary as Function1<*, *>
                var used = changed
                if ((changed and 6) == 0) {
                    used = changed or if ((composer as e1.n0_2).f(measureBounds)) 4 else 2
                }
                if ((changed and 48) == 0) {
                    used = used or if ((composer as e1.n0_2).d(index)) 32 else 16
                }
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(used and 1, (used and 0x93) != 146)) {
                    // Entries are EditorSourceType. quaternary is the click callback, secondary
                    // the editor state, tertiary a map from type to requester, and primary a state
                    // captured by the focus-change lambda.
                    val sourceType = items[index] as EditorSourceType
                    composerImpl.d0(1770012023)
                    val isActive = (secondary as CollectionEditorUiState).selectedSourceType == sourceType
                    // The !! throws NullPointerException when the map has no entry for this type,
                    // so the map needs a requester for every type in items.
                    val focusRequester = (tertiary as Map<*, *>)[sourceType]!!
                    val itemModifier = z1.d_2.d(modifier, focusRequester as z1.x_2)
                    // The focus lambda is rebuilt only when the ordinal changes; primary is
                    // captured but is not part of the check.
                    val shouldRecreate = composerImpl.d(sourceType.ordinal)
                    var rememberedMarker = composerImpl.R()
                    if (shouldRecreate || rememberedMarker === secondaryEmpty) {
                        rememberedMarker = EditorCallbackLambda(sourceType, primary as e1.l1_2<*>, 1)
                        composerImpl.o0(rememberedMarker)
                    }
                    // z1.d_2.i chains the stored lambda onto the modifier that already carries the
                    // requester.
                    val focusChangedModifier = z1.d_2.i(itemModifier, rememberedMarker as Function1<*, *>)
                    val defaultShape = p5.f_2.a

                    // Active item: accent passed to b2.z.c with 0.3f. Inactive item: the theme
                    // surface color. Each arm opens its own group key.
                    val container = if (isActive) {
                        composerImpl.d0(-2021097557)
                        b2.z.c((composerImpl.consume(ThemeColorsLocal.local) as ThemeColors).accent, 0.3f)
                    } else {
                        composerImpl.d0(-2021096057)
                        (composerImpl.j(ThemeColorsLocal.local) as ThemeColors).surface
                    }
                    // Exactly one d0 ran in the if above, so one p(false) closes it; the same
                    // holds for the content color below.
                    composerImpl.p(false)

                    val content = if (isActive) {
                        composerImpl.d0(-2021093118)
                        (composerImpl.j(ThemeColorsLocal.local) as ThemeColors).accent
                    } else {
                        composerImpl.d0(-2021091898)
                        (composerImpl.j(ThemeColorsLocal.local) as ThemeColors).onSurface
                    }
                    composerImpl.p(false)

                    val local = ThemeColorsLocal.local
                    // Container and content colors come from the active or inactive choice above,
                    // while the focused colors come from the theme whatever isActive is.
                    val colors = p5.f_2.b(
                        container,
                        content,
                        (composerImpl.j(local) as ThemeColors).focusedSurface,
                        (composerImpl.j(local) as ThemeColors).onFocusedSurface,
                        0L,
                        0L,
                        composer,
                        240,
                    )
                    // The corner radius comes from the shared RadiusTokensHolder tokens, so every
                    // source item uses the same one.
                    val brush = p5.f_2.d(j0.g_2.b(RadiusTokensHolder.tokens.cornerRadius), 30)
                    val border = p5.f_2.c(1.0f, 29)

                    // The click handler captures the callback and the source type, so both are
                    // checked; CallbackInvoker gets 6 here.
                    val shouldRecreateClick = composerImpl.f(callback) or composerImpl.d(sourceType.ordinal)
                    var rememberedClick = composerImpl.R()
                    if (shouldRecreateClick || rememberedClick === secondaryEmpty) {
                        rememberedClick = CallbackInvoker(callback, sourceType, 6)
                        composerImpl.o0(rememberedClick)
                    }

                    // The item body is a LibraryContentLambda built with the source type and 2 and
                    // wrapped by o1.x_2.e under a fixed key. This branch does not store it in a
                    // slot through R() and o0.
                    p5.d1_2.a(
                        rememberedClick as Function0<*>,
                        focusChangedModifier,
                        false,
                        border,
                        brush,
                        colors,
                        null,
                        null,
                        o1.x_2.e(
                            -1126158199,
                            LibraryContentLambda(sourceType, 2),
                            composer,
                        ),
                        composer,
                        0,
                        384,
                        3884,
                    )
                    composerImpl.p(false)
                } else {
                    composerImpl.X()
                }
                return Unit
            }

            5 -> {
                val measureBounds = p1 as e0.c_2
                val index = (p2 as Number).toInt()
                val composer = p3 as e1.p_2
                val changed = (p4 as Number).toInt()
                // secondary selects a channel, and tertiary is an optional second action.
                // quaternary is passed straight to ChannelRow as a j0.f_2 value.
                val selectSource = secondary as Function1<*, *>
                val secondarySource = tertiary as Function1<*, *>?
                var used = changed
                if ((changed and 6) == 0) {
                    used = changed or if ((composer as e1.n0_2).f(measureBounds)) 4 else 2
                }
                if ((changed and 48) == 0) {
                    used = used or if ((composer as e1.n0_2).d(index)) 32 else 16
                }
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(used and 1, (used and 0x93) != 146)) {
                    val channel = items[index] as QuickChannel
                    composerImpl.d0(516982218)
                    var shouldRecreate = composerImpl.f(selectSource) or composerImpl.f(channel)
                    var rememberedMarker = composerImpl.R()
                    if (shouldRecreate || rememberedMarker === secondaryEmpty) {
                        rememberedMarker = ItemClickAction(selectSource, channel, 0)
                        composerImpl.o0(rememberedMarker)
                    }
                    val onItemClick = rememberedMarker as Function0<*>

                    // The metadata handler checks only the channel; primary is captured but is not
                    // part of the check.
                    shouldRecreate = composerImpl.f(channel)
                    rememberedMarker = composerImpl.R()
                    if (shouldRecreate || rememberedMarker === secondaryEmpty) {
                        rememberedMarker = CallbackInvoker(channel, primary as e1.l1_2<*>, 20)
                        composerImpl.o0(rememberedMarker)
                    }
                    val onMetadata = rememberedMarker as Function0<*>

                    // Both arms open and close their own group, the null arm with nothing inside
                    // it. When tertiary is null, ChannelRow gets null as its third handler.
                    val secondaryClick = if (secondarySource != null) {
                        composerImpl.d0(517210656)
                        val invalid = composerImpl.f(secondarySource) or composerImpl.f(channel)
                        var action = composerImpl.R()
                        if (invalid || action === secondaryEmpty) {
                            action = ItemClickAction(secondarySource, channel, 1)
                            composerImpl.o0(action)
                        }
                        composerImpl.p(false)
                        action as Function0<*>
                    } else {
                        composerImpl.d0(517243639)
                        composerImpl.p(false)
                        null
                    }

                    Items.ChannelRow(
                        channel,
                        onItemClick,
                        onMetadata,
                        secondaryClick,
                        quaternary as j0.f_2,
                        composer,
                        24576,
                    )
                    composerImpl.p(false)
                } else {
                    composerImpl.X()
                }
                return Unit
            }

            6 -> {
                val measureBounds = p1 as e0.c_2
                val index = (p2 as Number).toInt()
                val composer = p3 as e1.p_2
                val changed = (p4 as Number).toInt()
                val playlist = tertiary as IptvPlaylist
                val catalogList = secondary as CatalogItemList
                var used = changed
                if ((changed and 6) == 0) {
                    used = changed or if ((composer as e1.n0_2).f(measureBounds)) 4 else 2
                }
                if ((changed and 48) == 0) {
                    used = used or if ((composer as e1.n0_2).d(index)) 32 else 16
                }
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(used and 1, (used and 0x93) != 146)) {
                    // Entries are IptvCategory, and the selected id comes from the state in
                    // quaternary, which may hold null.
                    val category = items[index] as IptvCategory
                    composerImpl.d0(907505839)
                    // With a null state value, no category with a non-null id is selected.
                    val isSelected = category.id == ((quaternary as e1.l1_2<*>).value as String?)
                    // ItemSelectAction gets 2 first and captures the list, playlist, category and
                    // primary. Of these, primary alone is left out of the check.
                    val shouldRecreate = composerImpl.h(catalogList) or composerImpl.f(playlist) or composerImpl.f(category)
                    var rememberedMarker = composerImpl.R()
                    if (shouldRecreate || rememberedMarker === secondaryEmpty) {
                        rememberedMarker = ItemSelectAction(2, catalogList, playlist, category, primary as e1.l1_2<*>)
                        composerImpl.o0(rememberedMarker)
                    }
                    Items.CategoryRow(
                        category,
                        isSelected,
                        rememberedMarker as Function0<*>,
                        composer,
                        0,
                    )
                    composerImpl.p(false)
                } else {
                    composerImpl.X()
                }
                return Unit
            }

            7 -> {
                // p1 is cast to f0.k here instead of e0.c_2, but it is still used only for the
                // change check.
                val lazyItemScope = p1 as f0.k
                val index = (p2 as Number).toInt()
                val composer = p3 as e1.p_2
                val changed = (p4 as Number).toInt()
                val onFolderSelected = tertiary as Function1<*, *>
                val viewModel = secondary as LibraryViewModel
                var used = changed
                if ((changed and 6) == 0) {
                    used = changed or if ((composer as e1.n0_2).f(lazyItemScope)) 4 else 2
                }
                if ((changed and 48) == 0) {
                    used = used or if ((composer as e1.n0_2).d(index)) 32 else 16
                }
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(used and 1, (used and 0x93) != 146)) {
                    val folder = items[index] as CloudFolder
                    composerImpl.d0(-1257048588)
                    // selectedPath is read from LibraryUiState on every pass, not stored.
                    val path = ((quaternary as e1.l1_2<*>).value as LibraryUiState).selectedPath
                    // isSelected needs a non-null selected path and a true result from
                    // StringsKt.p0 on that path and folder.path().
                    val isSelected = path != null && kotlin.text.StringsKt.p0(path, folder.path())
                    val shouldRecreate = composerImpl.f(folder) or composerImpl.h(viewModel) or composerImpl.f(onFolderSelected)
                    var rememberedMarker = composerImpl.R()
                    if (shouldRecreate || rememberedMarker === secondaryEmpty) {
                        // Captures the folder, view model, callback and primary; the first three
                        // are checked, and primary is not.
                        rememberedMarker = ItemSelectAction(folder, viewModel, onFolderSelected, primary as e1.l1_2<*>)
                        composerImpl.o0(rememberedMarker)
                    }
                    LibraryComponentsKt.FolderRow(
                        folder,
                        isSelected,
                        rememberedMarker as Function0<*>,
                        composer,
                        0,
                    )
                    composerImpl.p(false)
                } else {
                    composerImpl.X()
                }
                return Unit
            }

            8 -> {
                // Rows here are MusicRow, and each is emitted as a node built by hand around the
                // title and a list.
                val musicViewModel = tertiary as MusicViewModel
                val measureBounds = p1 as e0.c_2
                val index = (p2 as Number).toInt()
                val composer = p3 as e1.p_2
                val changed = (p4 as Number).toInt()
                var used = changed
                if ((changed and 6) == 0) {
                    used = changed or if ((composer as e1.n0_2).f(measureBounds)) 4 else 2
                }
                if ((changed and 48) == 0) {
                    used = used or if ((composer as e1.n0_2).d(index)) 32 else 16
                }
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(used and 1, (used and 0x93) != 146)) {
                    val row = items[index] as MusicRow
                    composerImpl.d0(1638144925)
                    // bodyModifier is c0.b_2.v applied to the base modifier with 0f and 12f; it
                    // reaches the node through u1.a_2.c below.
                    val bodyModifier = c0.b_2.v(modifier, 0.0f, 12.0f, 1)
                    val columnMeasurePolicy = c0.y_2.a(c0.i_2.c, u1.b_2.m, composer, 0)
                    // The hash of the composer's T and the current local map are written into the
                    // node by the E calls below.
                    val hashCode = java.lang.Long.hashCode(composerImpl.T)
                    val localMap = composerImpl.l()
                    val foldKey = u1.a_2.c(composer, bodyModifier)
                    val nodeFactory = u2.i_2.b
                    // Column node: title text above a horizontally scrolling row
                    composerImpl.h0()
                    // S picks between k(nodeFactory) and r0(); either way the same E and A calls
                    // follow.
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.r0()
                    }
                    // The writes come after h0 and the k or r0 choice and before the children, so
                    // the node has its policy, locals, hash and modifier before the title and list
                    // are emitted.
                    e1.j_2.E(composer, columnMeasurePolicy, u2.i_2.f)
                    e1.j_2.E(composer, localMap, u2.i_2.e)
                    e1.j_2.E(composer, hashCode, u2.i_2.g)
                    e1.j_2.A(composer, u2.i_2.h)
                    e1.j_2.E(composer, foldKey, u2.i_2.d)
                    // The title is row.title; every other argument is the same for all rows.
                    p5.g2_2.b(
                        row.title,
                        c0.b_2.u(modifier, 48.0f, 4),
                        b2.z.e,
                        jb.n6_2.w(20),
                        j3.t_2.k,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        200112,
                        0,
                        131024,
                    )
                    val horizontalArrangement = c0.i_2.h(18)
                    val callbacks = c0.p1_2(48.0f, 12.0f, 48.0f, 12.0f)
                    // ContentLambda captures the row, view model, Function0 and both states, so
                    // all five are checked and a change to any one rebuilds it.
                    val shouldRecreate = composerImpl.f(row) or
                        composerImpl.f(primary as e1.k3_2<*>) or
                        composerImpl.f(secondary as e1.k3_2<*>) or
                        composerImpl.h(musicViewModel) or
                        composerImpl.f(quaternary as Function0<*>)
                    var rememberedMarker = composerImpl.R()
                    if (shouldRecreate || rememberedMarker === secondaryEmpty) {
                        rememberedMarker = ContentLambda(
                            row,
                            musicViewModel,
                            quaternary as Function0<*>,
                            primary as e1.k3_2<*>,
                            secondary as e1.k3_2<*>,
                            1,
                        )
                        composerImpl.o0(rememberedMarker)
                    }
                    // The list gets callbacks as its third argument, the arrangement from
                    // c0.i_2.h(18) as its fourth, and the stored ContentLambda as its item
                    // content.
                    a.a_2.e(
                        null,
                        null,
                        callbacks,
                        horizontalArrangement,
                        null,
                        null,
                        false,
                        null,
                        rememberedMarker as Function1<*, *>,
                        composer,
                        24960,
                        491,
                    )
                    // They close in reverse order of opening: first the node from h0, then the
                    // group from d0.
                    composerImpl.p(true)
                    composerImpl.p(false)
                } else {
                    composerImpl.X()
                }
                return Unit
            }

            else -> {
                val measureBounds = p1 as e0.c_2
                val index = (p2 as Number).toInt()
                val composer = p3 as e1.p_2
                val changed = (p4 as Number).toInt()
                val viewModel = secondary as SettingsViewModel
                var used = changed
                if ((changed and 6) == 0) {
                    used = changed or if ((composer as e1.n0_2).f(measureBounds)) 4 else 2
                }
                if ((changed and 48) == 0) {
                    used = used or if ((composer as e1.n0_2).d(index)) 32 else 16
                }
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(used and 1, (used and 0x93) != 146)) {
                    // Entries are CatalogInfo. enabled is whether the screen state's
                    // enabledCatalogIds contains catalog.id, read on every pass.
                    val catalog = items[index] as CatalogInfo
                    composerImpl.d0(626104453)
                    val screenState = (primary as e1.k3_2<*>).value as ScreenState
                    val enabled = screenState.enabledCatalogIds.contains(catalog.id)
                    // The toggle handler depends on the view model and the catalog;
                    // CallbackInvoker gets 27 here.
                    val invalid = composerImpl.h(viewModel) or composerImpl.f(catalog)
                    var rememberedToggle = composerImpl.R()
                    if (invalid || rememberedToggle === secondaryEmpty) {
                        rememberedToggle = CallbackInvoker(viewModel, catalog, 27)
                        composerImpl.o0(rememberedToggle)
                    }
                    val onToggle = rememberedToggle as Function0<*>
                    // SetStateValue over quaternary checks only the empty marker, so it is built
                    // once per slot and never rebuilt.
                    var rememberedState = composerImpl.R()
                    if (rememberedState === secondaryEmpty) {
                        rememberedState = SetStateValue(quaternary as e1.l1_2<*>, 0)
                        composerImpl.o0(rememberedState)
                    }
                    // Only the first card gets the z1.x_2 from tertiary chained onto its modifier;
                    // every other card uses the base modifier.
                    val cardModifier = if (index == 0) z1.d_2.d(modifier, tertiary as z1.x_2) else modifier
                    CatalogToggleKt.CatalogToggleRow(
                        catalog,
                        enabled,
                        onToggle,
                        rememberedState as Function0<*>,
                        cardModifier,
                        composer,
                        3072,
                    )
                    composerImpl.p(false)
                } else {
                    composerImpl.X()
                }
                return Unit
            }
        }
    }
}
