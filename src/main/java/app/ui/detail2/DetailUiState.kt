package app.ui.detail2

import com.teltavan.tv.domain.model.DetailImdbRatingsVisibility
import com.teltavan.tv.domain.model.EpisodeOptionsOverlayStyle
import com.teltavan.tv.domain.model.HomeImdbRatingsVisibility
import com.teltavan.tv.domain.model.MDBListRatings
import com.teltavan.tv.domain.model.Meta
import com.teltavan.tv.domain.model.MetaTrailer
import com.teltavan.tv.domain.model.Stream
import com.teltavan.tv.domain.model.TraktCommentReview
import com.teltavan.tv.domain.model.Video
import com.teltavan.tv.domain.model.WatchProgress

/** What the detail page shows for one title; [DetailViewModel] owns it. */
data class DetailUiState(
    val meta: Meta? = null,
    val isLoading: Boolean = true,
    val error: String? = null,
    /** The seasons the meta lists, specials (0) first, and the one whose episodes show. */
    val seasons: List<Int> = emptyList(),
    val selectedSeason: Int? = null,
    val isResolvingId: Boolean = false,
    val tmdbId: Int? = null,
    val resolvedImdbId: String? = null,
    val hasMdbListAccess: Boolean = false,
    /** MDBList's ratings of the title, with MDBList on and keyed (the hero's ratings row); null while none. */
    val mdbListRatings: MDBListRatings? = null,
    /** Each episode's rating by (season, episode): the meta's own, then the episode ratings sources' (EpisodeRatingsLoader). */
    val ratings: Map<Pair<Int, Int>, Double> = emptyMap(),
    val ratingsLoading: Boolean = false,
    val detailImdbRatingsVisibility: DetailImdbRatingsVisibility = DetailImdbRatingsVisibility.SHOW_ALL,
    val homeImdbRatingsVisibility: HomeImdbRatingsVisibility = HomeImdbRatingsVisibility.SHOW_ALL,
    val episodeOptionsOverlayStyle: EpisodeOptionsOverlayStyle = EpisodeOptionsOverlayStyle.ARTWORK,
    /** The profile's marks on this title (watched-items store) and its episodes' saved progress. */
    val isMovieWatched: Boolean = false,
    val watchedEpisodes: Set<Pair<Int, Int>> = emptySet(),
    val episodeProgress: Map<Pair<Int, Int>, WatchProgress> = emptyMap(),
    /** The title is among the library's saved entries; a toggle runs; a tracker asks to confirm a removal. */
    val isInLibrary: Boolean = false,
    val isSavedToLibrary: Boolean = false,
    val isLibraryUpdating: Boolean = false,
    val libraryPrompt: Boolean = false,
    /** The page's last message (showMessage), an error when [isMessageError]. */
    val message: String? = null,
    val isMessageError: Boolean = false,
    /** The hero's trailer button, as the trailer settings show it. */
    val showTrailerButton: Boolean = true,
    /**
     * The trailer picked to play (its dialog open while set), its streams once the extractor found
     * them, and the error shown when it found none.
     */
    val selectedTrailer: MetaTrailer? = null,
    val isTrailerLoading: Boolean = false,
    val isTrailerPlaying: Boolean = false,
    val trailerVideoUrl: String? = null,
    val trailerAudioUrl: String? = null,
    val trailerError: String? = null,
    /**
     * Trakt's comments on the title (the first page, with the Trakt settings showing them), the
     * pages there are, the error shown when Trakt failed, and the comment open in its dialog.
     */
    val traktComments: List<TraktCommentReview> = emptyList(),
    val traktCommentsPage: Int = 0,
    val traktCommentsPageCount: Int = 0,
    val isTraktCommentsLoading: Boolean = false,
    val traktCommentsError: String? = null,
    val selectedTraktComment: TraktCommentReview? = null,
    /** A next page of comments loading (MetaCommentsLoader); the comments are the title's, or an episode's (none on this page). */
    val isLoadingMoreTraktComments: Boolean = false,
    val commentsMode: DetailContentType = DetailContentType.TITLE,
    val selectedEpisode: Int? = null,
    /** The other movies of the TMDB collection the title belongs to, and its name (the page's collection row). */
    val collectionItems: List<Meta> = emptyList(),
    val collectionName: String? = null,
    /**
     * The stream a play-on-load would wait for (PlayActionLambda's canStart); the route resolves streams
     * after it opens the player, so the page never waits on one and this stays null.
     */
    val autoPlaySource: Stream? = null,
    /** The title's extra details by name, as the page's details flow reports them (StateFlowUpdater). */
    val detailsMap: Map<String, String> = emptyMap(),
) {
    /** The title's videos (a series' episodes); StreamLauncher falls back on the first. */
    val videos: List<Video> get() = meta?.videos.orEmpty()
}
