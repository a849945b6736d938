/*
 * Renders one list item per call for three kinds of list on the manga details screen: a chapter
 * row, a preset option or a collection card. The instance holds the full item list, an integer and
 * three untyped slots (payload, callback, extra) whose roles change with kind. invoke takes
 * items[index] and casts the slots to what its branch needs. It then remembers a click handler
 * keyed on those inputs and emits the item inside a replace group, which it closes before
 * returning.
 */
package app.manga

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import app.compose.graphics.BrushColors
import app.models.Manga
import app.models.PageItem
import app.profileselect.MeasureBounds
import app.settings.CollectionCardContent
import app.settings.PresetOption
import app.settings.SettingsAction
import app.settings.SettingsPickerOption
import app.state.ComposerCompanion
import app.state.ComposerImpl
import app.state.MutableState
import app.theme2.AppColors
import app.theme2.ThemeWrapper
import app.ui4.CallbackInvoker
import app.ui4.TaskRunner
import ui.runtime.ComposableLambda2
import ui.theme.ChipDefaults
import ui.theme.OptionCard

// kind: 0=chapter, 1=preset, 2=collection card
class MangaDetailsContentLambda : Function4<MeasureBounds, Int, ComposerImpl, Int, Unit> {
    val kind: Int
    val items: List<Any?>
    /**
     * Chapter batch for kind 0, current preset value for kind 1, and position of the card that
     * takes focus for any other kind.
     */
    val batchIndex: Int
    val payload: Any?
    val callback: Any?
    val extra: Any?

    constructor(items: List<Any?>, batchIndex: Int, payload: Function<*>, callback: Any?, extra: Any?, kind: Int) : super() {
        this.kind = kind
        this.items = items
        this.batchIndex = batchIndex
        this.payload = payload
        this.callback = callback
        this.extra = extra
    }

    /**
     * Always builds a collection card instance, with payload taken before batchIndex, unlike the
     * general constructor.
     */
    constructor(items: List<Any?>, payload: Any?, batchIndex: Int, callback: FocusRequester, extra: Function1<*, *>) : super() {
        this.kind = 2
        this.items = items
        this.batchIndex = batchIndex
        this.payload = payload
        this.callback = callback
        this.extra = extra
    }

