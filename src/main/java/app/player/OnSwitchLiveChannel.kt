/*
 * A player event carrying the stream URL and title to switch to.
 */
package app.player

data class OnSwitchLiveChannel(val streamUrl: String, val title: String) : PlayerEvent()
