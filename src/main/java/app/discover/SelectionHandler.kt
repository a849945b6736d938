/*
 * Handles the three-argument callbacks of the discover screen, with mode choosing both the
 * behaviour and what the loading holder contains. Mode 0 sets the holder to true, then forwards
 * id, type and addon URL to onSelect. Mode 1 is a composable body rendering StudiosRow from the
 * holder's SearchUiState. Any other mode looks up the selected item's backdrop in that state,
 * stores it in HomeSupportUtils, then forwards the selection.
 */
package app.discover

import app.home.HomeSupportUtils
import app.home.ItemClickAdapter
import com.teltavan.tv.domain.model.MetaPreview
import app.state.l1_2
import app.state.n0_2
import app.state.p_2
import java.util.ArrayList
import e1.R
import e1.U
import e1.X
import e1.f
import e1.o0

class SelectionHandler(
    val onSelect: Function3<Any?, Any?, Any?, Any?>,
    val loading: l1_2<Any?>,
    val mode: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (mode) {
            0 -> {
                val id = p1 as String
                val type = p2 as String
                val addonBaseUrl = p3 as String
                loading.value = true
                onSelect.invoke(id, type, addonBaseUrl)
            }
            1 -> {
                val itemScope = p1 as e0.c_2
                val composer = p2 as p_2
                val changed = p3 as Int
                val shouldRender = (changed and 0x11) != 16
                val composerImpl = composer as n0_2
                if (composerImpl.U(changed and 1, shouldRender)) {
                    val studios = (loading.value as SearchUiState).networkResults
                    val onSelectChanged = composerImpl.f(onSelect)
                    var result = composerImpl.R()
                    // A new ItemClickAdapter wrapping onSelect is built and stored through o0 only
                    // when f reports onSelect changed or R returns e1.o_2.a; otherwise the stored
                    // adapter is reused.
                    if (onSelectChanged || result === e1.o_2.a) {
                        val onSelect2 = onSelect
                        result = ItemClickAdapter(6, onSelect2)
                        composerImpl.o0(result)
                    }
                    StudiosRow(studios, result as Function1<*, *>, c0.b_2.u(u1.n_2.b, 52, 8), composer, 384)
                } else {
                    composerImpl.X()
                }
            }
            else -> {
                val id2 = p1 as String
                val type2 = p2 as String
                val addonBaseUrl2 = p3 as String
                val discoverUi = loading.value as SearchUiState
                val rows = discoverUi.catalogRows
                val allItems = ArrayList<MetaPreview>()
                for (r in rows) allItems.addAll(r.items)
                // Catalog rows are searched in order before discoverResults, so an id present in
                // both resolves to the catalog row item.
                val found = allItems.firstOrNull { it.id == id2 }
                    ?: discoverUi.discoverResults.firstOrNull { it.id == id2 }
                val backdropUrl = found?.backdropUrl
                // sessionTokenA is always overwritten, even with null, while sessionTokenB changes
                // only for a non-blank URL and so keeps the last usable backdrop.
                HomeSupportUtils.sessionTokenA = backdropUrl
                if (!backdropUrl.isNullOrBlank()) HomeSupportUtils.sessionTokenB = backdropUrl
                onSelect.invoke(id2, type2, addonBaseUrl2)
            }
        }
        return Unit
    }
}
