/*
 * Builds one section of the browse column: a bold title line followed by a lazy row of that
 * section's items. SectionListContent's default variant creates it with variant 0, 1 or 2, and
 * this class passes the same number back into a new SectionListContent to fill the row. So variant
 * 0 shows trending, 1 shows popular and any other value shows topRated. The title depends on
 * state.value.arabicTitles: the escaped string when it is true, the English text otherwise. The
 * row content is kept through R and o0 and rebuilt only when f flags state, posterStyle or
 * onSelect.
 */
package app.anime.ui

import app.state.l1_2
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3
import ui.theme.h2_2
import ui.theme.i2_2
import app.ui8.PosterCardStyle
import e1.R
import e1.U
import e1.X
import e1.f
import e1.h
import e1.j
import e1.o0

/**
 * LazyColumn item for each browse section (Trending / Popular / Top Rated): a title and a LazyRow of its items.
 * [variant] selects the section.
 */
class SectionRowItem(
    val state: l1_2<BrowseState>,
    val posterStyle: PosterCardStyle,
    val onSelect: Function1<String, Unit>,
    val variant: Int
) : Function3<e0.c_2, e1.p_2, Int, Unit> {

    override fun invoke(itemScope: e0.c_2, composer: e1.p_2, changed: Int) {
        when (variant) {
            0 -> {
                // Bits 0x11 of changed decide hasChanges. A masked value of 16 gives false, so
                // with changed 16 the section goes through X, while 17 or 0 gives true.
                val hasChanges = (changed and 0x11) != 16
                val forceFlag = changed and 1
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(forceFlag, hasChanges)) {
                    // state.value is read during this pass, so the title follows the current
                    // arabicTitles flag.
                    val title = if (state.value.arabicTitles)
                        "\u0627\u0644\u0623\u0643\u062b\u0631 \u0634\u0647\u0631\u0629 \u2022 Trending"
                    else
                        "Trending Now"
                    // The title style is the theme text style read through j, given color b2.z.e
                    // and weight j3.t_2.k. Every variant builds the same style.
                    val baseStyle = (composerImpl.j(i2_2.a) as h2_2).h
                    val bold = j3.t_2.k
                    val titleStyle = f3.q0_2.a(baseStyle, b2.z.e, 0L, bold, null, 0L, 0L, null, 0, 0, 0L, null, null, 16777210)
                    g2_2.b(title, c0.b_2.x(u1.n_2.b, 0.0f, 0.0f, 0.0f, 8f, 7), 0L, 0L, null, null, 0L, null, 0L, 0,
                        false, 0, 0, null, titleStyle, composer, 48, 0, 65532)
                    // 14f goes through c0.i_2.h and is handed to the row as its spacing argument.
                    val spacing = c0.i_2.h(14f)
                    // Kotlin's or evaluates both operands, so f runs on state, posterStyle and
                    // onSelect on every pass, and any one of them being flagged makes invalid
                    // true.
                    val stateChanged = composerImpl.f(state)
                    val styleChanged = stateChanged or composerImpl.f(posterStyle)
                    val invalid = styleChanged or composerImpl.f(onSelect)
                    var rowContent = composerImpl.R()
                    // A fresh SectionListContent is stored with o0 when invalid is true or R
                    // returned e1.o_2.a. Otherwise the stored lambda is reused with the state,
                    // posterStyle and onSelect it captured.
                    if (invalid || rowContent === e1.o_2.a) {
                        rowContent = SectionListContent(state, posterStyle, onSelect, 0)
                        composerImpl.o0(rowContent)
                    }
                    @Suppress("UNCHECKED_CAST")
                    a.a_2.e(null, null, null, spacing, null, null, false, null, rowContent as Function1<e0.i_2, Unit>, composer, 24576, 495)
                } else {
                    // Reached when U returns false, so neither the title nor the row is emitted.
                    composerImpl.X()
                }
            }
            1 -> {
                val hasChanges = (changed and 0x11) != 16
                val forceFlag = changed and 1
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(forceFlag, hasChanges)) {
                    val title = if (state.value.arabicTitles)
                        "\u0627\u0644\u0623\u0641\u0644\u0627\u0645 \u0627\u0644\u0623\u0643\u062b\u0631 \u0634\u0639\u0628\u064a\u0629 \u2022 Movies"
                    else
                        "Popular This Season"
                    val baseStyle = (composerImpl.j(i2_2.a) as h2_2).h
                    val bold = j3.t_2.k
                    val titleStyle = f3.q0_2.a(baseStyle, b2.z.e, 0L, bold, null, 0L, 0L, null, 0, 0, 0L, null, null, 16777210)
                    g2_2.b(title, c0.b_2.x(u1.n_2.b, 0.0f, 0.0f, 0.0f, 8f, 7), 0L, 0L, null, null, 0L, null, 0L, 0,
                        false, 0, 0, null, titleStyle, composer, 48, 0, 65532)
                    val spacing = c0.i_2.h(14f)
                    val stateChanged = composerImpl.f(state)
                    val styleChanged = stateChanged or composerImpl.f(posterStyle)
                    val invalid = styleChanged or composerImpl.f(onSelect)
                    var rowContent = composerImpl.R()
                    if (invalid || rowContent === e1.o_2.a) {
                        // Variant 1 fills the row from the popular list.
                        rowContent = SectionListContent(state, posterStyle, onSelect, 1)
                        composerImpl.o0(rowContent)
                    }
                    @Suppress("UNCHECKED_CAST")
                    a.a_2.e(null, null, null, spacing, null, null, false, null, rowContent as Function1<e0.i_2, Unit>, composer, 24576, 495)
                } else {
                    composerImpl.X()
                }
            }
            else -> {
                // Any variant other than 0 or 1 lands here and shows topRated through
                // SectionListContent variant 2.
                val hasChanges = (changed and 0x11) != 16
                val forceFlag = changed and 1
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(forceFlag, hasChanges)) {
                    val title = if (state.value.arabicTitles)
                        "\u0627\u0644\u0623\u0646\u0645\u064a\u0627\u062a \u0627\u0644\u0645\u0646\u062a\u0638\u0631\u0629 \u2022 Upcoming"
                    else
                        "All-Time Top Rated"
                    val baseStyle = (composerImpl.j(i2_2.a) as h2_2).h
                    val bold = j3.t_2.k
                    val titleStyle = f3.q0_2.a(baseStyle, b2.z.e, 0L, bold, null, 0L, 0L, null, 0, 0, 0L, null, null, 16777210)
                    g2_2.b(title, c0.b_2.x(u1.n_2.b, 0.0f, 0.0f, 0.0f, 8f, 7), 0L, 0L, null, null, 0L, null, 0L, 0,
                        false, 0, 0, null, titleStyle, composer, 48, 0, 65532)
                    val spacing = c0.i_2.h(14f)
                    val stateChanged = composerImpl.f(state)
                    val styleChanged = stateChanged or composerImpl.f(posterStyle)
                    val invalid = styleChanged or composerImpl.f(onSelect)
                    var rowContent = composerImpl.R()
                    if (invalid || rowContent === e1.o_2.a) {
                        rowContent = SectionListContent(state, posterStyle, onSelect, 2)
                        composerImpl.o0(rowContent)
                    }
                    @Suppress("UNCHECKED_CAST")
                    a.a_2.e(null, null, null, spacing, null, null, false, null, rowContent as Function1<e0.i_2, Unit>, composer, 24576, 495)
                } else {
                    composerImpl.X()
                }
            }
        }
    }
}
