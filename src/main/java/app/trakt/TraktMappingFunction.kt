/*
 * Acts as a one-argument function whose job is fixed by the selector passed at construction. Each
 * selector casts the argument to the type it expects and returns a string key, a Boolean test, a
 * lazy episode sequence, a Comparable component, or Unit. Selector 6 reuses a selector-13 instance
 * to filter episodes.
 */
package app.trakt

import app.home.LambdaDispatcher
import app.profile.lock.AppComponent
import app.profile.lock.CatalogBackground
import app.profile.lock.CustomBackground
import app.ixrivo.IxrivoLibraryEntry
import com.teltavan.tv.data.local.WatchMatchFunction
import com.teltavan.tv.data.remote.dto.trakt.TraktSeasonDto
import com.teltavan.tv.data.remote.dto.trakt.TraktShowSeasonProgressDto
import com.teltavan.tv.data.remote.dto.trakt.TraktWatchedShowEpisodeDto
import com.teltavan.tv.data.remote.dto.trakt.TraktWatchedShowSeasonDto
import java.util.Locale

/**
 * Single-argument function whose behaviour is chosen by [selector].
 */
class TraktMappingFunction(
    private val selector: Int,
): (Any?) -> Any?
{
    /**
     * No branch checks the type before casting, so an argument of the wrong type throws
     * ClassCastException.
     */
    override fun invoke(value: Any?): Any?
    {
        return when (selector)
        {
            0 ->
            {
                val mapping = value as TraktMappingFunction2
                // Uses videoId when present. Otherwise it joins episode then season, so episode 3
                // of season 2 gives "3:2".
                mapping.videoId ?: "${mapping.episode}:${mapping.season}"
            }

            // A missing number counts as 0, so unnumbered seasons and season 0 both fail this
            // test.
            1 ->
            {
                val season = value as TraktSeasonDto
                (season.number ?: 0) > 0
            }

            // A missing episode list yields an empty sequence. Results are lazy and null mappings
            // are dropped.
            2 ->
            {
                val season = value as TraktSeasonDto
                (season.episodes ?: emptyList()).asSequence()
                    .mapNotNull(LambdaDispatcher(season, 17))
            }

            3 ->
            {
                val season = value as TraktShowSeasonProgressDto
                (season.number ?: 0) > 0
            }

            4 ->
            {
                val season = value as TraktShowSeasonProgressDto
                // This return exits invoke itself, so a season without a number yields an empty
                // sequence.
                val seasonNumber = season.number ?: return emptySequence<Any>()
                (season.episodes ?: emptyList()).asSequence()
                    .mapNotNull(WatchMatchFunction(seasonNumber, 5))
            }

            5 ->
            {
                val season = value as TraktWatchedShowSeasonDto
                (season.number ?: 0) > 0
            }

            6 ->
            {
                val season = value as TraktWatchedShowSeasonDto
                val seasonNumber = season.number ?: return emptySequence<Any>()
                (season.episodes ?: emptyList()).asSequence()
                    .filter { episode -> TraktMappingFunction(13).invoke(episode) as Boolean }
                    .mapNotNull(WatchMatchFunction(seasonNumber, 4))
            }

            // Selectors 7 to 12 return one Triple component: the first for 7 and 11, the second
            // for 8 and 12, and the third for 9 and 10. A null or non-Comparable component throws.
            7 ->
            {
                val (source, _, _) = value as Triple<*, *, *>
                source as Comparable<Any>
            }

            8 ->
            {
                val (_, source, _) = value as Triple<*, *, *>
                source as Comparable<Any>
            }

            9 ->
            {
                val (_, _, source) = value as Triple<*, *, *>
                source as Comparable<Any>
            }

            10 ->
            {
                val (_, _, source) = value as Triple<*, *, *>
                source as Comparable<Any>
            }

            11 ->
            {
                val (source, _, _) = value as Triple<*, *, *>
                source as Comparable<Any>
            }

            12 ->
            {
                val (_, source, _) = value as Triple<*, *, *>
                source as Comparable<Any>
            }

            13 ->
            {
                // A missing play count is treated as 1 and passes, while an explicit count of 0
                // fails.
                val episode = value as TraktWatchedShowEpisodeDto
                (episode.number ?: 0) > 0 && (episode.plays ?: 1) > 0
            }

            14 -> (value as LayoutMode).key
            15 ->
            {
                // The cast only checks the type. The result does not depend on the value.
                value as t.s_2
                t.j_2.c(
                    t.r0_2.d(u.d_2.n(320, 6, null), 2),
                    t.r0_2.e(u.d_2.n(240, 6, null), 2),
                )
            }
            // The prefixes keep a catalog id and a custom URL with the same text from producing
            // equal keys.
            16 -> when (val component = value as AppComponent?)
            {
                null -> null
                is CatalogBackground -> "catalog:" + component.background.id
                is CustomBackground -> "custom:" + component.url
            }
            17 ->
            {
                (value as b2.t0_2).b(0f)
                Unit
            }
            // Selectors 18 to 22 and 28 only verify that the value is a Long.
            18 ->
            {
                value as Long
                Unit
            }
            19 ->
            {
                value as Long
                Unit
            }
            20 ->
            {
                value as Long
                Unit
            }
            21 ->
            {
                value as Long
                Unit
            }
            22 ->
            {
                value as Long
                Unit
            }
            23 ->
            {
                val builder = value as wd.j_2
                builder.a = false
                builder.b = false
                Unit
            }
            // Ordering by ordinal follows the enum's declaration order.
            24 -> (value as IxrivoLibraryEntry).mediaType.ordinal
            // Locale.ROOT keeps the key independent of the device locale. A missing movie or title
            // gives "".
            25 -> (value as IxrivoLibraryEntry).movie?.title.orEmpty().lowercase(Locale.ROOT)
            26 -> (value as IxrivoLibraryEntry).libraryKey.orEmpty()
            27 ->
            {
                (value as z1.q_2).d(false)
                Unit
            }
            // Unlisted selectors reach else, so an Int of 3 gives "search_skeleton_3" and null
            // gives "search_skeleton_null".
            28 ->
            {
                value as Long
                Unit
            }
            else -> "search_skeleton_" + (value as Int?)
        }
    }
}
