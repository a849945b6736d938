/*
 * Wraps a Video as an AuthRefreshStatus subclass with value equality.
 */
package app.ui.detail2

import com.teltavan.tv.domain.model.Video

data class OnCommentsEpisodeSelected(val video: Video) : AuthRefreshStatus()
