/*
 * Builds the Compose UI for the library screen. LibraryScreen resolves a LibraryViewModel and
 * reads its uiState, cardProgress and cardBadges. It then composes either a syncing view or the
 * entry grid, followed by whichever overlays the state asks for: list management, delete
 * confirmation, list editor, cloud file picker, launch chooser, error banner and poster options.
 * The other functions supply section tabs, a search bar, the filter dropdown rows for cloud and
 * non-cloud sources, a cloud folder summary, the list dialogs, two label helpers and a file size
 * formatter. Each composable with a changed parameter follows one protocol: it casts composer0 to
 * e1.n0_2, opens a group, builds a dirty mask to choose between its body and composer.X(), and
 * ends by storing a restart object on the scope from composer.u(). All filter dropdowns compare
 * one shared expandedDropdown string against distinct ids, so at most one of them gets expanded =
 * true.
 */
package app.library


import keyscroll.StringResources
import android.content.Context
import androidx.compose.foundation.layout.b_2
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.layout.Arrangement
import p5.g2_2
import app.cloud.progress.CloudFile
import app.cloud.progress.CloudFolder
import app.cloud.progress.CloudType
import app.dispatch.p1_2
import c0.w1_2
import app.dispatch.z1_2
import com.teltavan.tv.R
import com.teltavan.tv.domain.model.LibraryListTab
import com.teltavan.tv.domain.model.LibraryListTabLocalizationKt
import com.teltavan.tv.domain.model.LibrarySourceMode
import app.state.l1_2
import app.library3.PosterOptionsState
import androidx.compose.foundation.interaction.MutableInteractionSource
import app.retry.h1_2
import java.util.Locale
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.MutableState
import ui.theme.d1_2
import ui.theme.h2_2
import v2.o2_2
import androidx.compose.ui.platform.LocalDensity
import app.theme2.a1_2
import app.theme2.ThemeWrapper
import app.ui8.d2_2
import app.ui8.e2_2
import app.ui8.c1_2
import app.home.c7_2
import app.ui4.b1_2
import app.callbacks.s1_2
import e1.R
import e1.S
import e1.T
import e1.U
import e1.X
import e1.c
import e1.d
import e1.d0
import e1.e
import e1.e0
import e1.f
import e1.f0
import e1.g
import e1.h
import e1.h0
import e1.j
import e1.k
import e1.l
import e1.o0
import e1.p
import e1.r0
import e1.u
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.unit.Density

