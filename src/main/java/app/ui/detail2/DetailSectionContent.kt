/*
 * Draws one of six detail-screen rows, chosen by the ordinal of the DetailSection passed to
 * invoke, from values captured at construction. invoke first folds the section's change state into
 * a dirty mask, then either runs its body or skips to the end of the group. Each ordinal opens its
 * own replace group and works out up and down focus targets from isPlaceholder, fallbackModifier,
 * defaultModifier, isExpanded and isSelectable. It also remembers click and item handlers that
 * close over the shared MutableState fields, then passes everything to a row composable. Within a
 * branch the remembered values are read in a fixed order, so the number and order of
 * rememberedValue and changed calls in each branch must stay the same from one composition to the
 * next.
 */
package app.ui.detail2

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import com.teltavan.tv.domain.model.Meta
import com.teltavan.tv.domain.model.MetaTrailer
import com.teltavan.tv.domain.model.Video
import theme.Dimens

/** Renders one section of the detail screen for the given [DetailSection]. */
class DetailSectionContent(
    val isPlaceholder: Boolean,
    val title: String?,
    val primaryModifier: FocusRequester?,
    val fallbackModifier: FocusRequester?,
    val defaultModifier: FocusRequester?,
    val isExpanded: Boolean,
    val isSelectable: Boolean,
    val selectedModifier: FocusRequester?,
    val items: List<*>,
    val genres: List<*>,
    val sectionModifier: FocusRequester?,
    val tabState: MutableState<*>,
    val kindState: MutableState<FocusedItemType?>,
    val listState: MutableState<*>,
    val countState: MutableState<Int?>,
    val textState: MutableState<String?>,
    val trailerState: MutableState<*>,
    val trailerTextState: MutableState<String?>,
    val flagState: MutableState<*>,
    val scrollState: MutableIntState,
    val indexState: MutableState<*>,
    val onClick: Function0<*>,
    val lifecycleOwner: LifecycleOwner,
    val contentRenderer: Function3<*, *, *, *>,
    val columnCount: Int,
    val moreModifier: FocusRequester?,
    val castMembers: List<*>,
    val moreLikeHeader: String?,
    val castHeaderModifier: FocusRequester?,
    val moreRenderer: Function3<*, *, *, *>,
    val onItemClick: Function1<*, *>,
    val itemExtras: Map<*, *>,
    val trailers: List<*>,
    val trailersLoaded: Boolean,
    val trailerModifier: FocusRequester?,
    val trailerFooterModifier: FocusRequester?,
    val onTrailerClick: Function1<*, *>,
    val meta: Meta,
    val videosModifier: FocusRequester?,
    val trailerHeaderModifier: FocusRequester?,
    val selectedTrailerIndex: Int,
    val firstTrailer: MetaTrailer?,
    val onTrailerPlay: Function0<*>,
    val onTrailerOpen: Function1<*, *>,
    val videoHeaderModifier: FocusRequester?,
    val videos: List<*>,
    val videoFooterModifier: FocusRequester?,
    val trailerKey: String?,
    val trailerExtraModifier: FocusRequester?,
    val isLoading: Boolean,
    val spacing: Float,
    val extras: Map<*, *>,
    val showAll: Boolean,
    val sourceLabel: String?,
    val footerModifier: FocusRequester?,
    val headerModifier: FocusRequester?,
    val lazyListState: MutableIntState,
    val pagerState: MutableIntState,
) : Function3<DetailSection, Composer, Int, Unit> {

    override fun invoke(section: DetailSection, composer: Composer, changed: Int) {
        // Recomposition flags: skip the body when the section did not change
        var dirty = changed
        // The composer compares section.ordinal with its stored value only when the caller's
        // changed bits carry no news about section, meaning dirty and 6 is zero. A changed ordinal
        // adds 4 and an unchanged one adds 2.
        if ((dirty and 6) == 0) {
            dirty = dirty or if (composer.changed(section.ordinal)) 4 else 2
        }
        // Worked example: changed = 16 with an unchanged ordinal gives dirty = 18, and 18 and 19 =
        // 18, so the first argument is false and the composer may skip. With a changed ordinal,
        // dirty = 20, 20 and 19 = 16, and the body runs.
        if (composer.shouldExecute((dirty and 19) != 18, dirty and 1)) {
            val modifier = Modifier
            // Ordinals 0 to 5 each pick a different row composable. Any other ordinal reaches the
            // else branch.
            when (section.ordinal) {
                0 -> {
                    // Each branch gets its own replace group, so when the ordinal changes, the
                    // remembered slots of one section are never matched against another section's
                    // slots.
                    composer.startReplaceGroup(-1423171004)
                    // Placeholders get a blank header instead of title.
                    val castTitle = if (isPlaceholder) "" else title
                    // Kotlin reads this as if (isPlaceholder) primaryModifier else
                    // (fallbackModifier ?: defaultModifier). With isPlaceholder false and
                    // fallbackModifier null, defaultModifier is used. Every branch repeats this
                    // shape with a different placeholder target.
                    val upFocus = if (isPlaceholder) primaryModifier else fallbackModifier ?: defaultModifier
                    // Down focus is passed only when both isExpanded and isSelectable hold;
                    // otherwise it is null.
                    val downFocus = if (isExpanded && isSelectable) selectedModifier else null
                    // countState is used as the focused index only while the shared focused kind
                    // is CAST_MEMBER, so an index saved for another section is not applied to this
                    // row.
                    val focusedCastIndex = if (kindState.value == FocusedItemType.CAST_MEMBER) countState.value else null
                    val castScrollIndex: Int
                    // The saved scroll position is taken from lazyListState under the same
                    // CAST_MEMBER condition; any other kind starts the row at 0.
                    if (kindState.value == FocusedItemType.CAST_MEMBER) {
                        castScrollIndex = lazyListState.intValue
                    } else {
                        castScrollIndex = 0
                    }
                    // This value is remembered once with no keys, so the HeightTracker built with
                    // 0 and pagerState is kept across every later recomposition of this group.
                    var heightTracker = composer.rememberedValue()
                    if (heightTracker === Composer.Empty) {
                        heightTracker = HeightTracker(0, pagerState)
                        composer.updateRememberedValue(heightTracker)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val castModifier = modifier.onGloballyPositioned(heightTracker as (LayoutCoordinates) -> Unit)
                    // Here or is used rather than ||, so every changed call runs each time. Each
                    // call stores its argument in its own slot, and short-circuiting would shift
                    // the slots that follow.
                    val selectChanged = composer.changed(tabState) or composer.changed(kindState) or
                        composer.changed(listState) or composer.changed(countState) or composer.changed(textState) or
                        composer.changed(trailerState) or composer.changed(trailerTextState) or
                        composer.changed(flagState) or composer.changed(scrollState) or composer.changed(indexState) or
                        composer.changed(onClick)
                    var selectAction = composer.rememberedValue()
                    // On the first composition the slot holds Composer.Empty. After that, the
                    // action is rebuilt only when a captured state or onClick changes. The
                    // trailing 6 is passed to SectionSelectAction as it stands.
                    if (selectChanged || selectAction === Composer.Empty) {
                        selectAction = SectionSelectAction(
                            onClick, tabState, kindState, listState, countState, textState, trailerState,
                            trailerTextState, flagState, scrollState, indexState, 6
                        )
                        composer.updateRememberedValue(selectAction)
                    }
                    val handlerChanged = composer.changed(indexState) or composer.changedInstance(lifecycleOwner) or
                        composer.changed(kindState) or composer.changed(listState) or composer.changed(countState) or
                        composer.changed(textState) or composer.changed(trailerState) or
                        composer.changed(trailerTextState) or composer.changed(flagState)
                    // contentRenderer is checked last and or-ed in, so a new renderer or any
                    // changed state rebuilds the handler as a whole.
                    val rendererChanged = handlerChanged or composer.changed(contentRenderer)
                    var itemHandler = composer.rememberedValue()
                    if (rendererChanged || itemHandler === Composer.Empty) {
                        // The handler shares the same state holders as the select action, so focus
                        // changes made through either are seen by both.
                        itemHandler = SectionItemHandler(
                            contentRenderer, lifecycleOwner, indexState, kindState, listState, countState, textState,
                            trailerState, trailerTextState, flagState, 2
                        )
                        composer.updateRememberedValue(itemHandler)
                    }
                    // rememberedValue returns Any?, so the action and handler are cast back to
                    // function types. null fills one callback slot, and the final integer is
                    // passed through to castRow.
                    CastSection.castRow(
                        items, castModifier, castTitle, genres, upFocus, downFocus, sectionModifier,
                        focusedCastIndex, castScrollIndex, selectAction as Function0<*>, null,
                        itemHandler as Function1<*, *>, composer, 1572912
                    )
                    // Each startReplaceGroup must be closed before leaving its branch, or the
                    // composer's group stack is left unbalanced.
                    composer.endReplaceGroup()
                }

                1 -> {
                    composer.startReplaceGroup(-1415443541)
                    // Episodes come from meta.videos, not from the videos field that branch 5
                    // uses.
                    val episodes: List<Video> = meta.videos
                    // Placeholders get a blank label; otherwise trailerKey is shown.
                    val label = if (isPlaceholder) "" else trailerKey
                    val upFocus = if (isPlaceholder) trailerExtraModifier else fallbackModifier ?: defaultModifier
                    val downFocus = if (isExpanded && isSelectable) selectedModifier else null
                    // Example: with isLoading false and spacing 24f, the row gets 24.dp on each
                    // side. While loading, Dimens.screenPadding is converted with .dp instead.
                    val paddedModifier = modifier.padding(
                        horizontal = (if (!isLoading) spacing else Dimens.screenPadding).dp
                    )
                    // This branch remembers nothing, so it adds no slots of its own beyond its
                    // group. The integer after composer is passed through.
                    DetailSectionRows.episodeList(
                        episodes, extras, showAll, sourceLabel, paddedModifier, label, upFocus, downFocus,
                        footerModifier, headerModifier, composer, 905969664
                    )
                    composer.endReplaceGroup()
                }

                2 -> {
                    composer.startReplaceGroup(-1421092578)
                    // The column count is widened to Float because the row composables take it in
                    // that form.
                    val columns = columnCount.toFloat()
                    val upFocus = if (isPlaceholder) moreModifier else fallbackModifier ?: defaultModifier
                    val downFocus = if (isExpanded && isSelectable) selectedModifier else null
                    // textState supplies the focused key only while the focused kind is
                    // MORE_LIKE_THIS. The scroll index below follows the same rule and falls back
                    // to 0.
                    val focusedKey = if (kindState.value == FocusedItemType.MORE_LIKE_THIS) textState.value else null
                    val scrollIndex = if (kindState.value == FocusedItemType.MORE_LIKE_THIS) lazyListState.intValue else 0
                    // This is the same dependency list as branch 0, so the select action here
                    // changes whenever that one would. The trailing argument is 7.
                    val selectChanged = composer.changed(tabState) or composer.changed(kindState) or
                        composer.changed(listState) or composer.changed(countState) or composer.changed(textState) or
                        composer.changed(trailerState) or composer.changed(trailerTextState) or
                        composer.changed(flagState) or composer.changed(scrollState) or composer.changed(indexState) or
                        composer.changed(onClick)
                    var selectAction = composer.rememberedValue()
                    if (selectChanged || selectAction === Composer.Empty) {
                        selectAction = SectionSelectAction(
                            onClick, tabState, kindState, listState, countState, textState, trailerState,
                            trailerTextState, flagState, scrollState, indexState, 7
                        )
                        composer.updateRememberedValue(selectAction)
                    }
                    // moreRenderer sits inside the same or-chain, so a new renderer or any changed
                    // state rebuilds the handler.
                    val handlerChanged = composer.changed(indexState) or composer.changedInstance(lifecycleOwner) or
                        composer.changed(kindState) or composer.changed(listState) or composer.changed(countState) or
                        composer.changed(textState) or composer.changed(trailerState) or
                        composer.changed(trailerTextState) or composer.changed(flagState) or
                        composer.changed(moreRenderer)
                    var itemHandler = composer.rememberedValue()
                    if (handlerChanged || itemHandler === Composer.Empty) {
                        itemHandler = SectionItemHandler(
                            moreRenderer, lifecycleOwner, indexState, kindState, listState, countState, textState,
                            trailerState, trailerTextState, flagState, 3
                        )
                        composer.updateRememberedValue(itemHandler)
                    }
                    // The value that a_2 returns for 3 and onItemClick is remembered and rebuilt
                    // only when onItemClick changes.
                    val clickChanged = composer.changed(onItemClick)
                    var onItemSelected = composer.rememberedValue()
                    if (clickChanged || onItemSelected === Composer.Empty) {
                        onItemSelected = com.dokar.quickjs.binding.a_2(3, onItemClick)
                        composer.updateRememberedValue(onItemSelected)
                    }
                    // Likewise, the value that b_2 returns for itemExtras and 3 is rebuilt only
                    // when itemExtras changes.
                    val extrasChanged = composer.changed(itemExtras)
                    var extrasLookup = composer.rememberedValue()
                    if (extrasChanged || extrasLookup === Composer.Empty) {
                        extrasLookup = com.elvarex.cloudstream3.utils.b_2(itemExtras, 3)
                        composer.updateRememberedValue(extrasLookup)
                    }
                    // castMembers and moreLikeHeader are passed in these positions together with
                    // the remembered callbacks. null fills one callback slot, and the final
                    // integer is passed through.
                    DetailSectionRows.moreLikeThisRow(
                        castMembers, moreLikeHeader, columns, upFocus, downFocus, castHeaderModifier, focusedKey,
                        scrollIndex, selectAction as Function0<*>, null, itemHandler as Function1<*, *>,
                        onItemSelected as Function1<*, *>, extrasLookup as Function1<*, *>, composer, 196608
                    )
                    composer.endReplaceGroup()
                }

                3 -> {
                    composer.startReplaceGroup(-1419339373)
                    val columns = columnCount.toFloat()
                    // This branch never reads kindState.value, so the trailers row receives no
                    // saved focus key or scroll index.
                    val upFocus = if (isPlaceholder) trailerModifier else fallbackModifier ?: defaultModifier
                    val downFocus = if (isExpanded && isSelectable) selectedModifier else null
                    val handlerChanged = composer.changed(indexState) or composer.changedInstance(lifecycleOwner) or
                        composer.changed(kindState) or composer.changed(listState) or composer.changed(countState) or
                        composer.changed(textState) or composer.changed(trailerState) or
                        composer.changed(trailerTextState) or composer.changed(flagState)
                    // onTrailerClick is or-ed onto the state checks, so the handler is rebuilt if
                    // either side changes.
                    val clickChanged = handlerChanged or composer.changed(onTrailerClick)
                    var itemHandler = composer.rememberedValue()
                    if (clickChanged || itemHandler === Composer.Empty) {
                        // ListItemHandler takes the same shared state holders as
                        // SectionItemHandler, but no trailing integer.
                        itemHandler = ListItemHandler(
                            onTrailerClick, lifecycleOwner, indexState, kindState, listState, countState, textState,
                            trailerState, trailerTextState, flagState
                        )
                        composer.updateRememberedValue(itemHandler)
                    }
                    // trailersLoaded is passed along with the list, so the row gets the loaded
                    // flag and the items together.
                    DetailSectionRows.listRow(
                        trailers, trailersLoaded, columns, upFocus, downFocus, trailerFooterModifier,
                        itemHandler as Function1<*, *>, composer, 196608
                    )
                    composer.endReplaceGroup()
                }

                4 -> {
                    composer.startReplaceGroup(-1418289620)
                    // The trailers row reads meta.trailers, not the trailers field that branch 3
                    // uses.
                    val metaTrailers: List<MetaTrailer> = meta.trailers
                    val columns = columnCount.toFloat()
                    // Unlike most branches, no down-focus target is built here.
                    val upFocus = if (isPlaceholder) videosModifier else fallbackModifier ?: defaultModifier
                    val trailerCount = selectedTrailerIndex
                    var playingKey: String? = null
                    // Example: with selectedTrailerIndex 0, playingKey stays null. With 2, it
                    // becomes firstTrailer's ytId, or null when firstTrailer is null.
                    if (trailerCount > 0) {
                        playingKey = firstTrailer?.ytId
                    }
                    // The open handler from a_2 with 4 is remembered and rebuilt only when
                    // onTrailerOpen changes. onTrailerPlay is passed directly without remembering.
                    val openChanged = composer.changed(onTrailerOpen)
                    var openHandler = composer.rememberedValue()
                    if (openChanged || openHandler === Composer.Empty) {
                        openHandler = com.dokar.quickjs.binding.a_2(4, onTrailerOpen)
                        composer.updateRememberedValue(openHandler)
                    }
                    DetailSectionRows.trailersRow(
                        metaTrailers, columns, upFocus, trailerHeaderModifier, playingKey, trailerCount,
                        onTrailerPlay, null, openHandler as Function1<*, *>, composer, 3072
                    )
                    composer.endReplaceGroup()
                }

                5 -> {
                    composer.startReplaceGroup(-1417149967)
                    val columns = columnCount.toFloat()
                    val upFocus = if (isPlaceholder) videoHeaderModifier else fallbackModifier ?: defaultModifier
                    val downFocus = if (isExpanded && isSelectable) selectedModifier else null
                    // trailerTextState supplies the focused key only while the focused kind is
                    // COLLECTION. The scroll index uses the same test and falls back to 0.
                    val focusedKey = if (kindState.value == FocusedItemType.COLLECTION) trailerTextState.value else null
                    val scrollIndex = if (kindState.value == FocusedItemType.COLLECTION) lazyListState.intValue else 0
                    // This is the same dependency list as branches 0 and 2. The trailing argument
                    // is 8.
                    val selectChanged = composer.changed(tabState) or composer.changed(kindState) or
                        composer.changed(listState) or composer.changed(countState) or composer.changed(textState) or
                        composer.changed(trailerState) or composer.changed(trailerTextState) or
                        composer.changed(flagState) or composer.changed(scrollState) or composer.changed(indexState) or
                        composer.changed(onClick)
                    var selectAction = composer.rememberedValue()
                    if (selectChanged || selectAction === Composer.Empty) {
                        selectAction = SectionSelectAction(
                            onClick, tabState, kindState, listState, countState, textState, trailerState,
                            trailerTextState, flagState, scrollState, indexState, 8
                        )
                        composer.updateRememberedValue(selectAction)
                    }
                    // moreRenderer is shared with branch 2, but here the handler is built with
                    // trailing value 1.
                    val handlerChanged = composer.changed(indexState) or composer.changedInstance(lifecycleOwner) or
                        composer.changed(kindState) or composer.changed(listState) or composer.changed(countState) or
                        composer.changed(textState) or composer.changed(trailerState) or
                        composer.changed(trailerTextState) or composer.changed(flagState) or
                        composer.changed(moreRenderer)
                    var itemHandler = composer.rememberedValue()
                    if (handlerChanged || itemHandler === Composer.Empty) {
                        itemHandler = SectionItemHandler(
                            moreRenderer, lifecycleOwner, indexState, kindState, listState, countState, textState,
                            trailerState, trailerTextState, flagState, 1
                        )
                        composer.updateRememberedValue(itemHandler)
                    }
                    val clickChanged = composer.changed(onItemClick)
                    var onItemSelected = composer.rememberedValue()
                    if (clickChanged || onItemSelected === Composer.Empty) {
                        // a_2 receives 2 here, where branch 2 passes 3.
                        onItemSelected = com.dokar.quickjs.binding.a_2(2, onItemClick)
                        composer.updateRememberedValue(onItemSelected)
                    }
                    val extrasChanged = composer.changed(itemExtras)
                    var extrasLookup = composer.rememberedValue()
                    if (extrasChanged || extrasLookup === Composer.Empty) {
                        // itemExtras is paired with 2 here, where branch 2 passes 3.
                        extrasLookup = com.elvarex.cloudstream3.utils.b_2(itemExtras, 2)
                        composer.updateRememberedValue(extrasLookup)
                    }
                    // The videos field feeds this row and its second argument is null. Both
                    // trailing integers are passed through.
                    DetailSectionRows.collectionRow(
                        videos, null, columns, upFocus, downFocus, videoFooterModifier, focusedKey, scrollIndex,
                        selectAction as Function0<*>, null, itemHandler as Function1<*, *>,
                        onItemSelected as Function1<*, *>, extrasLookup as Function1<*, *>, composer, 196608, 514
                    )
                    composer.endReplaceGroup()
                }

                else -> {
                    // For an ordinal outside 0 to 5, an empty group is opened and closed first so
                    // the group stack stays balanced, and then NoWhenBranchMatchedException is
                    // thrown.
                    composer.startReplaceGroup(92642492)
                    composer.endReplaceGroup()
                    throw NoWhenBranchMatchedException()
                }
            }
        } else {
            // When skipping, the content emitted last time and every remembered slot of this group
            // are left as they are.
            composer.skipToGroupEnd()
        }
    }
}
