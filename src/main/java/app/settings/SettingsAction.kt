package app.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import app.ixrivo.ConnectionState
import app.state.bridge
import app.trakt.toConnectionState
import com.teltavan.tv.R
import com.teltavan.tv.data.local.LibraryCategory
import com.teltavan.tv.domain.model.LibrarySourceMode
import kotlinx.coroutines.launch
import theme.LocalAppColors
import tracking.TrackingProvider

/**
 * What a settings screen asks its view model to do: each action is its own class (Kotlin and Java
 * alike extend it), and the view model's event handler picks the store write by type.
 */
abstract class SettingsAction {
    companion object {
        /**
         * The tracking page (the "trakt" route): the accounts, where the library and watch progress
         * come from, and, once Trakt is connected, its features. A provider's card opens its
         * connection screen over the page; BACK there returns to it.
         */
        @Composable
        internal fun ConnectionScreen(
            traktViewModel: TraktViewModel,
            ixrivoAuthViewModel: IxrivoAuthViewModel,
            syncViewModel: SyncViewModel,
            onDismiss: () -> Unit,
        ) {
            val trakt by traktViewModel.uiState.collectAsStateWithLifecycle()
            val ixrivo by ixrivoAuthViewModel.state.collectAsStateWithLifecycle()
            val tracking by syncViewModel.state.collectAsStateWithLifecycle()
            val context = LocalContext.current
            val scope = rememberCoroutineScope()
            var opened by rememberSaveable { mutableStateOf<TrackingProvider?>(null) }
            val listState = rememberLazyListState()
            val traktFocus = remember { FocusRequester() }
            val ixrivoFocus = remember { FocusRequester() }
            val libraryFocus = remember { FocusRequester() }
            val progressFocus = remember { FocusRequester() }
            val windowFocus = remember { FocusRequester() }
            val moreLikeThisFocus = remember { FocusRequester() }
            val colors = LocalAppColors.current

            val traktConnected = trakt.mode == ConnectionStatus.CONNECTED
            val traktAccount = TrackingConnectionPresentation(
                0L,
                if (traktConnected) stringResource(R.string.trakt_connected_as, trakt.username ?: stringResource(R.string.trakt_user_fallback))
                else stringResource(R.string.trakt_status_disconnected),
                if (traktConnected) trakt.username.orEmpty() else stringResource(R.string.tracking_connect),
            )
            val ixrivoConnected = ixrivo.mode == ConnectionState.CONNECTED
            val ixrivoAccount = TrackingConnectionPresentation(
                0L,
                stringResource(if (ixrivoConnected) R.string.ixrivo_status_connected else R.string.ixrivo_status_disconnected),
                if (ixrivoConnected) ixrivo.username.orEmpty() else stringResource(R.string.tracking_connect),
            )
            // Each source card steps to the next choice and writes it.
            val nextLibrarySource = {
                val modes = listOf(LibrarySourceMode.LOCAL, LibrarySourceMode.TRAKT, LibrarySourceMode.IXRIVO)
                val next = modes[(modes.indexOf(tracking.librarySource) + 1) % modes.size]
                scope.launch { syncViewModel.sourceController.refreshSourceMode(next) }
                Unit
            }
            val nextProgressSource = {
                val next = LibraryCategory.entries[(tracking.watchProgressSource.ordinal + 1) % LibraryCategory.entries.size]
                scope.launch { syncViewModel.sourceController.refreshLibraryCategory(next) }
                Unit
            }
            val content = SettingsScaffoldContent(
                listState,
                traktAccount, traktFocus, { opened = TrackingProvider.TRAKT },
                ixrivoAccount, ixrivoFocus, { opened = TrackingProvider.IXRIVO },
                tracking, libraryFocus, nextLibrarySource, progressFocus, nextProgressSource,
                traktConnected, tracking.watchProgressSource == LibraryCategory.TRAKT,
                trakt, windowFocus, {}, { show -> traktViewModel.viewModelScope.launch(block = CommentsToggleLambda(traktViewModel, show, null, 1)) },
                moreLikeThisFocus, {},
                ixrivo, {},
            )
            // A connection screen takes the page's place while it is open, so focus stays on its controls
            // (it is drawn in this window, not in one of its own).
            if (opened == null) Column(Modifier.fillMaxSize().padding(24.dp)) { content(this) }
            // The first card has focus when the page opens, and again when a connection screen closes.
            LaunchedEffect(opened) { if (opened == null) runCatching { traktFocus.requestFocus() } }

            when (opened) {
                TrackingProvider.TRAKT -> {
                    LaunchedEffect(trakt.mode) { if (traktConnected) traktViewModel.loadProgress(false) }
                    TraktConnectionScreen(
                        state = trakt.toConnectionState(context),
                        onStartConnection = traktViewModel::connectTrakt,
                        // A code that ran out is replaced by a new one.
                        onRetryPolling = traktViewModel::connectTrakt,
                        onDisconnect = { scope.launch { traktViewModel.disconnect() } },
                        onDismiss = { opened = null },
                    )
                }
                TrackingProvider.IXRIVO -> IxrivoConnectionScreen(
                    state = ixrivo.toConnectionState(context),
                    onStartConnection = ixrivoAuthViewModel::startAuth,
                    // A code that ran out is replaced by a new one.
                    onRetryPolling = ixrivoAuthViewModel::startAuth,
                    onSync = ixrivoAuthViewModel::sync,
                    onDisconnect = ixrivoAuthViewModel::disconnect,
                    onDismiss = { opened = null },
                )
                else -> Unit
            }
        }

        /** The library source card's value. */
        @JvmStatic
        fun SourceSettingsContentStatusText(source: LibrarySourceMode, composer: Composer): String = bridge(composer) {
            when (source) {
                LibrarySourceMode.LOCAL -> stringResource(R.string.library_source_local)
                LibrarySourceMode.TRAKT -> stringResource(R.string.trakt_name)
                LibrarySourceMode.IXRIVO -> stringResource(R.string.ixrivo_name)
                LibrarySourceMode.ATLAS -> stringResource(R.string.library_source_cloud)
            }
        }

        /** The watch progress card's value. */
        @JvmStatic
        fun WatchProgressStatusText(source: LibraryCategory, composer: Composer): String = bridge(composer) {
            when (source) {
                LibraryCategory.TRAKT -> stringResource(R.string.trakt_name)
                LibraryCategory.IXRIVO -> stringResource(R.string.ixrivo_name)
            }
        }
    }
}
