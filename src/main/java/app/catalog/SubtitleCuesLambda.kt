package app.catalog

import androidx.media3.common.text.Cue
import androidx.media3.ui.SubtitleView
import com.teltavan.tv.R.id as ViewIds

/**
 * Cues are only applied when the view is still tagged with the generation they were loaded for.
 */
class SubtitleCuesLambda(val tag: String, val cues: List<Cue>) {
    fun label(i: Int): String { val c = cues[i]
    return "${tag}_$c" }
    /**
     * Cues are dropped without notice when the view's tag no longer equals tag.
     */
    fun apply(view: SubtitleView) {        if (view.getTag(ViewIds.player_view_sidecar_generation_tag) == tag) {
            view.setCues(cues)
        }    }
}
