/*
 * Turns a clicked row item into a three-argument onSelect call, with the argument mapping chosen
 * by the kind fixed at construction. Kinds 0, 2, 3 and 4 treat the item as a LibraryItem and pass
 * its content id, content type and an empty string. Kinds 1 and 5 treat it as a MetaPreview and
 * pass its id and apiType. Every other kind treats it as a CompanyCandidate and passes name, id
 * and logo. An item whose type does not match its kind fails its cast with a ClassCastException.
 */
package app.home

import com.teltavan.tv.domain.model.MetaPreview
import tmdb.CompanyCandidate

internal class ItemClickAdapter(private val kind: Int, private val onSelect: (Any?, Any?, Any?) -> Unit) : (Any) -> Unit {
    override fun invoke(item: Any) {
        when (kind) {
            0 -> {
                val meta = item as LibraryItem
                // Because this when is used as a value and has no else branch, InProgressItem and
                // NextUpItem must cover every LibraryItem subtype.
                val id = when (val li = meta) {
                    is InProgressItem -> li.progress.contentId
                    is NextUpItem -> li.info.contentId
                }
                val type = when (val li = meta) {
                    is InProgressItem -> li.progress.contentType
                    is NextUpItem -> li.info.contentType
                }
                onSelect(id, type, "")
            }
            // The third argument is always an empty string for preview items, so onSelect receives
            // the same shape as for library items.
            1 -> onSelect((item as MetaPreview).id, (item as MetaPreview).apiType, "")
            2 -> {
                val meta = item as LibraryItem
                val id = when (val li = meta) {
                    is InProgressItem -> li.progress.contentId
                    is NextUpItem -> li.info.contentId
                }
                val type = when (val li = meta) {
                    is InProgressItem -> li.progress.contentType
                    is NextUpItem -> li.info.contentType
                }
                onSelect(id, type, "")
            }
            3 -> {
                val meta = item as LibraryItem
                val id = when (val li = meta) {
                    is InProgressItem -> li.progress.contentId
                    is NextUpItem -> li.info.contentId
                }
                val type = when (val li = meta) {
                    is InProgressItem -> li.progress.contentType
                    is NextUpItem -> li.info.contentType
                }
                onSelect(id, type, "")
            }
            4 -> {
                val meta = item as LibraryItem
                val id = when (val li = meta) {
                    is InProgressItem -> li.progress.contentId
                    is NextUpItem -> li.info.contentId
                }
                val type = when (val li = meta) {
                    is InProgressItem -> li.progress.contentType
                    is NextUpItem -> li.info.contentType
                }
                onSelect(id, type, "")
            }
            5 -> onSelect((item as MetaPreview).id, (item as MetaPreview).apiType, "")
            else -> onSelect((item as CompanyCandidate).name, (item as CompanyCandidate).id, (item as CompanyCandidate).logo)
        }
    }
}
