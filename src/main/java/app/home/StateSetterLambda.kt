/*
 * Writes a callback argument into a MutableState, with variant choosing the cast and conversion.
 * Most variants store the cast value directly. Image success and error variants store true
 * instead. A value of the wrong type throws ClassCastException.
 */
package app.home

import androidx.compose.runtime.MutableState
import app.util3.MiscHelpers
import coil3.compose.AsyncImagePainter
import com.teltavan.tv.domain.model.MetaPreview
import iptv.M3uPlaylist

class StateSetterLambda(
    private val target: MutableState<Any?>,
    private val variant: Int,
) : Function1<Any, Unit> {
    override fun invoke(value: Any) {
        when (variant) {
            0 -> target.value = value as MetaPreview
            1 -> {
                value as AsyncImagePainter.State.Success
                target.value = true
            }
            // Stores the result of a() rather than the object itself.
            2, 7 -> target.value = (value as z1.g0_2).a()
            3 -> target.value = value as FocusedCatalogSelection
            4 -> target.value = value as Boolean
            5 -> target.value = value as String
            6 -> target.value = value as LibraryItem
            8 -> {
                value as AsyncImagePainter.State.Error
                target.value = true
            }
            // These variants, like 5, store the string unchanged.
            9, in 11..22 -> target.value = value as String
            10 -> target.value = value as M3uPlaylist
            // Stores a new r3.m_2 built from the incoming one's field a.
            23 -> target.value = r3.m_2((value as r3.m_2).a)
            24, 28 -> MiscHelpers.setStateValue(value as z1.g0_2, target)
            25, 26 -> {
                val state = value as z1.g0_2
                // These variants only ever clear the target and never set it to true.
                if (!state.b()) {
                    target.value = false
                }
            }
            // This variant reads the target instead of writing it, and fails if the target does
            // not hold a Boolean.
            27 -> (value as z1.q_2).d(target.value as Boolean)
            else -> MiscHelpers.setStateValue(value as z1.g0_2, target)
        }
    }
}
