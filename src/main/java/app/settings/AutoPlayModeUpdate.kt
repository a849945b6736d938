package app.settings

import com.teltavan.tv.data.local.AutoPlayMode
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Writes the autoplay mode the essential playback toggle chose (kind 0, the only one it launches). */
class AutoPlayModeUpdate(
    val stateHolder: PlayerSettingsViewModel,
    val mode: AutoPlayMode,
    val continuation: Continuation<*>?,
    val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        stateHolder.setAutoPlayMode(mode)
    }
}
