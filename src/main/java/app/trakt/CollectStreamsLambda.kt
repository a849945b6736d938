/*
 * Gathers streams for one title from several sources at once: it launches one producer coroutine
 * per addon, a scraper task, an optional secondary scraper and a plugin fetch, and all of them
 * send AddonStreams into one shared channel. The calling coroutine reads that channel. It resolves
 * and checks each item, merges it into the caller's collected list and emits the whole list again
 * as a StreamsLoaded snapshot. Every producer gets the same completed counter and
 * participantCount.
 */
package app.trakt

import android.util.Log

import com.teltavan.tv.domain.model.Addon
import com.teltavan.tv.domain.model.AddonStreams
import com.teltavan.tv.domain.model.BellebexSettings

import java.util.ArrayList
import java.util.concurrent.atomic.AtomicInteger

import app.domain.event.StreamsLoaded

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

suspend fun CoroutineScope.collectStreams(
    addons: ArrayList<Addon>,
    useSecondary: Boolean,
    repository: StreamRepository,
    collected: ArrayList<AddonStreams>,
    bellebexSettings: BellebexSettings,
    collector: FlowCollector<StreamsLoaded>,
    title: String,
    type: String,
    mediaId: String,
    providers: List<String>,
    baseUrl: String?,
    season: Int?,
    episode: Int?,
    language: String?,
    year: Int?,
    useBellebex: Boolean
) {
    val streamResolver = repository.streamResolver
    // Unlimited capacity lets producers send without waiting for the consumer loop to catch up.
    val channel = Channel<AddonStreams>(Channel.UNLIMITED)
    // One producer per addon, two scrapers, the optional secondary scraper and the plugin source.
    val participantCount = addons.size + 2 + if (useSecondary) 1 else 0
    // Shared by all producers together with participantCount. With three addons and useSecondary
    // true, the count is 3 + 2 + 1 = 6, which matches the six coroutines launched below.
    val completed = AtomicInteger(0)

    for (addon in addons) {
        launch {
            repository.fetchAddon(addon, title, type, mediaId, channel, providers, completed, participantCount)
        }
    }
    launch {
        repository.scrapeStreamsTask(baseUrl, title, type, channel, completed, participantCount, year = year, season = season, episode = episode, language = language)
    }
    if (useSecondary) {
        launch {
            repository.scrapeStream(baseUrl, title, type, channel, completed, participantCount, year = year, season = season, episode = episode, language = language)
        }
    }
    launch {
        repository.fetchPluginStreams(useBellebex, type, channel, completed, participantCount, title, season, episode)
    }

    // Items arrive in the order producers send them, not in addon order, and the loop ends only
    // when the channel is closed.
    for (incoming in channel) {
        // Each step falls back to its input when it yields nothing.
        val resolved = streamResolver.resolveStreams(listOf(incoming)).firstOrNull() ?: incoming
        val checked = streamResolver.checkStreams(listOf(resolved)).firstOrNull() ?: resolved
        repository.mergeStreams(collected, checked, bellebexSettings)
        // toList passes a copy, so later merges into collected do not change a snapshot that was
        // already emitted.
        collector.emit(StreamsLoaded(collected.toList()))
        Log.d("StreamRepositoryImpl", "Emitted ${collected.size} addon(s), latest: ${checked.addonName} with ${checked.streams.size} streams")
    }
}
