package app.settings

/** Where the Trakt sign-in of the active profile stands, as the Trakt settings screen shows it. */
enum class ConnectionStatus { DISCONNECTED, AWAITING_APPROVAL, CONNECTED }
