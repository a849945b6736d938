package iptv

import app.channels.HardcodedChannel
import com.teltavan.tv.ui.screens.iptv.IptvView

/**
 * Everything the IPTV screens show. selected holds the lowercased "url|user|pass" keys of the
 * portals picked in edit mode; favorites holds the stream ids starred on the open portal.
 */
data class IptvUiState(
    val view: IptvView = IptvView.PORTAL_LIST,
    val portals: List<VerifiedPortal> = emptyList(),
    val editMode: Boolean = false,
    val selected: Set<String> = emptySet(),
    val isAdding: Boolean = false,
    val selectedPortal: VerifiedPortal? = null,
    val section: IptvSection? = null,
    val categories: List<IptvCategory> = emptyList(),
    val streams: List<IptvStream> = emptyList(),
    val browserSelectedCategoryId: String = "__all__",
    val isLoading: Boolean = false,
    val favorites: Set<String> = emptySet(),
    val series: IptvStream? = null,
    val episodes: List<IptvEpisode> = emptyList(),
    val channel: HardcodedChannel? = null,
    val channelHits: List<ChannelHit> = emptyList(),
    val channelIsRunning: Boolean = false,
    val error: String? = null,
    // The discussion feed's run: its progress, the live portals it offers and what it ended with.
    val isScraping: Boolean = false,
    val aliveProgress: AliveProgress? = null,
    val morePortals: List<VerifiedPortal> = emptyList(),
    val moreMessage: String? = null,
)
