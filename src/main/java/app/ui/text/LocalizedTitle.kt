package app.ui.text

import android.content.Context
import app.ui.common.displayEpisodeTitle

/** An episode's title as the cards show it; none when the add-on gave none. */
fun localizedTitle(context: Context, title: String?): String = displayEpisodeTitle(context, title.orEmpty())
