/*
 * Supplies wall-clock milliseconds as a function value, with CURRENT_TIME_MILLIS as a shared
 * instance.
 */
package app.domain.event

class CurrentTimeFunction : () -> Long {
    companion object {
        val CURRENT_TIME_MILLIS = CurrentTimeFunction()
    }

    override fun invoke(): Long = System.currentTimeMillis()
}
