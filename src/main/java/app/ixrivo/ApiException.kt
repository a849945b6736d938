package app.ixrivo

/** Exception whose [message] is never null. */
class ApiException(override val message: String, cause: Throwable? = null) : Exception(message, cause)
