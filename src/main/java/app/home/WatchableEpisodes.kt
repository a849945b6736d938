package app.home

import app.dates.DateParser
import com.teltavan.tv.domain.model.Meta
import com.teltavan.tv.domain.model.Video

/**
 * The episodes one can watch now, in listed order: numbered, outside season zero, not marked
 * unavailable and not dated in the future (an unreadable date counts as aired, as in
 * MetaSummary.pendingEpisodes).
 */
fun Meta.watchableEpisodes(): List<Video> = videos.filter {
    (it.season ?: 0) > 0 && it.episode != null && it.available != false && DateParser.isPast(it.released) != false
}
