/*
 * Suspending function object that returns its Boolean argument unchanged and never actually
 * suspends.
 */
package app.ui.detail2

class BooleanPassThroughSuspend : suspend (Boolean) -> Boolean {
    override suspend fun invoke(value: Boolean): Boolean {
        return value
    }
}
