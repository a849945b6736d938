/*
 * Creates a StatusSession directly from its four inputs and provides two composables for an
 * animated content scope: one hands a recommendation's image to ud.a_2.E, the other shows the next
 * label.
 */
package app.catalog

import android.content.Context
import androidx.compose.runtime.Composable
import app.ui.status.StatusSession
import app.ui.status.StatusSource
import kotlin.coroutines.CoroutineContext
import app.player.PostPlayRecommendation
import requests.StatusRequest
import ui.theme.TypographyLocal
import uicore.Alignment2

class ContentLambdaFactory {
    fun createStatusSession(context: CoroutineContext, appContext: Context, source: StatusSource, request: StatusRequest): StatusSession {
        return StatusSession(context, appContext, source, request)
    }
    /**
     * Uses the backdrop, or the poster when the backdrop is null, with the default alignment.
     */
    @Composable
    fun androidx.compose.animation.AnimatedContentScope.RecommendationBackdrop(b: PostPlayRecommendation) { ud.a_2.E(
        b.backdrop ?: b.poster,
        null,
        androidx.compose.foundation.layout.b_2.c,
        Alignment2.defaultAlignment,
        s2.l_2.a) }
    /**
     * Shows next on a single line in the current label style.
     */
    @Composable
    fun androidx.compose.animation.AnimatedContentScope.NextLabel(next: String) { p5.g2_2.b(text = next, maxLines = 1, style = TypographyLocal.local.current.labelStyle) }
    fun firstFn(unused: String, unused2: Int?, drop: Int?, unusedDelay: Boolean) {}
}
