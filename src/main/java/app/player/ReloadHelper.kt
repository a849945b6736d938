package app.player

import com.teltavan.tv.domain.model.Meta

// PlayerStateUpdater2's functions as the position poller (PlaybackPoller) and the season load (SeasonLoader) call them.
object ReloadHelper {
    fun applyMeta(owner: PlayerViewModel2, meta: Meta) = app.player.applyMeta(owner, meta)
    fun checkPosition(viewModel: PlayerViewModel2, positionMs: Long) = updateSkipInterval(viewModel, positionMs)
    fun updateProgress(viewModel: PlayerViewModel2, positionMs: Long, durationMs: Long) = checkAutoAdvance(viewModel, positionMs, durationMs)
}
