/*
 * Applies one accepted pending change in order: it writes each proposed value into AppPreferences,
 * sets up the torrent server, then matches the installed addons to the proposed transport URLs.
 * isApplyingRemote stays true for the whole run. The server is told to confirm the change by id
 * before the pending change is cleared and the flag reset. If any step throws, the steps after it
 * do not run, so the flag stays true.
 */
package com.teltavan.tv.ui.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import com.teltavan.tv.data.AppPreferences
import com.teltavan.tv.data.stremio.InstalledAddon
import com.teltavan.tv.data.stremio.StremioAddonRepository
import com.teltavan.tv.server.SettingsConfigServer

internal suspend fun applyPendingChange(
    captured: SettingsConfigServer.PendingChange,
    isApplyingRemote: MutableState<Boolean>,
    context: Context,
    addons: MutableState<List<InstalledAddon>>,
    server: MutableState<SettingsConfigServer?>,
    pendingChange: MutableState<SettingsConfigServer.PendingChange?>,
) {
    isApplyingRemote.value = true
    AppPreferences.streamingMode = captured.proposedStreamingMode
    AppPreferences.bellebexEnabled = captured.proposedBellebexEnabled

    AppPreferences.bellebexProvider = captured.proposedBellebexProvider
    AppPreferences.realBellebexApiKey = captured.proposedRealBellebexApiKey
    AppPreferences.torboxApiKey = captured.proposedTorboxApiKey

    AppPreferences.torrentPreset = captured.proposedTorrentPreset
    AppPreferences.torrentCacheSizeMb = captured.proposedTorrentCacheSizeMb
    AppPreferences.torrentPreloadPercent = captured.proposedTorrentPreloadPercent
    AppPreferences.torrentReadAheadPercent = captured.proposedTorrentReadAheadPercent
    AppPreferences.torrentConnectionsLimit = captured.proposedTorrentConnectionsLimit
    AppPreferences.torrentResponsiveMode = captured.proposedTorrentResponsiveMode
    AppPreferences.torrentDisableUpload = captured.proposedTorrentDisableUpload
    AppPreferences.torrentDisableIpv6 = captured.proposedTorrentDisableIpv6

    AppPreferences.trailerAutoplay = captured.proposedTrailerAutoplay
    AppPreferences.trailerDelaySec = captured.proposedTrailerDelaySec

    // An empty proposed order keeps the current one
    if (captured.proposedStreamingSourceOrder.isNotEmpty()) {
        AppPreferences.streamingSourceOrder = captured.proposedStreamingSourceOrder
    }
    AppPreferences.streamingExtractTimeoutSec = captured.proposedStreamingExtractTimeoutSec

    ensureTorrServerInitialized(context)

    // Sync installed addons with the proposed transport URLs
    val currentAddons = StremioAddonRepository.getAddons().map { it.transportUrl }.toSet()
    val desiredAddons = captured.proposedAddons.toSet()
    // The addons are fetched again here because removal needs manifest ids, and currentAddons
    // holds only URLs. Duplicate proposed URLs collapse in the set.
    val toRemove = StremioAddonRepository.getAddons()
        .filter { it.transportUrl !in desiredAddons }
        .map { it.manifest.id }
    toRemove.forEach { addonId -> StremioAddonRepository.removeAddon(addonId) }

    // This is computed from the set taken before removal, so only URLs that were never installed
    // get installed.
    val toAdd = desiredAddons - currentAddons
    for (transportUrl in toAdd) {
        StremioAddonRepository.installAddon(transportUrl)
    }
    // The list is reloaded after all changes so the screen shows the repository's resulting state.
    addons.value = StremioAddonRepository.getAddons()

    server.value?.confirmChange(captured.id)
    pendingChange.value = null
    isApplyingRemote.value = false
}
