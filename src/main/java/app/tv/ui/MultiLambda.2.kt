package app.tv.ui

import activityresult.CallbackEntry
import activityresult.LauncherRef
import activityresult.RegistryHolder
import activityresult.ResultWrapper
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.focus.FocusRequester
import androidx.media3.common.p_2
import base.PositionKeySelector
import com.teltavan.tv.R
import com.teltavan.tv.data.remote.supabase.SupabaseProfilePinVerifyResult
import com.teltavan.tv.domain.model.LibraryListTab
import com.teltavan.tv.domain.model.TraktListPrivacy
import common.EntryItemContent
import app.ui4.ResumeLifecycleObserver
import compat.ParcelableReader
import contracts.ContractHolder
import details.DetailHolder
import details.DetailKeySelector
import details.DetailsDisposable
import details.TagHolder
import effects.DisposeOnEvent
import entries.EntryKeySelector
import io.github.jan.supabase.storage.BucketApiImpl
import io.github.jan.supabase.storage.UploadData
import io.github.jan.supabase.storage.UploadOptionBuilder
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HttpMethod
import keys.RowKeySelector
import layouts.LayoutKeyLambda
import library.LibraryKeyLambda
import library.LibraryKeySelector
import library.LibraryTypeLambda
import library.MetaUserData
import links.LinkHolder
import lists.ListKeyLambda
import lists.ListTypeLambda
import media.MediaKeySelector
import app.music.ui.MusicUiState
import app.music.ui.MusicViewModel
import nodes.NodeLocals
import panels.BrowseState
import panels.PanelTypeLambda
import platform.PlatformLocals
import platform.PlatformService
import playback.PlayerHolder
import profilelock.ProfilePinPrompt
import app.profile.lock.SetPinAction
import app.audiobook.ui.AudiobookUiState
import app.audiobook.ui.AudiobookViewModel
import rows.ListItemContent
import rows.RowItemContent
import session.ResultHolder
import session.SessionHolder
import settings.ApiKeyHolder
import settings.ProviderHolder
import settings.ThemeKeySelector
import app.settings.ThemeSettingsUiState
import stream.ProgressState
import stream.StreamBinding
import app.trakt.LibraryState
import app.trakt.TraktRepository
import app.ui3.DisposeCallback
import widgets.ItemKeyLambda
import widgets.ItemTypeLambda
import widgets.ToggleItem

