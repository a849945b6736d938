/*
 * Assembles a ContinueWatchingSettingsSnapshot from three values read off a ContinueAddonActions
 * and from positional arguments. The actions' upNextShowsFromProgress fills
 * hasLoadedRemoteProgress, and its other two values fill items and nextUpSeeds.
 */
package app.home

import com.teltavan.tv.domain.model.ContinueWatchingSortMode

class ContinueWatchingLambda2 : suspend (
    ContinueAddonActions, Array<Any?>, Int, Int
) -> ContinueWatchingSettingsSnapshot
{
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(
        p1: ContinueAddonActions,
        p2: Array<Any?>,
        p3: Int,
        p4: Int,
    ): ContinueWatchingSettingsSnapshot {
        val sortOrder = p1.watchedEpisodesSorted
        val openEpisodeTitle = p1.lastWatchedEpisodeByShow
        val selectedStatusIds = p1.upNextShowsFromProgress
        // p2 must hold at least five entries in a fixed order: index 0 is the Int recent days, 1
        // is the dismissed Set<String>, 2 and 3 are the two Boolean next-up flags, and 4 is the
        // sort mode. p3 becomes watchedItemsVersion, and a wrong type at any index fails its cast.
        val selectedEpisodeIndex = p2[0] as Int
        val selectedEpisodeHashes = p2[1] as Set<String>
        val watchedTimeMs = p2[2] as Boolean
        val croppedVideoPath = p2[3] as Boolean
        val croppedVideoPathSize = p2[4] as ContinueWatchingSortMode
        val croppedVideoPathMuxScript = p3
        return ContinueWatchingSettingsSnapshot(
            items = sortOrder,
            nextUpSeeds = openEpisodeTitle,
            recentDays = selectedEpisodeIndex,
            dismissed = selectedEpisodeHashes,
            showUnairedNextUp = watchedTimeMs,
            nextUpFromFurthestEpisode = croppedVideoPath,
            sortMode = croppedVideoPathSize,
            watchedItemsVersion = croppedVideoPathMuxScript,
            hasLoadedRemoteProgress = selectedStatusIds,
        )
    }
}
