package app.settings

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.teltavan.tv.data.local.BellebexSettingsStore
import com.teltavan.tv.data.remote.api.PremiumizeApi
import com.teltavan.tv.data.remote.api.RealBellebexApi
import com.teltavan.tv.data.remote.api.TorboxApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient

/**
 * The cloud-resolver settings page: the resolver settings and API keys it edits in
 * [bellebexSettings], the accounts' APIs its keys are for, and the one-shot messages the page shows.
 */
class LocalLibraryHolder(
    val context: Context,
    val bellebexSettings: BellebexSettingsStore,
    val torboxApi: TorboxApi,
    val premiumizeApi: PremiumizeApi,
    val realBellebexApi: RealBellebexApi,
    val okHttpClient: OkHttpClient,
) : ViewModel() {
    // The page's key editors save through this name.
    val settingsStore: BellebexSettingsStore get() = bellebexSettings

    // No replay: a message is shown once, to whoever collects at the time.
    private val eventsFlow = MutableSharedFlow<Any?>(extraBufferCapacity = 1)
    val events: SharedFlow<Any?> = eventsFlow.asSharedFlow()

    /** Runs one of the page's actions in this view model's scope. */
    fun dispatch(action: suspend CoroutineScope.() -> Unit) {
        viewModelScope.launch(block = action)
    }
}
