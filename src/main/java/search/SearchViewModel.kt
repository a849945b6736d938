package search

/** The search route's view model: the search and discover one (view model component index 36). */
typealias SearchViewModel = app.discover.DiscoverViewModel
