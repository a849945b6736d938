package app.manga

/** The reader's key modes (KeyEventHandler): CENTER cycles them. */
enum class ReaderMode { PAGE_TURN, ZOOM, PAN_CURSOR }
