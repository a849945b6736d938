package player2

// The player's state as the overlay's title block (app.player.EpisodeInfoContent) names it: the one the player route publishes.
typealias PlayerUiState = app.player.PlayerUiState
