package app.ui.detail2

import com.teltavan.tv.domain.model.Video

// The episode, season and key events the page's slots send (MetaDetailsActionLambda); equal by their values.

/** An episode's card clicked. */
data class VideoClicked(val video: Video) : CommentsEvent()

/** An episode's card held. */
data class VideoLongPressed(val video: Video) : CommentsEvent()

/** An episode's card focused. */
data class VideoFocused(val video: Video) : CommentsEvent()

/** A season's tab focused. */
data class SeasonFocused(val season: Int) : CommentsEvent()

/** A keyed entry of the page picked. */
data class KeySelected(val key: String) : CommentsEvent()
