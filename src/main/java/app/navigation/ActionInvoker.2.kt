package app.navigation

import androidx.lifecycle.viewModelScope
import androidx.media3.common.PlaybackParameters
import app.anime.ui.AnimeDetailViewModel
import app.audiobook.ui.AudiobookUiState
import app.audiobook.ui.AudiobookViewModel
import app.auth.AppSuspendTask
import app.callbacks.ServerConnectionViewModel
import app.callbacks.SuspendActionLambda
import app.catalog.CatalogViewModel
import app.catalog.CollectionViewModel
import app.catalog.FolderDetailUiState
import app.home.HeroCarouselRow
import app.home.SectionIndex
import app.library.LibraryOption
import app.library.LibraryViewModel
import app.library.PlaybackMode
import app.state.CardItem
import app.state.MutableState
import app.state.State
import app.ui2.ActionCallback
import app.ui4.AddonCatalogViewModel
import app.ui4.AddonSyncHandler
import app.ui4.CollectionSyncController
import app.ui4.CollectionSyncUiState
import app.ui4.RetryCoroutine
import app.ui4.ServerConfigHandler
import app.ui4.SettingsPersistLambda
import app.ui5.CatalogItemList
import com.teltavan.tv.R
import com.teltavan.tv.core.anime.model.AnimeMedia
import com.teltavan.tv.core.server.AddonConfigServer
import com.teltavan.tv.core.server.AddonWebConfigMode
import com.teltavan.tv.core.server.DeviceIpAddress
import com.teltavan.tv.domain.model.Addon
import com.teltavan.tv.domain.model.CatalogRow
import com.teltavan.tv.domain.model.CollectionFolder
import com.teltavan.tv.domain.model.FolderViewMode
import com.teltavan.tv.domain.model.PosterShape
import com.teltavan.tv.domain.model.ServerConfiguration
import focus.FocusRequester
import folder.FolderContext
import guard.NavigationGuard
import io.ktor.websocket.WebSocketExtensionFactory
import io.ktor.websocket.WebSocketExtensionsConfig
import iptv.VerifiedPortal
import keyscroll.Catalog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import navhost.NavBackStackEntry
import navhost.NavController
import qrcode.BitmapDecoder
import statecheck.StateCheck