/** Library screen: entry grid with its dialogs for list management and cloud playback. */
fun LibraryScreen(
    viewModel: LibraryViewModel?,
    isScreenActive: Boolean,
    onNavigateToDetail: (String, String, String?) -> Unit,
    onPlayCloudFile: (Any?) -> Unit,
    composer0: e1.p_2,
    changed: Int,
) {
    // LibraryScreen works in four phases: resolve the view model, set up cached holders and
    // derived maps, register the keyed effects, then compose either the syncing view or the grid
    // with its overlays. Almost every cached value below uses one pattern: the slot read by
    // composer.R() is replaced, and written back with composer.o0, only when it equals e1.o_2.a or
    // when an invalid flag is set. Those flags are built from composer.f/h results or from bits of
    // the dirty mask.
    val composer = composer0 as e1.n0_2
    composer.f0(-1197074817)
    // Each parameter owns a three-bit slot: slot i gets 4·8^i when its check reports a change and
    // 2·8^i otherwise. viewModel is slot 0 and always gets the plain 2. isScreenActive is slot 1
    // (32 or 16), onNavigateToDetail slot 2 (256 or 128) and onPlayCloudFile slot 3 (2048 or
    // 1024).
    val dirty = changed or 2 or (if (composer.g(isScreenActive)) 32 else 16) or
        (if (composer.h(onNavigateToDetail)) 256 else 128) or (if (composer.h(onPlayCloudFile)) 2048 else 1024)
    // In the test that follows, 0x493 keeps bit 0 and the low bit of slots 0 to 3. The result
    // equals 1170 (2+16+128+1024) only when every slot holds its unchanged mark and bit 0 of
    // changed is clear. Only then does composer.U get false as its second argument, which leads to
    // the composer.X() branch, where restartViewModel is simply the viewModel parameter.
    val restartViewModel: LibraryViewModel?
    if (composer.U(dirty and 1, (dirty and 0x493) != 1170)) {
        composer.startDefaults()
        val dirtyAfterDefaults: Int
        val screenViewModel: LibraryViewModel
        // The passed viewModel is used only when bit 0 of changed is set and composer.defaultsInvalid is
        // false; in that path a null viewModel fails the cast. Otherwise a LibraryViewModel is
        // created from the current ViewModelStoreOwner, and a missing owner throws
        // IllegalStateException.
        if ((changed and 1) != 0 && !composer.defaultsInvalid) {
            composer.X()
            // 0xe.inv() clears bits 1 to 3, the view model's slot, in both branches.
            // dirtyAfterDefaults therefore carries only the marks of isScreenActive,
            // onNavigateToDetail and onPlayCloudFile into the checks further down.
            dirtyAfterDefaults = dirty and 0xe.inv()
            screenViewModel = viewModel as LibraryViewModel
        } else {
            composer.e0(1890788296)
            val owner = d5.a_2.a(composer)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val koinScope = ud.b_2.R(owner, composer)
            composer.e0(1729797275)
            // Creation extras come from the owner when it is a HasDefaultViewModelProviderFactory; otherwise
            // CreationExtras.Empty is used.
            val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
            // The class, owner, koinScope and extras all go to wb.m_2.Q. The next lines cast the
            // result to LibraryViewModel, so an object of any other type fails there.
            val created = wb.m_2.Q(LibraryViewModel::class.java, owner, koinScope, extras, composer)
            composer.p(false)
            composer.p(false)
            screenViewModel = created as LibraryViewModel
            dirtyAfterDefaults = dirty and 0xe.inv()
        }
        composer.endDefaults()
        // uiState, cardProgress and cardBadges are each wrapped by e1.j_2.d. The code below reads
        // uiState.value again at every use instead of keeping one copy, so each branch sees the
        // value current at that point.
        val uiStateFlow = screenViewModel.uiState
        val entryActions = screenViewModel.entryActions
        val uiState = e1.j_2.d(uiStateFlow, composer)
        val cardProgress = e1.j_2.d(screenViewModel.cardProgress, composer)
        val cardBadges = e1.j_2.d(screenViewModel.cardBadges, composer)
        // context is captured only by openCloudFile and by the launch chooser's onPlayExternal
        // callback.
        val context = composer.j(LocalContext) as Context
        var rememberedScope = composer.R()
        val empty = e1.o_2.a
        if (rememberedScope == empty) {
            // The coroutine scope is created on the first pass only, with EmptyCoroutineContext.
            // The same scope is then captured by openCloudFile and onPlayExternal.
            rememberedScope = e1.h0_2.i(EmptyCoroutineContext, composer)
            composer.o0(rememberedScope)
        }
        val scope = rememberedScope as CoroutineScope
        var rememberedDeleteDialog = composer.R()
        if (rememberedDeleteDialog == empty) {
            rememberedDeleteDialog = e1.j_2.t(false)
            composer.o0(rememberedDeleteDialog)
        }
        // showDeleteDialog reaches three places: the c7_2 callbacks built for the manage dialog
        // and for dismissal, and ab.t_2 for confirmation. The delete confirmation below is
        // composed whenever its value is true.
        val showDeleteDialog = rememberedDeleteDialog as l1_2<Boolean>
        var rememberedLastFocused = composer.R()
        if (rememberedLastFocused == empty) {
            rememberedLastFocused = e1.j_2.t(null)
            composer.o0(rememberedLastFocused)
        }
        // lastFocusedKey starts null and is handed only to LibraryGridContent.
        val lastFocusedKey = rememberedLastFocused as l1_2<String?>
        var initialSection = composer.R()
        if (initialSection == empty) {
            initialSection = LibraryInitialValue(6)
            composer.o0(initialSection)
        }
        // selectedSection comes from r1.j_2.c with an empty key array and LibraryInitialValue(6)
        // as its initial producer; savedFocusKey below is built the same way with producer 7. The
        // section value is the first entry of reloadKeys, and its holder is checked by the grid
        // content's invalid flag.
        val selectedSection = r1.j_2.c(arrayOf<Any>(), initialSection as () -> Any?, composer, 48) as MutableState<LibrarySection>
        var rememberedPickerFolder = composer.R()
        if (rememberedPickerFolder == empty) {
            rememberedPickerFolder = e1.j_2.t(null)
            composer.o0(rememberedPickerFolder)
        }
        // A non-null value here opens cloudFilePicker further down. The same holder goes to the
        // grid content, to onPickFile and to onClosePicker.
        var pickerFolder = rememberedPickerFolder as l1_2<CloudFolder?>
        var rememberedPendingLaunch = composer.R()
        if (rememberedPendingLaunch == empty) {
            rememberedPendingLaunch = e1.j_2.t(null)
            composer.o0(rememberedPendingLaunch)
        }
        // pendingLaunch and showLaunchDialog work as a pair. The launch chooser needs
        // showLaunchDialog true and pendingLaunch non-null at the same time. Both holders are
        // given to openCloudFile and to all three chooser callbacks.
        val pendingLaunch = rememberedPendingLaunch as l1_2<Any?>
        var rememberedLaunchDialog = composer.R()
        if (rememberedLaunchDialog == empty) {
            rememberedLaunchDialog = e1.j_2.t(false)
            composer.o0(rememberedLaunchDialog)
        }
        val showLaunchDialog = rememberedLaunchDialog as l1_2<Boolean>
        val rememberedHeaderFocus = composer.R()
        // headerFocus is shared by the grid content and the focus-restore effect; contentFocus
        // goes only to the grid content.
        val headerFocus = (if (rememberedHeaderFocus == empty) h1_2.r(composer) else rememberedHeaderFocus) as z1.x_2
        val rememberedContentFocus = composer.R()
        val contentFocus = (if (rememberedContentFocus == empty) h1_2.r(composer) else rememberedContentFocus) as z1.x_2
        // gridState is shared by the grid itself, the focus-restore effect and the scroll-to-first
        // effect, and it is one of the values whose change rebuilds both effects.
        val gridState = f0.a0_2.a(0, 0, composer, 3)
        var rememberedInitialFocus = composer.R()
        if (rememberedInitialFocus == empty) {
            rememberedInitialFocus = e1.j_2.t(true)
            composer.o0(rememberedInitialFocus)
        }
        // needsInitialFocus starts true and is shared by the sync effect and the focus-restore
        // effect.
        val needsInitialFocus = rememberedInitialFocus as l1_2<Boolean>
        var initialFocusKey = composer.R()
        if (initialFocusKey == empty) {
            initialFocusKey = LibraryInitialValue(7)
            composer.o0(initialFocusKey)
        }
        val savedFocusKey = r1.j_2.c(arrayOf<Any>(), initialFocusKey as () -> Any?, composer, 48) as MutableState<String?>
        // Entry keys join the entry type's toString and its id with a colon. If a type prints as
        // MOVIE and the id is 42, the key is "MOVIE:42". The key list is rebuilt whenever
        // composer.f reports a different entries list.
        val entriesChanged = composer.f(uiState.value.entries)
        var rememberedKeys = composer.R()
        if (entriesChanged || rememberedKeys == empty) {
            rememberedKeys = uiState.value.entries.map { entry -> entry.type.toString() + ":" + entry.id }
            composer.o0(rememberedKeys)
        }
        val entryKeys = rememberedKeys as List<String>
        val keysChanged = composer.f(entryKeys)
        var rememberedIndex = composer.R()
        if (keysChanged || rememberedIndex == empty) {
            // keyIndex maps each key to its position in the list. With duplicate keys, associate
            // keeps the last one, so keys [a, b, a] give a→2 and b→1.
            rememberedIndex = entryKeys.withIndex().associate { (index, key) -> key to index }
            composer.o0(rememberedIndex)
        }
        val keyIndex = rememberedIndex as Map<String, Int>
        val keysChangedForFocus = composer.f(entryKeys)
        var rememberedRequesters = composer.R()
        if (keysChangedForFocus || rememberedRequesters == empty) {
            // There is one new z1.x_2 per distinct key, and the whole map is rebuilt whenever the
            // key list changes. Requesters tied to the previous list are therefore no longer in
            // the map.
            rememberedRequesters = entryKeys.associateWith { z1.x_2() }
            composer.o0(rememberedRequesters)
        }
        val keyFocusRequesters = rememberedRequesters as Map<String, z1.x_2>
        // firstKey is null for an empty library. Because it is a key of the scroll effect, going
        // from empty to filled, or the reverse, changes that key.
        val firstKey = entryKeys.firstOrNull()
        // cardStyle is derived from uiState.cardWidth; its field a becomes the minimum cell width
        // of the adaptive grid further down.
        val cardStyle = e2_2.a(d2_2.a, 0.0f, 0.0f, uiState.value.cardWidth, 27)
        val openBaseInvalid = composer.h(scope) or composer.h(screenViewModel)
        val playChangedBits = dirtyAfterDefaults and 0x1c00
        // openCloudFile is rebuilt when scope, the view model or context differ, or when
        // onPlayCloudFile's slot changes. dirtyAfterDefaults and 0x1c00 isolates slot 3, which
        // equals 2048 only when composer.h reported that callback as changed.
        val openInvalid = openBaseInvalid or (playChangedBits == 2048) or composer.h(context)
        var rememberedOpen = composer.R()
        if (openInvalid || rememberedOpen == empty) {
            rememberedOpen = eb.x_2(
                scope, screenViewModel, onPlayCloudFile, context, pendingLaunch, showLaunchDialog, 10
            )
            composer.o0(rememberedOpen)
        }
        val openCloudFile = rememberedOpen as (Any?) -> Unit
        // reloadKeys lists the selected section, the type and list filter keys and the search
        // query. They go as one array to e1.h0_2.g together with reloadEffect.
        val reloadKeys = arrayOf<Any?>(
            selectedSection.value, uiState.value.filters.typeKey, uiState.value.filters.listKey,
            uiState.value.searchQuery
        )
        // reloadEffect itself is rebuilt only for a different selectedSection holder or view
        // model. The keyed values reach e1.h0_2.g through reloadKeys, not through this flag.
        val reloadInvalid = composer.f(selectedSection) or composer.h(screenViewModel)
        var reloadEffect = composer.R()
        if (reloadInvalid || reloadEffect == empty) {
            reloadEffect = bc.e_2(19, screenViewModel, selectedSection, null)
            composer.o0(reloadEffect)
        }
        e1.h0_2.g(reloadKeys, reloadEffect as suspend CoroutineScope.() -> Unit, composer)
        // The sync effect is keyed on isSyncing alone and is rebuilt when composer.f reports a
        // different uiState wrapper; it also receives needsInitialFocus.
        val syncingKey = uiState.value.isSyncing
        val syncInvalid = composer.f(uiState)
        var syncEffect = composer.R()
        if (syncInvalid || syncEffect == empty) {
            syncEffect = bb.f0_2(uiState, needsInitialFocus, null, 4)
            composer.o0(syncEffect)
        }
        e1.h0_2.d(composer, syncingKey, syncEffect as suspend CoroutineScope.() -> Unit)
        val syncingForFocus = uiState.value.isSyncing
        val sourceMode = uiState.value.sourceMode
        val listCount = uiState.value.listTabs.size
        // The focus-restore effect captures gridState, uiState, needsInitialFocus, savedFocusKey,
        // keyIndex, the requester map and headerFocus. It is keyed on isSyncing, sourceMode and
        // the number of list tabs, so adding or removing a tab changes its keys.
        val focusInvalid = composer.f(uiState) or composer.f(savedFocusKey) or composer.f(keyIndex) or
            composer.f(keyFocusRequesters) or composer.f(gridState)
        var focusEffect = composer.R()
        if (focusInvalid || focusEffect == empty) {
            focusEffect = fa.c_2(
                gridState, uiState, needsInitialFocus, savedFocusKey, keyIndex, keyFocusRequesters, headerFocus, null
            )
            composer.o0(focusEffect)
        }
        e1.h0_2.e(syncingForFocus, sourceMode, listCount, focusEffect as suspend CoroutineScope.() -> Unit, composer)
        // The scroll effect is keyed on scrollToTopRequest and firstKey. It captures the first
        // key, uiState, gridState and the requester map, and is rebuilt when any of them differ.
        val scrollRequest = uiState.value.scrollToTopRequest
        val scrollInvalid = composer.f(uiState) or composer.f(firstKey) or composer.f(gridState) or
            composer.f(keyFocusRequesters)
        var scrollEffect = composer.R()
        if (scrollInvalid || scrollEffect == empty) {
            scrollEffect = ScrollToFirstEntryEffect(firstKey, uiState, gridState, keyFocusRequesters, null)
            composer.o0(scrollEffect)
        }
        e1.h0_2.f(scrollRequest, firstKey, scrollEffect as suspend CoroutineScope.() -> Unit, composer)
        val isSyncing = uiState.value.isSyncing
        val base = u1.n_2.b
        // While syncing, the code composes only a full-size box holding an invisible focus target
        // and a column with ud.a_2.G and the syncing caption. The grid, every dialog, the error
        // banner and the poster options are skipped, because this branch returns before reaching
        // them.
        if (isSyncing) {
            composer.d0(-937762604)
            val rememberedSyncFocus = composer.R()
            val syncFocus = (if (rememberedSyncFocus == empty) h1_2.r(composer) else rememberedSyncFocus) as z1.x_2
            val syncFocusKey = uiState.value.isSyncing
            var syncFocusEffect = composer.R()
            // syncFocusEffect has no invalid flag, so it is built once. It is keyed on isSyncing
            // and handed syncFocus.
            if (syncFocusEffect == empty) {
                syncFocusEffect = bb.w_2(13, null, syncFocus)
                composer.o0(syncFocusEffect)
            }
            e1.h0_2.d(composer, syncFocusKey, syncFocusEffect as suspend CoroutineScope.() -> Unit)
            val fillMax = b_2.c
            val boxPolicy = c0.p_2.d(u1.b_2.e, false)
            // Each layout node here follows the same sequence: composer.h0(), then
            // composer.k(factory) when composer.S is true or composer.r0() otherwise. Next the
            // measure policy, local map, compositeKeyHash and modifier are applied through
            // e1.j_2.E and e1.j_2.A in that order, and a later composer.p(true) closes the node.
            // The same sequence repeats in every function below.
            val compositeKeyHash = java.lang.Long.hashCode(composer.T)
            val localMap = composer.l()
            val materialized = u1.a_2.c(composer, fillMax)
            val factory = u2.i_2.b
            composer.h0()
            if (composer.S) {
                composer.k(factory)
            } else {
                composer.r0()
            }
            val setMeasurePolicy = u2.i_2.f
            e1.j_2.E(composer, boxPolicy, setMeasurePolicy)
            val setLocalMap = u2.i_2.e
            e1.j_2.E(composer, localMap, setLocalMap)
            val setCompositeKeyHash = u2.i_2.g
            e1.j_2.E(composer, compositeKeyHash, setCompositeKeyHash)
            val applyCompositeKeyHash = u2.i_2.h
            e1.j_2.A(composer, applyCompositeKeyHash)
            val setModifier = u2.i_2.d
            e1.j_2.E(composer, materialized, setModifier)
            // Invisible focus target that holds focus while syncing.
            c0.p_2.a(w.l_2.o(z1.d_2.d(fillMax, syncFocus), null, 3), composer, 0)
            val columnPolicy = app.dispatch.ColumnKt.columnMeasurePolicy(c0.i_2.h(14f), androidx.compose.ui.Alignment.CenterHorizontally, composer, 54)
            val columnKeyHash = java.lang.Long.hashCode(composer.T)
            val columnLocalMap = composer.l()
            val columnModifier = u1.a_2.c(composer, base)
            composer.h0()
            if (composer.S) {
                composer.k(factory)
            } else {
                composer.r0()
            }
            e1.j_2.E(composer, columnPolicy, setMeasurePolicy)
            e1.j_2.E(composer, columnLocalMap, setLocalMap)
            u0.m_2.t(columnKeyHash, composer, setCompositeKeyHash, composer, applyCompositeKeyHash)
            e1.j_2.E(composer, columnModifier, setModifier)
            ud.a_2.G(null, 0L, composer, 0, 3)
            val syncingText = wb.m_2.M(R.string.library_syncing_library, composer)
            val textStyle = (composer.j(p5.i2_2.a) as h2_2).bodyMedium
            g2_2.b(
                syncingText, null, (composer.j(ThemeWrapper.ColorsLocal) as vb.f_2).m, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                null, textStyle, composer, 0, 0, 65530
            )
            // The two p(true) calls close the column and the box opened above, one for each
            // composer.h0(); p(false) closes the group opened by d0(-937762604).
            composer.p(true)
            composer.p(true)
            composer.p(false)
            // The early exit still stores a restart, with a final argument of 1 instead of the 0
            // used at the end of the function. Both branches return, so nothing after this block
            // runs while syncing.
            val endScope = composer.u()
            if (endScope != null) {
                endScope.d = LibraryScreenRestart(
                    screenViewModel, isScreenActive, onNavigateToDetail, onPlayCloudFile, changed, 1
                )
                return
            }
            return
        }
        // The non-syncing path opens its own group and closes it at once, before any grid content
        // is built.
        composer.d0(-936764125)
        composer.p(false)
        var rememberedKeyTimes = composer.R()
        if (rememberedKeyTimes == empty) {
            rememberedKeyTimes = longArrayOf(0L)
            composer.o0(rememberedKeyTimes)
        }
        // A one-element LongArray starting at 0 is created once and handed to eb.a0_2. The key
        // handler is rebuilt only if composer.h reports a different array instance. Writes to the
        // element therefore keep the same handler.
        val lastKeyTimes = rememberedKeyTimes as LongArray
        // GridCells.Adaptive fits as many columns as the row width allows with cardStyle.a as the
        // minimum cell width. A change to uiState.cardWidth can therefore change the column count.
        val columns = GridCells.Adaptive(cardStyle.a)
        val fillMax = b_2.c
        val keyHandlerInvalid = composer.h(lastKeyTimes)
        var keyHandler = composer.R()
        if (keyHandlerInvalid || keyHandler == empty) {
            keyHandler = eb.a0_2(lastKeyTimes, 2)
            composer.o0(keyHandler)
        }
        val gridModifier = m2.d_2.e(fillMax, keyHandler as (Any?) -> Boolean)
        val spacing = vb.o0_2.a
        val horizontalPadding = spacing.j
        val topPadding = spacing.h
        val bottomPadding = spacing.i
        // The padding uses spacing.j on both horizontal sides, spacing.h on top and spacing.i at
        // the bottom. Item spacing comes from spacing.f and line spacing from spacing.g.
        val contentPadding = p1_2(horizontalPadding, topPadding, horizontalPadding, bottomPadding)
        val itemSpacing = c0.i_2.h(spacing.f)
        val lineSpacing = c0.i_2.h(spacing.g)
        // The grid content lambda captures fifteen values. It is rebuilt when isScreenActive's
        // slot (0x70) reads 32 or onNavigateToDetail's slot (0x380) reads 256. composer.f or
        // composer.h reporting a change in the section holder, uiState, view model, badges,
        // progress, requesters, savedFocusKey, cardStyle or openCloudFile also rebuilds it.
        // headerFocus, contentFocus, lastFocusedKey and pickerFolder are captured but not checked.
        val contentBaseInvalid = ((dirtyAfterDefaults and 0x70) == 32) or composer.f(selectedSection) or
            composer.f(uiState) or composer.h(screenViewModel) or composer.f(cardBadges) or
            composer.f(cardProgress) or composer.f(keyFocusRequesters) or composer.f(savedFocusKey)
        val navigateBits = dirtyAfterDefaults and 0x380
        val contentInvalid = contentBaseInvalid or (navigateBits == 256) or composer.f(cardStyle) or
            composer.f(openCloudFile)
        var gridContent = composer.R()
        if (contentInvalid || gridContent == empty) {
            gridContent = LibraryGridContent(
                isScreenActive, selectedSection, uiState, headerFocus, lastFocusedKey, screenViewModel, contentFocus,
                keyFocusRequesters, savedFocusKey, onNavigateToDetail, cardStyle, cardBadges, cardProgress,
                openCloudFile, pickerFolder
            )
            composer.o0(gridContent)
        }
        // The grid receives the adaptive columns, the key-handling modifier, the shared gridState
        // and the padding, then lineSpacing before itemSpacing, and finally the cached content
        // lambda.
        t6.a_2.b(
            columns, gridModifier, gridState, contentPadding, lineSpacing, itemSpacing, null, false, null,
            gridContent as (Any?) -> Unit, composer, 0, 912
        )
        // List management needs both isManagingLists and the TRAKT source mode. With any other
        // sourceMode the dialog stays closed even while isManagingLists is true.
        if (uiState.value.isManagingLists && uiState.value.sourceMode == LibrarySourceMode.TRAKT) {
            composer.d0(-922319427)
            val listTabs = uiState.value.listTabs
            val selectedListKey = uiState.value.selectedManageListKey
            val statusMessage = uiState.value.manageListsMessage
            val isListBusy = uiState.value.isListActionRunning
            val selectInvalid = composer.h(screenViewModel)
            var onSelectList = composer.R()
            if (selectInvalid || onSelectList == empty) {
                // Six of the seven dialog callbacks are method references on screenViewModel, each
                // recreated only when composer.h reports a different view model. onDeleteList is
                // the exception: it receives only showDeleteDialog and is cached once.
                onSelectList = screenViewModel::onSelectManageList
                composer.o0(onSelectList)
            }
            val createInvalid = composer.h(screenViewModel)
            var onCreateList = composer.R()
            if (createInvalid || onCreateList == empty) {
                onCreateList = screenViewModel::onStartCreateList
                composer.o0(onCreateList)
            }
            val editInvalid = composer.h(screenViewModel)
            var onEditList = composer.R()
            if (editInvalid || onEditList == empty) {
                onEditList = screenViewModel::onStartEditList
                composer.o0(onEditList)
            }
            val moveUpInvalid = composer.h(screenViewModel)
            var onMoveUp = composer.R()
            if (moveUpInvalid || onMoveUp == empty) {
                onMoveUp = screenViewModel::onMoveSelectedListUp
                composer.o0(onMoveUp)
            }
            val moveDownInvalid = composer.h(screenViewModel)
            var onMoveDown = composer.R()
            if (moveDownInvalid || onMoveDown == empty) {
                onMoveDown = screenViewModel::onMoveSelectedListDown
                composer.o0(onMoveDown)
            }
            var onDeleteList = composer.R()
            if (onDeleteList == empty) {
                onDeleteList = c7_2(showDeleteDialog, 21)
                composer.o0(onDeleteList)
            }
            val closeInvalid = composer.h(screenViewModel)
            var onCloseLists = composer.R()
            if (closeInvalid || onCloseLists == empty) {
                onCloseLists = screenViewModel::onCloseManageLists
                composer.o0(onCloseLists)
            }
            // 805306368 is 0x30000000, both low bits of slot 9. That is the onDeleteList slot,
            // which manageListsDialog never checks on its own.
            manageListsDialog(
                listTabs, selectedListKey, statusMessage, isListBusy, onSelectList as (String) -> Unit,
                onCreateList as () -> Unit, onEditList as () -> Unit, onMoveUp as () -> Unit,
                onMoveDown as () -> Unit, onDeleteList as () -> Unit, onCloseLists as () -> Unit, composer, 805306368
            )
            composer.p(false)
        } else {
            composer.d0(-921729373)
            composer.p(false)
        }
        // The confirmation depends only on showDeleteDialog, not on isManagingLists or the source
        // mode, so it can remain composed after the manage dialog's conditions stop holding.
        if (showDeleteDialog.value) {
            composer.d0(-921691956)
            val isListBusy = uiState.value.isListActionRunning
            val confirmInvalid = composer.h(screenViewModel)
            var onConfirmDelete = composer.R()
            if (confirmInvalid || onConfirmDelete == empty) {
                // onConfirmDelete captures the view model and the holder and is rebuilt per view
                // model. onDismissDelete captures only the holder and is built once. 384 marks
                // slot 2, the onDismiss slot, with both low bits.
                onConfirmDelete = ab.t_2(screenViewModel, showDeleteDialog, 29)
                composer.o0(onConfirmDelete)
            }
            var onDismissDelete = composer.R()
            if (onDismissDelete == empty) {
                onDismissDelete = c7_2(showDeleteDialog, 22)
                composer.o0(onDismissDelete)
            }
            deleteListDialog(isListBusy, onConfirmDelete as () -> Unit, onDismissDelete as () -> Unit, composer, 384)
            composer.p(false)
        } else {
            composer.d0(-921423837)
            composer.p(false)
        }
        val editor = uiState.value.listEditor
        // The editor dialog needs a non-null listEditor and isManagingLists at once. Its five
        // callbacks are view model method references rebuilt when composer.h reports a different
        // view model.
        if (editor != null && uiState.value.isManagingLists) {
            composer.d0(-921308734)
            val isListBusy = uiState.value.isListActionRunning
            val nameInvalid = composer.h(screenViewModel)
            var onNameChange = composer.R()
            if (nameInvalid || onNameChange == empty) {
                onNameChange = screenViewModel::onUpdateEditorName
                composer.o0(onNameChange)
            }
            val descriptionInvalid = composer.h(screenViewModel)
            var onDescriptionChange = composer.R()
            if (descriptionInvalid || onDescriptionChange == empty) {
                onDescriptionChange = screenViewModel::onUpdateEditorDescription
                composer.o0(onDescriptionChange)
            }
            val privacyInvalid = composer.h(screenViewModel)
            var onPrivacyChange = composer.R()
            if (privacyInvalid || onPrivacyChange == empty) {
                onPrivacyChange = screenViewModel::onUpdateEditorPrivacy
                composer.o0(onPrivacyChange)
            }
            val submitInvalid = composer.h(screenViewModel)
            var onSubmit = composer.R()
            if (submitInvalid || onSubmit == empty) {
                onSubmit = screenViewModel::onSubmitEditor
                composer.o0(onSubmit)
            }
            val cancelInvalid = composer.h(screenViewModel)
            var onCancel = composer.R()
            if (cancelInvalid || onCancel == empty) {
                onCancel = screenViewModel::onCancelEditor
                composer.o0(onCancel)
            }
            listEditorDialog(
                editor, isListBusy, onNameChange as (Any?) -> Unit, onDescriptionChange as (Any?) -> Unit,
                onPrivacyChange as (Any?) -> Unit, onSubmit as () -> Unit, onCancel as () -> Unit, composer, 0
            )
            composer.p(false)
        } else {
            composer.d0(-920907997)
            composer.p(false)
        }
        val folder = pickerFolder.value
        // A null pickerFolder means no picker. Otherwise uiState.selectedCloudFileId is passed as
        // the picker's current selection.
        if (folder == null) {
            composer.d0(-920872193)
            composer.p(false)
        } else {
            composer.d0(-920872192)
            val selectedFile = uiState.value.selectedCloudFileId
            val pickInvalid = composer.h(screenViewModel) or composer.f(folder) or composer.f(openCloudFile)
            var onPickFile = composer.R()
            if (pickInvalid || onPickFile == empty) {
                // onPickFile captures the view model, this folder, openCloudFile and the
                // pickerFolder holder, and is rebuilt when one of the first three differs.
                // onClosePicker gets only the holder. 3072 marks slot 3, onClose, with both low
                // bits.
                onPickFile = db.b0_2(10, screenViewModel, folder, openCloudFile, pickerFolder)
                composer.o0(onPickFile)
            }
            var onClosePicker = composer.R()
            if (onClosePicker == empty) {
                onClosePicker = c7_2(pickerFolder, 20)
                composer.o0(onClosePicker)
            }
            cloudFilePicker(
                folder, selectedFile, onPickFile as (Any?) -> Unit, onClosePicker as () -> Unit, composer, 3072
            )
            composer.p(false)
        }
        // onPlayInApp is rebuilt only when playChangedBits shows onPlayCloudFile changed.
        // onPlayExternal captures the scope, both holders, the view model and context.
        // onDismissLaunch is built once from the two holders.
        if (showLaunchDialog.value && pendingLaunch.value != null) {
            composer.d0(-920382609)
            val playInvalid = playChangedBits == 2048
            var onPlayInApp = composer.R()
            if (playInvalid || onPlayInApp == empty) {
                onPlayInApp = bb.a0_2(onPlayCloudFile, showLaunchDialog, pendingLaunch, 13)
                composer.o0(onPlayInApp)
            }
            val externalInvalid = composer.h(scope) or composer.h(screenViewModel) or composer.h(context)
            var onPlayExternal = composer.R()
            if (externalInvalid || onPlayExternal == empty) {
                onPlayExternal = fb.i_2(scope, showLaunchDialog, pendingLaunch, screenViewModel, context, 4)
                composer.o0(onPlayExternal)
            }
            var onDismissLaunch = composer.R()
            if (onDismissLaunch == empty) {
                onDismissLaunch = s1_2(showLaunchDialog, pendingLaunch, 8)
                composer.o0(onDismissLaunch)
            }
            tb.a0_2.e(
                onPlayInApp as () -> Unit, onPlayExternal as () -> Unit, onDismissLaunch as () -> Unit, composer, 384
            )
            composer.p(false)
        } else {
            composer.d0(-919686845)
            composer.p(false)
        }
        val errorMessage = uiState.value.errorMessage
        // The banner needs a message with at least one non-whitespace character, so null, "" and "
        // " all show nothing.
        if (errorMessage != null && !errorMessage.isBlank()) {
            composer.d0(-919570812)
            val boxPolicy = c0.p_2.d(u1.b_2.b, false)
            val compositeKeyHash = java.lang.Long.hashCode(composer.T)
            val localMap = composer.l()
            val materialized = u1.a_2.c(composer, fillMax)
            val factory = u2.i_2.b
            composer.h0()
            if (composer.S) {
                composer.k(factory)
            } else {
                composer.r0()
            }
            e1.j_2.E(composer, boxPolicy, u2.i_2.f)
            e1.j_2.E(composer, localMap, u2.i_2.e)
            e1.j_2.E(composer, compositeKeyHash, u2.i_2.g)
            e1.j_2.A(composer, u2.i_2.h)
            e1.j_2.E(composer, materialized, u2.i_2.d)
            val textStyle = (composer.j(p5.i2_2.a) as h2_2).bodyMedium
            val colorsLocal = ThemeWrapper.ColorsLocal
            val textColor = (composer.j(colorsLocal) as vb.f_2).l
            // The banner's box uses alignment u1.b_2.b. Its text modifier stacks topOffset (base
            // offset by spacing.h), colour b on a 10-radius shape, and then padding of 18 and 10.
            val topOffset = c0.b_2.x(base, 0.0f, spacing.h, 0.0f, 0.0f, 13)
            val background = (composer.j(colorsLocal) as vb.f_2).b
            val radius = 10f
            g2_2.b(
                errorMessage, app.dispatch.PaddingModifiers.padding(w.l_2.g(topOffset, background, j0.g_2.b(radius)), 18f, radius), textColor, 0L,
                null, null, 0L, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65528
            )
            composer.p(true)
            composer.p(false)
        } else {
            composer.d0(-918956733)
            composer.p(false)
        }
        // The poster options sheet reads entryActions' own uiState flow, separate from the
        // screen's uiState, and casts the value to PosterOptionsState. Details open through
        // onOpenDetail, which wraps onNavigateToDetail and is rebuilt only when that callback's
        // slot (0x380) reads 256.
        val actionsState = e1.j_2.d(entryActions.uiState, composer).value as PosterOptionsState
        val detailInvalid = navigateBits == 256
        var onOpenDetail = composer.R()
        if (detailInvalid || onOpenDetail == empty) {
            onOpenDetail = bb.c_2(5, onNavigateToDetail)
            composer.o0(onOpenDetail)
        }
        ya.q_2.c(actionsState, entryActions, onOpenDetail as (Any?, Any?, Any?) -> Unit, composer, 0)
        // The restart below receives the view model resolved above when the body ran. In the
        // skipped branch it receives the original parameter.
        restartViewModel = screenViewModel
    } else {
        composer.X()
        restartViewModel = viewModel
    }
    // With no scope from composer.u() nothing is stored. Otherwise the restart gets this call's
    // own arguments and changed, with 0 as its final argument.
    val endScope = composer.u() ?: return
    endScope.d = LibraryScreenRestart(restartViewModel, isScreenActive, onNavigateToDetail, onPlayCloudFile, changed, 0)
}

