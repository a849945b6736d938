package app.settings

/** The TMDB settings page's view model as the graph names it: the first commit's class is HomeViewModel. */
typealias TmdbSettingsViewModel = HomeViewModel
