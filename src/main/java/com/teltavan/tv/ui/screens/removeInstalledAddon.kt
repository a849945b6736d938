/*
 * Removes one addon by its manifest id, then reloads the repository's list into the shared Compose
 * state so the screen shows the result.
 */
package com.teltavan.tv.ui.screens

import androidx.compose.runtime.MutableState
import com.teltavan.tv.data.stremio.InstalledAddon
import com.teltavan.tv.data.stremio.StremioAddonRepository

private suspend fun removeInstalledAddon(addon: InstalledAddon, addons: MutableState<List<InstalledAddon>>) {
    StremioAddonRepository.removeAddon(addon.manifest.id)
    addons.value = StremioAddonRepository.getAddons()
}
