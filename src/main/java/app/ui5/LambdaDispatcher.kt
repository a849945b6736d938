/*
 * Packs many small two-argument callbacks into one class, with invoke choosing the body by
 * caseIndex. Composable cases read arg0 as the composer and arg1 as the changed-flags integer.
 * They then draw one label, icon or screen, or skip the group when the flags allow it. Key cases
 * take a list item, and for some an index, and return a value that identifies it. A few cases pass
 * both arguments on to outside helpers. caseIndex is the only state, so one instance always runs
 * the same body.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui5


import androidx.compose.ui.Modifier
import app.chapters.Chapter
import app.dispatch.PaddingModifiers
import androidx.compose.ui.unit.sp
import app.icons.ExtraIcons
import keyscroll.StringResources
import app.lambda.Color2
import app.library.syncingLibraryIndicator
import app.list.ItemKey
import app.list.ItemsScope
import app.music.MusicTrack
import network.CatalogKeys
import app.pages.PageScreens
import app.player.SubtitleCue
import app.settings.CatalogInfo
import app.settings.PresetOption
import app.settings.SettingsPickerOption
import app.settings.SettingsScreens
import app.state.Composer
import app.state.ComposerFlags
import app.state.ComposerImpl
import app.text.KeyStrings
import app.theme.AltToggleSetting
import ui.theme.Text
import app.theme2.AppIcons
import app.theme2.ThemeColors
import app.theme2.ThemeWrapper
import app.typography.FontWeights
import app.ui2.LabelText
import app.ui2.PainterUtils
import app.util.log.StringBuilderHelper
import com.teltavan.tv.R
import com.teltavan.tv.domain.model.CatalogRow
import com.teltavan.tv.domain.model.MetaPreview
import com.teltavan.tv.domain.model.stableKey
import kotlinx.coroutines.debug.internal.ConcurrentWeakMap
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.CoroutineContext
import e1.shouldExecute

/**
 * Shared two-argument lambda for small composable content blocks and list keys;
 * [caseIndex] selects which body runs.
 */
class LambdaDispatcher(val caseIndex: Int) : Function2<Any?, Any?, Any?> {

    /**
     * Takes a leading integer that is discarded and stores only caseIndex, so both constructors
     * build the same dispatcher.
     */
    constructor(unusedArg: Int, caseIndex: Int) : this(caseIndex)

