/*
 * Runs one of four behaviours picked by mode, using first, second and enabled captured at
 * construction and cast on each call. Mode 0 sets enabled and one or two targets on a z1.q_2, mode
 * 1 plays a video, mode 2 registers one row item per TraktListPrivacy entry, and any other mode
 * forwards or defers a toggle. A value of the wrong type for its mode makes invoke throw
 * ClassCastException.
 */
package app.ui.detail2

import com.teltavan.tv.domain.model.TraktListPrivacy
import com.teltavan.tv.domain.model.Video
import listrows.RowContentTypeSelector
import listrows.RowKeySelector
import traktlists.ListFormState
import traktlists.PrivacyKeySelector
import traktlists.PrivacyOptionItems

class SwitchableLambda : Function1<Any?, Any?> {
    val mode: Int
    val enabled: Boolean
    val first: Any?
    val second: Any?

    constructor(mode: Int, first: Any?, second: Any?, enabled: Boolean) {
        this.mode = mode
        this.enabled = enabled
        this.first = first
        this.second = second
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (mode) {
            0 -> {
                val primaryTarget = first as z1.x_2
                val secondaryTarget = second as z1.x_2?
                val properties = value as z1.q_2
                properties.d(enabled)
                properties.a(primaryTarget)
                // The secondary target is applied only when one was given.
                if (secondaryTarget != null) {
                    properties.b(secondaryTarget)
                }
            }

            1 -> {
                val onPlay = first as (Video) -> Unit
                val counter = second as e1.t1_2
                val video = value as Video
                // Nothing happens while disabled; otherwise onPlay runs first, then 1 and counter
                // go to g0.h1_2.t.
                if (enabled) {
                    onPlay(video)
                    g0.h1_2.t(1, counter)
                }
            }

            2 -> {
                val form = first as ListFormState
                val onChange = second as Function1<*, *>
                val row = value as e0.i_2
                // Entries come in enum declaration order, so items are registered in that order.
                val list = TraktListPrivacy.entries.toList()
                val itemKey = PrivacyKeySelector(6)
                val size = list.size
                val keys = RowKeySelector(itemKey, list, 4)
                val contentTypes = RowContentTypeSelector(list, 7)
                val itemContent = PrivacyOptionItems(list, form, onChange, enabled)
                row.q(size, keys, contentTypes, o1.s_2(802480018, itemContent, true))
            }

            else -> {
                val onToggle = first as (Boolean) -> Unit
                val pending = second as e1.l1_2<Boolean>
                val checked = value as Boolean
                // A disabled toggle does not call onToggle but sets pending to true.
                if (enabled) {
                    onToggle(checked)
                } else {
                    pending.value = true
                }
            }
        }
        return Unit
    }

    /**
     * Fixes mode at 2 for the privacy row.
     */
    constructor(form: ListFormState?, onChange: Function1<*, *>?, enabled: Boolean) {
        mode = 2
        first = form
        second = onChange
        this.enabled = enabled
    }
}
