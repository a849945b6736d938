/*
 * Writes an input into the held state in one of thirty ways chosen by variant. Variants 0–4, 10,
 * 17, 18 and 26–28 pass the focus state and the state to u0.m_2.C. Variants 8 and 16 store the
 * result of a() on the focus state. Other variants store the cast input directly, or a value
 * derived from it. Variant 14 is the only one that reads state instead of writing it, deciding
 * focus properties from ScreenStates.readInt. Every variant except 12 casts its input first, so an
 * input of the wrong type throws before anything is written.
 */
package app.manga

import com.teltavan.tv.data.remote.supabase.AvatarCatalogItem
import com.teltavan.tv.domain.model.MetaCastMember

import androidx.compose.runtime.MutableState
import app.text.range.n0_2

import options.OptionItem

import screens.ScreenStates

import z1.g0_2
import e1.l1_2
import androidx.compose.ui.layout.LayoutCoordinates

class UiStateSetter(
    val state: l1_2,
    val variant: Int,
) : Function1<Any?, Any?> {
    override fun invoke(o: Any?): Any? {
        when (variant) {
            0 -> {
                val focusState = o as z1.f0_2
                u0.m_2.C(focusState as g0_2, state)
            }

            1 -> {
                val focusState = o as z1.f0_2
                u0.m_2.C(focusState as g0_2, state)
            }

            2 -> {
                val focusState = o as z1.f0_2
                u0.m_2.C(focusState as g0_2, state)
            }

            3 -> {
                val focusState = o as z1.f0_2
                u0.m_2.C(focusState as g0_2, state)
            }

            4 -> {
                val focusState = o as z1.f0_2
                u0.m_2.C(focusState as g0_2, state)
            }

            5 -> {
                state.value = (o as n0_2)
            }

            6 -> {
                val avatarId = o as Int
                // Variant 6 writes through setValue with the Int, where the neighbouring variants
                // assign to value.
                state.setValue(avatarId)
            }

            7 -> {
                state.value = (o as String)
            }

            8 -> {
                val focusState = o as z1.f0_2
                state.value = (focusState as g0_2).a()
            }

            9 -> {
                state.value = (o as MetaCastMember)
            }

            10 -> {
                val focusState = o as z1.f0_2
                u0.m_2.C(focusState as g0_2, state)
            }

            11 -> {
                val debugLayout = o as Boolean
                state.value = debugLayout
            }

            12 -> {
                // Variant 12 ignores its input and always stores true.
                state.setValue(true)
            }

            13 -> {
                val statsOverlayEnabled = o as Boolean
                state.value = statsOverlayEnabled
            }

            14 -> {
                val focusProperties = o as z1.q_2
                // focusProperties.d gets true only when ScreenStates.readInt(state) returns 0.
                focusProperties.d(ScreenStates.readInt(state) == 0)
            }

            15 -> {
                val codepathEnabled = o as Boolean
                state.value = codepathEnabled
            }

            16 -> {
                val focusState = o as z1.f0_2
                state.value = (focusState as g0_2).a()
            }

            17 -> {
                val focusState = o as z1.f0_2
                u0.m_2.C(focusState as g0_2, state)
            }

            18 -> {
                val focusState = o as z1.f0_2
                u0.m_2.C(focusState as g0_2, state)
            }

            19 -> {
                state.value = (o as LayoutCoordinates?)
            }

            20 -> {
                state.value = (o as LayoutCoordinates?)
            }

            21 -> {
                val it = o as String
                // Strings longer than 20 characters are dropped, and the previous value stays. For
                // example, a 21-character input changes nothing, while a 20-character input is
                // stored. Variant 24 applies the same rule.
                if (it.length <= 20) {
                    state.value = it
                }
            }

            22 -> {
                state.value = (o as OptionItem)
            }

            23 -> {
                // A null item stores null rather than throwing, because of the nullable cast and
                // the safe call.
                state.value = (o as AvatarCatalogItem?)?.displayName
            }

            24 -> {
                val it = o as String
                if (it.length <= 20) {
                    state.value = it
                }
            }

            25 -> {
                state.value = (o as AvatarCatalogItem?)?.displayName
            }

            26 -> {
                val focusState = o as z1.f0_2
                u0.m_2.C(focusState as g0_2, state)
            }

            27 -> {
                val focusState = o as z1.f0_2
                u0.m_2.C(focusState as g0_2, state)
            }

            28 -> {
                val focusState = o as z1.f0_2
                u0.m_2.C(focusState as g0_2, state)
            }

            else -> {
                // Any variant above 28, as well as 19 and 20, stores nullable LayoutCoordinates.
                state.value = (o as LayoutCoordinates?)
            }
        }
        return Unit
    }

    // Always creates variant 5; the second argument is ignored.
    constructor(state: l1_2, marker: Long) : this(state, 5)
}
