/*
 * Holds the state for entering an API key: the typed query, a loading flag, a saved flag and a
 * one-shot event stream, each exposed read-only beside its mutable source. Two coroutines started
 * in init run for the life of viewModelScope. submitApiKey either stores the trimmed key through
 * dataStore or takes a separate path for blank input.
 */
package app.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.teltavan.tv.data.local.AnimeSkipStore
import com.teltavan.tv.data.remote.api.AnimeSkipApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@Suppress("UNCHECKED_CAST")
class ApiKeyViewModel(
    val dataStore: AnimeSkipStore,
    val animeSkipApi: AnimeSkipApi
) : ViewModel() {

    val queryInput: MutableStateFlow<String> = MutableStateFlow("")
    val query: StateFlow<String> = queryInput.asStateFlow()

    val loadingState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = loadingState.asStateFlow()

    val savedState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val saved: StateFlow<Boolean> = savedState.asStateFlow()

    /**
     * There is no replay, so a late collector misses past events, and the single extra buffer slot
     * holds one event without suspending the sender.
     */
    val eventsFlow: MutableSharedFlow<Any?> = MutableSharedFlow(replay = 0, extraBufferCapacity = 1)
    val events: SharedFlow<Any?> = eventsFlow.asSharedFlow()

    init {
        viewModelScope.launch(block = ObserveStateLambda(0, this) as suspend CoroutineScope.() -> Unit)
        viewModelScope.launch(block = ObserveStateLambda(1, this) as suspend CoroutineScope.() -> Unit)
    }

    fun submitApiKey(value: String, onSuccess: () -> Unit) {
        val trimmed = value.trim()
        // Input that is empty or only whitespace skips the store and calls onSuccess at once,
        // without waiting for the coroutine it launches.
        if (trimmed.isBlank()) {
            viewModelScope.launch(block = ObserveStateLambda(2, this) as suspend CoroutineScope.() -> Unit)
            onSuccess()
            return
        }
        viewModelScope.launch {
            loadingState.value = true
            try {
                dataStore.saveValue(trimmed)
                onSuccess()
            } finally {
                loadingState.value = false
            }
        }
    }

}
