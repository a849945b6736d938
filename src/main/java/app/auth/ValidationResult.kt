package app.auth

/** What a session check found; error is the failure behind it, when there was one. */
data class ValidationResult(
    val status: Dimens,
    val error: Throwable?,
)

/** The outcomes of a session check. */
enum class Dimens { VALID, INVALID_SESSION, EXPIRED_ACCESS_TOKEN, TRANSIENT_FAILURE }
