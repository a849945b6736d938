package app.settings

/** The tabs of the support screen, one per list it loads. */
enum class SupportSection { Supporters, Sponsors, Contributors }
