/*
 * Starts a coroutine for a portal account in the scope taken from the view model. Kind 0 launches
 * a ViewModelTask with the account key; any other kind launches a PortalKeysJob with a set of
 * keys.
 */
package app.ui5

import iptv.VerifiedPortal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tasks.ViewModelTask

/** Portal actions run in the view model's scope; [kind] selects the action. */
class PortalActions(
    @JvmField val viewModel: PortalsViewModel,
    @JvmField val portal: VerifiedPortal,
    @JvmField val kind: Int
) : Function0<Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (this.kind) {
            0 -> {
                val key = this.portal.account.key()
                androidx.lifecycle.n0_2.i(viewModel)
                    .launch(block = ViewModelTask(18, viewModel, key, null) as suspend CoroutineScope.() -> Unit)
            }
            else -> {
                val account = this.portal.account
                // Both keys go into one set, so an alternate key equal to the main key is passed
                // only once.
                val keys = setOf(account.key(), account.alternateKey())
                if (!keys.isEmpty()) {
                    androidx.lifecycle.n0_2.i(viewModel)
                        .launch(block = PortalKeysJob(viewModel, keys, null) as suspend CoroutineScope.() -> Unit)
                }
            }
        }
    }
}
