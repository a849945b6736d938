/*
 * Handles a picked MetaCompany: its tmdbId, with null read as 0, opens the company or network view
 * through showCompanyOrNetwork only when it is positive, and then the pick is always reported to
 * onPicked with a kind string, the id, the company name and meta.apiType. The branch fixed at
 * construction chooses only the kind: 0 and 1 report "network", while 2 and every other value
 * report "company".
 */
package app.ui.detail2

import com.teltavan.tv.domain.model.Meta
import com.teltavan.tv.domain.model.MetaCompany

class CompanyPickHandler(
    private val onPicked: (String, Int?, String, String) -> Unit,
    private val meta: Meta,
    private val owner: androidx.lifecycle.x_2,
    private val loadingState: e1.l1_2<*>,
    private val errorState: e1.l1_2<*>,
    private val followedState: e1.l1_2<*>,
    private val savedState: e1.l1_2<*>,
    private val ratedState: e1.l1_2<*>,
    private val hiddenState: e1.l1_2<*>,
    private val pinnedState: e1.l1_2<*>,
    private val watchedState: e1.l1_2<*>,
    private val branch: Int
) : (MetaCompany) -> Unit {
    override fun invoke(company: MetaCompany) {
        when (branch) {
            0 -> {
                // Example: a null tmdbId gives 0, so showCompanyOrNetwork is skipped but
                // onPicked("network", 0, name, apiType) still runs.
                val id = company.tmdbId ?: 0
                if (id > 0) {
                    showCompanyOrNetwork(owner, loadingState, errorState, followedState, savedState, ratedState, hiddenState, pinnedState, watchedState, id)
                }
                // Runs after showCompanyOrNetwork, whether or not that call happened.
                onPicked("network", id, company.name, meta.apiType)
            }
            1 -> {
                val id = company.tmdbId ?: 0
                if (id > 0) {
                    showCompanyOrNetwork(owner, loadingState, errorState, followedState, savedState, ratedState, hiddenState, pinnedState, watchedState, id)
                }
                onPicked("network", id, company.name, meta.apiType)
            }
            2 -> {
                val id = company.tmdbId ?: 0
                if (id > 0) {
                    showCompanyOrNetwork(owner, loadingState, errorState, followedState, savedState, ratedState, hiddenState, pinnedState, watchedState, id)
                }
                // Same steps as branches 0 and 1; only the reported kind differs.
                onPicked("company", id, company.name, meta.apiType)
            }
            else -> {
                val id = company.tmdbId ?: 0
                if (id > 0) {
                    showCompanyOrNetwork(owner, loadingState, errorState, followedState, savedState, ratedState, hiddenState, pinnedState, watchedState, id)
                }
                onPicked("company", id, company.name, meta.apiType)
            }
        }
    }
}
