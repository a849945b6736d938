/*
 * Handles a click on a post-play recommendation at most once, using watchedFlag as a latch. It
 * stops the owner and then calls the callback held in onRecommendationSelected. Kind 0 passes
 * false and kind 1 passes true as a second argument; any other kind calls a one-argument callback.
 */
package app.player

import androidx.compose.runtime.MutableState

class RecommendationClickHandler(
    val owner: PlayerViewModel,
    val watchedFlag: MutableState<Boolean>,
    val onRecommendationSelected: MutableState<Any?>,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val recommendation = p1 as PostPlayRecommendation
        when (kind) {
            0 -> {
                // The flag is set before onStop and before the callback, so a second click, even
                // one made during them, does nothing.
                if (!watchedFlag.value) {
                    watchedFlag.value = true
                    owner.onStop()
                    (onRecommendationSelected.value as (PostPlayRecommendation, Boolean) -> Unit)(
                        recommendation,
                        false
                    )
                }
            }
            1 -> {
                if (!watchedFlag.value) {
                    watchedFlag.value = true
                    owner.onStop()
                    (onRecommendationSelected.value as (PostPlayRecommendation, Boolean) -> Unit)(
                        recommendation,
                        true
                    )
                }
            }
            else -> {
                if (!watchedFlag.value) {
                    watchedFlag.value = true
                    owner.onStop()
                    (onRecommendationSelected.value as (PostPlayRecommendation) -> Unit)(recommendation)
                }
            }
        }
    }
}
