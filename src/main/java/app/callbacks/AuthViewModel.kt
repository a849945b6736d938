package app.callbacks

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthManager
import app.profile.ProfileManager
import app.sync2.CombinedSourcesHolder
import app.sync2.LibraryMutationSync
import app.sync2.LibraryPuller
import app.sync2.MutationPusher
import app.sync2.ProfileSyncRepository
import app.sync2.ProgressStore
import app.sync2.SyncService
import app.trakt.AddonRepository
import app.trakt.LibraryMembershipRepository
import app.trakt.ProgressRepository
import app.trakt.TraktLibrarySync
import com.teltavan.tv.core.plugin.PluginManager
import com.teltavan.tv.data.local.LibraryPreferences
import com.teltavan.tv.data.local.TraktAuthDataStore
import com.teltavan.tv.data.local.WatchProgressStore
import com.teltavan.tv.data.local.WatchedItemsPreferences
import com.teltavan.tv.data.remote.supabase.SupabaseLibrarySyncRemoteDataSource
import com.teltavan.tv.domain.model.AuthState
import com.teltavan.tv.domain.model.ServerConfiguration
import io.github.jan.supabase.postgrest.Postgrest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The account screen's view model: the sign-in state of [authManager] and, for a signed-in
 * account, what it keeps (add-ons, plugin repositories, library items, watch progress), counted
 * into [AccountUiState.connectedStats].
 */
class AuthViewModel(
    val authManager: AuthManager,
    val libraryDataSource: SupabaseLibrarySyncRemoteDataSource,
    val syncService: SyncService,
    val profileSyncRepository: ProfileSyncRepository,
    val libraryPuller: LibraryPuller,
    val libraryMutationSync: LibraryMutationSync,
    val mutationPusher: MutationPusher,
    val progressStore: ProgressStore,
    val combinedSources: CombinedSourcesHolder,
    val pluginManager: PluginManager,
    val addonRepository: AddonRepository,
    val progressRepository: ProgressRepository,
    val traktLibrarySync: TraktLibrarySync,
    val watchProgressStore: WatchProgressStore,
    val libraryPreferences: LibraryPreferences,
    val watchedItemsPreferences: WatchedItemsPreferences,
    val traktAuthDataStore: TraktAuthDataStore,
    val postgrest: Postgrest,
    val profileManager: ProfileManager,
    val libraryRepository: LibraryMembershipRepository,
    val serverConfiguration: ServerConfiguration,
    val context: Context,
) : ViewModel() {
    val uiState = MutableStateFlow(
        AccountUiState(
            authState = AuthState.Loading,
            isLoading = false,
            isStatsLoading = false,
            error = null,
            linkedDevices = emptyList(),
            effectiveOwnerId = null,
            connectedStats = null,
            syncOverview = null,
            isSyncOverviewLoading = false,
            qrLoginCode = null,
            qrLoginUserCode = null,
            qrLoginUrl = null,
            qrLoginVerificationUri = null,
            qrLoginNonce = null,
            qrLoginBitmap = null,
            qrLoginStatus = null,
            qrLoginExpiresAtMillis = null,
            qrLoginPollIntervalSeconds = 5,
        ),
    )

    init {
        viewModelScope.launch {
            authManager.authState.collect { state ->
                uiState.update { it.copy(authState = state, connectedStats = if (state is AuthState.FullAccount) it.connectedStats else null) }
                if (state is AuthState.FullAccount) refresh()
            }
        }
    }

    /** Counts again what the signed-in account keeps; signed out there is nothing to count. */
    suspend fun refresh() {
        if (uiState.value.authState !is AuthState.FullAccount) return
        uiState.update { it.copy(isStatsLoading = true, error = null) }
        val stats = runCatching {
            AccountStats(
                addons = addonRepository.installedAddons.first().size,
                plugins = pluginManager.repositories.first().size,
                library = libraryPreferences.preferencesFlow.first().size,
                progress = watchProgressStore.observeAll().first().size,
            )
        }
        uiState.update {
            it.copy(isStatsLoading = false, connectedStats = stats.getOrNull() ?: it.connectedStats, error = stats.exceptionOrNull()?.message)
        }
    }
}
