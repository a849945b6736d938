/*
 * Adapts an (item, addon base URL) callback to the owner's item actions, so each invocation opens
 * the item through owner.itemActions.openItem, whatever the mode.
 */
package app.catalog

import com.teltavan.tv.domain.model.MetaPreview

/**
 * Implementing Function2 lets an instance be passed where a (MetaPreview, String) -> Unit lambda
 * is expected.
 */
class ListFlowContinuation(val owner: CatalogViewModel, val mode: Int) : Function2<MetaPreview, String, Unit> {
    override fun invoke(item: MetaPreview, addonBaseUrl: String) {
        when (mode) {
            0 -> owner.itemActions.openItem(item, addonBaseUrl)
            1 -> owner.itemActions.openItem(item, addonBaseUrl)
            else -> owner.itemActions.openItem(item, addonBaseUrl)
        }
    }
}
