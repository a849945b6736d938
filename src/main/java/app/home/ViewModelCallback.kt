/*
 * Callback that routes its single argument to a HomeViewModel action chosen by kind: setting
 * selectedKey, selecting or prefetching an item, or loading a catalog. Any unlisted kind selects
 * an item.
 */
package app.home

import com.teltavan.tv.domain.model.MetaPreview

class ViewModelCallback(private val owner: HomeViewModel, private val kind: Int) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> owner.selectedKey = p1 as String?
            1 -> selectItem(owner, p1 as MetaPreview)
            2 -> owner.selectedKey = p1 as String?
            3 -> owner.loadCatalog(p1 as String)
            4 -> prefetchItemData(owner, p1 as MetaPreview)
            else -> selectItem(owner, p1 as MetaPreview)
        }
    }
}
