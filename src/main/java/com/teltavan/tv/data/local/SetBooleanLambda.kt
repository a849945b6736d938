/*
 * Suspending block that passes value to e under target's primaryKey for mode 0, or secondaryKey
 * for any other mode.
 */
package com.teltavan.tv.data.local

class SetBooleanLambda(
    private val mode: Int,
    private val target: BellebexSettingsStore,
    private val value: Boolean
) : suspend (t4.b_2) -> Unit {
    override suspend fun invoke(preferences: t4.b_2) {
        when (mode) {
            0 -> preferences.e(target.primaryKey, value)
            else -> preferences.e(target.secondaryKey, value)
        }
    }
}
