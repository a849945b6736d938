package app.playback

import app.streams.StreamsViewModel
import com.teltavan.tv.R

/**
 * Supplies the label for embedded streams: the group title for kind 0,
 * the fallback stream name otherwise.
 */
class EmbeddedStreamNameProvider(
    val owner: StreamsViewModel,
    val kind: Int
) : () -> String {
    /**
     * Any kind other than 0 gets the fallback name, so unexpected kinds still return a label.
     */
    override fun invoke(): String {
        return when (kind) {
            0 -> owner.context.getString(R.string.stream_embedded_group)
            else -> owner.context.getString(R.string.stream_embedded_fallback_name)
        }
    }
}
