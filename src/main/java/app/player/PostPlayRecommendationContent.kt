/*
 * Shows a recommendation's logo image, or falls back to its title text when there is no logo or
 * the logo fails to load. The invoke operator extends AnimatedContentScope, so it is called inside
 * an animated-content block with the recommendation being displayed. A remembered failure flag
 * picks the branch. Once the image reports an ExceptionClass state, the flag flips and the next
 * recomposition shows the text instead. The text branch animates on showTitle.
 */
package app.player

import android.content.Context
import androidx.compose.foundation.layout.f
import androidx.compose.foundation.layout.i
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import app.state.mutableStateOf
import q6.ImageRequestBuilder
import q6.crossfade
import s2.ContentScales
import t.AnimatedContentScope
import t.ContentTransforms
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import ud.AsyncImage

class PostPlayRecommendationContent(
    private val context: Context,
    private val horizontalPadding: Float,
    private val verticalPadding: Float,
    private val showTitle: Boolean,
) {
    @Composable
    operator fun AnimatedContentScope.invoke(displayedRecommendation: PostPlayRecommendation) {
        // Keyed on the logo, so a recommendation with a different logo starts with a false flag
        // and tries loading again, while the same logo keeps its earlier failure.
        val logoFailed = remember(displayedRecommendation.logo) { mutableStateOf(false) }
        val logoUrl = displayedRecommendation.logo
        // Null, empty or whitespace-only logos go straight to the text branch.
        if (!logoUrl.isNullOrBlank() && !logoFailed.value) {
            AsyncImage(
                model = ImageRequestBuilder(context)
                    .apply {
                        data = logoUrl
                        crossfade(true)
                    }
                    .build(),
                contentDescription = displayedRecommendation.title,
                modifier = Modifier
                    .f(horizontalPadding)
                    .i(bottom = verticalPadding),
                onState = remember(logoFailed) {
                    { state ->
                        if (state is ExceptionClass) {
                            // Writing the state triggers recomposition, which swaps the image for
                            // the title fallback for as long as this logo stays the same.
                            logoFailed.value = true
                        }
                    }
                },
                alignment = Alignment.Center,
                contentScale = ContentScales.standard,
                alpha = 1f,
            )
        } else {
            // Falls back to the title text, animated by title visibility
            ContentTransforms.animatedContent(
                targetState = showTitle,
                transitionSpec = remember { ValueMapper(4) },
                label = "postPlayRecommendationTitleSize",
            ) { titleVisible ->
                if (titleVisible) {
                    // Limited to one line and ellipsised, so a long title never wraps.
                    Text(
                        text = displayedRecommendation.title,
                        style = TextStyle(
                            fontSize = 9.sp,
                            fontWeight = FontWeight.Black,
                        ),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }
        }
    }
}
