/*
 * Stores each resumed value in result, then returns whatever holder.awaitCondition yields for this
 * object.
 */
package app.domain.event

import app.location.LocationHolder

internal class StateMachineContinuation(private val holder: LocationHolder) {
    var result: Any? = null

    fun invokeSuspend(value: Any?): Any? {
        result = value
        return holder.awaitCondition(this)
    }
}
