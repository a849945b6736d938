package app.anime.ui

import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3
import ui.theme.h2_2
import ui.theme.i2_2
import app.ui8.PosterCardStyle

/**
 * LazyColumn item for each browse section (Trending / Popular / Top Rated): a title and a LazyRow of its items.
 * [variant] selects the section.
 */
class SectionRowItem(
    val state: MutableState<BrowseState>,
    val posterStyle: PosterCardStyle,
    val onSelect: Function1<String, Unit>,
    val variant: Int
) : Function3<e0.c_2, androidx.compose.runtime.Composer, Int, Unit> {

    /**
     * Variant 0 renders the trending row, 1 the popular row and any other value the top-rated row.
     * Each branch passes the same number on to SectionListContent, which reads the matching list.
     */
    override fun invoke(itemScope: e0.c_2, composer: androidx.compose.runtime.Composer, changed: Int) {
        when (variant) {
            0 -> {
                // This is false only when bits 0x11 are exactly 0x10. For example, changed = 16
                // gives false, while 17 or 0 gives true.
                val hasChanges = (changed and 0x11) != 16
                val forceFlag = changed and 1
                val composerImpl = composer as androidx.compose.runtime.Composer
                // When U returns false, the heading and row are not built and only X is called.
                if (composerImpl.shouldExecute(hasChanges, forceFlag)) {
                    // The heading is chosen from state.value.arabicTitles on every pass, so
                    // flipping that flag relabels all three sections.
                    val title = if (state.value.arabicTitles)
                        "\u0627\u0644\u0623\u0643\u062b\u0631 \u0634\u0647\u0631\u0629 \u2022 Trending"
                    else
                        "Trending Now"
                    val baseStyle = (composerImpl.consume(i2_2.a) as h2_2).h
                    val bold = j3.t_2.k
                    // Copies the theme's base style with colour b2.z.e and bold weight for the
                    // section heading.
                    val titleStyle = f3.q0_2.a(baseStyle, b2.z.e, 0L, bold, null, 0L, 0L, null, 0, 0, 0L, null, null, 16777210)
                    ui.theme.Text.render(title, app.dispatch.PaddingModifiers.padding(androidx.compose.ui.Modifier, 0.0f, 0.0f, 0.0f, 8f, 7), 0L, 0L, null, null, 0L, null, 0L, 0,
                        false, 0, 0, null, titleStyle, composer, 48, 0, 65532)
                    val spacing = c0.i_2.h(14f)
                    val stateChanged = composerImpl.changed(state)
                    val styleChanged = stateChanged or composerImpl.changed(posterStyle)
                    // The row content is rebuilt when state, posterStyle or onSelect reports a
                    // change through f. Otherwise the instance stored earlier is reused.
                    val invalid = styleChanged or composerImpl.changed(onSelect)
                    var rowContent = composerImpl.rememberedValue()
                    // When R returns app.state.ComposerCompanion.Empty, the content is created and stored just as it is on
                    // a change.
                    if (invalid || rowContent === app.state.ComposerCompanion.Empty) {
                        rowContent = SectionListContent(state, posterStyle, onSelect, 0)
                        composerImpl.updateRememberedValue(rowContent)
                    }
                    @Suppress("UNCHECKED_CAST")
                    a.a_2.e(null, null, null, spacing, null, null, false, null, rowContent as Function1<e0.i_2, Unit>, composer, 24576, 495)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            1 -> {
                val hasChanges = (changed and 0x11) != 16
                val forceFlag = changed and 1
                val composerImpl = composer as androidx.compose.runtime.Composer
                // Same steps as the trending branch; only the heading text and the variant passed
                // on (1) differ.
                if (composerImpl.shouldExecute(hasChanges, forceFlag)) {
                    val title = if (state.value.arabicTitles)
                        "\u0627\u0644\u0623\u0641\u0644\u0627\u0645 \u0627\u0644\u0623\u0643\u062b\u0631 \u0634\u0639\u0628\u064a\u0629 \u2022 Movies"
                    else
                        "Popular This Season"
                    val baseStyle = (composerImpl.consume(i2_2.a) as h2_2).h
                    val bold = j3.t_2.k
                    val titleStyle = f3.q0_2.a(baseStyle, b2.z.e, 0L, bold, null, 0L, 0L, null, 0, 0, 0L, null, null, 16777210)
                    ui.theme.Text.render(title, app.dispatch.PaddingModifiers.padding(androidx.compose.ui.Modifier, 0.0f, 0.0f, 0.0f, 8f, 7), 0L, 0L, null, null, 0L, null, 0L, 0,
                        false, 0, 0, null, titleStyle, composer, 48, 0, 65532)
                    val spacing = c0.i_2.h(14f)
                    val stateChanged = composerImpl.changed(state)
                    val styleChanged = stateChanged or composerImpl.changed(posterStyle)
                    val invalid = styleChanged or composerImpl.changed(onSelect)
                    var rowContent = composerImpl.rememberedValue()
                    if (invalid || rowContent === app.state.ComposerCompanion.Empty) {
                        rowContent = SectionListContent(state, posterStyle, onSelect, 1)
                        composerImpl.updateRememberedValue(rowContent)
                    }
                    @Suppress("UNCHECKED_CAST")
                    a.a_2.e(null, null, null, spacing, null, null, false, null, rowContent as Function1<e0.i_2, Unit>, composer, 24576, 495)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            else -> {
                val hasChanges = (changed and 0x11) != 16
                val forceFlag = changed and 1
                val composerImpl = composer as androidx.compose.runtime.Composer
                // Same steps as the trending branch; only the heading text and the variant passed
                // on (2) differ.
                if (composerImpl.shouldExecute(hasChanges, forceFlag)) {
                    val title = if (state.value.arabicTitles)
                        "\u0627\u0644\u0623\u0646\u0645\u064a\u0627\u062a \u0627\u0644\u0645\u0646\u062a\u0638\u0631\u0629 \u2022 Upcoming"
                    else
                        "All-Time Top Rated"
                    val baseStyle = (composerImpl.consume(i2_2.a) as h2_2).h
                    val bold = j3.t_2.k
                    val titleStyle = f3.q0_2.a(baseStyle, b2.z.e, 0L, bold, null, 0L, 0L, null, 0, 0, 0L, null, null, 16777210)
                    ui.theme.Text.render(title, app.dispatch.PaddingModifiers.padding(androidx.compose.ui.Modifier, 0.0f, 0.0f, 0.0f, 8f, 7), 0L, 0L, null, null, 0L, null, 0L, 0,
                        false, 0, 0, null, titleStyle, composer, 48, 0, 65532)
                    val spacing = c0.i_2.h(14f)
                    val stateChanged = composerImpl.changed(state)
                    val styleChanged = stateChanged or composerImpl.changed(posterStyle)
                    val invalid = styleChanged or composerImpl.changed(onSelect)
                    var rowContent = composerImpl.rememberedValue()
                    if (invalid || rowContent === app.state.ComposerCompanion.Empty) {
                        rowContent = SectionListContent(state, posterStyle, onSelect, 2)
                        composerImpl.updateRememberedValue(rowContent)
                    }
                    @Suppress("UNCHECKED_CAST")
                    a.a_2.e(null, null, null, spacing, null, null, false, null, rowContent as Function1<e0.i_2, Unit>, composer, 24576, 495)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
        }
    }
}
