package app.callbacks

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthManager
import app.context.ContextHolder
import app.discovery.ServerClient
import com.teltavan.tv.data.local.ServerConfigStore
import com.teltavan.tv.domain.model.ServerConfiguration
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ServerConnectionViewModel(
    private val discoveryService: ServerClient,
    private val configurationStore: ServerConfigStore,
    private val authManager: AuthManager,
    private val appRestarter: ContextHolder,
    private val context: Context,
    activeServer: ServerConfiguration,
) : ViewModel() {

    private val mutableState = MutableStateFlow(
        ServerConnectionUiState(activeServer, false, false, null, null)
    )
    
    val state = mutableState.asStateFlow()
    private var job: Job? = null

    /**
     * Ignored while a switch is in progress. Otherwise it cancels discovery and clears the
     * discovered server and the error, but keeps the active server.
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
     * While switching, the function is dropped, not queued. The check runs once before launch, so
     * a switch that starts later does not stop a function already launched.
     */
    fun runWhenIdle(function: () -> Unit) {
        if (state.value.isSwitching) return
        viewModelScope.launch {
            function()
        }
    }
}
