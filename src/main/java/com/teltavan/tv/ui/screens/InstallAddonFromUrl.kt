/*
 * Installs a Stremio addon from the URL in urlState and reports progress through the shared
 * states. On success it clears the URL, names the addon and reloads the list. On failure it shows
 * the exception message, or "Unknown error" when that is null.
 */
package com.teltavan.tv.ui.screens

import androidx.compose.runtime.MutableState
import com.teltavan.tv.data.stremio.InstalledAddon
import com.teltavan.tv.data.stremio.StremioAddonRepository

internal suspend fun installAddonFromUrl(
    installingState: MutableState<Boolean>,
    errorState: MutableState<String?>,
    successState: MutableState<String?>,
    urlState: MutableState<String>,
    addonsState: MutableState<List<InstalledAddon>>,
) {
    setInstalling(installingState, true)
    // Old messages are cleared first so a previous result does not show during this attempt.
    setInstallError(errorState, null)
    setInstallSuccess(successState, null)
    val result = StremioAddonRepository.installAddon(getAddonUrl(urlState).trim())
    result.fold(
        onSuccess = { addon ->
            setAddonUrl(urlState, "")
            setInstallSuccess(successState, "Installed: ${addon.manifest.name}")
            // Refresh list
            setAddons(addonsState, StremioAddonRepository.getAddons())
        },
        onFailure = { e ->
            setInstallError(errorState, e.message ?: "Unknown error")
        }
    )
    // This runs after either fold branch, so the flag resets on both outcomes.
    setInstalling(installingState, false)
}
