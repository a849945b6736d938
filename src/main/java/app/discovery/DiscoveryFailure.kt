package app.discovery

/**
 * Why a server address could not be used. The settings screen picks its message by ordinal, so the
 * order is part of the contract.
 */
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
