/*
 * Launches one provider operation on the controller's lifecycle scope, chosen by the variant given
 * at construction.
 */
package app.ui4

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class AddonProviderAction(
    private val controller: CollectionSyncController,
    private val provider: TeltaVanHttpProviderItem,
    private val variant: Int
) {
    // Variant 0 toggles the provider, variant 1 syncs it, any other variant disconnects it
    operator fun invoke() {
        when (variant) {
            0 -> {
                val providerId = provider.id
                // The requested state is the inverse of the item's flag, read before launching, so
                // an enabled item asks for false.
                val enabled = !provider.enabled
                // Each branch returns at once, while the controller call runs in lifecycleScope
                // and ends if that lifecycle is destroyed.
                controller.lifecycleScope.launch {
                    controller.setProviderEnabled(providerId, enabled)
                }
            }
            1 -> {
                val providerId = provider.id
                controller.lifecycleScope.launch {
                    controller.syncProvider(providerId)
                }
            }
            else -> {
                val providerId = provider.id
                controller.lifecycleScope.launch {
                    controller.disconnectProvider(providerId)
                }
            }
        }
    }
}
