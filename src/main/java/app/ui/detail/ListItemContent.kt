/*
 * Renders one entry of a lazy list for one of two screens, chosen by which constructor built the
 * instance: kind 0 draws a poster card for a MetaPreview and kind 1 draws a stream row for a
 * Stream. Both constructors store their arguments into the same untyped fields, and invoke casts
 * them back according to kind, so a field's meaning and type differ by kind. On each call, changed
 * checks on the composer fill a dirty bitmask, the body either runs or skips to the group end, and
 * the callbacks are cached with rememberedValue and rebuilt only when an input they capture has
 * changed.
 */
package app.ui.detail

import app.focus.FocusRequester
import app.layout.LayoutModifiers
import androidx.compose.ui.Modifier
import app.player.BufferSettings
import app.player.PlayerUiState
import app.player.SelectedIndexAction
import app.player.StreamComponents
import app.player.StreamSelectAction
import app.profileselect.MeasureBounds
import app.state.Composer
import app.state.ComposerCompanion
import app.state.ComposerImpl
import app.state.MutableState
import app.ui3.MultiCaseFunction1
import app.ui8.CardComponents
import app.ui8.PosterCardStyle
import com.teltavan.tv.domain.model.MetaPreview
import com.teltavan.tv.domain.model.Stream
import kotlinx.coroutines.CoroutineScope

// Lazy list item content: kind 0 renders a poster card, kind 1 renders a stream row.
class ListItemContent : Function4<MeasureBounds, Int, Composer, Int, Unit> {
    /**
     * Selects the branch in invoke: 0 is set by the MetaPreview constructor and 1 by the Stream
     * constructor, and any value other than 0 takes the stream branch.
     */
    val kind: Int
    val items: List<*>
    /**
     * Kind 0 holds the selected item's id String; kind 1 holds a map from keys to FocusRequester.
     */
    val selection: Any
    /**
     * Kind 0 holds the selected item's FocusRequester; kind 1 holds the key list whose entry at
     * each index is looked up in the selection map.
     */
    val primaryTarget: Any
    /**
     * Kind 0 holds the requester given to the first item when it is not selected; kind 1 holds the
     * PlayerUiState.
     */
    val fallbackTarget: Any
    /**
     * Kind 0 holds a predicate whose result goes to the card as isOldItem; kind 1 holds the stream
     * click callback.
     */
    val itemHandler: Function1<*, *>
    val itemState: MutableState<*>
    /**
     * Kind 0 holds the item view callback; kind 1 holds the list whose emptiness decides whether
     * row 0 gets onContinue.
     */
    val clickHandler: Any
    val context: Any
    val extraHandler: Any
    /**
     * Kind 0 passes this to AccountViewModel; kind 1 compares it with the row index to mark the
     * selected row.
     */
    val position: Int
    val focusHandler: Any
    val flagState: MutableState<*>

    /**
     * Arguments are assigned to the fields that the kind 0 branch of invoke reads and casts, not
     * in parameter order.
     */
    constructor(
        items: List<MetaPreview>,
        selectedKey: String,
        selectedNodesGen: FocusRequester,
        fallbackNodeResolver: FocusRequester,
        shouldKeyOnRelease: Function1<MetaPreview, Boolean>,
        itemCreator: MutableState<Long?>,
        onItemView: Function1<MetaPreview, Unit>,
        longPressOption: PosterCardStyle,
        onLongPress: Function1<MetaPreview, Unit>,
        isFocusable: Function0<Unit>,
        itemTapExtractor: Int,
        onFocusGained: MutableState<Boolean>
    ) {
        kind = 0
        this.items = items
        selection = selectedKey
        primaryTarget = selectedNodesGen
        fallbackTarget = fallbackNodeResolver
        itemHandler = shouldKeyOnRelease
        itemState = itemCreator
        clickHandler = onItemView
        context = longPressOption
        extraHandler = onLongPress
        position = itemTapExtractor
        focusHandler = isFocusable
        flagState = onFocusGained
    }