// The rest of MultiLambda.kt: its tags that no built file makes, moved here as they stand (tag 12, the player's
// ScreenContentLambda's, and the others whose builders are out or in no file; each one's classes, such as the
// activity-result registry, supabase storage and the detail, music, audiobook and settings list pieces, are out or in no
// file). They go back into invoke's when as those builders join.
@Suppress("UNCHECKED_CAST")
internal fun MultiLambda.invokeRest(p: Any?): Any? {
        return when (tag) {
            0 -> {
                val launcherRef = primary as FetchContinuation
                val launcherHolder = tertiary as RegistryHolder
                val rememberKey = quaternary as String
                val contract = quinary as ContractHolder
                val handledResultKey = secondary as MutableState<*>
                val onResult = p_2(handledResultKey, 10)
                val b = launcherHolder.bundle

                // The callback is stored under the key before any saved result is delivered, so a
                // result arriving after this call also finds it.
                launcherHolder.register(rememberKey)

                launcherHolder.callbacks.put(rememberKey, CallbackEntry(onResult, contract))

                val pend = launcherHolder.pending

                // A result that arrived while no callback was registered is removed before it is
                // delivered. It reaches onResult once and is not replayed on a later run.
                if (pend.containsKey(rememberKey)) {
                    val resultObj = pend[rememberKey]
                    pend.remove(rememberKey)
                    onResult.a(resultObj)
                }

                // A result kept in the saved bundle is parsed with the same contract and then
                // dropped from the bundle, so it is delivered only once.
                val wrap = ParcelableReader.getParcelableCompat(b, rememberKey) as ResultWrapper?
                if (wrap != null) {
                    b.remove(rememberKey)
                    onResult.a(contract.parse(wrap.data, wrap.code))
                }

                launcherRef.launcher = LauncherRef(launcherHolder, rememberKey, contract)
                DisposeOnEvent(launcherRef, 1)
            }

            1 -> {
                val lifecycleOwner = primary as LifecycleOwner
                val reloadListState = tertiary as Function0<*>
                val resumeRequestVersion = secondary as MutableState<*>
                val onListContinueWatchingEnabledChange = quaternary as MutableState<*>
                val playbackSession = quinary as MutableState<*>
                val observer = ResumeLifecycleObserver(
                    reloadListState,
                    resumeRequestVersion,
                    onListContinueWatchingEnabledChange,
                    playbackSession
                )
                // The observer is added on every call. The returned value holds both the owner and
                // the observer, pairing each registration with its disposal.
                lifecycleOwner.lifecycle.addObserver(observer)
                DisposeCallback(lifecycleOwner, observer, 1)
            }

            2 -> {
                val collectedState =
                    (secondary as State<*>).value as AudiobookUiState
                val vm = primary as AudiobookViewModel
                val onOpen = tertiary as Function0<*>
                val state = quaternary as State<*>
                val currentPlaybackVideoMirror = quinary as State<*>
                val content = p as LazyListScope
                // The list is read from state once. Count, keys, content types and row content
                // therefore all index the same snapshot.
                val rowsList = collectedState.rows
                val keySelector = RowKeySelector(12)
                val l = rowsList.size
                val keys = ItemKeyLambda(keySelector, rowsList, 20)
                val contentTypes = ItemTypeLambda(rowsList, 19)
                val rowContent = RowItemContent(rowsList, vm, onOpen, state, currentPlaybackVideoMirror, 2)

                // The keys passed to items must be unique within this list. Lazy lists reject
                // duplicate keys.
                content.items(l, keys, contentTypes, composableLambdaInstance(802480018, true, rowContent))
                Unit
            }

            3 -> {
                // The entries are read once, so the item count and each index used by the key and
                // content lambdas stay in step.
                val entries = (primary as State<*>).value as List<*>
                val focusRequester = tertiary as FocusRequester
                val vm = quaternary as AudiobookViewModel
                val selectedState = secondary as MutableState<*>
                val otherFocusRequester = quinary as FocusRequester
                val content = p as LazyListScope
                val keySelector = PositionKeySelector(13)
                val l = entries.size
                val keys = ItemKeyLambda(keySelector, entries, 23)
                val contentTypes = ItemTypeLambda(entries, 21)
                val entryContent = EntryItemContent(entries, focusRequester, vm, selectedState, otherFocusRequester, 2)

                content.items(l, keys, contentTypes, composableLambdaInstance(2039820996, true, entryContent))
                Unit
            }

            4 -> {
                val entries = primary as List<*>
                val selectedId = quaternary as String
                val focusRequester = tertiary as FocusRequester
                val otherFocusRequester = quinary as FocusRequester
                val onSelect = secondary as Function1<*, *>
                val content = p as LazyListScope
                // Keys from this selector must be unique across entries, or the lazy list fails
                // when laying out the items.
                val keySelector = EntryKeySelector(5)
                val l = entries.size
                val keys = ListKeyLambda(keySelector, entries, 9)
                val contentTypes = ListTypeLambda(entries, 13)
                val itemContent = ListItemContent(
                    entries,
                    selectedId,
                    focusRequester,
                    entries,
                    otherFocusRequester,
                    onSelect,
                    3
                )

                content.items(l, keys, contentTypes, composableLambdaInstance(802480018, true, itemContent))
                Unit
            }

            5 -> {
                val lifecycleOwner = primary as LifecycleOwner
                val onRefreshTrakts = secondary as MutableState<*>
                val onRefreshSocial = tertiary as MutableState<*>
                val onResetSessionRestoreWatching = quaternary as MutableIntState
                val onBypassMdbListFallback = quinary as MutableIntState
                val observer = ResumeLifecycleObserver(
                    onRefreshTrakts,
                    onRefreshSocial,
                    onResetSessionRestoreWatching,
                    onBypassMdbListFallback
                )
                // Same registration pattern as case 1, with four states and no reload function.
                lifecycleOwner.lifecycle.addObserver(observer)
                DisposeCallback(lifecycleOwner, observer, 4)
            }

            6 -> {
                BucketApiImpl.s(
                    primary as HttpMethod,
                    tertiary as BucketApiImpl,
                    quaternary as String,
                    quinary as UploadData,
                    secondary as UploadOptionBuilder,
                    p as HttpRequestBuilder
                )
            }

            7 -> {
                // The argument p is ignored; the result depends only on the stored slots.
                val composableWithSurface = primary as Function7<*, *, *, *, *, *, *, *>
                val listState = tertiary as LazyListState
                val libraryUiState = quaternary as TagHolder
                val profileId = quinary as DetailHolder
                val recordDiagnostic = secondary as Map<*, *>
                DetailsDisposable(
                    composableWithSurface,
                    listState,
                    libraryUiState,
                    profileId,
                    recordDiagnostic
                )
            }

            9 -> {
                val carouselRows = (secondary as State<*>).value as List<*>
                val metaUserData = primary as MetaUserData
                val linkHolder = tertiary as LinkHolder
                val speedIndicatorPosition = quaternary as MutableState<*>
                val streamBinding = quinary as MutableState<*>
                val content = p as LazyListScope
                val keySelector = DetailKeySelector(17)
                val l = carouselRows.size
                val keys = ListKeyLambda(keySelector, carouselRows, 28)
                val contentTypes = LibraryTypeLambda(carouselRows, 2)
                val entryContent = EntryItemContent(
                    carouselRows,
                    metaUserData,
                    linkHolder,
                    speedIndicatorPosition,
                    streamBinding,
                    6
                )
                content.items(l, keys, contentTypes, composableLambdaInstance(802480018, true, entryContent))
                Unit
            }

            10 -> {
                val uiState = secondary as State<*>
                val vm = primary as MusicViewModel
                val onOpen = tertiary as Function0<*>
                val state = quaternary as State<*>
                val currentPlaybackVideoMirror = quinary as State<*>
                val content = p as LazyListScope
                // The rows are taken from one read of uiState. The item content also receives
                // uiState itself and may read newer values.
                val rowsList = (uiState.value as MusicUiState).rows
                val keySelector = MediaKeySelector(15)
                val l = rowsList.size
                val keys = LibraryKeyLambda(keySelector, rowsList, 15)
                val contentTypes = LibraryTypeLambda(rowsList, 18)
                val itemContent = ListItemContent(
                    rowsList,
                    vm,
                    uiState,
                    onOpen,
                    state,
                    currentPlaybackVideoMirror,
                    7
                )

                content.items(l, keys, contentTypes, composableLambdaInstance(802480018, true, itemContent))
                Unit
            }

            11 -> {
                val tracksState = primary as State<*>
                val tracks = tracksState.value as List<*>
                val focusRequester = tertiary as FocusRequester
                val vm = quaternary as MusicViewModel
                val onOpen = secondary as MutableState<*>
                val otherFocusRequester = quinary as FocusRequester
                val content = p as LazyListScope
                val keySelector = LibraryKeySelector(13)
                val l = tracks.size
                val keys = LibraryKeyLambda(keySelector, tracks, 17)
                val contentTypes = LibraryTypeLambda(tracks, 19)
                val itemContent = ListItemContent(
                    tracks,
                    focusRequester,
                    vm,
                    tracksState,
                    onOpen,
                    otherFocusRequester,
                    8
                )

                content.items(l, keys, contentTypes, composableLambdaInstance(2039820996, true, itemContent))
                Unit
            }

            12 -> {
                val sectionState = secondary as MutableState<Any?>
                val selectionState = primary as MutableState<Any?>
                val pendingState = tertiary as MutableState<Any?>
                val lastSelectionState = quaternary as MutableState<Any?>
                val appliedSelectionState = quinary as MutableState<Any?>
                val it = p as String
                // Choosing a value commits it at once. Selection, last and applied all get the
                // same value, and any pending choice is cleared.
                sectionState.value = BrowseState.STYLE
                selectionState.value = it
                pendingState.value = null
                lastSelectionState.value = it
                appliedSelectionState.value = it
                Unit
            }

            13 -> {
                val traktRepository = primary as TraktRepository
                val trackLibraryOpenPlaylistUri = quaternary as String
                val playlistId = tertiary as String
                val contextName = quinary as String
                val listPrivacy = secondary as TraktListPrivacy
                val snapshot = p as LibraryState
                // Only tabs that the repository reports as the same list get the new playlist id,
                // context name and privacy. If none match, every tab is kept as it was.
                val updatedTabs = (snapshot.tabs as Iterable<LibraryListTab>).map { libraryTab ->
                    if (traktRepository.isSameList(libraryTab, trackLibraryOpenPlaylistUri)) {
                        libraryTab.copy(
                            playlistId = playlistId,
                            contextName = contextName,
                            listPrivacy = listPrivacy
                        )
                    } else {
                        libraryTab
                    }
                }
                // The list items from the snapshot are reused unchanged; only the tabs are
                // replaced.
                traktRepository.buildState(updatedTabs, snapshot.listItems)
            }

            14 -> {
                val prompt = primary as PinPrompt
                val pin = quaternary as String
                val context = tertiary as Context
                val errorState = secondary as MutableState<String?>
                val pendingActionState = quinary as MutableState<SetPinAction?>
                val result = p as Result<SupabaseProfilePinVerifyResult>
                // A Result holds either a value or an exception, so exactly one of the success
                // path and the error message below runs.
                result.onSuccess { verifyResult ->
                    if (verifyResult.unlocked) {
                        errorState.value = null
                        // The prompt must be a ProfilePinPrompt here; any other prompt type throws
                        // on this cast.
                        pendingActionState.value = SetPinAction((prompt as ProfilePinPrompt).profile, pin)
                    } else {
                        // A positive retry delay shows the locked message with the seconds filled
                        // in, for example 30. Zero or less shows the incorrect-pin message.
                        errorState.value = if (verifyResult.retryAfterSeconds > 0) {
                            context.getString(
                                R.string.profile_pin_locked,
                                verifyResult.retryAfterSeconds
                            )
                        } else {
                            context.getString(R.string.profile_pin_incorrect)
                        }
                    }
                }
                if (result.exceptionOrNull() != null) {
                    errorState.value = context.getString(R.string.profile_pin_verify_error)
                }
                Unit
            }

            15 -> {
                val settingsHolder = primary as ApiKeyHolder
                val clientIdState = tertiary as State<*>
                val focusRequester = quaternary as FocusRequester
                val apiKeyState = quinary as State<*>
                val pendingKeyState = secondary as MutableState<*>
                val content = p as LazyListScope
                val enabledItem = ToggleItem(settingsHolder, clientIdState, focusRequester, 16)
                // Both items use fixed string keys, which must stay distinct from each other and
                // from any other key in this list.
                content.item(
                    key = "animeskip_enabled",
                    content = composableLambdaInstance(-1981557578, true, enabledItem)
                )
                val clientIdItem = ToggleItem(apiKeyState, clientIdState, pendingKeyState, 17)
                content.item(
                    key = "animeskip_client_id",
                    content = composableLambdaInstance(1292001887, true, clientIdItem)
                )
                Unit
            }

            16 -> {
                val uiState = secondary as MutableState<*>
                val providerHolder = primary as ProviderHolder
                val focusRequester = tertiary as FocusRequester
                val otherFocusRequester = quaternary as FocusRequester
                val profileSelectRestoreState = quinary as MutableState<*>
                val content = p as LazyListScope
                val themes = (uiState.value as ThemeSettingsUiState).availableThemes
                val keySelector = ThemeKeySelector(4)
                val l = themes.size
                val keys = LayoutKeyLambda(keySelector, themes, 12)
                val contentTypes = PanelTypeLambda(themes, 18)
                val itemContent = ListItemContent(
                    themes,
                    providerHolder,
                    focusRequester,
                    otherFocusRequester,
                    uiState,
                    profileSelectRestoreState,
                    10
                )

                content.items(l, keys, contentTypes, composableLambdaInstance(2039820996, true, itemContent))
                Unit
            }

            17 -> {
                val resultHolder = primary as ResultHolder
                val progressState = tertiary as ProgressState
                val sessionHolder = quaternary as SessionHolder
                val playerHolder = quinary as PlayerHolder
                val onResult = secondary as Function1<*, *>
                val binding = p as StreamBinding
                // With no attached node, the host state, the host controller and the platform
                // service are all set to null.
                val node = progressState.attachedNode
                binding.resultHolder = resultHolder
                binding.sessionHolder = sessionHolder
                binding.playerHolder = playerHolder
                binding.onResult = onResult
                binding.hostState = node?.hostState
                binding.hostController = node?.hostController
                binding.platformService = if (node != null) {
                    // The platform service is read from the composition local at the node, so it
                    // follows the value provided above that node.
                    NodeLocals.currentValueOf(node, PlatformLocals.localService) as PlatformService
                } else {
                    null
                }
                Unit
            }

            else -> Unit
        }
}
