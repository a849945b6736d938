package app.navigation

import androidx.navigation.NavController
import com.teltavan.tv.domain.model.Video

/**
 * Plays the stream picked on an anime episode's streams page (route anime_stream) in the player,
 * with the episode's title, artwork and number; the player's content id is the title's anime id.
 */
class StreamPickerCallback(
    @JvmField val navController: NavController,
    @JvmField val animeId: String,
    @JvmField val animeTitle: String,
    @JvmField val poster: String?,
    @JvmField val backdrop: String?,
    @JvmField val episodeNumber: Int,
    @JvmField val episodeTitle: String?,
) : (Any?) -> Unit {
    override fun invoke(stream: Any?) {
        val video = stream as Video
        val route = PlayerRoutes.buildRoute(
            video.id, animeTitle, video.title, null, null, "anime_$animeId", "anime", animeTitle, poster, backdrop, null,
            null, 1, episodeNumber, episodeTitle, null, false, false, false, null, null, null, false, null, null, null, null,
            null, null, null, null, 0,
        )
        navController.navigate(route)
    }
}
