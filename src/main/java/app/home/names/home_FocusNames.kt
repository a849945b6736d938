package app.home

// Where home's focus stands (row key, row and card index), under the name the continue-watching item hands it
// on by (ContinueWatchingRowItem's listener, changed by instance: the plain class HomeContent remembers).

typealias StreamViewModel = FocusPosition
