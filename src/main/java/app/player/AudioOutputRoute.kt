/*
 * Describes one audio output route by key, display label and Bluetooth flag.
 */
package app.player

data class AudioOutputRoute(
    val key: String,
    val label: String,
    val isBluetooth: Boolean,
)