// The rest of ActionInvoker.kt: its kinds that no built file makes, moved here as they stand (their builders, such as
// app/catalog CatalogRowItemContent, are out; NavigationGuard, StateCheck, PlaybackMode, CardItem and
// others they read are in no file). They go back into invoke's when as those builders join.
@Suppress("UNCHECKED_CAST")
internal fun ActionInvoker.invokeRest(): Any? {
        return when (flatSortKind) {
            0 -> {
                val entry = target as NavBackStackEntry
                val navController = payload as NavController
                // Skips the whole step when the guard reports this entry as already handled, so
                // the player route is not pushed twice.
                if (!NavigationGuard.isAlreadyHandled(entry, navController)) {
                    val arguments = entry.getArguments()
                    val videoId = arguments?.getString("videoId") ?: ""
                    val contentType = arguments?.getString("contentType") ?: ""
                    val title = arguments?.getString("title") ?: ""
                    // Without the required arguments there is nothing to play, so leave the screen
                    if (videoId.isNotBlank() && contentType.isNotBlank() && title.isNotBlank()) {
                        val poster = arguments?.getString("poster")
                        val backdrop = arguments?.getString("backdrop")
                        val logo = arguments?.getString("logo")
                        // A missing or non-numeric season or episode becomes null rather than
                        // failing.
                        val season = arguments?.getString("season")?.toIntOrNull()
                        val episode = arguments?.getString("episode")?.toIntOrNull()
                        val episodeTitle = arguments?.getString("episodeTitle")
                        val year = arguments?.getString("year")
                        val contentId = arguments?.getString("contentId")
                        val contentName = arguments?.getString("contentName")
                        val returnToDetailOnBack =
                            arguments?.getString("returnToDetailOnBack")?.toBooleanStrictOrNull() == true
                        val returnToHomeOnBack =
                            arguments?.getString("returnToHomeOnBack")?.toBooleanStrictOrNull() == true
                        navController.navigate(
                            DetailedMediaItemFactory.create(
                                videoId, contentType, title, poster, backdrop, logo, season, episode,
                                episodeTitle, null, year, contentId, contentName, null,
                                returnToDetailOnBack = returnToDetailOnBack, returnToHomeOnBack = returnToHomeOnBack,
                            ),
                            RouteOptions(21)
                        )
                    } else {
                        navController.popBackStack()
                    }
                }
                Unit
            }
            1 -> {
                val viewModel = target as ServerConnectionViewModel
                val dialogVisible = payload as MutableState<Boolean>
                viewModel.resetConnection()
                dialogVisible.value = false
                Unit
            }
            2 -> {
                val viewModel = target as ServerConnectionViewModel
                val configuration = payload as ServerConfiguration
                // commit() writes synchronously, and its Boolean result becomes the return value
                // of invoke.
                viewModel.configurationStore.context.getSharedPreferences("server_configuration", 0).edit()
                    .putBoolean("custom_enabled", true)
                    .putString("backend_url", configuration.backendUrl)
                    .putString("publishable_key", configuration.publishableKey)
                    .putBoolean("email_password_auth", configuration.capabilities.emailPasswordAuth)
                    .putBoolean("tv_login", configuration.capabilities.tvLogin)
                    .putString("discovery_url", configuration.discoveryUrl)
                    .commit()
            }
            3 -> {
                val viewModel = target as AddonCatalogViewModel
                val webConfigMode = payload as AddonWebConfigMode
                val uiState = viewModel.uiState
                val context = viewModel.context
                val ipAddress = DeviceIpAddress.get(context)
                if (ipAddress == null) {
                    uiState.update {
                        it.copy(errorMessage = context.getString(R.string.error_network_required))
                    }
                } else {
                    // Any earlier config server is stopped first, so at most one is held by the
                    // view model.
                    viewModel.configServer?.stop()
                    viewModel.configServer = null
                    val server = AddonConfigServer.startOnAvailablePort(
                        viewModel.context,
                        webConfigMode,
                        AddonSyncHandler(viewModel, 0),
                        ServerConfigHandler(viewModel, 1),
                        ServerConfigHandler(viewModel, 2),
                        ServerConfigHandler(viewModel, 3),
                        ServerConfigHandler(viewModel, 4),
                        ServerConfigHandler(viewModel, 5),
                        AddonSyncHandler(viewModel, 1)
                    )
                    // This is stored even when null, so a failed start leaves no stale server
                    // behind.
                    viewModel.configServer = server
                    // A null server means no port could be bound.
                    if (server == null) {
                        uiState.update {
                            it.copy(errorMessage = context.getString(R.string.error_server_ports_unavailable))
                        }
                    } else {
                        // The config page is opened from another device on the local network via a QR code
                        val url = "http://" + ipAddress + ":" + server.listeningPort
                        val bitmap = BitmapDecoder.createQrBitmap(512, 4, url)
                        uiState.update {
                            it.copy(
                                errorMessage = null,
                                isServerRunning = true,
                                qrCodeBitmap = bitmap,
                                serverUrl = url
                            )
                        }
                    }
                }
                Unit
            }
            4 -> {
                (target as Function1<Boolean, Any?>).invoke(!(payload as Addon).enabled)
                Unit
            }
            5 -> {
                val scope = target as CoroutineScope
                val focusRequester = payload as FocusRequester
                scope.launch(block = RetryCoroutine(0, null, focusRequester))
            }
            6 -> {
                val controller = target as CollectionSyncController
                // The new auto-sync value is the inverse of the current one, and it is persisted
                // in the controller's scope.
                val enabled = !((payload as State<*>).value as CollectionSyncUiState).autoSyncEnabled
                controller.viewModelScope.launch(block = SettingsPersistLambda(controller, enabled, null, 1))
                Unit
            }
            7 -> StateCheck.check(target as StateCheck, payload as Ref.BooleanRef)
            8 -> {
                val media = target as AnimeMedia?
                val onOpen = payload as Function1<String, Any?>
                if (media != null) {
                    val slug = media.slug
                    // A blank slug falls back to the numeric id.
                    onOpen.invoke(if (slug.isBlank()) media.id.toString() else slug)
                }
                Unit
            }
            9 -> {
                val viewModel = target as AnimeDetailViewModel
                val server = payload as String
                val uiState = viewModel.uiState
                // Picking the server that is already selected does nothing, which avoids a
                // needless reload.
                if (uiState.value.selectedServer != server) {
                    uiState.update { it.copy(selectedServer = server) }
                    if (viewModel.autoLoad) {
                        viewModel.reload()
                    } else {
                        viewModel.loadServer(server)
                    }
                }
                Unit
            }
            10 -> {
                val viewModel = target as AudiobookViewModel
                // The toggle is based on the state passed in as payload, not on the view model's
                // current value.
                val wasVisible = ((payload as MutableState<*>).value as AudiobookUiState).isSearchVisible
                val visible = !wasVisible
                // Closing the search also clears its query and results
                viewModel.uiState.update {
                    it.copy(
                        searchQuery = if (wasVisible) "" else it.searchQuery,
                        searchResults = if (wasVisible) emptyList() else it.searchResults,
                        isSearchVisible = visible
                    )
                }
                Unit
            }
            11 -> {
                val viewModel = target as AudiobookViewModel
                val onDone = payload as Function0<*>
                // The player is released before onDone runs.
                viewModel.playerController.release()
                onDone.invoke()
                Unit
            }
            12 -> {
                val viewModel = target as AudiobookViewModel
                val current = ((payload as State<*>).value as Number).toFloat()
                // Cycle through the playback speeds, wrapping back to normal speed
                val speed = when (current) {
                    1.0f -> 1.25f
                    1.25f -> 1.5f
                    1.5f -> 1.75f
                    1.75f -> 2.0f
                    else -> 1.0f
                }
                val controller = viewModel.playerController
                controller.playbackSpeed.value = speed
                // The speed state is updated even when there is no player. A player created later
                // is not touched here.
                controller.player?.setPlaybackParameters(PlaybackParameters(speed))
                Unit
            }
            // A tile shape with no registered requester falls back to FocusRequester.Default.
            13 -> (target as Map<*, *>)[(payload as CollectionFolder).tileShape] as FocusRequester?
                ?: FocusRequester.Default
            14 -> {
                val viewModel = target as CollectionViewModel
                val shape = payload as PosterShape
                viewModel.uiState.update { state ->
                    state.copy(folder = state.folder?.copy(tileShape = shape))
                }
                Unit
            }
            15 -> {
                val viewModel = target as CollectionViewModel
                val viewMode = payload as FolderViewMode
                viewModel.uiState.update { it.copy(viewMode = viewMode) }
                Unit
            }
            16 -> {
                val viewModel = target as CollectionViewModel
                val onComplete = payload as Function0<*>
                val callback = ActionCallback(8, onComplete)
                val state = viewModel.uiState.value
                // With no folders nothing is launched, so onComplete is not invoked from here.
                if (!state.folders.isEmpty()) {
                    viewModel.viewModelScope.launch(block = AppSuspendTask(state, viewModel, callback, null, 13))
                }
                Unit
            }
            17 -> {
                (target as CatalogViewModel).openFolder(
                    ((payload as MutableState<*>).value as FolderDetailUiState).selectedFolder
                )
                Unit
            }
            18 -> {
                val key = (target as MutableState<*>).value as String?
                val focusRequesters = payload as Map<*, *>
                // A null key or an unknown key falls back to FocusRequester.Default.
                key?.let { focusRequesters[it] as FocusRequester? } ?: FocusRequester.Default
            }
            19 -> {
                val onOpen = target as Function3<Any?, Any?, Any?, Any?>
                val row = payload as CatalogRow
                onOpen.invoke(row.catalogId, row.addonId, row.apiType)
                Unit
            }
            // A card index with no registered requester falls back to FocusRequester.Default.
            20 -> (target as Map<*, *>)[(payload as CardItem).getIntValue()] as FocusRequester?
                ?: FocusRequester.Default
            21 -> WebSocketExtensionsConfig.b(
                target as WebSocketExtensionFactory<*, *>,
                payload as Function1<*, *>
            )
            22 -> {
                val index = target as SectionIndex
                val position = (payload as FolderContext).scrollPosition.firstVisibleIndex.getIntValue()
                val positions = index.positions
                // Use the entry that starts at or before the first visible position
                val entry = if (!positions.isEmpty()) {
                    var slot = index.positions.binarySearch(position)
                    if (slot < 0) {
                        // A miss returns -(insertion point) - 1, so -slot - 2 is the entry just
                        // before the insertion point. With positions [0, 5, 10] and position 7,
                        // the search returns -3 and slot becomes 1, which picks 5. A position
                        // before the first entry gives -1, and no title is shown.
                        slot = -slot - 2
                    }
                    if (slot >= 0) index.entries[positions[slot]] else null
                } else {
                    null
                }
                entry?.title
            }
            23 -> {
                val row = (target as State<*>).value as HeroCarouselRow?
                val selected = payload as CardItem
                // Without a row the selection resets to 0.
                if (row != null) {
                    // The upper bound is clamped to at least 0, because coerceIn throws when max <
                    // min. With an empty item list, size - 1 is -1, so the bound becomes 0 and the
                    // result is 0.
                    selected.getIntValue().coerceIn(0, (row.content.items.size - 1).coerceAtLeast(0))
                } else {
                    0
                }
            }
            24 -> {
                val key = (target as MutableState<*>).value as String?
                val catalog = payload as Catalog
                // A null key yields no row.
                if (key == null) null else catalog.rows[key]
            }
            26 -> {
                val viewModel = target as CatalogItemList
                val portal = payload as VerifiedPortal
                // Nothing starts while a connection is in progress or when no portals are saved.
                if (!viewModel.isConnecting.value) {
                    val portals = viewModel.savedPortals.value
                    if (!portals.isEmpty()) {
                        viewModel.viewModelScope.launch(
                            block = SuspendActionLambda(viewModel, portals, portal, null, 18)
                        )
                    }
                }
                Unit
            }
            27 -> {
                (target as Function1<PlaybackMode, Any?>).invoke(payload as PlaybackMode)
                Unit
            }
            28 -> {
                (target as Function1<LibraryOption, Any?>).invoke(payload as LibraryOption)
                Unit
            }
            else -> {
                val viewModel = target as LibraryViewModel
                (payload as MutableState<Boolean>).value = false
                val tab = viewModel.getSelectedTab()
                if (tab != null) {
                    val traktListId = tab.traktListId
                    if (traktListId != null) {
                        val listId = traktListId.toString()
                        // No second refresh is launched while one is still running.
                        if (!viewModel.uiState.value.isRefreshingList) {
                            viewModel.viewModelScope.launch(
                                block = SuspendActionLambda(viewModel, listId, null, 21)
                            )
                        }
                    }
                }
                Unit
            }
        }
}
