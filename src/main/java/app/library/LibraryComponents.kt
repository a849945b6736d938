package app.library


import keyscroll.StringResources
import android.content.Context
import androidx.compose.foundation.layout.b_2
import app.library.AndroidCompositionLocals_androidKt
import p5.g2_2
import app.cloud.progress.CloudFile
import app.cloud.progress.CloudFolder
import app.cloud.progress.CloudType
import app.dispatch.p1_2
import app.dispatch.w1_2
import com.teltavan.tv.R
import com.teltavan.tv.domain.model.LibraryListTab
import com.teltavan.tv.domain.model.LibraryListTabLocalizationKt
import com.teltavan.tv.domain.model.LibrarySourceMode
import app.state.l1_2
import app.retry.h1_2
import java.util.Locale
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.MutableState
import ui.theme.d1_2
import ui.theme.h2_2
import v2.o2_2
import app.theme2.a1_2
import app.ui8.d2_2
import app.ui8.e2_2
import app.ui8.c1_2
import app.home.c7_2
import app.ui4.b1_2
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

/** Library screen: entry grid with its dialogs for list management and cloud playback. */
fun LibraryScreen(
    viewModel: LibraryViewModel?,
    isScreenActive: Boolean,
    onNavigateToDetail: (String, String, String?) -> Unit,
    onPlayCloudFile: (Any?) -> Unit,
    composer0: e1.p_2,
    changed: Int,
) {
    val composer = composer0 as e1.n0_2
    composer.f0(-1197074817)
    // The viewModel group is forced to 2 and never compared; the other three parameters are
    // compared here. dirtyAfterDefaults later clears the viewModel bits with mask 0xe.
    val dirty = changed or 2 or (if (composer.g(isScreenActive)) 32 else 16) or
        (if (composer.h(onNavigateToDetail)) 256 else 128) or (if (composer.h(onPlayCloudFile)) 2048 else 1024)
    val restartViewModel: LibraryViewModel?
    if (composer.U(dirty and 1, (dirty and 0x493) != 1170)) {
        composer.Z()
        val dirtyAfterDefaults: Int
        val screenViewModel: LibraryViewModel
        // The passed viewModel is used only when bit 0 of changed is set and composer.D() is
        // false; in that path a null viewModel fails the cast. Otherwise a LibraryViewModel is
        // created from the current ViewModelStoreOwner, and a missing owner throws
        // IllegalStateException.
        if ((changed and 1) != 0 && !composer.D()) {
            composer.X()
            dirtyAfterDefaults = dirty and 0xe.inv()
            screenViewModel = viewModel as LibraryViewModel
        } else {
            composer.e0(1890788296)
            val owner = d5.a_2.a(composer)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val koinScope = ud.b_2.R(owner, composer)
            composer.e0(1729797275)
            // Creation extras come from the owner when it is an androidx.lifecycle.j_2; otherwise
            // c5.a_2.b is used.
            val extras = if (owner is androidx.lifecycle.j_2) owner.g() else c5.a_2.b
            val created = wb.m_2.Q(LibraryViewModel::class.java, owner, koinScope, extras, composer)
            composer.p(false)
            composer.p(false)
            screenViewModel = created as LibraryViewModel
            dirtyAfterDefaults = dirty and 0xe.inv()
        }
        composer.q()
        val uiStateFlow = screenViewModel.uiState
        val entryActions = screenViewModel.entryActions
        val uiState = e1.j_2.d(uiStateFlow, composer)
        val cardProgress = e1.j_2.d(screenViewModel.cardProgress, composer)
        val cardBadges = e1.j_2.d(screenViewModel.cardBadges, composer)
        val context = composer.j(AndroidCompositionLocals_androidKt.b) as Context
        var rememberedScope = composer.R()
        val empty = e1.o_2.a
        if (rememberedScope == empty) {
            rememberedScope = e1.h0_2.i(EmptyCoroutineContext, composer)
            composer.o0(rememberedScope)
        }
        val scope = rememberedScope as CoroutineScope
        var rememberedDeleteDialog = composer.R()
        if (rememberedDeleteDialog == empty) {
            rememberedDeleteDialog = e1.j_2.t(false)
            composer.o0(rememberedDeleteDialog)
        }
        val showDeleteDialog = rememberedDeleteDialog as l1_2<Boolean>
        var rememberedLastFocused = composer.R()
        if (rememberedLastFocused == empty) {
            rememberedLastFocused = e1.j_2.t(null)
            composer.o0(rememberedLastFocused)
        }
        val lastFocusedKey = rememberedLastFocused as l1_2<String?>
        var initialSection = composer.R()
        if (initialSection == empty) {
            initialSection = jb.m_2(6)
            composer.o0(initialSection)
        }
        val selectedSection = r1.j_2.c(arrayOf<Any>(), initialSection as () -> Any?, composer, 48) as MutableState<LibrarySection>
        var rememberedPickerFolder = composer.R()
        if (rememberedPickerFolder == empty) {
            rememberedPickerFolder = e1.j_2.t(null)
            composer.o0(rememberedPickerFolder)
        }
        var pickerFolder = rememberedPickerFolder as l1_2<CloudFolder?>
        var rememberedPendingLaunch = composer.R()
        if (rememberedPendingLaunch == empty) {
            rememberedPendingLaunch = e1.j_2.t(null)
            composer.o0(rememberedPendingLaunch)
        }
        val pendingLaunch = rememberedPendingLaunch as l1_2<Any?>
        var rememberedLaunchDialog = composer.R()
        if (rememberedLaunchDialog == empty) {
            rememberedLaunchDialog = e1.j_2.t(false)
            composer.o0(rememberedLaunchDialog)
        }
        val showLaunchDialog = rememberedLaunchDialog as l1_2<Boolean>
        val rememberedHeaderFocus = composer.R()
        val headerFocus = (if (rememberedHeaderFocus == empty) h1_2.r(composer) else rememberedHeaderFocus) as z1.x_2
        val rememberedContentFocus = composer.R()
        val contentFocus = (if (rememberedContentFocus == empty) h1_2.r(composer) else rememberedContentFocus) as z1.x_2
        val gridState = f0.a0_2.a(0, 0, composer, 3)
        var rememberedInitialFocus = composer.R()
        if (rememberedInitialFocus == empty) {
            rememberedInitialFocus = e1.j_2.t(true)
            composer.o0(rememberedInitialFocus)
        }
        val needsInitialFocus = rememberedInitialFocus as l1_2<Boolean>
        var initialFocusKey = composer.R()
        if (initialFocusKey == empty) {
            initialFocusKey = jb.m_2(7)
            composer.o0(initialFocusKey)
        }
        val savedFocusKey = r1.j_2.c(arrayOf<Any>(), initialFocusKey as () -> Any?, composer, 48) as MutableState<String?>
        val entriesChanged = composer.f(uiState.value.entries)
        var rememberedKeys = composer.R()
        if (entriesChanged || rememberedKeys == empty) {
            // Each key joins type and id. An entry whose type prints as "movie" with id 42 gives
            // "movie:42". The list is recomputed only when the entries list is reported changed.
            rememberedKeys = uiState.value.entries.map { entry -> entry.type.toString() + ":" + entry.id }
            composer.o0(rememberedKeys)
        }
        val entryKeys = rememberedKeys as List<String>
        val keysChanged = composer.f(entryKeys)
        var rememberedIndex = composer.R()
        if (keysChanged || rememberedIndex == empty) {
            // Maps each key to its grid position. If two entries share a key, associate keeps the
            // later index.
            rememberedIndex = entryKeys.withIndex().associate { (index, key) -> key to index }
            composer.o0(rememberedIndex)
        }
        val keyIndex = rememberedIndex as Map<String, Int>
        val keysChangedForFocus = composer.f(entryKeys)
        var rememberedRequesters = composer.R()
        if (keysChangedForFocus || rememberedRequesters == empty) {
            // One focus requester per key. Duplicate keys collapse into a single requester, and
            // the whole map is recreated whenever entryKeys changes.
            rememberedRequesters = entryKeys.associateWith { z1.x_2() }
            composer.o0(rememberedRequesters)
        }
        val keyFocusRequesters = rememberedRequesters as Map<String, z1.x_2>
        // Null when there are no entries; the scroll effect below is keyed on it.
        val firstKey = entryKeys.firstOrNull()
        val cardStyle = e2_2.a(d2_2.a, 0.0f, 0.0f, uiState.value.cardWidth, 27)
        val openBaseInvalid = composer.h(scope) or composer.h(screenViewModel)
        val playChangedBits = dirtyAfterDefaults and 0x1c00
        // playChangedBits == 2048 means onPlayCloudFile changed (group bits 10-12). The opener
        // also captures scope, the view model and context, so a change to any of them rebuilds it.
        val openInvalid = openBaseInvalid or (playChangedBits == 2048) or composer.h(context)
        var rememberedOpen = composer.R()
        if (openInvalid || rememberedOpen == empty) {
            rememberedOpen = eb.x_2(
                scope, screenViewModel, onPlayCloudFile, context, pendingLaunch, showLaunchDialog, 10
            )
            composer.o0(rememberedOpen)
        }
        val openCloudFile = rememberedOpen as (Any?) -> Unit
        // These four values are the keys of the reload effect. Its body is rebuilt only when the
        // section holder or the view model changes.
        val reloadKeys = arrayOf<Any?>(
            selectedSection.value, uiState.value.filters.typeKey, uiState.value.filters.listKey,
            uiState.value.searchQuery
        )
        val reloadInvalid = composer.f(selectedSection) or composer.h(screenViewModel)
        var reloadEffect = composer.R()
        if (reloadInvalid || reloadEffect == empty) {
            reloadEffect = bc.e_2(19, screenViewModel, selectedSection, null)
            composer.o0(reloadEffect)
        }
        e1.h0_2.g(reloadKeys, reloadEffect as suspend CoroutineScope.() -> Unit, composer)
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
        val focusInvalid = composer.f(uiState) or composer.f(savedFocusKey) or composer.f(keyIndex) or
            composer.f(keyFocusRequesters) or composer.f(gridState)
        var focusEffect = composer.R()
        if (focusInvalid || focusEffect == empty) {
            focusEffect = fa.c_2(
                gridState, uiState, needsInitialFocus, savedFocusKey, keyIndex, keyFocusRequesters, headerFocus, null
            )
            composer.o0(focusEffect)
        }
        // Keyed on syncing state, source mode and list-tab count. The body is rebuilt when the
        // state, saved key, index, requesters or grid state change.
        e1.h0_2.e(syncingForFocus, sourceMode, listCount, focusEffect as suspend CoroutineScope.() -> Unit, composer)
        val scrollRequest = uiState.value.scrollToTopRequest
        val scrollInvalid = composer.f(uiState) or composer.f(firstKey) or composer.f(gridState) or
            composer.f(keyFocusRequesters)
        var scrollEffect = composer.R()
        if (scrollInvalid || scrollEffect == empty) {
            scrollEffect = ScrollToFirstEntryEffect(firstKey, uiState, gridState, keyFocusRequesters, null)
            composer.o0(scrollEffect)
        }
        // Keyed on the scroll-to-top request and the first entry's key.
        e1.h0_2.f(scrollRequest, firstKey, scrollEffect as suspend CoroutineScope.() -> Unit, composer)
        val isSyncing = uiState.value.isSyncing
        val base = u1.n_2.b
        // While syncing, the grid and every dialog are replaced by the syncing column. This branch
        // returns early and installs its own restart, whose last argument is 1 instead of 0.
        if (isSyncing) {
            composer.d0(-937762604)
            val rememberedSyncFocus = composer.R()
            val syncFocus = (if (rememberedSyncFocus == empty) h1_2.r(composer) else rememberedSyncFocus) as z1.x_2
            val syncFocusKey = uiState.value.isSyncing
            var syncFocusEffect = composer.R()
            if (syncFocusEffect == empty) {
                syncFocusEffect = bb.w_2(13, null, syncFocus)
                composer.o0(syncFocusEffect)
            }
            e1.h0_2.d(composer, syncFocusKey, syncFocusEffect as suspend CoroutineScope.() -> Unit)
            val fillMax = b_2.c
            val boxPolicy = c0.p_2.d(u1.b_2.e, false)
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
            val textStyle = (composer.j(p5.i2_2.a) as h2_2).k
            g2_2.b(
                syncingText, null, (composer.j(a1_2.a) as vb.f_2).m, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                null, textStyle, composer, 0, 0, 65530
            )
            composer.p(true)
            composer.p(true)
            // Closes the branch opened with key -937762604 before returning, so the early exit
            // ends with the same nesting as the normal path.
            composer.p(false)
            val endScope = composer.u()
            if (endScope != null) {
                endScope.d = LibraryScreenRestart(
                    screenViewModel, isScreenActive, onNavigateToDetail, onPlayCloudFile, changed, 1
                )
                return
            }
            return
        }
        composer.d0(-936764125)
        composer.p(false)
        var rememberedKeyTimes = composer.R()
        if (rememberedKeyTimes == empty) {
            // A one-element array, stored only when the slot is e1.o_2.a. The key handler built
            // from it is rebuilt only if the array instance itself changes.
            rememberedKeyTimes = longArrayOf(0L)
            composer.o0(rememberedKeyTimes)
        }
        val lastKeyTimes = rememberedKeyTimes as LongArray
        val columns = f0.b_2(cardStyle.a)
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
        val contentPadding = p1_2(horizontalPadding, topPadding, horizontalPadding, bottomPadding)
        val itemSpacing = c0.i_2.h(spacing.f)
        val lineSpacing = c0.i_2.h(spacing.g)
        val contentBaseInvalid = ((dirtyAfterDefaults and 0x70) == 32) or composer.f(selectedSection) or
            composer.f(uiState) or composer.h(screenViewModel) or composer.f(cardBadges) or
            composer.f(cardProgress) or composer.f(keyFocusRequesters) or composer.f(savedFocusKey)
        val navigateBits = dirtyAfterDefaults and 0x380
        val contentInvalid = contentBaseInvalid or (navigateBits == 256) or composer.f(cardStyle) or
            composer.f(openCloudFile)
        var gridContent = composer.R()
        if (contentInvalid || gridContent == empty) {
            gridContent = hb.n0_2(
                isScreenActive, selectedSection, uiState, headerFocus, lastFocusedKey, screenViewModel, contentFocus,
                keyFocusRequesters, savedFocusKey, onNavigateToDetail, cardStyle, cardBadges, cardProgress,
                openCloudFile, pickerFolder
            )
            composer.o0(gridContent)
        }
        t6.a_2.b(
            columns, gridModifier, gridState, contentPadding, lineSpacing, itemSpacing, null, false, null,
            gridContent as (Any?) -> Unit, composer, 0, 912
        )
        val folder = pickerFolder.value
        if (folder == null) {
            composer.d0(-920872193)
            composer.p(false)
        } else {
            composer.d0(-920872192)
            val selectedFile = uiState.value.selectedCloudFileId
            // The pick callback captures the view model, the folder and the opener, so a change to
            // any of them rebuilds it.
            val pickInvalid = composer.h(screenViewModel) or composer.f(folder) or composer.f(openCloudFile)
            var onPickFile = composer.R()
            if (pickInvalid || onPickFile == empty) {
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
        val errorMessage = uiState.value.errorMessage
        // Blank messages such as "  " are not shown.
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
            val textStyle = (composer.j(p5.i2_2.a) as h2_2).k
            val colorsLocal = a1_2.a
            val textColor = (composer.j(colorsLocal) as vb.f_2).l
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
        // The restart receives the resolved view model rather than the possibly null parameter.
        restartViewModel = screenViewModel
    } else {
        composer.X()
        restartViewModel = viewModel
    }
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
    // selectedFocus (bits 4-6) is not compared; its group comes only from changed.
    val dirty = changed or (if (composer.d(selected.ordinal)) 4 else 2) or (if (composer.h(onSelect)) 256 else 128) or
        (if (composer.h(trailingContent)) 2048 else 1024)
    if (composer.U(dirty and 1, (dirty and 0x493) != 1170)) {
        val base = u1.n_2.b
        val rowModifier = b_2.f(base, 1.0f)
        val rowPolicy = w1_2.a(c0.i_2.f, u1.b_2.k, composer, 54)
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
        for (section in LibrarySection.entries) {
            val isSelected = section == selected
            // Each handler captures its section and onSelect. It is rebuilt when onSelect changes
            // or the section's ordinal is reported changed.
            val clickInvalid = ((dirty and 0x380) == 256) or composer.d(section.ordinal)
            var onClick = composer.R()
            if (clickInvalid || onClick == e1.o_2.a) {
                onClick = ab.t_2(onSelect, section, 27)
                composer.o0(onClick)
            }
            // Only the selected button gets selectedFocus attached; the others use the plain
            // modifier.
            val buttonModifier = if (isSelected) z1.d_2.d(base, selectedFocus) else base
            val containerColor: Long
            if (isSelected) {
                composer.d0(1836070638)
                containerColor = (composer.j(a1_2.a) as vb.f_2).q
            } else {
                composer.d0(1836072045)
                containerColor = (composer.j(a1_2.a) as vb.f_2).c
            }
            composer.p(false)
            d1_2.a(
                onClick as () -> Unit, buttonModifier, false, null, null,
                p5.f_2.b(containerColor, (composer.j(a1_2.a) as vb.f_2).l, 0L, 0L, 0L, 0L, composer, 252), null, null,
                o1.x_2.e(2028904623, cb.e0_2(section, 14), composer), composer, 0, 384, 3964
            )
        }
        composer.p(false)
        composer.p(true)
        if (trailingContent == null) {
            composer.d0(273113066)
            composer.p(false)
        } else {
            composer.d0(147357431)
            // Passes trailingContent's own group (bits 10-12) shifted down to bits 1-3.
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
    // Each parameter owns a 3-bit group: 4 means the value differs from last time, 2 means it is
    // equal. onClose is not compared here, so its group (bits 10-12) comes only from changed.
    // LibraryScreen passes 3072 (0xc00), which sets that group to 3.
    val dirty = changed or (if (composer.f(folder)) 4 else 2) or (if (composer.f(manifest)) 32 else 16) or
        (if (composer.h(onManifestChange)) 256 else 128)
    // Mask 0x493 keeps bit 0 and the low bit of each of the four 3-bit groups, and 1170 is that
    // pattern without bit 0. The test is false only when every group carries its "equal" marker.
    // For example, changed 3072 with all three compared values equal gives 3072|2|16|128, and
    // masking leaves exactly 1170.
    if (composer.U(dirty and 1, (dirty and 0x493) != 1170)) {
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
        // A zero or negative count is treated like a missing size and gives null.
        if (value <= 0L) {
            return null
        }
        // Sizes use decimal units (1E9 and 1E6, not powers of 1024) and Locale.US, so the decimal
        // mark is always a dot. For example, 1,500,000,000 bytes gives "1.5 GB". 999,999,999 bytes
        // stays just under one gigabyte and rounds to "1000 MB". 400,000 bytes rounds to "0 MB".
        val asDouble = value.toDouble()
        val gigabytes = asDouble / 1E09
        if (gigabytes >= 1.0) {
            return String.format(Locale.US, "%.1f GB", gigabytes)
        }
        return String.format(Locale.US, "%.0f MB", asDouble / 1E06)
    }
    return null
}

/** Localized name of a cloud item type. */
fun cloudTypeLabel(type: CloudType, composer0: e1.p_2): String {
    val composer: e1.n0_2
    val labelRes: Int
    val groupKey: Int
    // Labels are chosen by ordinal, so reordering the CloudType constants changes which label each
    // type gets. Ordinals 0 to 3 map to torrents, usenet, web and files. Any other ordinal reaches
    // the throw.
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
    return u0.m_2.h(composer, groupKey, labelRes, composer0, false)
}

/** Localized name of a library entry type; "__all__" maps to the "all" label. */
fun libraryTypeLabel(type: String, composer0: e1.p_2): String {
    // The match ignores case, so "__ALL__" also maps to the "all" label. Locale.ROOT keeps the
    // lowercasing independent of the device language.
    if (type.lowercase(Locale.ROOT) == "__all__") {
        return u0.m_2.h(composer0 as androidx.compose.runtime.Composer, 309129431, R.string.library_type_all, composer0, false)
    }
    val composer = composer0 as e1.n0_2
    composer.d0(309131143)
    val label = v0.g_2.s(composer.j(AndroidCompositionLocals_androidKt.b) as Context, type)
    composer.p(false)
    return label
}
