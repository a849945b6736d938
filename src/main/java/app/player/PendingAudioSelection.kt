/*
 * Holds an audio track choice: optional language and name, required stream URL.
 */
package app.player

data class PendingAudioSelection(
    val language: String?,
    val name: String?,
    val streamUrl: String,
)
