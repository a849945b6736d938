package app.ui.detail2

/** What the detail page tells its view model ([DetailViewModel.onEvent]); the page's events extend it. */
abstract class CommentsEvent
