package app.discovery

/** Why a server address could not be used; the connect screen names each case to the user. */
enum class DiscoveryFailure {
    INVALID_URL,
    OFFICIAL_SERVER,
    CONNECTION_FAILED,
    HTTP_ERROR,
    RESPONSE_TOO_LARGE,
    INVALID_DOCUMENT,
    UNSUPPORTED_VERSION,
    WRONG_SERVICE,
    NOT_SELF_HOSTED,
    MISSING_CONFIGURATION,
    NO_SUPPORTED_AUTH,
}
