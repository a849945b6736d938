package buttons

// The batch chip's label (ThemedContentLambda kind 2).
typealias ButtonLabel = app.anime.ui.ThemedContentLambda