/** Row of section buttons followed by optional trailing content. */
internal fun librarySectionTabs(
    selected: LibrarySection,
    selectedFocus: z1.x_2,
    onSelect: (LibrarySection) -> Unit,
    trailingContent: ((e1.p_2, Int) -> Unit)?,
    composer0: e1.p_2,
    changed: Int,
) {
    val composer = composer0 as e1.n0_2
    composer.f0(960873355)
    // Slot 0 checks selected through its ordinal with composer.d, slot 2 holds onSelect and slot 3
    // holds trailingContent. selectedFocus, slot 1, has no check of its own and contributes only
    // through changed.
    val dirty = changed or (if (composer.d(selected.ordinal)) 4 else 2) or (if (composer.h(onSelect)) 256 else 128) or
        (if (composer.h(trailingContent)) 2048 else 1024)
    if (composer.U(dirty and 1, (dirty and 0x493) != 1170)) {
        val base = u1.n_2.b
        val rowModifier = b_2.f(base, 1.0f)
        // The outer row uses Arrangement.SpaceBetween, so with both children present the tab row
        // sits at the start and trailingContent at the end.
        val rowPolicy = w1_2.a(Arrangement.SpaceBetween, u1.b_2.k, composer, 54)
        val compositeKeyHash = java.lang.Long.hashCode(composer.T)
        val localMap = composer.l()
        val materialized = u1.a_2.c(composer, rowModifier)
        val factory = u2.i_2.b
        composer.h0()
        if (composer.S) {
            composer.k(factory)
        } else {
            composer.r0()
        }
        val setMeasurePolicy = u2.i_2.f
        e1.j_2.E(composer, rowPolicy, setMeasurePolicy)
        val setLocalMap = u2.i_2.e
        e1.j_2.E(composer, localMap, setLocalMap)
        val setCompositeKeyHash = u2.i_2.g
        e1.j_2.E(composer, compositeKeyHash, setCompositeKeyHash)
        val applyCompositeKeyHash = u2.i_2.h
        e1.j_2.A(composer, applyCompositeKeyHash)
        val setModifier = u2.i_2.d
        e1.j_2.E(composer, materialized, setModifier)
        val tabsPolicy = w1_2.a(c0.i_2.h(vb.o0_2.a.f), androidx.compose.ui.Alignment.Top, composer, 0)
        val tabsKeyHash = java.lang.Long.hashCode(composer.T)
        val tabsLocalMap = composer.l()
        val tabsMaterialized = u1.a_2.c(composer, base)
        composer.h0()
        if (composer.S) {
            composer.k(factory)
        } else {
            composer.r0()
        }
        e1.j_2.E(composer, tabsPolicy, setMeasurePolicy)
        e1.j_2.E(composer, tabsLocalMap, setLocalMap)
        u0.m_2.t(tabsKeyHash, composer, setCompositeKeyHash, composer, applyCompositeKeyHash)
        e1.j_2.E(composer, tabsMaterialized, setModifier)
        composer.d0(-99756282)
        // There is one button per LibrarySection entry, in declaration order. Each click callback
        // captures onSelect and its section. It is rebuilt when onSelect's slot reads 256 or
        // composer.d reports that section's ordinal as changed.
        for (section in LibrarySection.entries) {
            val isSelected = section == selected
            val clickInvalid = ((dirty and 0x380) == 256) or composer.d(section.ordinal)
            var onClick = composer.R()
            if (clickInvalid || onClick == e1.o_2.a) {
                onClick = ab.t_2(onSelect, section, 27)
                composer.o0(onClick)
            }
            // Only the selected section's button gets selectedFocus attached through z1.d_2.d. Its
            // container colour is q from the theme colours while the others use c, and all share
            // content colour l.
            val buttonModifier = if (isSelected) z1.d_2.d(base, selectedFocus) else base
            val containerColor: Long
            if (isSelected) {
                composer.d0(1836070638)
                containerColor = (composer.j(ThemeWrapper.ColorsLocal) as vb.f_2).q
            } else {
                composer.d0(1836072045)
                containerColor = (composer.j(ThemeWrapper.ColorsLocal) as vb.f_2).c
            }
            composer.p(false)
            d1_2.a(
                onClick as () -> Unit, buttonModifier, false, null, null,
                p5.f_2.b(containerColor, (composer.j(ThemeWrapper.ColorsLocal) as vb.f_2).l, 0L, 0L, 0L, 0L, composer, 252), null, null,
                o1.x_2.e(2028904623, cb.e0_2(section, 14), composer), composer, 0, 384, 3964
            )
        }
        composer.p(false)
        composer.p(true)
        // trailingContent runs inside the outer row after the tab row closes. (dirty shr 9) and
        // 0xe moves its slot 3 bits down to slot 0 for that call.
        if (trailingContent == null) {
            composer.d0(273113066)
            composer.p(false)
        } else {
            composer.d0(147357431)
            trailingContent.invoke(composer, 0xe and (dirty shr 9))
            composer.p(false)
        }
        composer.p(true)
    } else {
        composer.X()
    }
    val scope = composer.u()
    if (scope != null) {
        scope.d = b1_2(selected, selectedFocus, onSelect, trailingContent, changed, 14)
    }
}
/** Clickable row summarising the playable files of a cloud folder. */
internal fun cloudFileSummary(
    folder: CloudFolder,
    isLoading: Boolean,
    onClick: () -> Unit,
    composer0: e1.p_2,
    changed: Int,
) {
    val composer = composer0 as e1.n0_2
    composer.f0(372641972)
    val dirty = changed or (if (composer.f(folder)) 4 else 2) or (if (composer.g(isLoading)) 32 else 16) or
        (if (composer.h(onClick)) 256 else 128)
    if (composer.U(dirty and 1, (dirty and 0x93) != 146)) {
        // The text depends on the file count: zero gives the no-playable-files string and one
        // gives that file's name or null. More than one gives the count string formatted with the
        // size, so five files pass 5 as its argument.
        val size = folder.files.size
        val summary: String?
        if (size != 0) {
            if (size != 1) {
                composer.d0(1430270048)
                summary = wb.m_2.N(R.string.cloud_library_playable_file_count, arrayOf<Any>(size), composer)
                composer.p(false)
            } else {
                composer.d0(1430268633)
                composer.p(false)
                val name = (folder.files.first() as CloudFile).name
                // A single file named like the folder needs no extra line.
                summary = if (name == folder.path) null else name
            }
        } else {
            summary = x4.a_2.c(composer, 1430265399, R.string.cloud_library_no_playable_files, composer, false)
        }
        val modifier = b_2.f(androidx.compose.ui.Modifier, 1.0f)
        val cornerRadius = 10f
        val shape = p5.m_2.e(j0.g_2.b(cornerRadius), 6)
        val colorsLocal = ThemeWrapper.ColorsLocal
        val colors = p5.m_2.b(
            (composer.j(colorsLocal) as vb.f_2).c, (composer.j(colorsLocal) as vb.f_2).q, composer, 0, 58
        )
        val spacing = vb.o0_2.a
        val borderWidth = spacing.b
        val borderStroke = w.l_2.a((composer.j(colorsLocal) as vb.f_2).w, borderWidth)
        val borderShape = j0.g_2.b(cornerRadius)
        val defaultBorder = p5.c_2(borderStroke, borderShape, 2)
        // The unfocused border uses colour w at width spacing.b, and the focused one is built from
        // the a1_2.f value at width spacing.c. p5.m_2.d receives 1.02 for the focused appearance.
        val focusedStroke = (composer.j(a1_2.f) as vb.n_2).a(spacing.c, 1.0f)
        val focusedShape = j0.g_2.b(cornerRadius)
        val border = p5.m_2.a(defaultBorder, p5.c_2(focusedStroke, focusedShape, 2), composer, 4)
        val scale = p5.m_2.d(1.02f, 5)
        // The click handler captures isLoading and onClick, so it is rebuilt when isLoading's slot
        // (0x70) reads 32 or onClick's slot (0x380) reads 256. The row content receives summary,
        // isLoading and folder.
        val clickInvalid = ((dirty and 0x70) == 32) or ((dirty and 0x380) == 256)
        var onClickHandler = composer.R()
        if (clickInvalid || onClickHandler == e1.o_2.a) {
            onClickHandler = CloudSummaryClick(isLoading, onClick, 2)
            composer.o0(onClickHandler)
        }
        d1_2.c(
            onClickHandler as () -> Unit, modifier, shape, colors, scale, border, null,
            o1.x_2.e(-6310742, bb.d0_2(summary, isLoading, 2, folder), composer), composer, 805306416, 388
        )
    } else {
        composer.X()
    }
    val scope = composer.u()
    if (scope != null) {
        scope.d = CloudFileSummaryRestart(folder, isLoading, onClick, changed, 3)
    }
}

