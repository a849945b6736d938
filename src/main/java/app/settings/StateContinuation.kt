/*
 * Resumes PlayerSettingsViewModel.adjustBufferSize, passing this object back as its continuation.
 */
package app.settings

import kotlin.Result
import kotlin.coroutines.jvm.internal.ContinuationImpl

class StateContinuation(
	val outer: PlayerSettingsViewModel,
	impl: ContinuationImpl
) : ContinuationImpl(impl) {
	var savedValue: Any? = null
	var result: Any? = null
	var label = 0

	override fun invokeSuspend(result: Result<Any?>): Any? {
		this.result = result
		// Sets the sign bit and keeps the lower bits; for example, label 1 becomes 0x80000001.
		label = label or Int.MIN_VALUE
		return outer.adjustBufferSize(this)
	}
}
