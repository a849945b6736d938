/*
 * Holds one profile's stream-source settings together as a single immutable value, covering
 * addons, scrapers, plugin repositories, the peer-to-peer toggle and the settings object.
 */
package app.trakt

import com.teltavan.tv.domain.model.BellebexSettings

internal data class StreamSourceConfigurationSnapshot(
    val profileId: Int,
    val addons: List<TorrentioAddon>,
    val pluginsEnabled: Boolean,
    val enabledScrapers: List<OnlineSource>,
    val groupPluginsByRepository: Boolean,
    val pluginRepositories: List<MobilePluginRepository>,
    val bellebexSettings: BellebexSettings,
    val p2pEnabled: Boolean,
)
