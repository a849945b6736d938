package iptv

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.channels.HardcodedChannel
import app.iptv.FavoritePruneTask
import app.iptv.IptvStore
import app.background.HistorySaver
import app.iptv.reddit.FeedPortals
import app.iptv.reddit.PortalRepository
import app.iptv.reddit.ProbeJob
import app.iptv.reddit.RedditListingFetcher
import app.iptv.reddit.RssFeedFetcher
import app.ui5.CatalogItemList
import app.ui5.RemoveItemLambda
import app.ui5.SetUpdateCollector
import app.ui5.addM3uPlaylistJob
import com.teltavan.tv.ui.screens.iptv.IptvView
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.withContext

/**
 * State of the IPTV screens: the saved portals and M3U playlists, the open portal's sections,
 * its favourites, and the channel hub that looks for a known channel on every portal.
 */
@HiltViewModel
class IptvViewModel @Inject constructor(application: Application) : AndroidViewModel(application) {
    val store = IptvStore(application)

    val _playlists = MutableStateFlow(store.loadPlaylists())
    // RemoveItemLambda (the compiled remove action) writes the list through this name.
    val playlists: MutableStateFlow<List<M3uPlaylist>> = _playlists

    /** Single streams kept by URL; RemoveItemLambda's other case removes them. */
    val quickChannels = MutableStateFlow(store.loadQuickChannels())

    private val _uiState = MutableStateFlow(IptvUiState(portals = store.loadPortals()))
    val uiState: StateFlow<IptvUiState> = _uiState.asStateFlow()

    /** Logs in and keeps the portal; onResult(false) when the server refuses or cannot be reached. */
    fun addPortal(url: String, username: String, password: String, onResult: (Boolean) -> Unit) {
        val portal = IptvPortal(url.trim().trimEnd('/'), username.trim(), password)
        _uiState.update { it.copy(isAdding = true) }
        viewModelScope.launch {
            val verified = PortalRepository.verify(portal)
            if (verified != null) {
                // A second login to the same account replaces the first.
                val portals = _uiState.value.portals.filter { it.portal.key() != portal.key() } + verified
                _uiState.update { it.copy(portals = portals) }
                store.saveFirstList(portals)
            }
            _uiState.update { it.copy(isAdding = false) }
            onResult(verified != null)
        }
    }

    fun addM3uPlaylist(url: String, name: String, onResult: (Boolean, String) -> Unit) {
        viewModelScope.launch(block = addM3uPlaylistJob(url, onResult, name, this))
    }

    /** Removes the playlist and its stored channels. */
    fun removePlaylist(id: String) {
        viewModelScope.launch(block = RemoveItemLambda(this, id, 0))
    }

    fun toggleEditMode() {
        _uiState.update { it.copy(editMode = !it.editMode, selected = emptySet()) }
    }

    fun toggleSelect(p: VerifiedPortal) {
        val key = "${p.portal.url}|${p.portal.username}|${p.portal.password}".lowercase()
        _uiState.update { it.copy(selected = if (key in it.selected) it.selected - key else it.selected + key) }
    }

    /** Removes the portals picked in edit mode, and their rows in the channel hub's cache. */
    fun deleteSelected() {
        val state = _uiState.value
        val gone = state.portals.filter { "${it.portal.url}|${it.portal.username}|${it.portal.password}".lowercase() in state.selected }
        val portals = state.portals - gone.toSet()
        _uiState.update { it.copy(portals = portals, selected = emptySet(), editMode = false) }
        viewModelScope.launch {
            store.saveFirstList(portals)
            val keys = gone.flatMap { listOf(it.portal.key(), it.portal.alternateKey()) }.toSet()
            withContext(Dispatchers.IO) { FavoritePruneTask(store, keys).invoke() }
        }
    }

    fun openPortal(p: VerifiedPortal) {
        _uiState.update {
            it.copy(view = IptvView.SECTION_PICK, selectedPortal = p, favorites = store.loadPortalState(p.portal.key()))
        }
    }

    /** Loads the section's categories and all its streams; "__all__" shows every category. */
    fun openSection(section: IptvSection) {
        val portal = _uiState.value.selectedPortal ?: return
        _uiState.update {
            it.copy(view = IptvView.BROWSER, section = section, categories = emptyList(), streams = emptyList(),
                browserSelectedCategoryId = "__all__", isLoading = true, error = null)
        }
        viewModelScope.launch {
            val categories = PortalRepository.fetchCategories(portal.portal, section)
            val streams = PortalRepository.fetchStreams(portal.portal, section)
            _uiState.update {
                it.copy(categories = categories, streams = streams, isLoading = false,
                    error = if (streams.isEmpty()) "Nothing found in this section" else null)
            }
        }
    }

    fun selectBrowserCategory(id: String) {
        _uiState.update { it.copy(browserSelectedCategoryId = id) }
    }

    fun openSeries(stream: IptvStream) {
        val portal = _uiState.value.selectedPortal ?: return
        _uiState.update { it.copy(view = IptvView.EPISODE_LIST, series = stream, episodes = emptyList(), isLoading = true) }
        viewModelScope.launch {
            val episodes = PortalRepository.fetchEpisodes(portal.portal, stream)
            _uiState.update { it.copy(episodes = episodes, isLoading = false) }
        }
    }

