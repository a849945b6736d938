/*
 * Renders one subtitle track button per list index, showing its selection and status and whether
 * it is enabled, with a click action and focus tracking. A key's status comes from statusByKey,
 * and its focus modifier comes from modifiers at a shifted index.
 */
package app.player

import java.util.LinkedHashMap

import app.ui8.ItemStatus
import app.ui8.SourceChipItem
import app.ui8.StatusButtonKt
import app.navigation.MultiModeAction
import e1.R
import e1.U
import e1.X
import e1.d
import e1.f
import e1.g
import e1.o0

class SubtitleOptionItems(
    @JvmField val items: List<String>,
    @JvmField val statusByKey: LinkedHashMap<String, SourceChipItem>,
    @JvmField val enabledKeys: List<String>,
    @JvmField val reverseLayout: Boolean,
    @JvmField val selectedKey: String?,
    @JvmField val onSelect: (String) -> Unit,
    @JvmField val modifiers: List<z1.x_2>,
    @JvmField val focusedIndexState: e1.l1_2<Any?>,
    @JvmField val pressedIndexState: e1.l1_2<Any?>
) : (e0.c_2, Int, e1.p_2, Int) -> Unit {
    override fun invoke(scope: e0.c_2, index: Int, composer: e1.p_2, flags: Int) {
        var itemIndex = index
        var i = flags
        // When flags carry no bits in 0x30, 32 is added if d reports the index changed and 16
        // otherwise. With 16 set, 0x80 set and bit 0 clear, the masked value is 144, so the body
        // may be skipped.
        if ((i and 0x30) == 0) {
            i = i or if ((composer as e1.n0_2).d(itemIndex)) 32 else 16
        }
        val changed = (i and 0x91) != 144
        val impl = composer as e1.n0_2
        if (impl.U(i and 1, changed)) {
            val trackKey = items[itemIndex]
            val itemStatus = statusByKey[trackKey]
            // Keys absent from statusByKey count as SUCCESS, so a key is enabled when it is in
            // enabledKeys and has no entry with another status.
            val status = itemStatus?.status ?: ItemStatus.SUCCESS
            val content = trackKey in enabledKeys && status == ItemStatus.SUCCESS
            // The focus requester list has extra entries ahead of the tracks
            if (reverseLayout) itemIndex += 2 else itemIndex++
            val isSelected = selectedKey == trackKey
            val clickChanged = impl.g(content) or impl.f(onSelect) or impl.f(trackKey)
            var onClick = impl.R()
            val empty = e1.o_2.a
            // The click action is rebuilt when content, onSelect or trackKey changes, so a key
            // that switches between enabled and disabled gets a new callback.
            if (clickChanged || onClick === empty) {
                onClick = MultiModeAction(3, onSelect, trackKey, content)
                impl.o0(onClick)
            }
            val focusModifier = z1.d_2.d(androidx.compose.ui.Modifier, modifiers[itemIndex])
            val indexChanged = impl.d(itemIndex)
            var focusHandler = impl.R()
            if (indexChanged || focusHandler === empty) {
                focusHandler = FocusIndexTracker(itemIndex, focusedIndexState, pressedIndexState, 1)
                impl.o0(focusHandler)
            }
            StatusButtonKt.StatusButton(
                trackKey,
                isSelected,
                status,
                content,
                onClick as Function0<*>,
                z1.d_2.i(focusModifier, focusHandler as Function1<*, *>),
                composer,
                0
            )
        } else {
            impl.X()
        }
    }
}
