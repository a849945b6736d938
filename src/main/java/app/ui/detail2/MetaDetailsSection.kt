/*
 * Provides the composable body of a tabbed people section that crossfades between tabs. It picks
 * the current DetailTab from the selection state or the first profile and decides whether network,
 * company or crew information exists. It also obtains a top content padding held in a
 * MutableIntState. These values and most constructor fields go to IndexChangeEvent, which
 * ComposableLambdas.remember wraps and SectionContainer.crossfade shows as the content for the
 * chosen tab. When the composer reports no change, the body is skipped entirely.
 */
package app.ui.detail2

import androidx.lifecycle.x_2
import animation.AnimatableFactory
import app.focus.FocusHandle
import app.foundation.IntStateFactory
import app.platform.PlatformLocals
import app.profileselect.MeasureBounds
import app.runtime.ComposableLambdas
import app.state.Composer
import app.state.ComposerCompanion
import app.state.ComposerImpl
import app.state.MutableIntState
import app.state.MutableState
import app.transition.SectionContainer
import app.unit.ScreenDensity
import com.teltavan.tv.domain.model.Meta
import com.teltavan.tv.domain.model.MetaTrailer
import e1.shouldExecute

/**
 * Holds every value the section needs; invoke reads a few of them itself and forwards the rest
 * unchanged into IndexChangeEvent.
 */
class MetaDetailsSection(
    val profiles: List<PeopleTabItem>,
    val hasSelection: Boolean,
    val meta: Meta,
    val showCrew: Boolean,
    val crewList: List<*>,
    val selectedPerson: MutableState<Any?>,
    val subtitle: String,
    val onPersonClick: FocusHandle,
    val onCreditsClick: FocusHandle,
    val onSearchClick: FocusHandle,
    val isExpanded: Boolean,
    val showBackdrop: Boolean,
    val onBackClick: FocusHandle,
    val castList: List<*>,
    val genreList: List<*>,
    val onToggleSeasons: FocusHandle,
    val seasonState: MutableState<Any?>,
    val episodeState: MutableState<Any?>,
    val favoriteState: MutableState<Any?>,
    val watchedState: MutableState<Any?>,
    val ratingState: MutableState<Any?>,
    val reviewState: MutableState<Any?>,
    val listState: MutableState<Any?>,
    val shareState: MutableState<Any?>,
    val scrollState: MutableIntState,
    val panelState: MutableState<Any?>,
    val onRetry: () -> Unit,
    val selectedSourceState: x_2,
    val itemContent: Function3<*, *, *, *>,
    val columnCount: Int,
    val onPlayClick: FocusHandle,
    val episodeList: List<*>,
    val description: String,
    val onEpisodeClick: FocusHandle,
    val headerContent: Function3<*, *, *, *>,
    val onLinkClick: (String) -> Unit,
    val extraInfo: Map<*, *>,
    val videoList: List<*>,
    val isLoading: Boolean,
    val onRefresh: FocusHandle,
    val focusRequester: FocusHandle,
    val onSelect: (Any?) -> Unit,
    val onOpen: FocusHandle,
    val onClose: FocusHandle,
    val itemCount: Int,
    val trailer: MetaTrailer?,
    val onTrailerClick: () -> Unit,
    val onTrailerDismiss: (Any?) -> Unit,
    val onReviewClick: FocusHandle,
    val onAddClick: FocusHandle,
    val posterUrl: String,
    val onShowAll: FocusHandle,
    val extraMap: Map<*, *>,
    val isAdult: Boolean,
    val cacheKey: String,
    val onRemove: FocusHandle,
    val onUpdate: FocusHandle,
    val spacing: MutableIntState,
) : Function3<MeasureBounds, Composer, Int, Unit> {
    override fun invoke(
        itemScope: MeasureBounds,
        composer: Composer,
        changed: Int
    ) {
        val composerImpl = composer as ComposerImpl
        // The low bit and the 0x11 mask of changed tell the composer whether inputs changed; when
        // they did not and skipping is allowed, the else branch keeps the previous output.
        if (composerImpl.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                // With no selection, the first profile's tab is used, so an empty profiles list
                // throws NoSuchElementException; with a selection, selectedPerson must hold a
                // DetailTab or the cast fails.
                val tab =
                    if (hasSelection) selectedPerson.value as DetailTab else profiles.map { it.tab }
                        .first()
                // True when the meta lists any network or production company, or when crew display
                // is enabled and the crew list is non-empty; an empty crew list alone never
                // enables it.
                val hasPeopleInfoSection =
                    !meta.networks.isEmpty() || !meta.productionCompanies.isEmpty() || (showCrew && crewList.isNotEmpty())
                // The Empty sentinel means no value is remembered in this slot yet, in which case
                // a new MutableIntState starting at 0 is created.
                val remembered = composerImpl.rememberedValue()
                val contentPaddingTopState =
                    (if (remembered === ComposerCompanion.Empty) IntStateFactory.newIntState(0, composerImpl) else remembered) as MutableIntState
                // Converts the value held in contentPaddingTopState to dp using the density from
                // the composition locals.
                val contentPaddingTopPx =
                    (composerImpl.consume(PlatformLocals.LocalDensity) as ScreenDensity).toDp(contentPaddingTopState.intValue)
                // The tab is the crossfade target, so changing it animates between the old and new
                // section content using the tween spec, under the label peopleSectionSwitch.
                SectionContainer.crossfade(
                    tab,
                    null,
                    AnimatableFactory.tween(160, 6, null),
                    "peopleSectionSwitch",
                    ComposableLambdas.remember(
                        -254651929,
                        IndexChangeEvent(
                            hasSelection,
                            subtitle,
                            onPersonClick,
                            onCreditsClick,
                            onSearchClick,
                            isExpanded,
                            showBackdrop,
                            onBackClick,
                            castList,
                            genreList,
                            onToggleSeasons,
                            seasonState,
                            episodeState,
                            favoriteState,
                            watchedState,
                            ratingState,
                            reviewState,
                            listState,
                            shareState,
                            scrollState,
                            panelState,
                            onRetry,
                            selectedSourceState,
                            itemContent,
                            columnCount,
                            onPlayClick,
                            episodeList,
                            description,
                            onEpisodeClick,
                            headerContent,
                            onLinkClick,
                            extraInfo,
                            videoList,
                            isLoading,
                            onRefresh,
                            focusRequester,
                            onSelect,
                            meta,
                            onOpen,
                            onClose,
                            itemCount,
                            trailer,
                            onTrailerClick,
                            onTrailerDismiss,
                            onReviewClick,
                            crewList,
                            onAddClick,
                            posterUrl,
                            onShowAll,
                            hasPeopleInfoSection,
                            contentPaddingTopPx,
                            extraMap,
                            isAdult,
                            cacheKey,
                            onRemove,
                            onUpdate,
                            spacing,
                            contentPaddingTopState
                        ),
                        composer
                    ),
                    composer,
                    28032,
                    2
                )
        } else {
            composerImpl.skipToGroupEnd()
        }
    }
}