    /** Stars or unstars a stream of the open portal; the set is kept per portal. */
    fun toggleFavorite(stream: IptvStream) {
        val portal = _uiState.value.selectedPortal ?: return
        val favorites = _uiState.value.favorites.let { if (stream.id in it) it - stream.id else it + stream.id }
        _uiState.update { it.copy(favorites = favorites) }
        viewModelScope.launch { store.writePortalState(portal.portal.key(), favorites) }
    }

    fun openChannelsHub() {
        _uiState.update { it.copy(view = IptvView.CHANNELS_HUB) }
    }

    /** Shows the channel's cached hits, or searches the portals when none are cached. */
    fun openHardcodedChannel(c: HardcodedChannel) {
        val cached = store.loadChannels(c.id)
        _uiState.update { it.copy(view = IptvView.CHANNEL_RESULTS, channel = c, channelHits = cached) }
        if (cached.isEmpty()) getMoreChannels(c)
    }

    /**
     * Looks for the channel on every saved portal: streams whose names the channel's keywords
     * claim, kept only when the stream answers the health probe.
     */
    fun getMoreChannels(c: HardcodedChannel) {
        if (_uiState.value.channelIsRunning) return
        _uiState.update { it.copy(channelIsRunning = true) }
        viewModelScope.launch {
            val known = _uiState.value.channelHits.map { it.streamUrl }.toSet()
            val found = mutableListOf<ChannelHit>()
            for (portal in _uiState.value.portals) {
                val streams = try { PortalRepository.fetchStreams(portal.portal, c) } catch (e: Exception) { emptyList() }
                for (stream in streams) {
                    val url = PortalRepository.buildStreamUrl(portal.portal, stream)
                    if (url in known || !PortalRepository.probe(url)) continue
                    found += ChannelHit(portal, stream, url)
                }
            }
            val hits = _uiState.value.channelHits + found
            // The run counts until its hits are stored, so a new one never races this write.
            store.saveChannels(c.id, hits)
            _uiState.update { it.copy(channelHits = hits, channelIsRunning = false) }
        }
    }

    /** The keys of the feed's portals that the probes found live (ProbeJob publishes each). */
    val liveKeys = CatalogItemList(store)

    /**
     * More portals from the discussion feed: reads its new posts (the signed-in listing, else the
     * RSS feed), logs in to each portal they name that is not saved yet, and probes the first live
     * stream of each that accepts, four at a time; the live ones are offered to add.
     */
    fun getMore() {
        if (_uiState.value.isScraping) return
        _uiState.update { it.copy(isScraping = true, aliveProgress = null, morePortals = emptyList(), moreMessage = null) }
        viewModelScope.launch {
            val body = withContext(Dispatchers.IO) {
                RedditListingFetcher(FeedPortals.SUBREDDIT, null).fetch() ?: RssFeedFetcher(FeedPortals.SUBREDDIT, null).fetch()
            }
            val saved = _uiState.value.portals.map { it.portal.key() }.toSet()
            val named = body?.let { FeedPortals.postTexts(it).flatMap(FeedPortals::candidates) }.orEmpty()
                .distinctBy { it.key() }.filter { it.key() !in saved }
            val verified = named.mapNotNull { PortalRepository.verify(it) }
            val alive = ConcurrentHashMap.newKeySet<String>()
            val checked = AtomicInteger()
            val working = AtomicInteger()
            val semaphore = Semaphore(4)
            val progress = HistorySaver { p -> _uiState.update { it.copy(aliveProgress = p) } }
            coroutineScope {
                for (p in verified) launch {
                    // A portal without a live stream has no URL to probe, and so counts as dead.
                    val url = PortalRepository.fetchStreams(p.portal, IptvSection.LIVE).firstOrNull()
                        ?.let { PortalRepository.buildStreamUrl(p.portal, it) }.orEmpty()
                    ProbeJob(semaphore, checked, working, SetUpdateCollector(alive, liveKeys), p.portal.key(), progress,
                        verified.size, url).run()
                }
            }
            val offered = verified.filter { it.portal.key() in alive }
            _uiState.update {
                it.copy(isScraping = false, morePortals = offered, moreMessage = when {
                    body == null -> "Could not read the feed"
                    offered.isEmpty() -> "No new live portals in the feed"
                    else -> null
                })
            }
        }
    }

    /** Keeps a portal the feed offered, as if its login had been entered. */
    fun addFoundPortal(p: VerifiedPortal) {
        val portals = _uiState.value.portals.filter { it.portal.key() != p.portal.key() } + p
        _uiState.update { it.copy(portals = portals, morePortals = it.morePortals - p) }
        viewModelScope.launch { store.saveFirstList(portals) }
    }

    fun deleteChannelHit(c: HardcodedChannel, hit: ChannelHit) {
        val hits = _uiState.value.channelHits - hit
        _uiState.update { it.copy(channelHits = hits) }
        viewModelScope.launch { store.saveChannels(c.id, hits) }
    }

    /** One step back inside the IPTV screens; false when already at a screen's first view. */
    fun back(): Boolean {
        val state = _uiState.value
        val to = when (state.view) {
            IptvView.EPISODE_LIST -> IptvView.BROWSER
            IptvView.BROWSER -> IptvView.SECTION_PICK
            IptvView.SECTION_PICK -> IptvView.PORTAL_LIST
            IptvView.CHANNEL_RESULTS -> IptvView.CHANNELS_HUB
            IptvView.PORTAL_LIST, IptvView.CHANNELS_HUB -> return false
        }
        _uiState.update { it.copy(view = to) }
        return true
    }
}
