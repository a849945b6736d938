package app.player

// The overlay's own events as its compiled key and click lambdas send them (PlayerUiAction, GuardedActionRunner); they
// change the overlay's state, save the play event, which the player carries out.

/** Play (the play button while paused, a key that resumes); its compiled callers name it so. */
object ContinueWatchingUtils : PlayerEvent()

/** The failure shown goes (BACK over the error card); its compiled caller names it so. */
object ContinueWatchingStyleEvent : PlayerEvent()

/** The controls locked: keys no longer reach them until unlocked. */
object LockEvent : PlayerEvent()

object UnlockEvent : PlayerEvent()

/** The control bar shown. */
object ShowOverlayEvent : PlayerEvent()

/** The timeline focused, the control bar shown for it. */
object SliderFocusEvent : PlayerEvent()

/** The part of the overlay that holds focus, as the overlay's key lambdas move it. */
enum class FocusArea { SLIDER }

/** The state after an overlay event; any other event leaves it as it is. */
fun PlayerUiState.withOverlayEvent(event: PlayerEvent): PlayerUiState = when (event) {
    ContinueWatchingStyleEvent -> copy(errorMessage = null)
    LockEvent -> copy(isLocked = true)
    UnlockEvent -> copy(isLocked = false)
    ShowOverlayEvent -> copy(showControls = true)
    SliderFocusEvent -> copy(showControls = true, focusedControl = FocusArea.SLIDER.name)
    else -> this
}
