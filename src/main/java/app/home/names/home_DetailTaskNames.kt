package app.home

// The episode's TMDB details under the name the continue-watching loader starts them by (DetailsAsyncLoader).
typealias EpisodeDetailTask = EpisodeResolveLambda
