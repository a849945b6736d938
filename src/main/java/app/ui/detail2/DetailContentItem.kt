/*
 * Composable content for the detail screen's hero item. It derives a few display values from its
 * constructor inputs, builds remembered focus and state callbacks, and passes everything to
 * HeroSection inside a Box. The hero and episode focus actions receive the same MutableState
 * holders, so a state written through one is read by the other and by any composition that
 * observes it. Derived values are recomputed on each recomposition, while callback objects are
 * reused until one of their remember keys changes.
 */
package app.ui.detail2

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.actions.StateAction
import app.callbacks.MetaCallback
import app.focus.FocusRequester
import app.profileselect.MeasureBounds
import androidx.compose.foundation.lazy.LazyListState
import app.modifiers.ModifierFactories
import com.teltavan.tv.domain.model.MDBListRatings
import com.teltavan.tv.domain.model.Meta
import com.teltavan.tv.domain.model.NextToWatch
import com.teltavan.tv.domain.model.Video
import kotlinx.coroutines.CoroutineScope

class DetailContentItem(
    private val detailViewModel: ProgressUpdater,
    private val hasResume: Boolean,
    private val nextToWatch: NextToWatch?,
    private val progressState: MutableState<Any?>,
    private val hasRating: Boolean,
    private val rating: Float?,
    private val hasTrailer: Boolean,
    private val trailerUrl: String?,
    private val seasonIndex: Int,
    private val meta: Meta,
    private val video: Video?,
    private val onPlay: () -> Unit,
    private val isLoading: Boolean,
    private val onToggleWatched: () -> Unit,
    private val onMarkUnwatched: () -> Unit,
    private val isCollectionVisible: Boolean,
    private val isCastVisible: Boolean,
    private val onOpenTrailer: () -> Unit,
    private val onOpenCollection: () -> Unit,
    private val isReviewVisible: Boolean,
    private val ratings: MDBListRatings?,
    private val isRatingVisible: Boolean,
    private val isEpisodeVisible: Boolean,
    private val focusRequester: FocusRequester,
    private val playbackController: LazyListState,
    private val scope: CoroutineScope,
    private val focusRequested: MutableState<Boolean>,
    private val heroState: MutableState<CompanyDisplayMode>,
    private val seasonState: MutableState<Any?>,
    private val episodeState: MutableState<Any?>,
    private val trailerState: MutableState<Any?>,
    private val ratingState: MutableState<Any?>,
    private val castState: MutableState<Any?>,
    private val companyState: MutableState<Any?>,
    private val flagState: MutableState<Any?>,
    private val indexState: MutableIntState,
    private val collectionState: MutableState<Any?>,
    private val onHeroFocus: () -> Unit,
    private val onEpisodeFocus: () -> Unit,
    private val reviewState: MutableState<Any?>,
    private val onSeasonFocus: (Any?, Any?, Any?, Any?) -> Unit,
    private val heroOffsetState: MutableIntState,
) : @Composable (MeasureBounds) -> Unit {
    @Composable
    override fun invoke(itemScope: MeasureBounds) {
        // The Box's modifier is built from detailViewModel through ModifierFactories, so it wraps
        // the whole item.
        Box(modifier = ModifierFactories.fromRequester(detailViewModel)) {
            // A resume action exists only when there is something to resume.
            val resumeAction = if (!hasResume && (nextToWatch == null || !nextToWatch.isResume)) {
                null
            } else {
                remember(progressState) { StateAction(progressState, 22) }
            }
            // When hasRating is false the rating is passed as null, and HeroSection also receives
            // !hasRating as a separate flag.
            val shownRating = if (hasRating) rating else null
            // A trailer counts only when its URL is non-blank, so hasTrailer true with a
            // trailerUrl of only spaces gives false.
            val hasTrailerState = hasTrailer && !trailerUrl.isNullOrBlank()
            // The hero offset is added only in HERO mode. For example, an offset of 48 and a
            // seasonIndex of 8 give 56 in HERO and 8 otherwise. Reading heroState.value here makes
            // this item recompose when the mode changes.
            val topPadding =
                (if (heroState.value == CompanyDisplayMode.HERO) heroOffsetState.intValue else 0) + seasonIndex
            // The keys cover every constructor argument of HeroFocusAction. Any argument added
            // later must also become a key, or the remembered instance keeps the earlier value.
            val actionState = remember(
                playbackController,
                scope,
                focusRequested,
                heroState,
                seasonState,
                episodeState,
                trailerState,
                ratingState,
                castState,
                companyState,
                flagState,
                indexState,
                collectionState,
                onHeroFocus,
            ) {
                HeroFocusAction(
                    episodeStore = playbackController,
                    scope = scope,
                    focusRequested = focusRequested,
                    heroState = heroState,
                    onHeroFocus = onHeroFocus,
                    seasonState = seasonState,
                    episodeState = episodeState,
                    trailerState = trailerState,
                    ratingState = ratingState,
                    castState = castState,
                    companyState = companyState,
                    flagState = flagState,
                    indexState = indexState,
                    collectionState = collectionState,
                )
            }
            // The arguments are positional, so their order must follow EpisodeFocusAction's
            // constructor, which differs from the key order. This action shares the same state
            // holders as actionState.
            val episodeFocusAction = remember(
                onEpisodeFocus,
                focusRequested,
                seasonState,
                heroState,
                episodeState,
                trailerState,
                ratingState,
                castState,
                companyState,
                flagState,
                indexState,
                collectionState,
                onHeroFocus,
            ) {
                EpisodeFocusAction(
                    onEpisodeFocus,
                    focusRequested,
                    onHeroFocus,
                    seasonState,
                    heroState,
                    episodeState,
                    trailerState,
                    ratingState,
                    castState,
                    companyState,
                    flagState,
                    indexState,
                    collectionState,
                )
            }
            // Rebuilt only when the reviewState holder itself is replaced, not when its value
            // changes.
            val reviewAction = remember(reviewState) { StateAction(reviewState, 23) }
            // Rebuilt when either the callback or meta changes, so the callback always carries the
            // current meta.
            val metaAction = remember(onSeasonFocus, meta) { MetaCallback(onSeasonFocus, meta, 9) }
            // All arguments are positional and must stay in HeroSection's parameter order.
            // Swapping two adjacent Booleans, such as isCollectionVisible and isCastVisible, would
            // still compile.
            HeroSection(
                meta,
                video,
                nextToWatch,
                onPlay,
                resumeAction,
                isLoading,
                onToggleWatched,
                onMarkUnwatched,
                isCollectionVisible,
                isCastVisible,
                onOpenTrailer,
                hasTrailerState,
                onOpenCollection,
                isReviewVisible,
                ratings,
                !hasRating,
                shownRating,
                isRatingVisible,
                isEpisodeVisible,
                focusRequester,
                topPadding,
                actionState,
                episodeFocusAction,
                reviewAction,
                metaAction,
            )
        }
    }
}