/** Dialog listing the playable files of a cloud folder. */
internal fun cloudFilePicker(
    folder: CloudFolder,
    manifest: String?,
    onManifestChange: (Any?) -> Unit,
    onClose: () -> Unit,
    composer0: e1.p_2,
    changed: Int,
) {
    val composer = composer0 as e1.n0_2
    composer.f0(-1895718595)
    // Only folder, manifest and onManifestChange are checked here; onClose's slot 3 comes only
    // from changed. The one caller shown, LibraryScreen, fills that slot with 3072 and passes
    // uiState.selectedCloudFileId as manifest.
    val dirty = changed or (if (composer.f(folder)) 4 else 2) or (if (composer.f(manifest)) 32 else 16) or
        (if (composer.h(onManifestChange)) 256 else 128)
    if (composer.U(dirty and 1, (dirty and 0x493) != 1170)) {
        // The dialog gets the picker title string, then folder.path in the next string position,
        // where deleteListDialog passes its subtitle. Its body is built by bb.v_2 from folder,
        // manifest and onManifestChange.
        c1_2.B(
            onClose, wb.m_2.M(R.string.cloud_library_file_picker_title, composer), folder.path, 860, 0, false, false,
            null, null, 0.0f, 0.0f, 0.0f, 0.0f, null,
            o1.x_2.e(-1283478158, bb.v_2(folder, manifest, onManifestChange, 11), composer),
            composer, 199686, 24576, 16336
        )
    } else {
        composer.X()
    }
    val scope = composer.u()
    if (scope != null) {
        scope.d = b1_2(folder, manifest, onManifestChange, onClose, changed, 15)
    }
}
/** Formats a byte count as GB from one gigabyte on, otherwise as MB; null for missing or non-positive sizes. */
fun formatFileSize(bytes: Long?): String? {
    if (bytes != null) {
        val value = bytes
        // Zero and negative sizes return null, just like a missing size.
        if (value <= 0L) {
            return null
        }
        val asDouble = value.toDouble()
        // Units are decimal, with 1E09 bytes per GB, so 1,500,000,000 bytes gives 1.5 and formats
        // as "1.5 GB".
        val gigabytes = asDouble / 1E09
        if (gigabytes >= 1.0) {
            // Locale.US fixes the decimal separator as "." whatever the device locale.
            return String.format(Locale.US, "%.1f GB", gigabytes)
        }
        // Below one gigabyte the value is printed as whole megabytes with no decimals. 250,000,000
        // bytes gives "250 MB", and 999,999,999 bytes rounds to "1000 MB" because it stays under
        // the GB threshold.
        return String.format(Locale.US, "%.0f MB", asDouble / 1E06)
    }
    return null
}

/** Centered progress indicator with the "syncing library" caption. */
internal fun syncingLibraryIndicator(changed: Int, composer0: e1.p_2) {
    val composer = composer0 as e1.n0_2
    composer.f0(-224371986)
    // With no parameters to compare, the second argument to composer.U is just changed != 0.
    if (composer.U(changed and 1, changed != 0)) {
        val base = u1.n_2.b
        // The column fills the width, has a fixed height of 260 and arranges its children with
        // Arrangement.Center. It shows the same caption, in colour m, as the syncing branch of
        // LibraryScreen.
        val modifier = b_2.h(b_2.f(base, 1.0f), 260f)
        val policy = c0.y_2.a(Arrangement.Center, u1.b_2.n, composer, 54)
        val compositeKeyHash = java.lang.Long.hashCode(composer.T)
        val localMap = composer.l()
        val materialized = u1.a_2.c(composer, modifier)
        val factory = u2.i_2.b
        composer.h0()
        if (composer.S) {
            composer.k(factory)
        } else {
            composer.r0()
        }
        e1.j_2.E(composer, policy, u2.i_2.f)
        e1.j_2.E(composer, localMap, u2.i_2.e)
        e1.j_2.E(composer, compositeKeyHash, u2.i_2.g)
        e1.j_2.A(composer, u2.i_2.h)
        e1.j_2.E(composer, materialized, u2.i_2.d)
        ud.a_2.G(null, 0L, composer, 0, 3)
        val text = a0.f_2.n(base, 14f, composer, R.string.library_syncing_library, composer)
        val textStyle = (composer.j(p5.i2_2.a) as h2_2).bodyMedium
        g2_2.b(
            text, null, (composer.j(ThemeWrapper.ColorsLocal) as vb.f_2).m, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
            textStyle, composer, 0, 0, 65530
        )
        composer.p(true)
    } else {
        composer.X()
    }
    val scope = composer.u()
    if (scope != null) {
        scope.d = kb.b_2(changed, 11)
    }
}

/** Search field with a clear button shown while the query is not empty. */
internal fun librarySearchBar(
    query: String,
    onQueryChange: (String) -> Unit,
    composer0: e1.p_2,
    changed: Int,
) {
    val composer = composer0 as e1.n0_2
    composer.f0(-2142025001)
    // Slot 0 holds query and slot 1 holds onQueryChange, so the 0x13 mask against 18 covers bit 0
    // and both low slot bits.
    val dirty = (if (composer.f(query)) 4 else 2) or changed or (if (composer.h(onQueryChange)) 32 else 16)
    if (composer.U(dirty and 1, (dirty and 0x13) != 18)) {
        var rememberedEditing = composer.R()
        val empty = e1.o_2.a
        if (rememberedEditing == empty) {
            rememberedEditing = e1.j_2.t(false)
            composer.o0(rememberedEditing)
        }
        val isEditing = rememberedEditing as l1_2<Boolean>
        val keyboard = composer.j(LocalSoftwareKeyboardController) as o2_2
        val focusManager = composer.j(LocalFocusManager) as FocusManager
        val rememberedButtonFocus = composer.R()
        val buttonFocus = (if (rememberedButtonFocus == empty) h1_2.r(composer) else rememberedButtonFocus) as z1.x_2
        val rememberedFieldFocus = composer.R()
        val fieldFocus = (if (rememberedFieldFocus == empty) h1_2.r(composer) else rememberedFieldFocus) as z1.x_2
        val editing = isEditing.value
        val keyboardChanged = composer.f(keyboard)
        var editingEffect = composer.R()
        if (keyboardChanged || editingEffect == empty) {
            // The editing effect is keyed on isEditing's current value and rebuilt only when
            // composer.f reports a different keyboard controller. It receives fieldFocus, the
            // keyboard and the isEditing holder.
            editingEffect = SearchEditingEffect(fieldFocus, keyboard, isEditing, null, 3)
            composer.o0(editingEffect)
        }
        e1.h0_2.d(composer, editing, editingEffect as suspend CoroutineScope.() -> Unit)
        val rowModifier = b_2.f(androidx.compose.ui.Modifier, 1.0f)
        val spacing = vb.o0_2.a
        val rowPolicy = w1_2.a(c0.i_2.h(spacing.f), androidx.compose.ui.Alignment.CenterVertically, composer, 48)
        val compositeKeyHash = java.lang.Long.hashCode(composer.T)
        val localMap = composer.l()
        val materialized = u1.a_2.c(composer, rowModifier)
        val factory = u2.i_2.b
        composer.h0()
        if (composer.S) {
            composer.k(factory)
        } else {
            composer.r0()
        }
        e1.j_2.E(composer, rowPolicy, u2.i_2.f)
        e1.j_2.E(composer, localMap, u2.i_2.e)
        e1.j_2.E(composer, compositeKeyHash, u2.i_2.g)
        e1.j_2.A(composer, u2.i_2.h)
        e1.j_2.E(composer, materialized, u2.i_2.d)
        if (!(1.0f > 0.0)) {
            d0.a_2.a("invalid weight; must be greater than zero")
        }
        val weight = 1.0f.coerceAtMost(Float.MAX_VALUE)
        // The surface takes weight 1 in the row and carries buttonFocus. fieldFocus goes only into
        // SearchFieldContent, so the two targets sit on different elements.
        val fieldModifier = z1.d_2.d(c0.c1_2(weight, true), buttonFocus)
        val colorsLocal = ThemeWrapper.ColorsLocal
        val colors = p5.u_2.c(
            (composer.j(colorsLocal) as vb.f_2).c, 0L, (composer.j(colorsLocal) as vb.f_2).c, 0L, composer, 0, 250
        )
        val borderWidth = spacing.b
        val borderStroke = w.l_2.a((composer.j(colorsLocal) as vb.f_2).w, borderWidth)
        val radius = vb.a0_2.a.e
        val borderShape = j0.g_2.b(radius)
        val defaultBorder = p5.c_2(borderStroke, borderShape, 2)
        val focusedStroke = (composer.j(a1_2.f) as vb.n_2).a(spacing.c, 1.0f)
        val focusedShape = j0.g_2.b(radius)
        val border = p5.u_2.a(defaultBorder, p5.c_2(focusedStroke, focusedShape, 2), composer, 28)
        val shape = p5.u_2.h(j0.g_2.b(radius), composer, 30)
        val scale = p5.u_2.g(1.0f, 29)
        // A click on the surface goes through onStartEditing, built once from isEditing.
        // SearchFieldContent receives both focus targets, the keyboard, the focus manager, query,
        // onQueryChange and isEditing.
        var onStartEditing = composer.R()
        if (onStartEditing == empty) {
            onStartEditing = c7_2(isEditing, 23)
            composer.o0(onStartEditing)
        }
        d1_2.h(
            onStartEditing as () -> Unit, fieldModifier, false, 0.0f, shape, colors, scale, border, null,
            o1.x_2.e(
                850988882,
                SearchFieldContent(fieldFocus, keyboard, focusManager, query, onQueryChange, isEditing, buttonFocus, 3),
                composer
            ),
            composer, 6, 48, 1564
        )
        // The clear button exists only while query has at least one character. Its handler
        // captures onQueryChange and isEditing and is rebuilt when onQueryChange's slot (0x70)
        // reads 32.
        if (query.length > 0) {
            composer.d0(330003643)
            val clearInvalid = (dirty and 0x70) == 32
            var onClear = composer.R()
            if (clearInvalid || onClear == empty) {
                onClear = DropdownDismiss(onQueryChange, isEditing, 5)
                composer.o0(onClear)
            }
            d1_2.a(
                onClear as () -> Unit, null, false, null, null,
                p5.f_2.b(
                    (composer.j(colorsLocal) as vb.f_2).c, (composer.j(colorsLocal) as vb.f_2).l, 0L, 0L, 0L, 0L,
                    composer, 252
                ),
                null, null, LibraryComposableSingletons.clearSearchContent, composer, 0, 384, 3966
            )
            composer.p(false)
        } else {
            composer.d0(330453391)
            composer.p(false)
        }
        composer.p(true)
    } else {
        composer.X()
    }
    val scope = composer.u()
    if (scope != null) {
        // The restart's argument order is query, changed, then onQueryChange.
        scope.d = LibrarySearchBarRestart(query, changed, onQueryChange)
    }
}

