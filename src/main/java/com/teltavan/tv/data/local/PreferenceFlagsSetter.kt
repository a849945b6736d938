/*
 * Passes a fixed pattern of keys from AddonInfoFetcher, each with true or false, to e on the
 * received value, with the pattern chosen by kind.
 */
package com.teltavan.tv.data.local

import t4.b_2

internal class PreferenceFlagsSetter(
    private val owner: AddonInfoFetcher,
    private val kind: Int,
) : suspend (b_2) -> Unit {
    override suspend fun invoke(value: b_2) {
        when (kind) {
            // Only kind 0 uses the mode keys; every other kind passes one choice key with true and
            // the other two with false.
            0 -> {
                value.e(owner.firstModeKey, false)
                value.e(owner.secondModeKey, true)
                value.e(owner.thirdModeKey, false)
            }
            1 -> {
                value.e(owner.firstChoiceKey, true)
                value.e(owner.secondChoiceKey, false)
                value.e(owner.thirdChoiceKey, false)
            }
            2 -> {
                value.e(owner.firstChoiceKey, false)
                value.e(owner.secondChoiceKey, true)
                value.e(owner.thirdChoiceKey, false)
            }
            else -> {
                value.e(owner.thirdChoiceKey, true)
                value.e(owner.firstChoiceKey, false)
                value.e(owner.secondChoiceKey, false)
            }
        }
    }

}
