/*
 * Drives the custom-server screen. Discovery fetches run in a cancellable job and land in one
 * state flow. A confirmed server is stored, the user is signed out and the app restarts. The
 * isSwitching flag in that state gates reset, runWhenIdle and switchServer, so they do nothing
 * once a switch has begun. Discovery errors become localized strings, chosen partly by whether the
 * active server is custom.
 */
package app.callbacks

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Process
import android.os.SystemClock
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthManager
import app.context.ContextHolder
import app.discovery.DiscoveryException
import app.discovery.DiscoveryFailure
import app.discovery.ServerClient
import com.teltavan.tv.R
import com.teltavan.tv.data.local.ServerConfigStore
import com.teltavan.tv.domain.model.ServerConfiguration
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * appRestarter only supplies the context used to find the launch intent and schedule the relaunch,
 * while context resolves error strings.
 */
class ServerConnectionViewModel(
    private val discoveryService: ServerClient,
    private val configurationStore: ServerConfigStore,
    private val authManager: AuthManager,
    private val appRestarter: ContextHolder,
    private val context: Context,
    activeServer: ServerConfiguration,
) : ViewModel() {

    /**
     * Starts on activeServer with both busy flags false and with no found server or error.
     */
    private val mutableState = MutableStateFlow(
        ServerConnectionUiState(activeServer, false, false, null, null)
    )
    
    val state = mutableState.asStateFlow()
    val authState = authManager.authState
    private var job: Job? = null

    /**
     * Ignored while switching; otherwise it cancels any fetch so that its late result cannot
     * refill the cleared fields.
     */
    fun reset() {
        if (!mutableState.value.isSwitching) {
            job?.cancel()
            job = null
            mutableState.update { current ->
                current.copy(isDiscovering = false, discoveredServer = null, error = null)
            }
        }
    }

    /**
     * Does nothing once a switch has begun; otherwise function runs in a viewModelScope coroutine,
     * which ends with the ViewModel.
     */
    fun runWhenIdle(function: () -> Unit) {
        if (state.value.isSwitching) return
        viewModelScope.launch {
            function()
        }
    }

    /** Reads the discovery document at [address]; the server it names waits for the user's confirm. */
    fun discover(address: String) {
        // Cancelling first keeps an older, slower fetch from overwriting this one's result.
        job?.cancel()
        mutableState.update { it.copy(isDiscovering = true, discoveredServer = null, error = null) }
        job = viewModelScope.launch {
            val result = discoveryService.fetchConfiguration(address)
            mutableState.update {
                // A success yields the server with no error, and a failure yields no server and
                // errorMessage's text.
                it.copy(isDiscovering = false, discoveredServer = result.getOrNull(), error = result.exceptionOrNull()?.let(::errorMessage))
            }
        }
    }

    /**
     * Signs out of the server in use, stores [configuration] where ApiClients reads it at the next
     * start, and restarts the app on it.
     */
    fun switchTo(configuration: ServerConfiguration) = switchServer { store(configurationStore.context, configuration) }

    /** Back to the official server: signs out, turns the stored custom server off (ApiClients then reads the default) and restarts. */
    fun resetConnection() = switchServer {
        // commit() writes synchronously, and its Boolean becomes save's result; only the enabled
        // flag changes, and the other stored server values stay.
        configurationStore.context.getSharedPreferences("server_configuration", 0).edit().putBoolean("custom_enabled", false).commit()
    }

    /**
     * Order matters: sign out on the current server, persist, then restart; save must report
     * success for the relaunch to be scheduled.
     */
    private fun switchServer(save: () -> Boolean) {
        // A second call while switching is dropped, so sign-out and restart run once.
        if (state.value.isSwitching) return
        mutableState.update { it.copy(isSwitching = true, error = null) }
        viewModelScope.launch {
            authManager.signOut()
            val saved = save()
            val launchIntent = appRestarter.context.packageManager.getLaunchIntentForPackage(appRestarter.context.packageName)
            if (saved && launchIntent != null) {
                // Relaunch shortly after this process ends, so the app's clients are built for the new server.
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                // FLAG_CANCEL_CURRENT replaces an earlier pending restart under the same request
                // code, and FLAG_IMMUTABLE keeps others from altering the intent.
                val restart = PendingIntent.getActivity(
                    appRestarter.context, 8842, launchIntent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                )
                (appRestarter.context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
                    .set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 400L, restart)
                Process.killProcess(Process.myPid())
            }
            // Reached only when no relaunch happened: saved true with no launch intent gives the
            // restart message, and saved false gives the save message.
            val reason = if (saved) R.string.custom_server_restart_failed else R.string.custom_server_save_failed
            mutableState.update { it.copy(isSwitching = false, error = context.getString(reason)) }
        }
    }

    /**
     * store needs only a Context, so it can be called without this ViewModel; commit() returns
     * whether the write succeeded, which switchTo passes on to switchServer.
     */
    companion object {
        /** The trust action's write: [configuration] in the "server_configuration" preferences, where ApiClients reads it. */
        fun store(context: Context, configuration: ServerConfiguration) = context.getSharedPreferences("server_configuration", 0).edit()
            .putBoolean("custom_enabled", true)
            .putString("backend_url", configuration.backendUrl)
            .putString("publishable_key", configuration.publishableKey)
            .putBoolean("email_password_auth", configuration.capabilities.emailPasswordAuth)
            .putBoolean("tv_login", configuration.capabilities.tvLogin)
            .putString("discovery_url", configuration.discoveryUrl)
            .commit()
    }

    private fun errorMessage(error: Throwable): String {
        // Anything but a refused document reads as a connection error.
        val refused = error as? DiscoveryException ?: return context.getString(R.string.custom_server_error_connection)
        return when (refused.failure) {
            DiscoveryFailure.INVALID_URL -> context.getString(R.string.custom_server_error_invalid_url)
            // The same refusal reads differently depending on whether a custom server is currently
            // active.
            DiscoveryFailure.OFFICIAL_SERVER -> context.getString(
                if (state.value.activeServer.isCustom) R.string.custom_server_error_official_available else R.string.custom_server_error_official_active,
            )
            DiscoveryFailure.CONNECTION_FAILED -> context.getString(R.string.custom_server_error_connection)
            // A missing status code is formatted as 0; for example, statusCode 503 fills the
            // string's argument with 503.
            DiscoveryFailure.HTTP_ERROR -> context.getString(R.string.custom_server_error_http, refused.statusCode ?: 0)
            DiscoveryFailure.RESPONSE_TOO_LARGE -> context.getString(R.string.custom_server_error_response_too_large)
            DiscoveryFailure.INVALID_DOCUMENT -> context.getString(R.string.custom_server_error_invalid_document)
            DiscoveryFailure.UNSUPPORTED_VERSION -> context.getString(R.string.custom_server_error_version)
            DiscoveryFailure.WRONG_SERVICE -> context.getString(R.string.custom_server_error_service)
            DiscoveryFailure.NOT_SELF_HOSTED -> context.getString(R.string.custom_server_error_not_self_hosted)
            DiscoveryFailure.MISSING_CONFIGURATION -> context.getString(R.string.custom_server_error_missing_configuration)
            DiscoveryFailure.NO_SUPPORTED_AUTH -> context.getString(R.string.custom_server_error_no_auth)
        }
    }
}
