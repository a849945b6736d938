package app.home

/** What the home screen asks its view model to do (HomeViewModel.handle). */
sealed class MetadataOverrides
