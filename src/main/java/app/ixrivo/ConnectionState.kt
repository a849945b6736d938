package app.ixrivo

/** Where the Ixrivo settings screen stands with the account. */
enum class ConnectionState {
    DISCONNECTED,
    /** A device code is shown and the user has yet to approve it. */
    AWAITING_APPROVAL,
    CONNECTED,
    EXPIRED,
    ERROR,
}