/** Provider and type dropdowns for the cloud library source. */
internal fun cloudLibraryFilters(
    providers: List<FilterOption>,
    types: List<FilterOption>,
    selectedProvider: String?,
    selectedType: CloudType?,
    nextFocus: z1.x_2,
    expandedDropdown: String?,
    onDropdownExpandedChange: (String, Boolean) -> Unit,
    onSelectProvider: (String) -> Unit,
    onSelectType: (String) -> Unit,
    composer0: e1.p_2,
    changed: Int,
) {
    val composer = composer0 as e1.n0_2
    composer.f0(-583754076)
    // The slots hold providers (0), types (1), selectedProvider (2), selectedType (3),
    // expandedDropdown (5), onSelectProvider (7) and onSelectType (8). selectedType is compared by
    // ordinal with null mapped to -1, so null and the first enum entry stay distinct.
    val dirty = changed or (if (composer.f(providers)) 4 else 2) or (if (composer.f(types)) 32 else 16) or
        (if (composer.f(selectedProvider)) 256 else 128) or
        (if (composer.d(selectedType?.ordinal ?: -1)) 2048 else 1024) or
        (if (composer.f(expandedDropdown)) 131072 else 65536) or
        (if (composer.h(onSelectProvider)) 8388608 else 4194304) or
        (if (composer.h(onSelectType)) 67108864 else 33554432)
    // 0x2492493 keeps bit 0 and the low bit of slots 0 to 8, and 38347922 is the same mask without
    // bit 0. nextFocus (slot 4) and onDropdownExpandedChange (slot 6) are never checked here, so
    // those slots come only from changed.
    if (composer.U(dirty and 1, (0x2492493 and dirty) != 38347922)) {
        val allProviders = wb.m_2.M(R.string.cloud_library_provider_all, composer)
        val allTypes = wb.m_2.M(R.string.cloud_library_type_all, composer)
        // The provider button shows the label of the provider whose key equals selectedProvider. A
        // null or unmatched key falls back to the all-providers string.
        val provider = providers.firstOrNull { it.key == selectedProvider }
        val providerLabel = provider?.label ?: allProviders
        val typeLabel: String?
        if (selectedType == null) {
            composer.d0(-294412627)
            typeLabel = null
        } else {
            composer.d0(1653070804)
            typeLabel = cloudTypeLabel(selectedType, composer)
        }
        composer.p(false)
        val typeText = typeLabel ?: allTypes
        val base = u1.n_2.b
        val rowModifier = b_2.f(base, 1.0f)
        val rowPolicy = w1_2.a(c0.i_2.h(vb.o0_2.a.f), androidx.compose.ui.Alignment.Top, composer, 0)
        val compositeKeyHash = java.lang.Long.hashCode(composer.T)
        val localMap = composer.l()
        val materialized = u1.a_2.c(composer, rowModifier)
        val factory = u2.i_2.b
        composer.h0()
        if (composer.S) {
            composer.k(factory)
        } else {
            composer.r0()
        }
        e1.j_2.E(composer, rowPolicy, u2.i_2.f)
        e1.j_2.E(composer, localMap, u2.i_2.e)
        e1.j_2.E(composer, compositeKeyHash, u2.i_2.g)
        e1.j_2.A(composer, u2.i_2.h)
        e1.j_2.E(composer, materialized, u2.i_2.d)
        val providerModifier = z1_2.a(base, 1.0f)
        val providerTitle = wb.m_2.M(R.string.cloud_library_select_provider, composer)
        // "__all__" stands for no filter and is also the key of the first option, so a null
        // selection matches that option. The expanded flag compares the shared expandedDropdown
        // with this dropdown's own id.
        val providerValue = selectedProvider ?: "__all__"
        val providerExpanded = expandedDropdown == "cloud_provider"
        // A provider labelled Home with key home and count 3 becomes the option "Home (3)" keyed
        // home, placed after the all option.
        val providerOptions = listOf(FilterOption(allProviders, "__all__")) +
            providers.map { FilterOption(it.label + " (" + it.count + ")", it.key) }
        var onProviderExpanded = composer.R()
        val empty = e1.o_2.a
        if (onProviderExpanded == empty) {
            // The expand callback is built once from onDropdownExpandedChange and its index. The
            // selection callback is rebuilt when onSelectProvider's slot 7 (0x1c00000) reads
            // 8388608.
            onProviderExpanded = DropdownExpandCallback(6, onDropdownExpandedChange)
            composer.o0(onProviderExpanded)
        }
        val providerInvalid = (dirty and 0x1c00000) == 8388608
        var onProviderSelected = composer.R()
        if (providerInvalid || onProviderSelected == empty) {
            onProviderSelected = com.dokar.quickjs.binding.a_2(21, onSelectProvider)
            composer.o0(onProviderSelected)
        }
        filterDropdown(
            providerModifier, nextFocus, providerTitle, providerLabel, providerValue, providerExpanded,
            providerOptions, onProviderExpanded as (Boolean) -> Unit, onProviderSelected as (String) -> Unit,
            composer, 48, 0
        )
        val typeModifier = z1_2.a(base, 1.0f)
        val typeTitle = wb.m_2.M(R.string.cloud_library_select_type, composer)
        // The type value is the CloudType enum name, or "__all__" when no type is selected.
        val typeValue = selectedType?.name ?: "__all__"
        val typeExpanded = expandedDropdown == "cloud_type"
        val typeOptions = listOf(FilterOption(allTypes, "__all__")) +
            types.map { FilterOption(it.label + " (" + it.count + ")", it.key) }
        var onTypeExpanded = composer.R()
        if (onTypeExpanded == empty) {
            onTypeExpanded = DropdownExpandCallback(7, onDropdownExpandedChange)
            composer.o0(onTypeExpanded)
        }
        // 0xe000000 isolates slot 8, onSelectType, which reads 67108864 when composer.h reported a
        // change.
        val typeInvalid = (dirty and 0xe000000) == 67108864
        var onTypeSelected = composer.R()
        if (typeInvalid || onTypeSelected == empty) {
            onTypeSelected = com.dokar.quickjs.binding.a_2(22, onSelectType)
            composer.o0(onTypeSelected)
        }
        // Both dropdowns pass 48 (0x30), filling nextFocus's slot 1 so that filterDropdown skips
        // its own comparison of it.
        filterDropdown(
            typeModifier, nextFocus, typeTitle, typeText, typeValue, typeExpanded, typeOptions,
            onTypeExpanded as (Boolean) -> Unit, onTypeSelected as (String) -> Unit, composer, 48, 0
        )
        composer.p(true)
    } else {
        composer.X()
    }
    val scope = composer.u()
    if (scope != null) {
        scope.d = CloudLibraryFiltersRestart(
            providers, types, selectedProvider, selectedType, nextFocus, expandedDropdown,
            onDropdownExpandedChange, onSelectProvider, onSelectType, changed
        )
    }
}

/** Localized name of a cloud item type. */
fun cloudTypeLabel(type: CloudType, composer0: e1.p_2): String {
    val composer: e1.n0_2
    val labelRes: Int
    val groupKey: Int
    // The label is chosen by ordinal, so reordering the CloudType entries changes which string
    // each one gets. An ordinal outside 0 to 3 throws the value built by h1_2.n.
    when (type.ordinal) {
        0 -> {
            composer = composer0 as e1.n0_2
            labelRes = R.string.cloud_library_type_torrents
            groupKey = 1318869656
        }
        1 -> {
            composer = composer0 as e1.n0_2
            labelRes = R.string.cloud_library_type_usenet
            groupKey = 1318872598
        }
        2 -> {
            composer = composer0 as e1.n0_2
            labelRes = R.string.cloud_library_type_web
            groupKey = 1318875635
        }
        3 -> {
            composer = composer0 as e1.n0_2
            labelRes = R.string.cloud_library_type_files
            groupKey = 1318878357
        }
        else -> throw h1_2.n(composer0 as e1.n0_2, 1318868257, false)
    }
    // Each branch supplies its own group key along with the string resource, and both go to
    // u0.m_2.h.
    return u0.m_2.h(composer, groupKey, labelRes, composer0, false)
}

/** Localized name of a library entry type; "__all__" maps to the "all" label. */
fun libraryTypeLabel(type: String, composer0: e1.p_2): String {
    // The sentinel check lowercases with Locale.ROOT, so "__ALL__" also maps to the all label. Any
    // other type goes through v0.g_2.s with the current context, inside its own d0 group.
    if (type.lowercase(Locale.ROOT) == "__all__") {
        return u0.m_2.h(composer0 as androidx.compose.runtime.Composer, 309129431, R.string.library_type_all, composer0, false)
    }
    val composer = composer0 as e1.n0_2
    composer.d0(309131143)
    val label = v0.g_2.s(composer.j(LocalContext) as Context, type)
    composer.p(false)
    return label
}

