/*
 * A CommentsEvent carrying one Video, with data-class equality and copy.
 */
package app.ui.detail2

import com.teltavan.tv.domain.model.Video

data class OnMarkPreviousEpisodesWatched(val video: Video) : CommentsEvent()
