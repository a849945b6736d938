package app.search

import com.teltavan.tv.data.local.StreamBadgeSettingsDataStore
import com.teltavan.tv.domain.model.AddonStreams
import com.teltavan.tv.domain.model.StreamBadge
import kotlinx.coroutines.flow.first

/** Shapes add-on streams for the stream list by the badge settings in [settingsStore]. */
class AddonStreamProcessor(val settingsStore: StreamBadgeSettingsDataStore) {
    /**
     * The same streams, each labelled with the enabled filters of the default imported badge
     * group whose pattern occurs in its name, title or description. Without imports the streams
     * come back as they were; a pattern that is no valid regex labels nothing.
     */
    suspend fun process(addons: List<AddonStreams>): List<AddonStreams> {
        val group = settingsStore.badgeSettingsFlow.first().rules.imports.firstOrNull { it.isDefault } ?: return addons
        val filters = group.filters.filter { it.isEnabled }.mapNotNull { filter ->
            runCatching { Regex(filter.pattern, RegexOption.IGNORE_CASE) }.getOrNull()?.let { filter to it }
        }
        if (filters.isEmpty()) return addons
        return addons.map { addon ->
            addon.copy(streams = addon.streams.map { stream ->
                val text = listOfNotNull(stream.name, stream.title, stream.description).joinToString("\n")
                val badges = filters.filter { (_, regex) -> regex.containsMatchIn(text) }.map { (filter, _) ->
                    StreamBadge(filter.name, filter.imageURL, filter.tagColor, filter.tagStyle, filter.borderColor)
                }
                if (badges.isEmpty()) stream else stream.copy(badges = badges)
            })
        }
    }
}
