package app.library

import android.content.Context
import android.view.KeyEvent as AndroidKeyEvent
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.key.KeyEvent
import app.cloud.progress.CloudFile
import app.cloud.progress.CloudFolder
import app.cloud.progress.LaunchInfo
import com.teltavan.tv.data.local.PlayerType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// The library screen's effects and callbacks (LibraryComponents' closures, under their compiled names in
// app/library/names), each as the screen keys and remembers it.

/** The screen's saveable states, as rememberSaveable first makes them: kind 6 the section (the saved titles), 7 the saved focus key. */
class LibraryInitialValue(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        6 -> mutableStateOf(LibrarySection.LIBRARY)
        else -> mutableStateOf<String?>(null)
    }
}

/** Keyed on the section, filters and search: the cloud section loads the cloud library the first time it shows. */
internal fun libraryReloadEffect(
    viewModel: LibraryViewModel,
    selectedSection: MutableState<LibrarySection>,
): suspend CoroutineScope.() -> Unit = {
    if (selectedSection.value == LibrarySection.CLOUD) viewModel.refreshAuthState()
}

/** Keyed on syncing: once a sync ends, the grid takes focus again (the syncing column held it). */
internal fun librarySyncEndEffect(
    uiState: State<LibraryUiState>,
    needsInitialFocus: MutableState<Boolean>,
): suspend CoroutineScope.() -> Unit = {
    if (!uiState.value.isSyncing) needsInitialFocus.value = true
}

/** The syncing column's focus holder takes focus. */
internal fun librarySyncFocusEffect(syncFocus: FocusRequester): suspend CoroutineScope.() -> Unit = {
    runCatching { syncFocus.requestFocus() }
}

/**
 * Once the grid shows after a start or a sync: the card focused last (its key saved across returns from a title's
 * page) takes focus again, scrolled into view; without one the first card, and with no cards the header.
 */
internal fun libraryInitialFocusEffect(
    gridState: LazyGridState,
    uiState: State<LibraryUiState>,
    needsInitialFocus: MutableState<Boolean>,
    savedFocusKey: MutableState<String?>,
    keyIndex: Map<String, Int>,
    keyFocusRequesters: Map<String, FocusRequester>,
    headerFocus: FocusRequester,
): suspend CoroutineScope.() -> Unit = {
    if (needsInitialFocus.value && !uiState.value.isSyncing) {
        val key = savedFocusKey.value?.takeIf { it in keyIndex } ?: keyIndex.entries.minByOrNull { it.value }?.key
        val index = key?.let { keyIndex[it] }
        if (key != null && index != null) {
            // The header is the grid's first item, so a card's item index is one past its entry's.
            gridState.scrollToItem(index + 1)
            awaitFocus(keyFocusRequesters[key])
        } else {
            awaitFocus(headerFocus)
        }
        needsInitialFocus.value = false
    }
}

/** Keyed on the scroll-to-top request and the first key: a new request scrolls to the top and focuses the first card. */
class ScrollToFirstEntryEffect(
    private val firstKey: String?,
    private val uiState: State<LibraryUiState>,
    private val gridState: LazyGridState,
    private val keyFocusRequesters: Map<String, FocusRequester>,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (uiState.value.scrollToTopRequest == 0L || firstKey == null) return
        gridState.scrollToItem(0)
        awaitFocus(keyFocusRequesters[firstKey])
    }
}

/** A card just composed may not be attached yet: a few frames' retries. */
internal suspend fun awaitFocus(requester: FocusRequester?) {
    if (requester == null) return
    repeat(10) {
        if (runCatching { requester.requestFocus() }.getOrNull() == true) return
        kotlinx.coroutines.delay(16)
    }
}

/**
 * Opens a resolved cloud file where the player setting says: the app's player (the screen's onPlayCloudFile, the
 * cloud player route), or the external one; when that does not start, the file waits as the pending launch while
 * the launch dialog asks where to play it.
 */
internal fun libraryCloudOpener(
    scope: CoroutineScope,
    viewModel: LibraryViewModel,
    onPlayCloudFile: (Any?) -> Unit,
    context: Context,
    pendingLaunch: MutableState<Any?>,
    showLaunchDialog: MutableState<Boolean>,
): (Any?) -> Unit = { launch ->
    // The setting is read off the main thread; the route and the dialog's states are set back on it.
    if (launch is LaunchInfo) scope.launch(Dispatchers.Main) {
        if (viewModel.loadFirstPlayerSetting() == PlayerType.INTERNAL) {
            onPlayCloudFile(launch)
        } else if (!viewModel.playCloudItem(launch, context)) {
            pendingLaunch.value = launch
            showLaunchDialog.value = true
        }
    }
}

/** The grid's key filter: a held direction's repeats closer than 60 ms apart are dropped, so focus does not race ahead. */
internal fun libraryKeyRepeatFilter(lastKeyTimes: LongArray): (Any?) -> Boolean = { event ->
    val native = (event as KeyEvent).nativeKeyEvent
    if (native.action != AndroidKeyEvent.ACTION_DOWN || native.repeatCount == 0) {
        false
    } else {
        val now = native.eventTime
        val tooSoon = now - lastKeyTimes[0] < 60L
        if (!tooSoon) lastKeyTimes[0] = now
        tooSoon
    }
}

/**
 * A file picked in the cloud file picker: the picker closes and the view model resolves the file's link with its
 * service; the screen's opener plays what it gives (a failure shows its message).
 */
internal fun libraryCloudFilePick(
    viewModel: LibraryViewModel,
    folder: CloudFolder,
    openCloudFile: (Any?) -> Unit,
    pickerFolder: MutableState<CloudFolder?>,
): (Any?) -> Unit = { file ->
    if (file is CloudFile) {
        pickerFolder.value = null
        viewModel.openCloudItem(folder, file, openCloudFile)
    }
}
