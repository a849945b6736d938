package app.settings

/** The tracking settings' sections, as the setters that open one name them (the sync provider pages and the sync toggles' pages). */
enum class SectionKind { TRAKT, IXRIVO, LIBRARY, WATCH_PROGRESS, CONTINUE_WATCHING, MORE_LIKE_THIS }