    override fun invoke(p1: MeasureBounds, p2: Int, p3: ComposerImpl, p4: Int) {
        val measureBounds = p1
        val index = p2
        val composer = p3
        // Only when the bits under mask 6 in p4 are clear does it ask the composer about
        // measureBounds, adding 4 if changed and 2 if not; the next line does the same for index
        // with mask 48 and values 32 or 16.
        val changed3 = if ((p4 and 6) == 0) p4 or (if (composer.changed(measureBounds)) 4 else 2) else p4
        val changed3_b = if ((changed3 and 48) == 0) changed3 or (if (composer.changed(index)) 32 else 16) else changed3
        // When shouldExecute returns false, the content already emitted is kept by skipping to the
        // group end, and no item is drawn.
        if (!composer.shouldExecute(changed3_b and 1, (changed3_b and 147) != 146)) {
            composer.skipToGroupEnd()
            return
        }
        when (kind) {
            0 -> {
                val manga = items[index] as PageItem
                composer.startReplaceGroup(-2019464937)
                // Turns a position within the shown batch into an absolute chapter number at 25
                // chapters per batch: batchIndex 2 and index 3 give 53.
                val chapterIndex = batchIndex * 25 + index
                @Suppress("UNCHECKED_CAST")
                val state = extra as MutableState<MangaDetailsUiState>
                // With no saved reading progress this id is null, so no row with a real id is
                // marked selected.
                val currentSelectedChapterId = state.value.readingProgress?.chapterId
                val isSelected = currentSelectedChapterId == manga.id
                // The TaskRunner is rebuilt only when one of its five inputs changed or the slot
                // was never filled, so the click handler keeps its identity between
                // recompositions.
                val changed6 = composer.changed(payload) or composer.changed(callback) or composer.changed(manga) or composer.changed(chapterIndex) or composer.changed(state)
                var rememberedValue3 = composer.rememberedValue()
                if (changed6 || rememberedValue3 === ComposerCompanion.Empty) {
                    @Suppress("UNCHECKED_CAST")
                    rememberedValue3 = TaskRunner(payload as Function4<Any?, Any?, Any?, Any?, *>, callback as Manga, manga, chapterIndex, state)
                    composer.updateRememberedValue(rememberedValue3)
                }
                @Suppress("UNCHECKED_CAST")
                SettingsRow.ChapterItem(manga, isSelected, rememberedValue3 as Function0<Unit>, composer, 0)
                // Each branch closes the replace group it opened exactly once before returning,
                // keeping group starts and ends balanced.
                composer.end(false)
                return
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val onPresetIconClick = payload as Function1<Any?, Unit>
                val preset = items[index] as PresetOption
                composer.startReplaceGroup(-1157710784)
                val presetTitle = preset.title
                // A preset counts as selected when its value equals batchIndex.
                val isPresetSelected = preset.value == batchIndex
                val changed6 = composer.changed(onPresetIconClick) or composer.changed(preset)
                var rememberedValue2 = composer.rememberedValue()
                if (changed6 || rememberedValue2 === ComposerCompanion.Empty) {
                    rememberedValue2 = CallbackInvoker(onPresetIconClick, preset, 28)
                    composer.updateRememberedValue(rememberedValue2)
                }
                val presetMod = Modifier
                // Only the first preset attaches the focus requester passed in extra.
                val presetItemModifier = if (index == 0) presetMod.focusRequester(extra as FocusRequester) else presetMod
                @Suppress("UNCHECKED_CAST")
                SettingsAction.PresetItem(presetTitle, isPresetSelected, rememberedValue2 as Function0<Unit>, callback as Function0<Unit>, presetItemModifier, composer, 0)
                composer.end(false)
                return
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val onCollectionPinClick = extra as Function1<Any?, Unit>
                val col = items[index] as SettingsPickerOption
                composer.startReplaceGroup(-394419038)
                // Here payload holds the selected id, and a card is selected when its id equals
                // it.
                val isCollectionSelected = col.id == payload
                val m1 = Modifier
                // Every card fills the width, and only the card at position batchIndex attaches
                // the focus requester held in callback.
                val rowMod = m1.fillMaxWidth(1.0f).then(if (index == batchIndex) m1.focusRequester(callback as FocusRequester) else m1)
                val selectedColor: Long
                // Each branch opens its own replace group under a different key, and the single
                // end call after the if closes whichever one was opened.
                if (isCollectionSelected) {
                    composer.startReplaceGroup(-151258214)
                    selectedColor = (composer.consume(ThemeWrapper.ColorsLocal) as AppColors).highlight
                } else {
                    composer.startReplaceGroup(-151256807)
                    selectedColor = (composer.consume(ThemeWrapper.ColorsLocal) as AppColors).onSurface
                }
                composer.end(false)
                val colors = ChipDefaults.colors(selectedColor, (composer.consume(ThemeWrapper.ColorsLocal) as AppColors).highlight, composer, 0, 58)
                val customPaddingValues = ChipDefaults.shape(BrushColors.roundedShape(10), 6)
                val chipShape = ChipDefaults.scale(1.0f, 5)
                // The pin click handler is recreated only when the callback or the option instance
                // changes.
                val changed1 = composer.changed(onCollectionPinClick) or composer.changedInstance(col)
                var rememberedValue1 = composer.rememberedValue()
                if (changed1 || rememberedValue1 === ComposerCompanion.Empty) {
                    rememberedValue1 = CallbackInvoker(onCollectionPinClick, col, 29)
                    composer.updateRememberedValue(rememberedValue1)
                }
                val shape = chipShape
                // The card body is a remembered composable built from the option and its selected
                // flag.
                val composable = ComposableLambda2.rememberComposableLambda(-785148555, CollectionCardContent(col, isCollectionSelected), composer)
                @Suppress("UNCHECKED_CAST")
                OptionCard(rememberedValue1 as Function0<Unit>, rowMod, customPaddingValues, colors, shape, null, null, composable, composer, 805306368, 452)
                composer.end(false)
                return
            }
        }
    }
}
