package app.player

/**
 * What the player screen asks of [PlayerViewModel.onEvent]: seeks, track and subtitle choices,
 * episode and channel switches. Each event is its own class beside this one (some in Java), so the
 * base is an open abstract class rather than a sealed one.
 */
abstract class PlayerEvent
