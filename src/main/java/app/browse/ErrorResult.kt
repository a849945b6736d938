/*
 * Error state of the browse screen that carries a message; two instances are equal when their
 * messages are equal, and it prints as Error(message=…).
 */
package app.browse

import util.AppLogger

class ErrorResult(val message: String) : UiResult {

	override fun equals(other: Any?): Boolean {
		if (this !== other) {
			if (other !is ErrorResult) {
				return false
			}

			if (message != other.message as String?) {
				return false
			}

			return true
		}
		return true
	}

	override fun hashCode(): Int {
		return message.hashCode()
	}

	override fun toString(): String {
		return AppLogger.concat("Error(message=", message as String, ")")
	}
}
