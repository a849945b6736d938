package app.ixrivo

/** What the Ixrivo connection screen shows: the account, the wait for a code, a code, or the connect button. */
enum class IxrivoConnectionMode { DISCONNECTED, CONNECTING, POLLING, CONNECTED }
