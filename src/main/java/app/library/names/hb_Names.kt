package hb

// The library grid's content under its compiled name (LibraryComponents: hb.n0_2(...)).

typealias n0_2 = app.library.LibraryGridContent
