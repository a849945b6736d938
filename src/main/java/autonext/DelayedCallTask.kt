/*
 * Works out how long to wait before the next call: zero when immediate, the fixed delay when it is
 * positive, and otherwise the delay the controller computes for the content.
 */
package autonext

class DelayedCallTask(
    private val isImmediate: Boolean,
    private val delayMs: Long,
    private val controller: PlaybackController,
    private val content: EpisodeInfo?
) {
    suspend fun run(): Long {
        return when {
            isImmediate -> 0L
            delayMs > 0L -> delayMs
            else -> controller.awaitDelay(content)
        }
    }
}
