/*
 * Derives narrower flow values from upstream ones. Each emitted value is cast to the type its
 * integer mode expects, reduced to a field, filter result or wrapper, and passed to the wrapped
 * collector. The mode is fixed at construction, so one instance applies one mapping for its whole
 * life. Most modes emit exactly one value per upstream value, but modes 0 and 9 can skip a value.
 * A value of the wrong type for the mode fails its cast with a ClassCastException.
 */
package com.teltavan.tv.data.local

import app.catalog.FolderDetailUiState
import common.supports
import app.library.CloudLibrarySettingsSnapshot
import player.isAutoSelectAllowed
import app.settings.ModeEntry
import app.ixrivo.AccessHolder
import app.ixrivo.AccessState
import app.trakt.LibraryState
import app.ui4.LoadedState
import stream.StreamUiState
import com.teltavan.tv.domain.model.Addon
import com.teltavan.tv.domain.model.CosmeticEntitlement
import com.teltavan.tv.domain.model.BellebexSettings
import com.teltavan.tv.domain.model.ExperienceMode
import com.teltavan.tv.domain.model.LibraryEntry
import com.teltavan.tv.domain.model.MemberAccess
import com.teltavan.tv.domain.model.SavedLibraryItem
import com.teltavan.tv.domain.model.TmdbSettings
import com.teltavan.tv.domain.model.WatchProgress
import com.teltavan.tv.domain.model.enabledAddons
import bellebex.CacheCheckMode
import bellebex.activeCredentials
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards each upstream value to [collector] after transforming it in the way selected by [mode].
 */
class TransformingCollector(
    val collector: FlowCollector<Any?>,
    val mode: Int
) : FlowCollector<Any?> {

    /**
     * Runs in the caller's coroutine and suspends until the downstream collector has handled the
     * emitted value.
     */
    override suspend fun emit(value: Any?) {
        when (mode) {
            // A null upstream value hits the elvis return, so nothing is emitted.
            0 -> collector.emit(value as NextEpisodeController? ?: return)
            1 -> collector.emit(LoadedState(value as ExperienceMode))
            // Merges the catalog row items of every tab into one list, in tab order. A tab without
            // a row adds nothing.
            2 -> collector.emit(
                (value as FolderDetailUiState).tabs
                    .flatMap { it.catalogRow?.items.orEmpty() }
            )

            // Keeps only the active credentials whose provider supports the cloud library check.
            // Each one becomes a "providerKey:token" string, and the enabled flag is copied
            // alongside.
            3 -> collector.emit(
                CloudLibrarySettingsSnapshot(
                    credentialKeys = (value as BellebexSettings)
                        .activeCredentials()
                        .filter { supports(it.provider, CacheCheckMode.CloudLibrary) }
                        .map { "${it.provider.key}:${it.token}" },
                    enabled = value.cloudLibraryEnabled
                )
            )

            4 -> collector.emit((value as StreamUiState).rememberedChoice)
            5 -> collector.emit((value as PlayerSettings).isAutoSelectAllowed())
            6 -> collector.emit((value as Set<String>).isNotEmpty())
            // Copies each saved item field by field into a LibraryEntry, passing addedAt by name,
            // and keeps the list order.
            7 -> collector.emit((value as List<SavedLibraryItem>).map { item ->
                LibraryEntry(
                    item.id, item.type, item.name, item.poster,
                    item.posterShape, item.background, item.logo, item.description,
                    item.releaseInfo, item.imdbRating, item.genres,
                    item.addonBaseUrl, addedAt = item.addedAt
                )
            })
            8 -> collector.emit((value as TmdbSettings).enabled)
            // An empty list is dropped, so downstream only ever sees non-empty lists.
            9 -> {
                if ((value as List<*>).isNotEmpty()) {
                    collector.emit(value)
                }
            }
            10 -> collector.emit((value as LibraryState).entries)
            11 -> collector.emit((value as LibraryState).items)
            // The clock is read once per emission, so every item is compared with the same
            // instant. A lastWatched later than now gives a negative difference and is excluded.
            // Season 0 is excluded as well.
            12 -> {
                val now = System.currentTimeMillis()
                // Keeps Trakt history entries, plus completed Trakt playback episodes watched within the last three minutes
                collector.emit((value as List<WatchProgress>).filter { progress ->
                    progress.source == "trakt_history" ||
                        (progress.contentType.equals("series", true) &&
                            progress.isCompleted() &&
                            progress.source == "trakt_playback" &&
                            progress.season != null && progress.episode != null &&
                            progress.season != 0 &&
                            (now - progress.lastWatched) in 0L..180000L)
                })
            }
            13 -> collector.emit(
                (value as MemberAccess).entitlements
                    .includes(CosmeticEntitlement.PROFILE_AVATARS)
            )

            14 -> collector.emit(
                (value as MemberAccess).entitlements
                    .includes(CosmeticEntitlement.PROFILE_BACKGROUNDS)
            )

            15 -> collector.emit((value as AccessState).granted)
            16 -> collector.emit((value as AccessHolder).primary.items)
            17 -> collector.emit((value as AccessHolder).sources)
            // True only when access is active and no reason is attached.
            18 -> collector.emit((value as AccessState).active && value.reason == null)
            19 -> collector.emit((value as AccessHolder).keys)
            20 -> collector.emit((value as AccessHolder).secondary.items)
            // Matches a resource named stream regardless of case. Duplicate display names are
            // removed before sorting, so the list is alphabetical and unique.
            21 -> collector.emit(
                enabledAddons(value as List<Addon>)
                    .filter { it.resources.any { r -> r.name.equals("stream", true) } }
                    .map { it.displayName }
                    .distinct()
                    .sorted()
            )

            // Truncates before comparing, so 1.7 becomes 1 and gives true, while 2 gives false.
            22 -> collector.emit((value as Number).toInt() == 1)
            // Any mode not matched above expects a Boolean and passes it on unchanged.
            23 -> collector.emit(ModeEntry(value as ExperienceMode))
            else -> collector.emit(value as Boolean)
        }
    }
}
