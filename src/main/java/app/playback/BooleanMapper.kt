package app.playback

/**
 * Suspend pass-through that returns its Boolean argument unchanged.
 */
class BooleanMapper {
    /**
     * Nothing here suspends, yet callers must still be in a coroutine.
     */
    suspend operator fun invoke(newValue: Boolean): Boolean {
        return newValue
    }
}
