package app.ixrivo

/** Why an Ixrivo sign-in step failed; the settings screen picks its text from it. */
enum class AuthErrorCode {
    CredentialsMissing,
    NetworkFailure,
    RateLimited,
    InvalidResponse,
    AuthorizationExpired,
    AuthorizationRevoked,
}

/** A failed sign-in step; [code] is null when only the message tells what happened. */
class AuthException(val code: AuthErrorCode?, message: String? = null, cause: Throwable? = null) :
    Exception(message, cause)
