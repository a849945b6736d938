/*
 * Carries the chosen Video as a PlayerEvent; equals and hashCode use only that video, so two
 * selections of equal videos compare as equal.
 */
package app.player

import com.teltavan.tv.domain.model.Video

class EpisodeSelected(
    val video: Video,
) : PlayerEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EpisodeSelected) return false

        if (video != other.video) return false

        return true
    }

    override fun hashCode(): Int {
        return video.hashCode()
    }

    override fun toString(): String {
        return "OnEpisodeSelected(video=$video)"
    }
}
