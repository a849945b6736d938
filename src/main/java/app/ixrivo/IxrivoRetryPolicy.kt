package app.ixrivo

/** When a failed Ixrivo request is tried again. */
enum class IxrivoRetryPolicy { TRANSIENT_FAILURES }
