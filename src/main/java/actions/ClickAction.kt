package actions

import androidx.compose.runtime.State
import app.ui4.CollectionSyncController

/** A click that captures two values; [kind] selects which one runs. */
class ClickAction(@JvmField val target: Any?, @JvmField val value: Any?, @JvmField val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // The HTTP providers' built-in card (ProviderCardContent): the switch it shows, turned over.
            6 -> (target as CollectionSyncController).setTeltaVanHttpEnabled(!((value as State<*>).value as Boolean))
            else -> throw IllegalArgumentException("ClickAction kind $kind")
        }
    }
}
