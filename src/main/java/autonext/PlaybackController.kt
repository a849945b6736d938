package autonext

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import app.cloud.progress.AllBellebexProvider
import app.cloud.progress.CloudProgressRepository
import app.cloud.progress.RealBellebexProvider
import app.library2.SearchFlows
import app.library2.WatchProgressOps
import app.trakt.ListRepository
import com.teltavan.tv.data.local.PlayerSettingsStore
import kotlinx.coroutines.flow.MutableStateFlow
import tracking.ScrobbleCoordinator

/**
 * Tracks playback handed to an external player: launches it, saves the progress it reports and
 * drives auto-next with its overlay.
 */
class PlaybackController(
    val context: Context,
    val watchProgressOps: WatchProgressOps,
    val scrobbleCoordinator: ScrobbleCoordinator,
    val searchFlows: SearchFlows,
    val settingsRepository: PlayerSettingsStore,
    val listRepository: ListRepository,
    val cloudProgressRepository: CloudProgressRepository,
    val realBellebexProvider: RealBellebexProvider,
    val allBellebexProvider: AllBellebexProvider,
) {
    /** The launcher the activity registered for external players; null until it does. */
    var activityLauncher: ActivityResultLauncher<ExternalPlayerInput>? = null

    /** The auto-next overlay on screen, or null. */
    val autoNextOverlay = MutableStateFlow<ExternalAutoNextOverlay?>(null)
}
