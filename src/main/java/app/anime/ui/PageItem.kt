/*
 * Renders one clickable page chip of a paged grid or list, labelled "first - last" for pages of 25
 * items. PageRowContent builds it with variant 0 for a PagedGridViewModel or variant 1 for a
 * PagedListViewModel. The view model is cast to match, so a mismatched pairing throws
 * ClassCastException. The chip whose index equals selectedPage gets different fill and stroke
 * colors and a 1.5f stroke instead of 1f. Its click handler, a PageClickAction for this index, is
 * kept through R and o0 and rebuilt only when the view model or the index is flagged as changed.
 */
package app.anime.ui

import androidx.lifecycle.ViewModel
import buttons.ButtonLabel
import app.dispatch.p1_2
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function4
import ui.theme.d1_2
import pages.PagedListViewModel
import e1.R
import e1.U
import e1.X
import b2.e
import e1.d
import e1.h
import e1.o0

/**
 * Page chip labelled with the item range it covers; each page holds 25 items.
 */
class PageItem(
    val totalItems: Int,
    val selectedPage: Int,
    val viewModel: ViewModel,
    val variant: Int
) : Function4<e0.c_2, Int, e1.p_2, Int, Unit> {

    override fun invoke(itemScope: e0.c_2, index: Int, composer: e1.p_2, changed: Int) {
        when (variant) {
            0 -> {
                val gridViewModel = viewModel as PagedGridViewModel
                var dirty = changed
                // If bits 0x30 of changed are unset, one of them is set from d(index): 32 when it
                // returns true, 16 otherwise. The later checks on bits 0x91 and 0x70 read this
                // result.
                if ((dirty and 0x30) == 0) {
                    dirty = dirty or if ((composer as e1.n0_2).d(index)) 32 else 16
                }
                // For example, dirty 144 gives false because 144 and 0x91 is 144, while dirty 160
                // masks to 128 and gives true.
                val hasChanges = (dirty and 0x91) != 144
                val forceFlag = dirty and 1
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(forceFlag, hasChanges)) {
                    // Worked example: index 2 with totalItems 60 gives first 51 and last min(75,
                    // 60) = 60, so the label reads "51 - 60". Index 0 gives "1 - 25" when at least
                    // 25 items exist.
                    val first = index * 25 + 1
                    val last = Math.min((index + 1) * 25, totalItems)
                    val selected = index == selectedPage
                    val label = "$first - $last"
                    val defaultShape = p5.f_2.a
                    val colors = p5.f_2.b(if (selected) b2.g0_2.e(4278355143L) else b2.g0_2.e(4279442997L), 0L,
                        b2.g0_2.e(4281908728L), 0L, 0L, 0L, composer, 250)
                    val defaultBorder = p5.c_2.d
                    val borderWidth = if (selected) 1.5f else 1f
                    val stroke = w.l_2.a(if (selected) b2.g0_2.e(4281908728L) else b2.g0_2.e(4280166715L), borderWidth)
                    val cornerRadius = 8f
                    val shape = j0.g_2.b(cornerRadius)
                    val border = p5.c_2(stroke, shape, 2)
                    val focusedStroke = w.l_2.a(b2.z.e, 2f)
                    val focusedShape = j0.g_2.b(cornerRadius)
                    // The second border pairs a 2f b2.z.e stroke with the same 8f corner radius
                    // used for the normal border and the shapes.
                    val borders = p5.f_2.a(border, p5.c_2(focusedStroke, focusedShape, 2), composer, 28)
                    val shapes = p5.f_2.d(j0.g_2.b(cornerRadius), 30)
                    val horizontal = 12f
                    val vertical = 6f
                    val padding = p1_2(horizontal, vertical, horizontal, vertical)
                    // Kotlin's or evaluates both sides, so h always runs. The index counts as
                    // changed when bits 0x70 of dirty equal 32, the value set above when d(index)
                    // returned true.
                    val invalid = composerImpl.h(gridViewModel) or ((dirty and 0x70) == 32)
                    var onClick = composerImpl.R()
                    // A new PageClickAction is stored with o0 when invalid is true or R returned
                    // e1.o_2.a. Otherwise the stored action is reused, so the index and view model
                    // it captured stay in step with this chip.
                    if (invalid || onClick === e1.o_2.a) {
                        onClick = PageClickAction(gridViewModel, index, 0)
                        composerImpl.o0(onClick)
                    }
                    @Suppress("UNCHECKED_CAST")
                    d1_2.a(onClick as Function0<Unit>, null, false, null, shapes, colors, borders, padding,
                        o1.x_2.e(1131799085, ButtonLabel(label, selected, 2), composer), composer, 0, 390, 2366)
                } else {
                    // Reached when U returns false, so no chip is emitted in this pass.
                    composerImpl.X()
                }
            }
            else -> {
                val listViewModel = viewModel as PagedListViewModel
                // This is the same dirty computation as in variant 0, written as one expression.
                val dirty = if ((changed and 0x30) == 0) changed or (if ((composer as e1.n0_2).d(index)) 32 else 16) else changed
                val hasChanges = (dirty and 0x91) != 144
                val forceFlag = dirty and 1
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(forceFlag, hasChanges)) {
                    val first = index * 25 + 1
                    val last = Math.min((index + 1) * 25, totalItems)
                    val selected = index == selectedPage
                    val label = "$first - $last"
                    val defaultShape = p5.f_2.a
                    val colors = p5.f_2.b(if (selected) b2.g0_2.e(4278355143L) else b2.g0_2.e(4279442997L), 0L,
                        b2.g0_2.e(4281908728L), 0L, 0L, 0L, composer, 250)
                    val defaultBorder = p5.c_2.d
                    val borderWidth = if (selected) 1.5f else 1f
                    val stroke = w.l_2.a(if (selected) b2.g0_2.e(4281908728L) else b2.g0_2.e(4280166715L), borderWidth)
                    val cornerRadius = 8f
                    val shape = j0.g_2.b(cornerRadius)
                    val border = p5.c_2(stroke, shape, 2)
                    val focusedStroke = w.l_2.a(b2.z.e, 2f)
                    val focusedShape = j0.g_2.b(cornerRadius)
                    val borders = p5.f_2.a(border, p5.c_2(focusedStroke, focusedShape, 2), composer, 28)
                    val shapes = p5.f_2.d(j0.g_2.b(cornerRadius), 30)
                    val horizontal = 12f
                    val vertical = 6f
                    val padding = p1_2(horizontal, vertical, horizontal, vertical)
                    val invalid = composerImpl.h(listViewModel) or ((dirty and 0x70) == 32)
                    var onClick = composerImpl.R()
                    if (invalid || onClick === e1.o_2.a) {
                        // This branch uses variant 3 of PageClickAction and variant 5 of
                        // ButtonLabel, where the grid branch uses 0 and 2.
                        onClick = PageClickAction(listViewModel, index, 3)
                        composerImpl.o0(onClick)
                    }
                    @Suppress("UNCHECKED_CAST")
                    d1_2.a(onClick as Function0<Unit>, null, false, null, shapes, colors, borders, padding,
                        o1.x_2.e(-1304752418, ButtonLabel(label, selected, 5), composer), composer, 0, 390, 2366)
                } else {
                    composerImpl.X()
                }
            }
        }
    }
}
