/*
 * Each case of one click callback first stores type in the shared state third and then sends the
 * clicked item onward, so the state is set before any handler runs. The int fifth selects how the
 * three untyped values are cast. It chooses between a three-string callback, an addItem call on a
 * detail view model, and a callback taking a MetaPreview with a base URL. The base URL comes from
 * a CatalogRow, a FolderTab's row or a LibraryEntry. The library case also stores the entry's
 * backdrop URL in HomeSupportUtils before it calls the callback.
 */
package app.ui3

import app.catalog.FolderTab
import app.home.HomeSupportUtils
import app.library.LibraryViewModel
import app.library3.LibraryDetailViewModel
import app.trakt.MetaRepository
import com.teltavan.tv.domain.model.CatalogRow
import com.teltavan.tv.domain.model.LibraryEntry
import com.teltavan.tv.domain.model.MetaPreview
import androidx.compose.runtime.MutableState
import e1.l1_2
internal class RowClickCallback(
    private val type: String,
    private val first: Any?,
    private val second: Any?,
    private val kind: Any?,
    private val third: l1_2<String?>,
    private val fifth: Int,
) : Function0<Unit> {

    /**
     * Fields are filled in a different order from these parameters: the callback goes to first,
     * the view model to second and the entry to kind, with case 3.
     */
    constructor(
        type: String,
        item: LibraryViewModel,
        entry: LibraryEntry,
        onItemClick: Function3<*, *, *, *>,
        stateHolder: l1_2<String?>,
    ) : this(type, onItemClick, item, entry, stateHolder, fifth = 3)

    override fun invoke(): Unit {
        when (fifth) {
            0 -> {
                third.value = type
                val preview = second as MetaPreview
                (first as (String?, String?, String?) -> Unit).invoke(
                    preview.id,
                    preview.apiType,
                    (kind as CatalogRow).addonBaseUrl,
                )
            }

            1 -> {
                third.value = type
                (first as LibraryDetailViewModel).addItem(
                    second as MetaPreview,
                    (kind as CatalogRow).addonBaseUrl,
                )
            }

            2 -> {
                third.value = type
                (first as (MetaPreview, String?) -> Unit).invoke(
                    second as MetaPreview,
                    (kind as FolderTab).catalogRow.addonBaseUrl,
                )
            }

            3 -> {
                third.value = type
                val currentItem = second as LibraryViewModel
                val entry = kind as LibraryEntry
                // findMeta may return null, so the backdrop may be null.
                val metaRepository = currentItem.metaRepository as MetaRepository
                val meta = metaRepository.findMeta(entry.type, entry.id)
                // sessionTokenA is overwritten on every click, with null too, while sessionTokenB
                // only changes on a non-blank value, so it keeps the last non-blank backdrop.
                HomeSupportUtils.sessionTokenA = meta?.backdropUrl
                if (!HomeSupportUtils.sessionTokenA.isNullOrBlank()) {
                    HomeSupportUtils.sessionTokenB = HomeSupportUtils.sessionTokenA
                }
                (first as (String?, String?, String?) -> Unit).invoke(entry.id, entry.type, entry.addonBaseUrl)
            }

            else -> {
                // Any fifth other than 0 to 3 ends up here.
                third.value = type
                (first as LibraryViewModel).detailViewModel.addItem(
                    second as MetaPreview,
                    (kind as LibraryEntry).addonBaseUrl,
                )
            }
        }
    }
}
