/*
 * Turns a MetaPreview into the domain records used for library and watch-progress writes, and
 * holds three prebuilt composable lambdas. toLibraryEntry gathers a release year, external ids and
 * poster choice into a LibraryEntryInput. toWatchProgress builds a record that already counts as
 * fully watched. Neither mapper keeps state, so callers may use them in any order.
 */
package app.library3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import app.markdown.MarkdownSupport
import app.ui8.ButtonLabelContent
import com.teltavan.tv.domain.model.LibraryEntryInput
import com.teltavan.tv.domain.model.MetaPreview
import com.teltavan.tv.domain.model.PosterShape
import com.teltavan.tv.domain.model.WatchProgress

internal object LibraryMappers {
    /**
     * Each of the three section fields wraps ButtonLabelContent with a different argument in a
     * composable lambda built once, with its own key.
     */
    val sectionOne: Function2<Composer, Int, Any?> = composableLambdaInstance(
        -684082765,
        false,
        ButtonLabelContent(2),
    )

    val sectionTwo: Function2<Composer, Int, Any?> = composableLambdaInstance(
        1313221602,
        false,
        ButtonLabelContent(3),
    )

    val sectionThree: Function2<Composer, Int, Any?> = composableLambdaInstance(
        -489165991,
        false,
        ButtonLabelContent(4),
    )

    /**
     * The record is complete from the start: position and duration are both 1, progressPercent is
     * 100 and lastWatched is now. videoId repeats the content id, and season and episode are null.
     */
    fun toWatchProgress(meta: MetaPreview) =
        WatchProgress(
            contentId = meta.id,
            contentType = meta.apiType,
            title = meta.name,
            poster = meta.poster,
            backdrop = meta.backdropUrl,
            logo = meta.logo,
            videoId = meta.id,
            season = null,
            episode = null,
            episodeTitle = null,
            position = 1L,
            duration = 1L,
            lastWatched = System.currentTimeMillis(),
            progressPercent = 100f,
        )

    fun toLibraryEntry(meta: MetaPreview, catalogId: String? = null): LibraryEntryInput {
        // Takes the first run of four digits in releaseInfo. For example, "2019–2021" gives 2019.
        // A null or digit-free releaseInfo gives a null year.
        val yearFromReleaseInfo = Regex("(\\d{4})")
            .find(meta.releaseInfo ?: "")
            ?.groupValues
            ?.getOrNull(1)
            ?.toIntOrNull()
        // The trakt, ixrivo, imdb and tmdb ids all come from parsing the meta id.
        val ids = MarkdownSupport.parseExternalIds(meta.id)
        // A landscape preview is stored as a poster. Its raw poster URL replaces meta.poster only
        // when that URL is non-blank. Other shapes keep both poster and shape unchanged.
        val isLandscape = meta.posterShape == PosterShape.LANDSCAPE
        val rawPoster = meta.rawPosterUrl?.takeIf { it.isNotBlank() }
        return LibraryEntryInput(
            id = meta.id,
            type = meta.apiType,
            name = meta.name,
            year = yearFromReleaseInfo,
            traktId = ids.trakt,
            ixrivoId = ids.ixrivo,
            imdbId = ids.imdb,
            tmdbId = ids.tmdb,
            poster = if (isLandscape && rawPoster != null) rawPoster else meta.poster,
            posterShape = if (isLandscape) PosterShape.POSTER else meta.posterShape,
            background = meta.background,
            logo = meta.logo,
            description = meta.description,
            releaseInfo = meta.releaseInfo,
            imdbRating = meta.imdbRating,
            genres = meta.genres,
            catalogId = catalogId,
        )
    }
}