    /**
     * Here the fields receive kind 1 types, so reading them with the kind 0 casts would fail.
     */
    constructor(
        items: List<Stream>,
        selectedKey: Map<*, FocusRequester>,
        selectedNodesGen: List<Any?>,
        fallbackNodeResolver: Int,
        shouldKeyOnRelease: PlayerUiState,
        itemCreator: Function1<Stream, Unit>,
        onItemView: MutableState<Stream?>,
        longPressOption: List<FocusRequester>,
        onLongPress: List<Any?>,
        isFocusable: CoroutineScope,
        itemTapExtractor: MutableState<Boolean>,
        onFocusGained: MutableState<Stream?>
    ) {
        kind = 1
        this.items = items
        selection = selectedKey
        primaryTarget = selectedNodesGen
        position = fallbackNodeResolver
        fallbackTarget = shouldKeyOnRelease
        itemHandler = itemCreator
        itemState = onItemView
        clickHandler = longPressOption
        extraHandler = onLongPress
        context = isFocusable
        flagState = itemTapExtractor
        focusHandler = onFocusGained
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: MeasureBounds, p2: Int, p3: Composer, p4: Int) {
        when (kind) {
            0 -> {
                val `$this$items` = p1
                val index = p2
                val focusAction = focusHandler as Function0<Unit>
                val onLongPress = extraHandler as Function1<MetaPreview, Unit>
                val onItemView = clickHandler as Function1<MetaPreview, Unit>
                val fallbackRequester = fallbackTarget as FocusRequester
                var `$dirty` = p4
                // Bits 0x6 and 0x30 record whether the scope and the index changed.
                if ((p4 and 0x6) == 0) {
                    // The composer is asked only when the caller left both scope bits clear: 0x4
                    // records changed and 0x2 records unchanged.
                    `$dirty` = `$dirty` or if ((p3 as ComposerImpl).changed(`$this$items`)) 0x4 else 0x2
                }
                if ((p4 and 0x30) == 0) {
                    // The index gets the same treatment: 0x20 records changed and 0x10 records
                    // unchanged.
                    `$dirty` = `$dirty` or if ((p3 as ComposerImpl).changed(index)) 0x20 else 0x10
                }
                val `$composer` = p3 as ComposerImpl
                // The second argument is false only when the masked bits equal 0x92, meaning scope
                // and index are unchanged, bit 0x80 is set and bit 0x1 is clear; for example,
                // $dirty 0x92 gives false and 0x82 gives true.
                if (`$composer`.shouldExecute(`$dirty` and 0x1, (`$dirty` and 0x93) != 0x92)) {
                    // The index must lie within items, or this read throws.
                    val item = items[index] as MetaPreview
                    `$composer`.startReplaceGroup(2022182296)
                    val selected = item.id == (selection as String)
                    val isFirst = index == 0
                    // The selected item takes primaryTarget even at index 0, the first item takes
                    // the fallback only when it is not selected, and every other item gets no
                    // requester.
                    var itemFocusRequester: FocusRequester? = when {
                        selected -> primaryTarget as FocusRequester
                        isFirst -> fallbackRequester
                        else -> null
                    }
                    val isOldItem = (itemHandler as Function1<MetaPreview, Boolean>)(item)
                    var modifier: Modifier = Modifier
                    val empty = ComposerCompanion.Empty
                    // Only the first item attaches a MultiCaseFunction1 callback to its modifier,
                    // and that callback captures itemState, the scope and the fallback requester.
                    if (isFirst) {
                        `$composer`.startReplaceGroup(2022692400)
                        val focusState = itemState
                        // Scope bits of 0x4 count as changed and 0x2 as unchanged without another
                        // query, while patterns with bit 0x8 set ask the composer again.
                        val `$changed$iv` = `$composer`.changed(focusState) or
                            (((`$dirty` and 0xE) xor 0x6) > 0x4 && `$composer`.changed(`$this$items`) || (`$dirty` and 0x6) == 0x4) or
                            `$composer`.changed(fallbackRequester)
                        var `value$iv` = `$composer`.rememberedValue()
                        // The value is rebuilt when an input changed or when nothing has been
                        // stored yet, which shows up as the Empty marker.
                        if (`$changed$iv` || `value$iv` === empty) {
                            `value$iv` = MultiCaseFunction1(focusState, `$this$items`, fallbackRequester)
                            `$composer`.updateRememberedValue(`value$iv`)
                        }
                        modifier = LayoutModifiers.attach(modifier, `value$iv` as Function1<MeasureBounds, Unit>)
                        `$composer`.end(false)
                    } else {
                        // The non-first path opens and closes an empty group, so each path still
                        // produces a group with its own key.
                        `$composer`.startReplaceGroup(2023017931)
                        `$composer`.end(false)
                    }
                    // The click callback wraps onItemView and the item with tag 0, and it is
                    // rebuilt when either of them changes.
                    val onClickParam = `$composer`.changed(onItemView) or `$composer`.changed(item)
                    var value_click = `$composer`.rememberedValue()
                    if (onClickParam || value_click === empty) {
                        value_click = ErrorCard(onItemView, item, 0)
                        `$composer`.updateRememberedValue(value_click)
                    }
                    val onClick = value_click as Function0<Unit>
                    val style = context as PosterCardStyle
                    val longPressParam = `$composer`.changed(onLongPress) or `$composer`.changed(item)
                    var value_longPress = `$composer`.rememberedValue()
                    if (longPressParam || value_longPress === empty) {
                        // The same class is built with tag 1 around onLongPress for the long-click
                        // action.
                        value_longPress = ErrorCard(onLongPress, item, 1)
                        `$composer`.updateRememberedValue(value_longPress)
                    }
                    val onLongClick = value_longPress as Function0<Unit>
                    // flagState is captured but not checked here, so a new flagState instance
                    // alone does not rebuild the menu callback.
                    val viewMenu = `$composer`.changed(selected) or `$composer`.changed(position) or `$composer`.changed(focusAction)
                    var value_onLongClickViewMenu = `$composer`.rememberedValue()
                    if (viewMenu || value_onLongClickViewMenu === empty) {
                        value_onLongClickViewMenu = AccountViewModel(selected, position, focusAction, flagState)
                        `$composer`.updateRememberedValue(value_onLongClickViewMenu)
                    }
                    // This passes fixed true and false flags and three null slots, and the
                    // trailing ints go unchanged to posterCard.
                    CardComponents.posterCard(
                        item,
                        onClick,
                        modifier,
                        style,
                        true,
                        false,
                        isOldItem,
                        itemFocusRequester,
                        null, null, null,
                        onLongClick,
                        value_onLongClickViewMenu as Function0<Unit>,
                        p3, 0x6000, 0, 0xE60
                    )
                    `$composer`.end(false)
                } else {
                    `$composer`.skipToGroupEnd()
                }
            }
            else -> {
                val `$this$items` = p1
                val index = p2
                // In kind 1, clickHandler holds the list of extra streams.
                val extraStreams = clickHandler as List<*>
                val uiState = fallbackTarget as PlayerUiState
                var `$dirty` = p4
                if ((p4 and 0x6) == 0) {
                    `$dirty` = `$dirty` or if ((p3 as ComposerImpl).changed(`$this$items`)) 0x4 else 0x2
                }
                if ((p4 and 0x30) == 0) {
                    `$dirty` = `$dirty` or if ((p3 as ComposerImpl).changed(index)) 0x20 else 0x10
                }
                val `$composer` = p3 as ComposerImpl
                if (`$composer`.shouldExecute(`$dirty` and 0x1, (`$dirty` and 0x93) != 0x92)) {
                    val item = items[index] as Stream
                    `$composer`.startReplaceGroup(1530062854)
                    // The key at the same index in primaryTarget selects the requester; getValue
                    // throws NoSuchElementException when the map lacks that key.
                    val focusRequester = (selection as Map<Any?, *>).getValue((primaryTarget as List<*>)[index]) as FocusRequester
                    val selected = index == position
                    // These three values from the ui state pass straight through to streamItem.
                    val tvModeSelection = uiState.tvModeSelection
                    val selectedWithContinue = uiState.selectedWithContinue
                    val streamDisplay = uiState.streamDisplay
                    val onStreamClick = itemHandler as Function1<Stream, Unit>
                    val clickChanged = `$composer`.changed(onStreamClick) or `$composer`.changed(item)
                    var onViewMenu = `$composer`.rememberedValue()
                    val empty = ComposerCompanion.Empty
                    if (clickChanged || onViewMenu === empty) {
                        // The row click callback wraps the stream callback and the item with tag
                        // 1, and it is rebuilt when either of them changes.
                        onViewMenu = StreamSelectAction(onStreamClick, item, 1)
                        `$composer`.updateRememberedValue(onViewMenu)
                    }
                    val onClick = onViewMenu as Function0<Unit>
                    // This index check follows the scope check above: 0x20 means changed, 0x10
                    // means unchanged, and other patterns ask the composer.
                    val onContinueEmpty = ((`$dirty` and 0x70) xor 0x30) > 0x20 && `$composer`.changed(index) || (`$dirty` and 0x30) == 0x20
                    val focusedState = itemState
                    val ownOnSelect = onContinueEmpty or `$composer`.changed(focusedState)
                    var value_composer = `$composer`.rememberedValue()
                    if (ownOnSelect || value_composer === empty) {
                        // The thumbnail callback captures the row index and itemState, so it is
                        // rebuilt when the index moves or a different state object arrives.
                        value_composer = BufferSettings(index, 1, focusedState)
                        `$composer`.updateRememberedValue(value_composer)
                    }
                    val onThumbnailClickIndex = value_composer as (Long) -> Unit
                    val onContinue: Function0<Unit>?
                    if (index == 0 && !extraStreams.isEmpty()) {
                        `$composer`.startReplaceGroup(1530920747)
                        // The ui state and the scope are compared with changedInstance, while the
                        // two lists go through changed.
                        val continueChanged = `$composer`.changedInstance(uiState) or
                            `$composer`.changed(extraHandler as List<*>) or
                            `$composer`.changed(extraStreams) or
                            `$composer`.changedInstance(context as CoroutineScope)
                        var value_onLongClick = `$composer`.rememberedValue()
                        if (continueChanged || value_onLongClick === empty) {
                            // The action reads the fields again; they refer to the same objects as
                            // the locals checked above.
                            value_onLongClick = SelectedIndexAction(
                                fallbackTarget as PlayerUiState,
                                extraHandler as List<*>,
                                clickHandler as List<*>,
                                context as CoroutineScope,
                                flagState,
                                focusHandler as MutableState<*>,
                                1
                            )
                            `$composer`.updateRememberedValue(value_onLongClick)
                        }
                        onContinue = value_onLongClick as Function0<Unit>
                        `$composer`.end(false)
                    } else {
                        // With no continue action, an empty group with its own key keeps both
                        // paths structurally distinct.
                        `$composer`.startReplaceGroup(1531220888)
                        `$composer`.end(false)
                        onContinue = null
                    }
                    // The third flag is fixed to false, and the trailing 0 and 4 go unchanged to
                    // streamItem.
                    StreamComponents.streamItem(
                        item, focusRequester, false, selected,
                        tvModeSelection, selectedWithContinue, streamDisplay,
                        onClick, onThumbnailClickIndex, onContinue, p3, 0, 4
                    )
                    `$composer`.end(false)
                } else {
                    `$composer`.skipToGroupEnd()
                }
            }
        }
    }
}
