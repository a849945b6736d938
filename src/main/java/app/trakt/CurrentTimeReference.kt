/*
 * Supplies the current wall-clock time in milliseconds as a callable function.
 */
package app.trakt

internal object CurrentTimeReference : () -> Long {
    override fun invoke() = System.currentTimeMillis()
}
