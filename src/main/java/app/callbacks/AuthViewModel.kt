package app.callbacks

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthManager
import app.auth.TvLoginStart
import app.qr.generateQrBitmap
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
import io.github.jan.supabase.auth.exception.AuthRestException
import io.github.jan.supabase.postgrest.Postgrest
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The account screen's view model: the sign-in state of [authManager] and, for a signed-in
 * account, what it keeps (add-ons, plugin repositories, library items, watch progress), counted
 * into [AuthUiState.stats].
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
    @JvmField val serverConfiguration: ServerConfiguration,
    val context: Context,
) : ViewModel() {
    @JvmField val uiState = MutableStateFlow(AuthUiState())

    init {
        viewModelScope.launch {
            authManager.authState.collect { state ->
                uiState.update { it.copy(authState = state, stats = if (state is AuthState.FullAccount) it.stats else null) }
                if (state is AuthState.FullAccount) refresh()
            }
        }
    }

    /** Counts again what the signed-in account keeps; signed out there is nothing to count. */
    suspend fun refresh() {
        if (uiState.value.authState !is AuthState.FullAccount) return
        uiState.update { it.copy(isStatsLoading = true, errorMessage = null) }
        val stats = runCatching {
            AccountStats(
                addons = addonRepository.installedAddons.first().size,
                plugins = pluginManager.repositories.first().size,
                library = libraryPreferences.preferencesFlow.first().size,
                progress = watchProgressStore.observeAll().first().size,
            )
        }
        uiState.update {
            it.copy(isStatsLoading = false, stats = stats.getOrNull() ?: it.stats, errorMessage = stats.exceptionOrNull()?.message)
        }
    }

    /**
     * The email form's sign-in (the screen binds it as signIn(String, String)): the backend's refusal,
     * a wrong password above all, is shown as its message and the form stays.
     */
    fun signIn(email: String, password: String) {
        if (uiState.value.isLoading) return
        uiState.update { it.copy(isLoading = true, errorMessage = null) }
        viewModelScope.launch {
            val result = runCatching { authManager.signIn(email, password) }
            uiState.update {
                it.copy(isLoading = false, errorMessage = result.exceptionOrNull()?.let { e -> (e as? AuthRestException)?.errorDescription ?: e.message })
            }
        }
    }

    /** This device's half of a TV sign-in: the backend answers a poll only with it. */
    private val deviceNonce = UUID.randomUUID().toString()
    private var tvLogin: TvLoginStart? = null

    /**
     * The QR sign-in: a new code from the backend, shown as the QR code of its page and as the short
     * code to type there; a code that cannot be had shows the backend's message.
     */
    fun startQrLogin() {
        if (uiState.value.isLoading) return
        uiState.update { it.copy(isLoading = true, errorMessage = null, statusMessage = null) }
        viewModelScope.launch {
            val started = runCatching { authManager.startTvLogin(deviceNonce) }
            tvLogin = started.getOrNull()
            uiState.update { state ->
                started.fold(
                    { login ->
                        state.copy(
                            isLoading = false, userCode = login.userCode, manualCode = login.userCode,
                            verificationUrl = login.webUrl, expiresAt = login.expiresAt,
                            qrBitmap = runCatching { generateQrBitmap(512, 1, login.webUrl) }.getOrNull(),
                        )
                    },
                    { e -> state.copy(isLoading = false, errorMessage = e.message) },
                )
            }
        }
    }

    /**
     * One poll of the shown code: approved on a phone, the device is signed in (authState follows
     * the session) and the code is cleared; an expired one is cleared so a new one can be asked for.
     */
    suspend fun pollQrLogin() {
        val login = tvLogin ?: return
        val status = runCatching { authManager.pollTvLogin(login.code, deviceNonce) }
            .getOrElse { e -> return uiState.update { it.copy(errorMessage = e.message) } }
        if (status == "pending") return
        tvLogin = null
        uiState.update {
            it.copy(statusMessage = status, userCode = null, manualCode = null, verificationUrl = null, qrBitmap = null, expiresAt = null)
        }
    }

    /** The screen's leaving (CleanupDisposable kind 0): the code in flight is forgotten, so a return asks for a new one. */
    fun release() {
        tvLogin = null
        uiState.update { it.copy(userCode = null, manualCode = null, verificationUrl = null, qrBitmap = null, expiresAt = null) }
    }

    /** Signs the account out (the screen's confirm dialog). */
    fun signOut() {
        viewModelScope.launch { authManager.signOut() }
    }
}
