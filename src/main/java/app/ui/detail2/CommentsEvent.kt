package app.ui.detail2

/** What the detail page tells its view model ([DetailViewModel.onEvent]); the page's events extend it. */
abstract class CommentsEvent

/** The same event base under the names R8 left on some of the page's events (OnSharedTrailerSelected, OnCommentsEpisodeSelected). */
typealias DetailScreenEvent = CommentsEvent
typealias AuthRefreshStatus = CommentsEvent

/** Whether the comments shown are the title's or an episode's, as DetailContent names it. */
typealias CommentsScope = DetailContentType

/** The page's events under the names this version's season, trailer and comments slots send them by (MetaDetailsActionLambda). */
typealias SeasonSelected = OnSeasonSelected
typealias MarkSeasonWatched = OnMarkSeasonWatched
typealias MarkSeasonUnwatched = OnMarkSeasonUnwatched
typealias TrailerClicked = OnSharedTrailerSelected
typealias ContentTypeSelected = CommentsModeSelected
