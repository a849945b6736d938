package app.player

/**
 * What the player shows of its ExoPlayer ([PlayerViewModel.getStatusFlow]): the title, whether it
 * plays, buffers, has ended or failed, and where it is in the stream.
 */
data class PlayerUiState(
    val title: String? = null,
    val isPlaying: Boolean = false,
    val isBuffering: Boolean = false,
    val isEnded: Boolean = false,
    val positionMs: Long = 0L,
    val durationMs: Long = 0L,
    val errorMessage: String? = null,
)