/** Focusable filter button that opens a dropdown menu of options. */
internal fun filterDropdown(
    modifier: u1.q_2,
    nextFocus: z1.x_2?,
    title: String,
    valueLabel: String?,
    selectedValue: String?,
    expanded: Boolean,
    options: List<FilterOption>,
    onExpandedChange: (Boolean) -> Unit,
    onSelect: (String) -> Unit,
    composer0: e1.p_2,
    changed: Int,
    defaults: Int,
) {
    val composer = composer0 as e1.n0_2
    composer.f0(-1680740425)
    // Here each slot is checked only when the caller left both of its bits clear. A caller that
    // passes 48 (0x30) therefore skips composer.f(nextFocus) entirely. Slots run from modifier (0)
    // to onSelect (8).
    var dirty = if ((changed and 6) == 0) (if (composer.f(modifier)) 4 else 2) or changed else changed
    // Bit 2 of defaults marks the focus target as omitted.
    val focusDefaulted = defaults and 2
    var focusTarget = nextFocus
    if (focusDefaulted != 0) {
        // An omitted focus target fills slot 1 with 0x30, the same bits a caller sets when it
        // vouches for that argument.
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.f(nextFocus)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.f(title)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.f(valueLabel)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.f(selectedValue)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composer.g(expanded)) 131072 else 65536)
    }
    if ((0x180000 and changed) == 0) {
        dirty = dirty or (if (composer.f(options)) 1048576 else 524288)
    }
    if ((changed and 0xc00000) == 0) {
        dirty = dirty or (if (composer.h(onExpandedChange)) 8388608 else 4194304)
    }
    // Slot 8, onSelect, follows the same rule and yields 67108864 or 33554432 only when the caller
    // left bits 25 and 26 clear.
    val dirtyAll = if ((changed and 0x6000000) == 0) dirty or (if (composer.h(onSelect)) 67108864 else 33554432) else dirty
    if (composer.U(dirtyAll and 1, (dirtyAll and 0x2492493) != 38347922)) {
        if (focusDefaulted != 0) {
            focusTarget = null
        }
        var rememberedFocused = composer.R()
        val empty = e1.o_2.a
        if (rememberedFocused == empty) {
            rememberedFocused = e1.j_2.t(false)
            composer.o0(rememberedFocused)
        }
        // isFocused is written by the focus-change callback on the anchor and read by
        // DropdownHeaderContent.
        val isFocused = rememberedFocused as l1_2<Boolean>
        var rememberedSize = composer.R()
        if (rememberedSize == empty) {
            rememberedSize = e1.j_2.t(r3.m_2(0L))
            composer.o0(rememberedSize)
        }
        // anchorSize starts as r3.m_2(0L) and is written by the size callback on the anchor. The
        // menu width below is derived from it.
        val anchorSize = rememberedSize as l1_2<r3.m_2>
        val expandedBits = dirtyAll and 0x70000
        // The highlight holder is recreated only when the expanded slot reads 131072. It then
        // starts at selectedValue if the menu is open and at null if it is closed.
        val highlightInvalid = expandedBits == 131072
        var rememberedHighlight = composer.R()
        if (highlightInvalid || rememberedHighlight == empty) {
            rememberedHighlight = e1.j_2.t(if (expanded) selectedValue else null)
            composer.o0(rememberedHighlight)
        }
        val highlightedValue = rememberedHighlight as l1_2<String?>
        val rememberedMenuFocus = composer.R()
        val menuFocus = (if (rememberedMenuFocus == empty) h1_2.r(composer) else rememberedMenuFocus) as z1.x_2
        var rememberedInteraction = composer.R()
        if (rememberedInteraction == empty) {
            rememberedInteraction = MutableInteractionSource()
            composer.o0(rememberedInteraction)
        }
        val interactionSource = rememberedInteraction as MutableInteractionSource
        // The sync effect captures expanded, selectedValue, menuFocus and interactionSource. It is
        // rebuilt when the expanded slot reads 131072, when the selectedValue slot (0xe000) reads
        // 16384, or when composer.h reports a different interaction source.
        val syncInvalid = (expandedBits == 131072) or ((dirtyAll and 0xe000) == 16384) or composer.h(interactionSource)
        var syncEffect = composer.R()
        if (syncInvalid || syncEffect == empty) {
            syncEffect = DropdownSyncEffect(expanded, selectedValue, menuFocus, interactionSource, null, 0)
            composer.o0(syncEffect)
        }
        // Shifting right by 15 moves expanded's slot 5 bits down to slot 0, matching the first
        // argument of the menu call below.
        val menuChanged = (dirtyAll shr 15) and 0xe
        // The sync effect is keyed on both expanded and selectedValue.
        e1.h0_2.f(expanded, selectedValue, syncEffect as suspend CoroutineScope.() -> Unit, composer)
        val boxPolicy = c0.p_2.d(u1.b_2.a, false)
        val compositeKeyHash = java.lang.Long.hashCode(composer.T)
        val localMap = composer.l()
        val materialized = u1.a_2.c(composer, modifier)
        val factory = u2.i_2.b
        composer.h0()
        if (composer.S) {
            composer.k(factory)
        } else {
            composer.r0()
        }
        e1.j_2.E(composer, boxPolicy, u2.i_2.f)
        e1.j_2.E(composer, localMap, u2.i_2.e)
        e1.j_2.E(composer, compositeKeyHash, u2.i_2.g)
        e1.j_2.A(composer, u2.i_2.h)
        e1.j_2.E(composer, materialized, u2.i_2.d)
        val base = u1.n_2.b
        val fillWidth = b_2.f(base, 1.0f)
        val focusModifier: u1.q_2
        // With a target, LibraryFocusDown builds focus properties from it. propertiesInvalid
        // requires slot 1 to read 32, which a caller passing 48 never produces. For such callers
        // the properties are built once and reused.
        if (focusTarget != null) {
            composer.d0(926631299)
            val propertiesInvalid = (dirtyAll and 0x70) == 32
            var focusProperties = composer.R()
            if (propertiesInvalid || focusProperties == empty) {
                focusProperties = LibraryFocusDown(focusTarget, 10)
                composer.o0(focusProperties)
            }
            focusModifier = z1.d_2.b(base, focusProperties as (Any?) -> Unit)
            composer.p(false)
        } else {
            composer.d0(926733165)
            composer.p(false)
            focusModifier = base
        }
        // The anchor modifier chain is: full width, the optional focus properties, then the size
        // callback, then the focus-change callback. Both callbacks capture only holders from this
        // function and are built once.
        val anchorBase = fillWidth.then(focusModifier)
        var onSizeChanged = composer.R()
        if (onSizeChanged == empty) {
            onSizeChanged = LibraryStateSetter(anchorSize, 23)
            composer.o0(onSizeChanged)
        }
        val sizedModifier = s2.d0_2.n(anchorBase, onSizeChanged as (Any?) -> Unit)
        var onFocusChanged = composer.R()
        if (onFocusChanged == empty) {
            onFocusChanged = LibraryStateSetter(isFocused, 24)
            composer.o0(onFocusChanged)
        }
        val anchorModifier = z1.d_2.i(sizedModifier, onFocusChanged as (Any?) -> Unit)
        val cornerRadius = 14f
        val shape = p5.m_2.e(j0.g_2.b(cornerRadius), 6)
        val colorsLocal = ThemeWrapper.ColorsLocal
        val colors = p5.m_2.b(
            (composer.j(colorsLocal) as vb.f_2).c, (composer.j(colorsLocal) as vb.f_2).q, composer, 0, 58
        )
        val spacing = vb.o0_2.a
        val borderWidth = spacing.b
        val borderStroke = w.l_2.a((composer.j(colorsLocal) as vb.f_2).w, borderWidth)
        val borderShape = j0.g_2.b(cornerRadius)
        val defaultBorder = p5.c_2(borderStroke, borderShape, 2)
        val focusedStroke = (composer.j(a1_2.f) as vb.n_2).a(spacing.c, 1.0f)
        val focusedShape = j0.g_2.b(cornerRadius)
        val border = p5.m_2.a(defaultBorder, p5.c_2(focusedStroke, focusedShape, 2), composer, 4)
        val scale = p5.m_2.d(1.0f, 1)
        val expandChangeBits = dirtyAll and 0x1c00000
        // The toggle captures the current expanded value and onExpandedChange. It is rebuilt when
        // either slot shows a change (131072 for expanded, 8388608 for onExpandedChange).
        val toggleInvalid = (expandedBits == 131072) or (expandChangeBits == 8388608)
        var onToggle = composer.R()
        if (toggleInvalid || onToggle == empty) {
            onToggle = DropdownToggleCallback(onExpandedChange, expanded, 0)
            composer.o0(onToggle)
        }
        d1_2.c(
            onToggle as () -> Unit, anchorModifier, shape, colors, scale, border, null,
            o1.x_2.e(989751475, DropdownHeaderContent(title, valueLabel, expanded, isFocused, 0), composer),
            composer, 805306368, 388
        )
        // Dismissal captures onExpandedChange and the highlight holder, and is rebuilt when
        // composer.f reports a different holder or the callback's slot reads 8388608.
        val dismissInvalid = composer.f(highlightedValue) or (expandChangeBits == 8388608)
        var onDismiss = composer.R()
        if (dismissInvalid || onDismiss == empty) {
            onDismiss = DropdownDismiss(onExpandedChange, highlightedValue, 4)
            composer.o0(onDismiss)
        }
        // The menu is as wide as the anchor button (upper half of the packed size) and at most 320 high.
        val menuModifier = b_2.i(
            b_2.r(base, (composer.consume(LocalDensity) as Density).d0((anchorSize.value.a shr 32).toInt())), 0.0f, 320f, 1
        )
        val menuShape = j0.g_2.b(cornerRadius)
        val menuColor = (composer.j(colorsLocal) as vb.f_2).c
        val tonalElevation = spacing.a
        val shadowElevation = spacing.e
        val menuBorderWidth = spacing.b
        // The menu's first argument is the expanded parameter itself. It receives the options,
        // selectedValue, menuFocus, interactionSource, the highlight holder and onSelect through
        // DropdownMenuContent.
        b1.r_2.a(
            expanded, onDismiss as () -> Unit, menuModifier, 0L, null, null, menuShape, menuColor, tonalElevation,
            shadowElevation, w.l_2.a((composer.j(colorsLocal) as vb.f_2).w, menuBorderWidth),
            o1.x_2.e(
                -1902721438,
                DropdownMenuContent(options, selectedValue, menuFocus, interactionSource, highlightedValue, onSelect, 0),
                composer
            ),
            composer, menuChanged, 56
        )
        composer.p(true)
    } else {
        composer.X()
    }
    val scope = composer.u()
    if (scope != null) {
        scope.d = FilterDropdownRestart(
            modifier, focusTarget, title, valueLabel, selectedValue, expanded, options, onExpandedChange, onSelect,
            changed, defaults
        )
    }
}

