/*
 * Success state of the browse screen that wraps the loaded EntityBrowseData; equality and hash
 * code follow that data, and it prints as Success(data=…).
 */
package app.browse

import tmdb.EntityBrowseData

class SuccessResult(val data: EntityBrowseData) : UiResult {

	override fun equals(other: Any?): Boolean {
		if (this !== other) {
			if (other !is SuccessResult) {
				return false
			}

			if (data != other.data as EntityBrowseData?) {
				return false
			}

			return true
		}
		return true
	}

	override fun hashCode(): Int {
		return data.hashCode()
	}

	override fun toString(): String {
		return "Success(data=" + data + ")"
	}
}
