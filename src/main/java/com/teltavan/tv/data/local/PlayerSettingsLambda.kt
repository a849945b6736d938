/*
 * Runs one of three actions picked by kind and casts its five untyped slots to fit that branch:
 * kind 0 writes player settings, kind 1 updates library state, and other kinds track description
 * changes.
 */
package com.teltavan.tv.data.local

import app.prefs.emitCoercedInt
import app.settings.LibraryCategory
import app.state.l1_2
import app.state.u1_2
import kotlinx.coroutines.CoroutineScope
import z1.x_2

internal class PlayerSettingsLambda(private val kind: Int, var scope: Any?, val firstValue: Any?, val secondValue: Any?, val thirdValue: Any?, val fourthValue: Any?, val fifthValue: Any?) {
    operator fun invoke() = invokeSuspend()
    private fun invokeSuspend() {
        when (kind) {
            0 -> {
                val settings = fifthValue as PlayerSettingsStore
                // Null inputs are skipped, and count is clamped, so -3 becomes 0. Enabled is
                // written before isEnabled(edit) chooses 16 or 4 for the level.
                val edit = scope as t4.b_2
                (firstValue as Int?)?.let { edit.e(settings.countKey, it.coerceAtLeast(0)) }
                (fourthValue as Boolean?)?.let { edit.e(settings.enabledKey, it) }
                (secondValue as Int?)?.let { emitCoercedInt(it, 2, if (settings.isEnabled(edit)) 16 else 4, edit, settings.levelKey) }
                (thirdValue as Int?)?.let {
                    // The size passes 256 and 131072, and edit.d on sizeOverrideKey runs only when
                    // a size is given.
                    emitCoercedInt(it, 256, 65536 * 2, edit, settings.sizeKey)
                    edit.d(settings.sizeOverrideKey)
                }
            }
            1 -> {
                val scope = scope as CoroutineScope
                // When false, any exception from a() is swallowed by runCatching.
                if ((firstValue as l1_2<Boolean>).value) {
                    (thirdValue as l1_2<LibraryCategory>).value = (secondValue as l1_2<LibraryCategory>).value
                    (fourthValue as u1_2).let { it.i(it.h() + 1L) }
                } else (fifthValue as x_2).let { runCatching { it.a() } }
            }
            else -> {
                val description = firstValue as String?; val previous = secondValue as l1_2<String?>
                if (scope != null) previous.value = description
                else {
                    // Counts a change only between two different non-null descriptions while the
                    // third flag is true and the fourth is false, so "A" then "B" counts but null
                    // then "B" does not.
                    if (description != null && previous.value != null && description != previous.value && (thirdValue as l1_2<Boolean>).value && !(fourthValue as l1_2<Boolean>).value)
                        (fifthValue as l1_2<Int>).value++
                    previous.value = description
                }
            }
        }
    }
}
