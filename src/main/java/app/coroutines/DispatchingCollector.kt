/*
 * Routes each value from a collected Flow to one target, choosing the action by the integer kind
 * fixed at construction. Both target and value are cast without checks inside emit, so a target or
 * value that does not match its kind only fails with ClassCastException when a value arrives. Most
 * kinds write into a view model's state, often through MutableStateFlow.update, which reruns its
 * lambda until its compare-and-set succeeds, so those lambdas only compute a new state. Kinds 0 to
 * 17 have their own branches, and every other kind, negative ones included, takes the
 * sync-settings branch.
 */
package app.coroutines

import app.util.log.d_2
import app.util.log.e_2
import app.util.log.i_2
import app.util.log.j_2
import app.util.log.k
import app.util.log.m_2
import androidx.compose.foundation.interaction.PressInteraction
import app.util.log.o_2

import app.ui4.CollectionsUiState
import app.ui4.CollectionSyncController

import app.anime.ui.AnimeDetailViewModel

import app.home.HomeViewModel2
import app.home.refreshCatalogsInPlace

import app.manga.MangaHomeViewModel

import app.metrics.MetricsHolder

import app.player.HomeViewModel
import app.player.PlayerViewModel2
import app.player.PlaybackSnapshot

import app.plugins.PluginsUiState
import app.plugins.PluginsViewModel

import app.trakt.MetaRepository
import app.trakt.MetaLoadState
import app.trakt.Snapshot

import app.discover.DiscoverViewModel

import app.settings.TrackingSettings
import app.settings.SyncViewModel
import app.settings.SupportViewModel

import app.domain.event.StreamsLoaded
import app.domain.event.StreamEvent

import app.channelsync.ContinueWatchingSync
import app.channelsync.ContinueWatchingUpdate

import com.teltavan.tv.core.anime.model.AnimeStreamResult
import com.teltavan.tv.domain.model.MembershipOverviewState

import android.content.Context
import android.os.SystemClock
import android.widget.Toast

import app.state.e2_2
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

import s1.r_2
import e1.l1_2

