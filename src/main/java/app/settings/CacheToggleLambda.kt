/*
 * Writes one enabled flag from a settings toggle action to the local store. The variant selects
 * which toggle subtype target is cast to and which numeric id StreamCacheTask receives. The task
 * is then run through AppHelpers.executeTask on the store's dispatcher, and every branch builds it
 * the same way with null before the id.
 */
package app.settings

import app.home.AppHelpers
import com.teltavan.tv.data.local.LocalStore
import com.teltavan.tv.data.local.StreamCacheTask

/**
 * Stores one toggle flag in the local store. [variant] picks the action type
 * of [target] and the store task id used for it.
 */
internal class CacheToggleLambda(
    private val owner: MdbListViewModel,
    private val target: SettingsAction,
    continuation: Any?,
    private val variant: Int
) : suspend () -> Unit {
    /**
     * The owner's dataStore is read on each call, so the flag goes to whichever store the view
     * model holds at that moment.
     */
    override suspend operator fun invoke() {
        val store = owner.dataStore
        // The variant must match the runtime type of target, because each branch casts it and a
        // mismatch throws ClassCastException. For example, variant 2 needs a ToggleImdb and sends
        // id 2, while variant 1 needs a ToggleTrakt and sends id 8.
        when (variant) {
            0 -> AppHelpers.executeTask(
                LocalStore.dispatcher(store),
                StreamCacheTask(store, (target as ToggleEnabledFlag).enabled, null, 0)
            )
            1 -> AppHelpers.executeTask(
                LocalStore.dispatcher(store),
                StreamCacheTask(store, (target as ToggleTrakt).enabled, null, 8)
            )
            2 -> AppHelpers.executeTask(
                LocalStore.dispatcher(store),
                StreamCacheTask(store, (target as ToggleImdb).enabled, null, 2)
            )
            3 -> AppHelpers.executeTask(
                LocalStore.dispatcher(store),
                StreamCacheTask(store, (target as ToggleTmdb).enabled, null, 6)
            )
            4 -> AppHelpers.executeTask(
                LocalStore.dispatcher(store),
                StreamCacheTask(store, (target as ToggleLetterboxd).enabled, null, 3)
            )
            5 -> AppHelpers.executeTask(
                LocalStore.dispatcher(store),
                StreamCacheTask(store, (target as ToggleTomatoes).enabled, null, 7)
            )
            6 -> AppHelpers.executeTask(
                LocalStore.dispatcher(store),
                StreamCacheTask(store, (target as ToggleAudience).enabled, null, 1)
            )
            // Any variant outside 0 to 7, negatives included, falls to the ToggleMal branch with
            // id 4.
            7 -> AppHelpers.executeTask(
                LocalStore.dispatcher(store),
                StreamCacheTask(store, (target as ToggleMetacritic).enabled, null, 5)
            )
            else -> AppHelpers.executeTask(
                LocalStore.dispatcher(store),
                StreamCacheTask(store, (target as ToggleMal).enabled, null, 4)
            )
        }
    }
}
