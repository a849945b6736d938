package app.player

/** How the player's seek bar takes the next move, as the seek setters (ValueSetAction, the home's HeroUpdateLambda) write it. */
enum class SeekMode { SLIDER, RESET, SYNC_LINE }
