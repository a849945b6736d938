/*
 * Turns a four-argument content selection into a view-model event, and renders a post-play
 * recommendation title whose typography depends on focus.
 */
package app.home

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.player.PostPlayRecommendation
import app.theme2.ThemeWrapper.ColorsLocal

/**
 * Can be passed anywhere a (String, Int?, Int?, Boolean) -> Unit lambda is expected; each call is
 * forwarded to owner.onEvent.
 */
class ContentCallback(private val owner: HomeViewModel2) : (String, Int?, Int?, Boolean) -> Unit {
    override fun invoke(contentId: String, season: Int?, episode: Int?, flag: Boolean) {
        // The argument order changes here: contentId moves from first position to third in the
        // event constructor.
        owner.onEvent(ContentSelectedEvent(season, episode, contentId, flag))
    }
}

@Composable
fun AnimatedContentScope.RecommendationTitle(recommendation: PostPlayRecommendation, focused: Boolean) {
    // A focused title uses headlineMedium and an unfocused one uses displayMedium; either way it
    // is cut with an ellipsis after two lines.
    val style = if (focused) {
        MaterialTheme.typography.headlineMedium
    } else {
        MaterialTheme.typography.displayMedium
    }
    Text(
        text = recommendation.title,
        color = ColorsLocal.current.textPrimary,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        style = style,
    )
}