class DispatchingCollector(@JvmField val target: Any?, @JvmField val kind: Int) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            // Kind 0 replaces the held value outright without comparing it to the old one.
            0 -> (target as e2_2<Any?>).value = value
            1 -> {
                // Kind 1 matches the value against the listed subtypes; any other subtype does
                // nothing, since this inner when has no else. Add branches store the event itself,
                // while remove branches remove the object in the event's a field, not the event.
                val e = value as k
                val store = target as r_2<k>
                when (e) {
                    is i_2 -> store.add(e)
                    is j_2 -> store.remove(e.a)
                    is d_2 -> store.add(e)
                    is e_2 -> store.remove(e.a)
                    is PressInteraction.Press -> store.add(e)
                    is o_2 -> store.remove(e.a)
                    is m_2 -> store.remove(e.a)
                }
            }
            2 -> {
                // Kind 2 assigns the new collections state directly, with no merge.
                val state = value as CollectionsUiState
                (target as CollectionSyncController).mutableState.value = state
            }
            3 -> {
                val result = value as AnimeStreamResult
                val vm = target as AnimeDetailViewModel
                // Kind 3 deduplicates by streamUrl. With streams at urls A and B, a result at B
                // returns the same state unchanged, and a result at C is appended after B.
                vm.mutableState.update { s ->
                    if (s.streams.any { it.streamUrl == result.streamUrl }) s
                    else s.copy(streams = s.streams + result)
                }
            }
            4 -> {
                val e = value as ContinueWatchingUpdate
                val sync = target as ContinueWatchingSync
                // Updates arriving while MainActivity is started are skipped rather than queued;
                // the activity reconciles once when it stops.
                if (!sync.running) {
                    sync.syncFromCache(e)
                }
            }
            // Kind 5 ignores false, and each true emission runs the callback again.
            5 -> if (value as Boolean) {
                (target as () -> Unit).invoke()
            }
            6 -> {
                // Kind 6 only ever sets true; a false emission leaves the current value, so the
                // flag never goes back to false here.
                if (value as Boolean) {
                    (target as l1_2<Boolean>).value = true
                }
            }
            7 -> {
                // Kind 7 ignores the emitted value and uses the emission only as a trigger. With
                // no catalog rows, neither the timestamp nor the refresh happens; otherwise the
                // timestamp is written before the refresh is called.
                val vm = target as HomeViewModel2
                if (vm.catalogRows.isNotEmpty()) {
                    vm.lastRefreshMillis = SystemClock.elapsedRealtime()
                    vm.refreshCatalogsInPlace(skipIfFresh = true)
                }
            }
            8 -> {
                val scrolling = value as Boolean
                val holder = target as MetricsHolder
                // Kind 8 reports the flag as the text "true" or "false"; a null reporter drops the
                // emission.
                holder.reporter?.U("HomeScrolling", scrolling.toString())
            }
            9 -> {
                val list = value as List<Any?>
                val vm = target as MangaHomeViewModel
                // Kind 9 replaces only the catalogs list and keeps every other field.
                vm.mutableState.update { state ->
                    state.copy(
                        catalogs = list,
                    )
                }
            }
            10 -> {
                val isSearchOrCommand = value as Boolean
                val vm = target as PlayerViewModel2
                // Entering search or command mode forces the track-snapshot flag to true, and
                // leaving it keeps the flag as it was. With the flag false, emitting true sets it
                // true, and a later false leaves it true.
                vm.playerStateFlow.update { state ->
                    state.copy(
                        isSearchOrCommandModeActive = isSearchOrCommand,
                        isLatestTrackSnapshotEnabled = if (isSearchOrCommand) true else state.isLatestTrackSnapshotEnabled
                    )
                }
            }
            11 -> {
                val snap = value as PlaybackSnapshot
                val vm = target as HomeViewModel
                // Playback resets only when an earlier request exists and differs from the new
                // identity, so neither the first snapshot nor a repeat of the same identity
                // resets. The reset runs before the fields are overwritten, and onPlaybackUpdate
                // sees the new values.
                if (vm.pendingRequest != null && vm.pendingRequest != snap.identity) vm.resetPlayback()
                vm.pendingRequest = snap.identity
                vm.playbackSnapshot = snap
                vm.onPlaybackUpdate(snap)
            }
            12 -> {
                val update = value as PluginsUiState
                val vm = target as PluginsViewModel
                val profile = vm.profileManager.currentProfile()
                // Only a non-primary profile that uses the primary plugins sees just the enabled
                // scrapers; a primary or missing profile gets the full list. For scrapers A
                // (enabled) and B (disabled), that profile gets [A] and the others get [A, B].
                val allowedScrapers = if (profile != null && !profile.isPrimary && profile.usesPrimaryPlugins) {
                    update.scrapers.filter { it.enabled }
                } else {
                    update.scrapers
                }
                vm.mutableState.update { current ->
                    current.copy(
                        providers = update.providers,
                        tmdbMetadataEnabled = update.tmdbMetadataEnabled,
                        repositories = update.repositories,
                        scrapers = allowedScrapers,
                    )
                }
            }
            13 -> {
                val enabled = value as Boolean
                // The flag is only logged: caches are cleared on both true and false, and the
                // linked repository is skipped when it is null.
                android.util.Log.d("MetaRepository", "TMDB enabled toggled to $enabled, clearing meta caches")
                val mr = target as MetaRepository
                mr.clearMetaCaches()
                mr.linkedRepository?.clearCaches()
            }
            14 -> {
                val streamEvent = value as StreamEvent
                val bestMetaHolder = target as MetaLoadState
                // A newer cached meta replaces the old one only for a StreamsLoaded with streams;
                // other events and empty loads keep it. The state is replaced on every event, so
                // version 4 becomes 5 and exhausted is set back to false.
                if (streamEvent is StreamsLoaded && streamEvent.streams.isNotEmpty()) {
                    bestMetaHolder.cachedMeta = streamEvent
                }
                bestMetaHolder.state.update { snap ->
                    Snapshot(source = streamEvent, version = snap.version + 1L, exhausted = false)
                }
            }
            15 -> {
                // Kind 15 replaces the whole seen-id set and does not merge it with the old one.
                val newSet = value as Set<String>
                (target as DiscoverViewModel).mutableSeenIds.value = newSet
            }
            16 -> {
                val message = value as String
                // Kind 16 shows a short toast on each emission, so a repeated message shows again.
                val ctx = target as Context
                Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show()
            }
            17 -> {
                val overview = value as MembershipOverviewState
                val vm = target as SupportViewModel
                // Kind 17 replaces only the membership overview in the support state.
                vm.mutableState.update { state ->
                    state.copy(membershipOverviewState = overview)
                }
            }
            else -> {
                // The state is assigned first and the source controller is updated second, using
                // the same settings object.
                val settings = value as TrackingSettings
                val vm = target as SyncViewModel
                vm.mutableState.value = settings
                vm.sourceController.updateSource(settings.syncSource)
            }
        }
    }
}
