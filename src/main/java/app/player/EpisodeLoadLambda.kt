/*
 * Runs a TimeoutSettingsLambda for the episode on the settings store's dispatcher, passing 0 as
 * the last argument for season 0 and 7 for any other season.
 */
package app.player

import app.home.AppHelpers
import com.teltavan.tv.data.local.TimeoutSettingsLambda

suspend fun PlayerViewModel2.loadEpisode(seasonNumber: Int, episodeNumber: Int) {
    val playerSettingsStore = playerSettingsStore
    AppHelpers.executeTask(
        playerSettingsStore.dispatcher,
        TimeoutSettingsLambda(playerSettingsStore, episodeNumber, null, if (seasonNumber == 0) 0 else 7))
}
