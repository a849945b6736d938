/*
 * Writes one boolean into a preferences editor, taking the key from the owner according to caseId,
 * so one class serves several separate toggle settings.
 */
package com.teltavan.tv.data.local

import preferences.PreferencesEditor

internal class BooleanSettingLambda(
    private val caseId: Int,
    private val owner: CardBuilder,
    private val flag: Boolean,
) {
    suspend operator fun invoke(receiver: PreferencesEditor) {
        // Cases 0 to 12 each map to a fixed owner key, and any other caseId, including negatives,
        // falls to keyP; for example, caseId 3 stores flag under keyH.
        val key = when (caseId) {
            0 -> owner.keyD
            1 -> owner.keyF
            2 -> owner.keyE
            3 -> owner.keyH
            4 -> owner.keyI
            5 -> owner.keyR
            6 -> owner.keyL
            7 -> owner.keyJ
            8 -> owner.keyO
            9 -> owner.keyQ
            10 -> owner.keyN
            11 -> owner.keyM
            12 -> owner.keyK
            else -> owner.keyP
        }
        receiver[key] = flag
    }
}
