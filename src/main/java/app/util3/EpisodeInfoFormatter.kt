package app.util3

import android.content.Context
import app.ui.common.displayEpisodeTitle

/** The episode's line the sources sheet shows after its season and episode numbers (SourcesSheet). */
object EpisodeInfoFormatter {
    /** [info] as the continue-watching card shows an episode title ([displayEpisodeTitle]). */
    fun format(context: Context, info: String): String = displayEpisodeTitle(context, info)
}
