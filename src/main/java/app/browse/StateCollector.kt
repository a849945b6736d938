/*
 * Routes flow values into one of two DetailViewModel state flows, chosen by mode.
 */
package app.browse

import kotlinx.coroutines.flow.FlowCollector

class StateCollector(private val owner: DetailViewModel, private val mode: Int) : FlowCollector<Any?> {

	override suspend fun emit(value: Any?) {
		when (mode) {
			0 -> {
				this.owner.selectedKeys.value = value as Set<Any?>
			}
			else -> {
				// Any Number is accepted here, so 12.0 becomes 12.
				this.owner.columnCountFlow.value = (value as Number).toInt()
			}
		}
	}
}
