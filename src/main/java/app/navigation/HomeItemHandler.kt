package app.navigation

import androidx.navigation.NavController

/**
 * Home's card callbacks, given (id, api type, third). Kind 0 opens a catalogue card's title page
 * (the third is the add-on's base URL); kind 1 resumes a continue-watching card (the third is its
 * video id, "id:season:episode" for an episode): the title's page opens on that episode and plays
 * it at once, the player taking up the saved place.
 */
class HomeItemHandler(@JvmField val navController: NavController, @JvmField val kind: Int) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(id: Any?, type: Any?, third: Any?) {
        id as String
        type as String
        if (kind == 0) {
            navController.navigate(DetailRoute.buildDetailUrl(id, type, third as String?))
            return
        }
        val parts = (third as String?)?.removePrefix("$id:")?.split(':')
        val season = parts?.getOrNull(0)?.toIntOrNull()
        val episode = parts?.getOrNull(1)?.toIntOrNull()
        navController.navigate(DetailRoute.buildDetailUrl(id, type, returnFocusSeason = season, returnFocusEpisode = episode, playOnLoad = true))
    }
}
