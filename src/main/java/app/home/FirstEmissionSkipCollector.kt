/*
 * Drops the first emission by clearing the shared skipFirst flag, then calls owner.resetState() on
 * each later one, ignoring the value.
 */
package app.home

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class FirstEmissionSkipCollector(
    private val owner: HomeViewModel,
    private val skipFirst: Ref.BooleanRef,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (skipFirst.element) {
            skipFirst.element = false
            return
        }

        owner.resetState()
    }
}
