package app.ui5

import androidx.lifecycle.ViewModel
import app.iptv.IptvStore
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The IPTV category picker's state: the portal categories the user keeps (SetUpdateCollector
 * publishes each change) and whether the choice is still being saved to the store
 * (RequestExecutor mode 0 writes it and clears the flag).
 */
class CatalogItemList(val cachedPillStore: IptvStore) : ViewModel() {
    val isLoading = MutableStateFlow(false)
    val selectedKeys = MutableStateFlow<Set<String>>(emptySet())
}
