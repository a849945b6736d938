package app.navigation

import androidx.navigation.NavOptionsBuilder
import app.cloud.progress.LaunchInfo
import app.settings.PopUpToBlock
import com.teltavan.tv.domain.model.ExperienceMode

/**
 * The rest of [NavActionHandler.invoke]: the kinds whose classes are not in the build yet. Each moves
 * back into its when (kind) as they come in.
 */
internal fun NavActionHandler.pendingAction(p1: Any?) {
        when (this.kind) {
            1 -> {
                val launchInfo = p1 as LaunchInfo

                val displayName = launchInfo.displayName
                val file = launchInfo.file
                val folder = launchInfo.folder

                // A null displayName falls back to the folder name. That single title fills
                // several fields.
                val title = displayName ?: folder.name

                // currentIndex is one-based: fileIndex 0 gives 1.
                val buildPlayUrl = AudioTrackOption.buildPlayUrl(
                    channelPatchUrl = launchInfo.streamUrl,
                    videoTitle = title,
                    filename = title,
                    sourceUrl = file.link,
                    streamType = "cloud",
                    type = 1,
                    currentIndex = launchInfo.fileIndex + 1,
                    positionMpvMs = title,
                    streamTitle = title,
                    streamReportPath = file.name,
                    cookieHeader = file.link,
                    playbackHints = launchInfo.playbackHints,
                    authHeader = file.id() + ":" + folder.id(),
                    nextMediaId = launchInfo.nextMediaId
                )

                navController.navigate(buildPlayUrl)
            }

            6 -> {
                val experienceMode = p1 as ExperienceMode

                // ESSENTIAL goes to "home"; every other mode goes to "layout_selection". The
                // identity check holds because enum constants are singletons.
                val str = if (experienceMode === ExperienceMode.ESSENTIAL) "home" else "layout_selection"

                navController.navigate(str, NavOptionsBlock(20))
            }

            else -> {
                // Here p1 is the options builder of another navigate call. It pops back to the
                // graph's start destination, launchSingleTop keeps a second copy of the target off
                // the stack, and restoreState brings back its saved state.
                val navOptionsBuilder = p1 as NavOptionsBuilder

                navOptionsBuilder.popUpTo(navController.graph.startDestinationId, PopUpToBlock(27))

                navOptionsBuilder.launchSingleTop = true
                navOptionsBuilder.restoreState = true
            }
        }
}