    /**
     * Every case casts its arguments without checks, so calling it with the argument types of a
     * different case throws ClassCastException. Composable cases return Unit and key cases return
     * the value they built.
     */
    override fun invoke(arg0: Any?, arg1: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val composer = arg0 as Composer
                val changed = arg1 as Int
                val composerImpl = composer as ComposerImpl
                // The second argument is false only when the low two bits of changed equal 2. For
                // example, changed = 2 gives false, while 0, 1 or 3 give true. Bit 0 is passed on
                // separately. When shouldExecute returns false, nothing is drawn.
                if (composerImpl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    LabelText.text("Username", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    // Moves the composer past this group's content, so what was emitted before is
                    // kept rather than built again.
                    composerImpl.skipToGroupEnd()
                }
                Unit
            }
            1 -> {
                val composer = arg0 as Composer
                val changed = arg1 as Int
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Case 14 below draws the same close icon with exactly the same arguments.
                    PainterUtils.drawVectorImage(AppIcons.closeIcon(), "Close", null, Color2.contentColor, composer, 3120, 4)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                Unit
            }
            2 -> {
                val composer = arg0 as Composer
                val changed = arg1 as Int
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    LabelText.text("Channel Name (e.g., Sky Cinema Action)", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0,
                        null, composer, 6, 0, 262142)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                Unit
            }
            3 -> {
                val composer = arg0 as Composer
                val changed = arg1 as Int
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    LabelText.text("Search Keywords (comma-separated, e.g., sky cinema, action)", null, 0L, 0L, null, 0L,
                        0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                Unit
            }
            4 -> {
                val composer = arg0 as Composer
                val changed = arg1 as Int
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    LabelText.text("Logo Image URL (Optional)", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0,
                        262142)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                Unit
            }
            // Cases 5 to 7 pass both arguments straight on to the named helpers. Case 5 first
            // casts them to a String and a context element, so other types throw here.
            5 -> CombinedContext.b(arg0 as String, arg1 as CoroutineContext.Element)
            6 -> ConcurrentWeakMap.a(arg0, arg1)
            7 -> ConcurrentWeakMap.b(arg0, arg1)
            8 -> {
                val composer = arg0 as Composer
                val changed = arg1 as Int
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Unlike the literal labels in cases 0 to 4, this text comes from resources
                    // through the composer, and the first trailing flag is 0 instead of 6.
                    LabelText.text(StringResources.stringResource(R.string.library_list_name_label, composer), null, 0L, 0L, null, 0L,
                        0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                Unit
            }
            9 -> {
                val composer = arg0 as Composer
                val changed = arg1 as Int
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    LabelText.text(StringResources.stringResource(R.string.library_list_description_label, composer), null, 0L, 0L,
                        null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                Unit
            }
            10 -> {
                // Ignores both arguments, so the key depends only on ItemsScope.fullLine.
                val span = CatalogKeys.pack(ItemsScope.fullLine)
                ItemKey(span)
            }
            11 -> {
                val composer = arg0 as Composer
                // Cases 11, 18 and 24 call their content with ComposerFlags.update(1) and never
                // check the changed flags, so the body runs on every call and arg1 is not read.
                syncingLibraryIndicator(ComposerFlags.update(1), composer)
                Unit
            }
            12 -> {
                val chapter = arg1 as Chapter
                // arg0 is ignored, and the key joins the prefix with the chapter id, so two
                // chapters with the same id get the same key.
                KeyStrings.concat("chapter_", chapter.id)
            }
            13 -> {
                val index = arg0 as Int
                val track = arg1 as MusicTrack
                StringBuilderHelper.indexed(index, track.id, "_")
            }
            14 -> {
                val composer = arg0 as Composer
                val changed = arg1 as Int
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    PainterUtils.drawVectorImage(AppIcons.closeIcon(), "Close", null, Color2.contentColor, composer, 3120, 4)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                Unit
            }
            15 -> {
                val composer = arg0 as Composer
                val changed = arg1 as Int
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val color = Color2.contentColor
                    val fontSize = 12.sp
                    val weight = FontWeights.strong
                    // This is the only label here that passes a modifier, color, size and weight,
                    // which is why its flag arguments differ from those of the plain label cases.
                    LabelText.text("Browse All Channels", PaddingModifiers.padding(Modifier, 14, 8), color, fontSize,
                        weight, 0L, 0L, 0, false, 0, 0, null, composer, 1597878, 0, 262056)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                Unit
            }
            16 -> {
                val index = arg0 as Int
                val cue = arg1 as SubtitleCue
                // For example, index 3 with a cue starting at 1000 and ending at 2500 gives
                // "3:1000:2500:" followed by the text's hash. The hash still separates cues with
                // equal times but different text, unless the hashes collide.
                index.toString() + ":" + cue.start + ":" + cue.end + ":" + cue.text.hashCode()
            }
            17 -> {
                val composer = arg0 as Composer
                val changed = arg1 as Int
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    AltToggleSetting.instance.render(6, composer)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                Unit
            }
            18 -> {
                val composer = arg0 as Composer
                PageScreens.content(ComposerFlags.update(1), composer)
                Unit
            }
            19 -> {
                val composer = arg0 as Composer
                val changed = arg1 as Int
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val icon = ExtraIcons.discover()
                    val label = StringResources.stringResource(R.string.cd_open_discover, composer)
                    val colorsLocal = ThemeWrapper.ColorsLocal
                    // The color is read from the theme colors local during composition, so the
                    // icon uses the muted color of whichever theme is current; case 21 does the
                    // same.
                    PainterUtils.drawVectorImage(icon, label, null, ((composer as ComposerImpl).consume(colorsLocal) as ThemeColors).muted, composer, 0, 4)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                Unit
            }
            20 -> {
                val composer = arg0 as Composer
                val changed = arg1 as Int
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val placeholder = StringResources.stringResource(R.string.search_placeholder, composer)
                    val colorsLocal = ThemeWrapper.ColorsLocal
                    // Reads textPrimary from the current theme colors, so the placeholder follows
                    // the active theme.
                    Text.render(placeholder, null, ((composer as Composer).consume(colorsLocal) as ThemeColors).textPrimary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        null, null, composer, 0, 0, 131066)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                Unit
            }
            21 -> {
                val composer = arg0 as Composer
                val changed = arg1 as Int
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val icon = AppIcons.closeIcon()
                    val label = StringResources.stringResource(R.string.cd_clear_search, composer)
                    val colorsLocal = ThemeWrapper.ColorsLocal
                    PainterUtils.drawVectorImage(icon, label, null, ((composer as ComposerImpl).consume(colorsLocal) as ThemeColors).muted, composer, 0, 4)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                Unit
            }
            22 -> {
                val index = arg0 as Int
                val preview = arg1 as MetaPreview
                val id = preview.id
                // An item with an empty id falls back to a key built from the prefix and its
                // index, for example prefixed("discover_", 4) at index 4. A non-empty id is used
                // unchanged.
                if (id.length == 0) StringBuilderHelper.prefixed("discover_", index) else id
            }
            23 -> {
                val index = arg0 as Int
                val row = arg1 as CatalogRow
                // Uses the same index-and-separator builder as case 13, but with the row's
                // stableKey in place of a track id.
                StringBuilderHelper.indexed(index, row.stableKey(), "_")
            }
            24 -> {
                val composer = arg0 as Composer
                SettingsScreens.content(ComposerFlags.update(1), composer)
                Unit
            }
            25 -> {
                // Cases 25 to 27 ignore arg0 and return one field of the item. Case 27 accepts any
                // Pair and returns its first element.
                val catalog = arg1 as CatalogInfo
                catalog.id
            }
            26 -> {
                val option = arg1 as SettingsPickerOption
                option.value
            }
            27 -> {
                val preset = arg1 as Pair<*, *>
                preset.first
            }
            28 -> {
                val index = arg0 as Int
                val option = arg1 as PresetOption
                // For example, index 2 with an option whose id is "x" gives "2-x".
                index.toString() + "-" + option.id
            }
            else -> {
                // Any caseIndex not matched above, negative values included, builds the same
                // index-dash-id key as case 28.
                val index = arg0 as Int
                val option = arg1 as PresetOption
                index.toString() + "-" + option.id
            }
        }
    }

}
