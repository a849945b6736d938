/*
 * Exposes System.currentTimeMillis as a callable no-argument function returning epoch
 * milliseconds.
 */
package app.ixrivo

object CurrentTimeMillisFunction : () -> Long {
    override fun invoke(): Long {
        return System.currentTimeMillis()
    }
}
