/*
 * A StreamEvent carrying an error message and an optional code, printed as "Error(message=...,
 * code=...)".
 */
package app.domain.event

data class ErrorInfo(val message: String, val code: Int? = null) : StreamEvent() {
    override fun toString(): String = "Error(message=$message, code=$code)"
}
