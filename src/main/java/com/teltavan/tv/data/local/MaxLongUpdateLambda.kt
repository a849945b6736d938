/*
 * Suspending block over a t4.b_2 whose mode picks the key: mode 0 uses the WatchProgressStore's
 * lastWatchedKey and any other mode uses the WatchedItemsPreferences timingKey. The target must
 * match that type or the cast throws.
 */
package com.teltavan.tv.data.local

/**
 * Raises a stored timestamp to at least [timestamp]; [mode] selects which store's key is updated.
 */
class MaxLongUpdateLambda(
    private val mode: Int,
    private val timestamp: Long,
    private val target: Any
) : suspend (t4.b_2) -> Unit {
    override suspend fun invoke(preferences: t4.b_2) {
        when (mode) {
            0 -> {
                val store = target as WatchProgressStore
                // Null counts as 0, so null with 300 gives 300, and 500 with 300 gives 500.
                val current = preferences.b(store.lastWatchedKey) as Long? ?: 0L
                preferences.e(store.lastWatchedKey, maxOf(current, timestamp))
            }

            else -> {
                val watched = target as WatchedItemsPreferences
                val current = preferences.b(watched.timingKey) as Long? ?: 0L
                preferences.e(watched.timingKey, maxOf(current, timestamp))
            }
        }
    }
}
