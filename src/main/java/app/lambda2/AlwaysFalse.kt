/*
 * Singleton no-argument function that returns false on every call.
 */
package app.lambda2

object AlwaysFalse : () -> Boolean {
    override fun invoke(): Boolean = false
}