/** Two rows of dropdowns: list, type and sort, then genre, year and watched state. */
internal fun libraryFilterBar(
    mode: LibrarySourceMode,
    listTabs: List<LibraryListTab>,
    typeTabs: List<LibraryTypeTab>,
    sortOptions: List<LibrarySortOption>,
    genres: List<FilterOption>,
    years: List<FilterOption>,
    selectedListKey: String?,
    selectedType: LibraryTypeTab?,
    sort: LibrarySortOption,
    selectedGenre: String?,
    selectedYear: String?,
    watched: WatchedFilter,
    firstFocus: z1.x_2,
    nextFocus: z1.x_2,
    expandedDropdown: String?,
    onDropdownExpandedChange: (String, Boolean) -> Unit,
    onSelectList: (String) -> Unit,
    onSelectType: (String) -> Unit,
    onSelectSort: (String) -> Unit,
    onSelectGenre: (String) -> Unit,
    onSelectYear: (String) -> Unit,
    onSelectWatched: (String) -> Unit,
    composer0: e1.p_2,
    changed: Int,
) {
    val composer = composer0 as e1.n0_2
    composer.f0(-2069915032)
    // The first word holds mode (slot 0, by ordinal), listTabs, typeTabs, sortOptions, genres,
    // years, selectedListKey, selectedType, sort (by ordinal) and selectedGenre (slot 9, 536870912
    // when changed).
    val dirtyLists = changed or (if (composer.d(mode.ordinal)) 4 else 2) or (if (composer.f(listTabs)) 32 else 16) or
        (if (composer.f(typeTabs)) 256 else 128) or (if (composer.f(sortOptions)) 2048 else 1024) or
        (if (composer.f(genres)) 16384 else 8192) or (if (composer.f(years)) 131072 else 65536) or
        (if (composer.f(selectedListKey)) 1048576 else 524288)
    val dirtyType = dirtyLists or (if (composer.f(selectedType)) 8388608 else 4194304)
    val dirtySort = dirtyType or (if (composer.d(sort.ordinal)) 67108864 else 33554432)
    val dirty = dirtySort or (if (composer.f(selectedGenre)) 536870912 else 268435456)
    // The second word starts from 0x30d80, which fills both low bits of slots 2, 3 and 5:
    // firstFocus, nextFocus and onDropdownExpandedChange. Those three are never compared. The
    // word's other slots hold selectedYear, watched, expandedDropdown and the list, type, sort and
    // genre callbacks.
    val dirtyCallbacks = 0x30d80 or (if (composer.f(selectedYear)) 4 else 2) or
        (if (composer.d(watched.ordinal)) 32 else 16) or (if (composer.f(expandedDropdown)) 16384 else 8192) or
        (if (composer.h(onSelectList)) 1048576 else 524288) or (if (composer.h(onSelectType)) 8388608 else 4194304) or
        (if (composer.h(onSelectSort)) 67108864 else 33554432) or
        (if (composer.h(onSelectGenre)) 536870912 else 268435456)
    // The third word holds only onSelectYear (slot 0) and onSelectWatched (slot 1).
    val dirtyLast = (if (composer.h(onSelectYear)) 4 else 2) or (if (composer.h(onSelectWatched)) 32 else 16)
    // 306783378 is 0x12492492, the low bits of slots 0 to 9, and 18 covers slots 0 and 1. The
    // condition passed to composer.shouldExecute is false only when all three words show every
    // checked slot unchanged.
    if (composer.shouldExecute((dirty and 0x12492493) != 306783378 || (dirtyCallbacks and 0x12492493) != 306783378 ||
                (dirtyLast and 0x13) != 18, dirty and 1)
    ) {
        // The list button shows the localized title of the tab whose key matches selectedListKey.
        // With no match it falls back to the generic select action string.
        val selectedTab = listTabs.firstOrNull { it.key == selectedListKey }
        var listLabel: String?
        if (selectedTab == null) {
            composer.d0(-1992301783)
            composer.p(false)
            listLabel = null
        } else {
            composer.d0(-618457128)
            listLabel = LibraryListTabLocalizationKt.localizedTitle(selectedTab, composer, 0)
            composer.p(false)
        }
        if (listLabel == null) {
            listLabel = x4.a_2.c(composer, -618456210, R.string.action_select, composer, false)
        } else {
            composer.d0(-618458690)
            composer.p(false)
        }
        var typeLabel: String?
        if (selectedType == null) {
            composer.d0(-1992187114)
            composer.p(false)
            typeLabel = null
        } else {
            val type = selectedType.type
            composer.d0(-1992187113)
            // The "__all__" sentinel uses the all label directly. Other types go through
            // libraryTypeLabel, and a null selectedType also ends on the all label below.
            if (type == "__all__") {
                typeLabel = x4.a_2.c(composer, -795439418, R.string.library_type_all, composer, false)
            } else {
                composer.d0(-795437929)
                typeLabel = libraryTypeLabel(type, composer)
                composer.p(false)
            }
            composer.p(false)
        }
        if (typeLabel == null) {
            typeLabel = x4.a_2.c(composer, -618449199, R.string.library_type_all, composer, false)
        } else {
            composer.d0(-618453911)
            composer.p(false)
        }
        // The sort label comes from the selected option's titleRes. allLabel is the shared
        // fallback for genre and year and the label of their sentinel options.
        val sortLabel = wb.m_2.M(sort.titleRes, composer)
        val allLabel = wb.m_2.M(R.string.library_type_all, composer)
        val genreLabel: String?
        if (selectedGenre == null) {
            composer.d0(-1991837062)
            composer.p(false)
            genreLabel = null
        } else {
            composer.d0(-1991837061)
            genreLabel = ud.a_2.W(selectedGenre, composer)
            composer.p(false)
        }
        // A selected year is shown as is, while a selected genre is first passed through ud.a_2.W.
        val yearText = selectedYear ?: allLabel
        val genreText = genreLabel ?: allLabel
        val base = u1.n_2.b
        val columnModifier = b_2.f(base, 1.0f)
        val columnPolicy = app.dispatch.ColumnKt.columnMeasurePolicy(c0.i_2.h(10f), androidx.compose.ui.Alignment.Start, composer, 6)
        val compositeKeyHash = java.lang.Long.hashCode(composer.T)
        val localMap = composer.l()
        val materialized = u1.a_2.c(composer, columnModifier)
        val factory = u2.i_2.b
        composer.h0()
        if (composer.S) {
            composer.k(factory)
        } else {
            composer.r0()
        }
        val setMeasurePolicy = u2.i_2.f
        e1.j_2.E(composer, columnPolicy, setMeasurePolicy)
        val setLocalMap = u2.i_2.e
        e1.j_2.E(composer, localMap, setLocalMap)
        val setCompositeKeyHash = u2.i_2.g
        e1.j_2.E(composer, compositeKeyHash, setCompositeKeyHash)
        val applyCompositeKeyHash = u2.i_2.h
        e1.j_2.A(composer, applyCompositeKeyHash)
        val setModifier = u2.i_2.d
        e1.j_2.E(composer, materialized, setModifier)
        val firstRowModifier = b_2.f(base, 1.0f)
        val rowArrangement = c0.i_2.h(vb.o0_2.a.f)
        val topAlignment = u1.b_2.j
        val firstRowPolicy = w1_2.a(rowArrangement, topAlignment, composer, 0)
        val firstRowKeyHash = java.lang.Long.hashCode(composer.T)
        val firstRowLocalMap = composer.l()
        val firstRowMaterialized = u1.a_2.c(composer, firstRowModifier)
        composer.h0()
        if (composer.S) {
            composer.k(factory)
        } else {
            composer.r0()
        }
        e1.j_2.E(composer, firstRowPolicy, setMeasurePolicy)
        e1.j_2.E(composer, firstRowLocalMap, setLocalMap)
        u0.m_2.t(firstRowKeyHash, composer, setCompositeKeyHash, composer, applyCompositeKeyHash)
        e1.j_2.E(composer, firstRowMaterialized, setModifier)
        val localMode = LibrarySourceMode.LOCAL
        val empty = e1.o_2.a
        // The list dropdown exists only for non-LOCAL modes and takes firstFocus. In LOCAL mode
        // the type dropdown takes it instead.
        if (mode != localMode) {
            composer.d0(-2123274942)
            val listModifier = z1.d_2.d(z1_2.a(base, 1.0f), firstFocus)
            val listTitle = wb.m_2.M(R.string.library_filter_list, composer)
            // Each dropdown compares expandedDropdown with its own id ("list", "type", "sort",
            // "genre", "year", "watched").
            val listExpanded = expandedDropdown == "list"
            composer.d0(70070176)
            val listOptions = listTabs.map { tab ->
                FilterOption(LibraryListTabLocalizationKt.localizedTitle(tab, composer, 0), tab.key)
            }
            composer.p(false)
            var onListExpanded = composer.R()
            if (onListExpanded == empty) {
                onListExpanded = DropdownExpandCallback(0, onDropdownExpandedChange)
                composer.o0(onListExpanded)
            }
            // The list selection callback is rebuilt when onSelectList's slot (0x380000) reads
            // 1048576.
            val listInvalid = (dirtyCallbacks and 0x380000) == 1048576
            var onListSelected = composer.R()
            if (listInvalid || onListSelected == empty) {
                onListSelected = com.dokar.quickjs.binding.a_2(18, onSelectList)
                composer.o0(onListSelected)
            }
            // Shifting dirty right by 6 moves selectedListKey's slot 6 into filterDropdown's slot
            // 4, the selectedValue slot. A change mark of 1048576 becomes 16384 and an unchanged
            // 524288 becomes 8192. Either way filterDropdown skips its own comparison; 0x30 also
            // fills nextFocus's slot.
            filterDropdown(
                listModifier, nextFocus, listTitle, listLabel, selectedListKey, listExpanded, listOptions,
                onListExpanded as (Boolean) -> Unit, onListSelected as (String) -> Unit, composer,
                0x30 or ((dirty shr 6) and 0xe000), 0
            )
            composer.p(false)
        } else {
            composer.d0(-2122581100)
            composer.p(false)
        }
        // Without the list dropdown the type dropdown takes the first focus.
        val typeModifier = if (mode != LibrarySourceMode.LOCAL) {
            z1_2.a(base, 1.0f)
        } else {
            z1.d_2.d(z1_2.a(base, 1.0f), firstFocus)
        }
        val typeTitle = wb.m_2.M(R.string.library_filter_type, composer)
        val typeValue = selectedType?.type
        val typeExpanded = expandedDropdown == "type"
        composer.d0(70097549)
        // For each tab other than "__all__", the label is rebuilt from libraryTypeLabel, and count
        // is appended in parentheses when it is not blank. The option key stays tab.type.
        val typeOptions = typeTabs.map { tab ->
            val type = tab.type
            var label = tab.label
            if (type == "__all__") {
                composer.d0(356621864)
                composer.p(false)
            } else {
                composer.d0(-1829604355)
                // count is derived from the tab's original label before that label is replaced.
                val count = StringsKt.S(StringsKt.t0(label, "("), ")")
                label = libraryTypeLabel(type, composer)
                if (!count.isBlank()) {
                    label = n0.c_2.C(label, " (", count, ")")
                }
                composer.p(false)
            }
            FilterOption(label, type)
        }
        composer.p(false)
        var onTypeExpanded = composer.R()
        if (onTypeExpanded == empty) {
            onTypeExpanded = DropdownExpandCallback(2, onDropdownExpandedChange)
            composer.o0(onTypeExpanded)
        }
        // The type selection callback captures typeTabs and onSelectType. It is rebuilt when
        // onSelectType's slot reads 8388608 or typeTabs' slot (0x380) reads 256.
        val typeInvalid = ((dirtyCallbacks and 0x1c00000) == 8388608) or ((dirty and 0x380) == 256)
        var onTypeSelected = composer.R()
        if (typeInvalid || onTypeSelected == empty) {
            onTypeSelected = OptionKeySelect(typeTabs, 3, onSelectType)
            composer.o0(onTypeSelected)
        }
        filterDropdown(
            typeModifier, nextFocus, typeTitle, typeLabel, typeValue, typeExpanded, typeOptions,
            onTypeExpanded as (Boolean) -> Unit, onTypeSelected as (String) -> Unit, composer, 48, 0
        )
        // The sort dropdown is left out entirely when there are no sort options. Its callback is
        // rebuilt when sortOptions' slot reads 2048 or onSelectSort's slot reads 67108864.
        if (sortOptions.isNotEmpty()) {
            composer.d0(-2121220479)
            val sortModifier = z1_2.a(base, 1.0f)
            val sortTitle = wb.m_2.M(R.string.library_filter_sort, composer)
            val sortKey = sort.key
            val sortExpanded = expandedDropdown == "sort"
            composer.d0(70133930)
            val sortItems = sortOptions.map { option -> FilterOption(wb.m_2.M(option.titleRes, composer), option.key) }
            composer.p(false)
            var onSortExpanded = composer.R()
            if (onSortExpanded == empty) {
                onSortExpanded = DropdownExpandCallback(3, onDropdownExpandedChange)
                composer.o0(onSortExpanded)
            }
            val sortInvalid = ((dirty and 0x1c00) == 2048) or ((dirtyCallbacks and 0xe000000) == 67108864)
            var onSortSelected = composer.R()
            if (sortInvalid || onSortSelected == empty) {
                onSortSelected = OptionKeySelect(sortOptions, 4, onSelectSort)
                composer.o0(onSortSelected)
            }
            filterDropdown(
                sortModifier, nextFocus, sortTitle, sortLabel, sortKey, sortExpanded, sortItems,
                onSortExpanded as (Boolean) -> Unit, onSortSelected as (String) -> Unit, composer, 48, 0
            )
            composer.p(false)
        } else {
            composer.d0(-2120494924)
            composer.p(false)
        }
        // This closes the first row; the second row of genre, year and watched dropdowns follows
        // inside the same column.
        composer.p(true)
        val secondRowModifier = b_2.f(base, 1.0f)
        val secondRowPolicy = w1_2.a(c0.i_2.h(vb.o0_2.a.f), topAlignment, composer, 0)
        val secondRowKeyHash = java.lang.Long.hashCode(composer.T)
        val secondRowLocalMap = composer.l()
        val secondRowMaterialized = u1.a_2.c(composer, secondRowModifier)
        val secondRowFactory = u2.i_2.b
        composer.h0()
        if (composer.S) {
            composer.k(secondRowFactory)
        } else {
            composer.r0()
        }
        e1.j_2.E(composer, secondRowPolicy, u2.i_2.f)
        e1.j_2.E(composer, secondRowLocalMap, u2.i_2.e)
        e1.j_2.E(composer, secondRowKeyHash, u2.i_2.g)
        e1.j_2.A(composer, u2.i_2.h)
        e1.j_2.E(composer, secondRowMaterialized, u2.i_2.d)
        // The genre dropdown appears only when at least one genre exists. Its options start with
        // the all option and then list each genre as its ud.a_2.W text plus the count in
        // parentheses.
        if (genres.isNotEmpty()) {
            composer.d0(-1309634257)
            val allOption = FilterOption(allLabel, "__all__")
            val genreModifier = z1_2.a(base, 1.0f)
            val genreTitle = wb.m_2.M(R.string.library_filter_genre, composer)
            val genreValue = selectedGenre ?: "__all__"
            val genreExpanded = expandedDropdown == "genre"
            composer.d0(1481788754)
            val genreItems = genres.map { genre ->
                FilterOption(ud.a_2.W(genre.label, composer) + " (" + genre.count + ")", genre.key)
            }
            composer.p(false)
            val genreOptions = listOf(allOption) + genreItems
            var onGenreExpanded = composer.R()
            if (onGenreExpanded == empty) {
                onGenreExpanded = DropdownExpandCallback(4, onDropdownExpandedChange)
                composer.o0(onGenreExpanded)
            }
            val genreInvalid = (dirtyCallbacks and 0x70000000) == 536870912
            var onGenreSelected = composer.R()
            if (genreInvalid || onGenreSelected == empty) {
                onGenreSelected = com.dokar.quickjs.binding.a_2(19, onSelectGenre)
                composer.o0(onGenreSelected)
            }
            // Genre, year and watched pass null with defaults 2. filterDropdown then treats the
            // focus target as omitted, and these buttons get no focus properties.
            filterDropdown(
                genreModifier, null, genreTitle, genreText, genreValue, genreExpanded, genreOptions,
                onGenreExpanded as (Boolean) -> Unit, onGenreSelected as (String) -> Unit, composer, 0, 2
            )
            composer.p(false)
        } else {
            composer.d0(-1308807797)
            composer.p(false)
        }
        // Years follow the genre pattern but keep their raw label. The callback is rebuilt when
        // onSelectYear's slot in the third word reads 4.
        if (years.isNotEmpty()) {
            composer.d0(-1308744371)
            val allOption = FilterOption(allLabel, "__all__")
            val yearModifier = z1_2.a(base, 1.0f)
            val yearTitle = wb.m_2.M(R.string.library_filter_year, composer)
            val yearValue = selectedYear ?: "__all__"
            val yearExpanded = expandedDropdown == "year"
            val yearOptions = listOf(allOption) + years.map { year ->
                FilterOption(year.label + " (" + year.count + ")", year.key)
            }
            var onYearExpanded = composer.R()
            if (onYearExpanded == empty) {
                onYearExpanded = DropdownExpandCallback(5, onDropdownExpandedChange)
                composer.o0(onYearExpanded)
            }
            val yearInvalid = (dirtyLast and 0xe) == 4
            var onYearSelected = composer.R()
            if (yearInvalid || onYearSelected == empty) {
                onYearSelected = com.dokar.quickjs.binding.a_2(20, onSelectYear)
                composer.o0(onYearSelected)
            }
            filterDropdown(
                yearModifier, null, yearTitle, yearText, yearValue, yearExpanded, yearOptions,
                onYearExpanded as (Boolean) -> Unit, onYearSelected as (String) -> Unit, composer, 0, 2
            )
            composer.p(false)
        } else {
            composer.d0(-1307946741)
            composer.p(false)
        }
        val watchedLabel = wb.m_2.M(watched.titleRes, composer)
        val watchedModifier = z1_2.a(base, 1.0f)
        val watchedTitle = wb.m_2.M(R.string.library_filter_watched, composer)
        val watchedKey = watched.key
        val watchedExpanded = expandedDropdown == "watched"
        composer.d0(1481843575)
        // The watched dropdown is always present and lists every WatchedFilter entry by its
        // titleRes. The selected value is watched.key.
        val watchedOptions = WatchedFilter.entries.map { option ->
            FilterOption(wb.m_2.M(option.titleRes, composer), option.key)
        }
        composer.p(false)
        var onWatchedExpanded = composer.R()
        if (onWatchedExpanded == empty) {
            onWatchedExpanded = DropdownExpandCallback(1, onDropdownExpandedChange)
            composer.o0(onWatchedExpanded)
        }
        val watchedInvalid = (dirtyLast and 0x70) == 32
        var onWatchedSelected = composer.R()
        if (watchedInvalid || onWatchedSelected == empty) {
            onWatchedSelected = com.dokar.quickjs.binding.a_2(17, onSelectWatched)
            composer.o0(onWatchedSelected)
        }
        filterDropdown(
            watchedModifier, null, watchedTitle, watchedLabel, watchedKey, watchedExpanded, watchedOptions,
            onWatchedExpanded as (Boolean) -> Unit, onWatchedSelected as (String) -> Unit, composer, 0, 2
        )
        // The first p(true) closes the second row and the second closes the outer column.
        composer.p(true)
        composer.p(true)
    } else {
        composer.X()
    }
    val scope = composer.u()
    if (scope != null) {
        scope.d = LibraryFilterBarRestart(
            mode, listTabs, typeTabs, sortOptions, genres, years, selectedListKey, selectedType, sort, selectedGenre,
            selectedYear, watched, firstFocus, nextFocus, expandedDropdown, onDropdownExpandedChange, onSelectList,
            onSelectType, onSelectSort, onSelectGenre, onSelectYear, onSelectWatched, changed
        )
    }
}

