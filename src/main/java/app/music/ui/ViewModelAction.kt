/*
 * Maps an integer kind to one view model command for use as a no-argument callback; kinds outside
 * 0 to 5 fall back to play/pause.
 */
package app.music.ui

internal class ViewModelAction(
    private val viewModel: MusicViewModel,
    private val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> viewModel.loadHome()
            1 -> viewModel.playerController.skipToNext()
            // Shuffle and repeat are toggled by reading and writing the controller's mutable flows
            // directly.
            2 -> viewModel.playerController.mutableShuffleMode.value =
                !viewModel.playerController.mutableShuffleMode.value
            3 -> viewModel.togglePlayPause()
            4 -> viewModel.playerController.mutableRepeatMode.value =
                !viewModel.playerController.mutableRepeatMode.value
            5 -> viewModel.skipToPrevious()
            else -> viewModel.togglePlayPause()
        }
    }
}
