package app.playback

import events.UiEvent

/**
 * Data class, so events with equal addonName, null included, compare equal.
 */
data class OnAddonFilterSelected(val addonName: String?) : UiEvent()
