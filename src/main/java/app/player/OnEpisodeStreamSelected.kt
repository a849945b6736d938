/*
 * A PlayerEvent data class holding one Stream, compared by that stream.
 */
package app.player

import com.teltavan.tv.domain.model.Stream

internal data class OnEpisodeStreamSelected(val stream: Stream) : PlayerEvent()