/** Confirmation dialog for deleting a personal list. */
internal fun deleteListDialog(
    isBusy: Boolean,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    composer0: e1.p_2,
    changed: Int,
) {
    val composer = composer0 as e1.n0_2
    composer.f0(-42838100)
    // Slot 0 holds isBusy and slot 1 holds onConfirm, while onDismiss's slot 2 comes only from
    // changed. LibraryScreen passes 384, both low bits of slot 2, so it never counts as
    // unchanged-only.
    val dirty = changed or (if (composer.g(isBusy)) 4 else 2) or (if (composer.h(onConfirm)) 32 else 16)
    if (composer.U(dirty and 1, (dirty and 0x93) != 146)) {
        // onDismiss goes first, the position where the other dialogs pass onClose or onCancel. The
        // content receives isBusy and onConfirm.
        c1_2.B(
            onDismiss, wb.m_2.M(R.string.library_delete_title, composer),
            wb.m_2.M(R.string.library_delete_subtitle, composer), 420, 0, false, false, null, null, 0.0f, 0.0f,
            0.0f, 0.0f, null, o1.x_2.e(293304097, DeleteListDialogContent(isBusy, onConfirm), composer), composer,
            3078, 24576, 16368
        )
    } else {
        composer.X()
    }
    val scope = composer.u()
    if (scope != null) {
        scope.d = DeleteListDialogRestart(isBusy, onConfirm, onDismiss, changed, 0)
    }
}

/** Optional delete button and the submit button of the list editor; both are disabled while locked or busy. */
internal fun listEditorActions(
    isLocked: Boolean,
    isBusy: Boolean,
    showDelete: Boolean,
    onDelete: () -> Unit,
    onSubmit: () -> Unit,
    composer0: e1.p_2,
    changed: Int,
) {
    val composer = composer0 as e1.n0_2
    composer.f0(858678761)
    // The slots hold isLocked (0), isBusy (1), showDelete (2), onDelete (3) and onSubmit (4). The
    // 0x2493 mask against 9362 covers bit 0 and all five low bits.
    val dirty = changed or (if (composer.g(isLocked)) 4 else 2) or (if (composer.g(isBusy)) 32 else 16) or
        (if (composer.g(showDelete)) 256 else 128) or (if (composer.h(onDelete)) 2048 else 1024) or
        (if (composer.h(onSubmit)) 16384 else 8192)
    if (composer.U(dirty and 1, (dirty and 0x2493) != 9362)) {
        val rowModifier = b_2.f(androidx.compose.ui.Modifier, 1.0f)
        val rowPolicy = w1_2.a(c0.i_2.h(vb.o0_2.a.f), androidx.compose.ui.Alignment.Top, composer, 0)
        val compositeKeyHash = java.lang.Long.hashCode(composer.T)
        val localMap = composer.l()
        val materialized = u1.a_2.c(composer, rowModifier)
        val factory = u2.i_2.b
        composer.h0()
        if (composer.S) {
            composer.k(factory)
        } else {
            composer.r0()
        }
        e1.j_2.E(composer, rowPolicy, u2.i_2.f)
        e1.j_2.E(composer, localMap, u2.i_2.e)
        e1.j_2.E(composer, compositeKeyHash, u2.i_2.g)
        e1.j_2.A(composer, u2.i_2.h)
        e1.j_2.E(composer, materialized, u2.i_2.d)
        if (showDelete) {
            composer.d0(1979860229)
            // (dirty shr 9) and 0xe moves onDelete's slot 3 into slot 0, matching onDelete as the
            // button's first argument.
            val deleteEnabled = !isLocked && !isBusy
            val colorsLocal = ThemeWrapper.ColorsLocal
            val container = (composer.j(colorsLocal) as vb.f_2).c
            val content = (composer.j(colorsLocal) as vb.f_2).l
            d1_2.a(
                onDelete, null, deleteEnabled, null, null, p5.f_2.b(container, content, 0L, 0L, 0L, 0L, composer, 252),
                null, null, LibraryComposableSingletons.deleteListContent, composer, (dirty shr 9) and 0xe, 384, 3958
            )
            composer.p(false)
        } else {
            composer.d0(1980275381)
            composer.p(false)
        }
        // The submit button uses the same rule as delete: isLocked or isBusy disables it. Its
        // label comes from ListEditorSubmitLabel with isBusy, and (dirty shr 12) and 0xe forwards
        // onSubmit's slot 4 as slot 0.
        val submitEnabled = !isLocked && !isBusy
        val colorsLocal = ThemeWrapper.ColorsLocal
        d1_2.a(
            onSubmit, null, submitEnabled, null, null,
            p5.f_2.b(
                (composer.j(colorsLocal) as vb.f_2).c, (composer.j(colorsLocal) as vb.f_2).l, 0L, 0L, 0L, 0L,
                composer, 252
            ),
            null, null, o1.x_2.e(164782653, ListEditorSubmitLabel(isBusy, 15), composer), composer, (dirty shr 12) and 0xe, 384, 3958
        )
        composer.p(true)
    } else {
        composer.X()
    }
    val scope = composer.u()
    if (scope != null) {
        scope.d = ListEditorActionsRestart(isLocked, isBusy, showDelete, onDelete, onSubmit, changed)
    }
}

/** Dialog for creating or editing a personal list. */
internal fun listEditorDialog(
    editor: LibraryListEditorState,
    isBusy: Boolean,
    onNameChange: (Any?) -> Unit,
    onDescriptionChange: (Any?) -> Unit,
    onPrivacyChange: (Any?) -> Unit,
    onSubmit: () -> Unit,
    onCancel: () -> Unit,
    composer0: e1.p_2,
    changed: Int,
) {
    val composer = composer0 as e1.n0_2
    composer.f0(-1603185316)
    // The slots run from editor (0) to onCancel (6), so 0x92493 against 599186 covers bit 0 and
    // all seven low bits.
    val dirty = changed or (if (composer.f(editor)) 4 else 2) or (if (composer.g(isBusy)) 32 else 16) or
        (if (composer.h(onNameChange)) 256 else 128) or (if (composer.h(onDescriptionChange)) 2048 else 1024) or
        (if (composer.h(onPrivacyChange)) 16384 else 8192) or (if (composer.h(onSubmit)) 131072 else 65536) or
        (if (composer.h(onCancel)) 1048576 else 524288)
    if (composer.U(dirty and 1, (0x92493 and dirty) != 599186)) {
        val rememberedNameFocus = composer.R()
        val empty = e1.o_2.a
        val nameFocus = (if (rememberedNameFocus == empty) h1_2.r(composer) else rememberedNameFocus) as z1.x_2
        val rememberedDescriptionFocus = composer.R()
        val descriptionFocus =
            (if (rememberedDescriptionFocus == empty) h1_2.r(composer) else rememberedDescriptionFocus) as z1.x_2
        val keyboard = composer.j(LocalSoftwareKeyboardController) as o2_2
        // Two Boolean holders, both starting false, track the name and description fields. They
        // are passed to ListEditorContent along with both focus targets.
        var rememberedNameActive = composer.R()
        if (rememberedNameActive == empty) {
            rememberedNameActive = e1.j_2.t(false)
            composer.o0(rememberedNameActive)
        }
        val nameFieldActive = rememberedNameActive as l1_2<Boolean>
        var rememberedDescriptionActive = composer.R()
        if (rememberedDescriptionActive == empty) {
            rememberedDescriptionActive = e1.j_2.t(false)
            composer.o0(rememberedDescriptionActive)
        }
        val descriptionFieldActive = rememberedDescriptionActive as l1_2<Boolean>
        var focusEffect = composer.R()
        if (focusEffect == empty) {
            focusEffect = bb.w_2(14, null, nameFocus)
            composer.o0(focusEffect)
        }
        // The focus effect is built once from nameFocus and keyed on Unit, a key that does not
        // change between compositions.
        e1.h0_2.d(composer, Unit, focusEffect as suspend CoroutineScope.() -> Unit)
        val titleGroupKey: Int
        val titleRes: Int
        // CREATE mode gets the create title; every other mode gets the edit title.
        if (editor.mode == ListEditMode.CREATE) {
            titleGroupKey = 1232203029
            titleRes = R.string.library_list_create_dialog_title
        } else {
            titleGroupKey = 1232205043
            titleRes = R.string.library_list_edit_dialog_title
        }
        // (dirty shr 18) and 0xe moves onCancel's slot 6 into slot 0, matching onCancel as the
        // dialog's first argument.
        c1_2.B(
            onCancel, x4.a_2.c(composer, titleGroupKey, titleRes, composer, false), null, 560, 0, false, false, null,
            null, 0.0f, 0.0f, 0.0f, 0.0f, null,
            o1.x_2.e(
                2003389841,
                ListEditorContent(
                    editor, nameFocus, keyboard, isBusy, onNameChange, descriptionFocus, onDescriptionChange,
                    onPrivacyChange, onSubmit, nameFieldActive, descriptionFieldActive
                ),
                composer
            ),
            composer, ((dirty shr 18) and 0xe) or 0xc00, 24576, 16372
        )
    } else {
        composer.X()
    }
    val scope = composer.u()
    if (scope != null) {
        scope.d = ListEditorDialogRestart(
            editor, isBusy, onNameChange, onDescriptionChange, onPrivacyChange, onSubmit, onCancel, changed, 0
        )
    }
}

/** Dialog for managing the user's personal lists. */
internal fun manageListsDialog(
    listTabs: List<LibraryListTab>,
    selectedListKey: String?,
    statusMessage: String?,
    isBusy: Boolean,
    onSelectList: (String) -> Unit,
    onCreateList: () -> Unit,
    onEditList: () -> Unit,
    onMoveUp: () -> Unit,
    onMoveDown: () -> Unit,
    onDeleteList: () -> Unit,
    onClose: () -> Unit,
    composer0: e1.p_2,
    changed: Int,
) {
    val composer = composer0 as e1.n0_2
    composer.f0(-772371588)
    // The slots hold listTabs through onMoveDown (0 to 8). onDeleteList, slot 9, is not checked
    // here, and onClose is checked separately in dirtyClose.
    val dirty = changed or (if (composer.f(listTabs)) 4 else 2) or (if (composer.f(selectedListKey)) 32 else 16) or
        (if (composer.f(statusMessage)) 256 else 128) or (if (composer.g(isBusy)) 2048 else 1024) or
        (if (composer.h(onSelectList)) 16384 else 8192) or (if (composer.h(onCreateList)) 131072 else 65536) or
        (if (composer.h(onEditList)) 1048576 else 524288) or (if (composer.h(onMoveUp)) 8388608 else 4194304) or
        (if (composer.h(onMoveDown)) 67108864 else 33554432)
    val dirtyClose = if (composer.h(onClose)) 4 else 2
    // 0x12492493 includes bit 28, the low bit of slot 9, which only changed can supply.
    // LibraryScreen passes 0x30000000 to set it. The second condition makes a changed onClose
    // alone enough to run the body.
    if (composer.U(dirty and 1, (0x12492493 and dirty) != 306783378 || (dirtyClose and 3) != 2)) {
        val tabsInvalid = (dirty and 0xe) == 4
        var rememberedPersonal = composer.R()
        val empty = e1.o_2.a
        // Only PERSONAL tabs are kept, recomputed when listTabs' slot reads 4; the other tab types
        // never reach the dialog content.
        if (tabsInvalid || rememberedPersonal == empty) {
            val personal = listTabs.filter { it.type == LibraryListTab.Type.PERSONAL }
            composer.o0(personal)
            rememberedPersonal = personal
        }
        val personalLists = rememberedPersonal as List<LibraryListTab>
        val rememberedListFocus = composer.R()
        val listFocus = (if (rememberedListFocus == empty) h1_2.r(composer) else rememberedListFocus) as z1.x_2
        val rememberedActionsFocus = composer.R()
        val actionsFocus = (if (rememberedActionsFocus == empty) h1_2.r(composer) else rememberedActionsFocus) as z1.x_2
        // The focus effect is keyed on the personal list count and rebuilt when composer.f reports
        // a different filtered list. It captures both focus targets.
        val listCount = personalLists.size
        val listsChanged = composer.f(personalLists)
        var focusEffect = composer.R()
        if (listsChanged || focusEffect == empty) {
            focusEffect = cb.s_2(personalLists, listFocus, actionsFocus, null, 20)
            composer.o0(focusEffect)
        }
        e1.h0_2.d(composer, listCount, focusEffect as suspend CoroutineScope.() -> Unit)
        // onClose is passed first, with its slot forwarded as slot 0 through dirtyClose and 0xe.
        // The content receives the personal lists, the selection, the busy flag and every action
        // callback.
        v3.j_2.a(
            onClose, null,
            o1.x_2.e(
                -1952543675,
                ManageListsDialogContent(
                    statusMessage, personalLists, selectedListKey, isBusy, onSelectList, listFocus, onCreateList,
                    onEditList, onMoveUp, onMoveDown, onDeleteList, actionsFocus, onClose
                ),
                composer
            ),
            composer, (dirtyClose and 0xe) or 0x180, 2
        )
    } else {
        composer.X()
    }
    val scope = composer.u()
    if (scope != null) {
        scope.d = ManageListsDialogRestart(
            listTabs, selectedListKey, statusMessage, isBusy, onSelectList, onCreateList, onEditList, onMoveUp,
            onMoveDown, onDeleteList, onClose, changed
        )
    }
}
