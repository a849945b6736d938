package app.home

// Home's key handler (TrailerKeyHandler) reads its rows' keys off the PlaylistState entries, home's rows
// (HeroCarouselRow): the compiled form cast each entry to its row.

internal val Any.key: String get() = (this as HeroCarouselRow).key
