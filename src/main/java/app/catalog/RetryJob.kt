/*
 * A suspending focus request gated on a watched state, where `variant` selects the state's type
 * and the readiness test.
 */
package app.catalog

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.focus.FocusRequester
import com.teltavan.tv.domain.model.Collection
import com.teltavan.tv.domain.model.CollectionFolder

class RetryJob(val focusRequester: FocusRequester, val state: MutableState<*>, val variant: Int) {

    // Once the watched state is set, waits three frames and then requests focus.
    suspend fun run() {
        val currentState = state.value
        // Variant 0 requires true, variant 1 a non-null CollectionFolder, and any other variant a
        // non-null Collection; otherwise the job returns without focusing.
        when (variant) {
            0 -> {
                if (!(currentState as Boolean)) return
            }
            1 -> {
                if ((currentState as CollectionFolder?) == null) return
            }
            else -> {
                if ((currentState as Collection?) == null) return
            }
        }
        // The frame waits let composition attach the requester. requestFocus throws when the
        // requester is unattached, and the catch swallows that.
        repeat(3) { withFrameNanos { } }
        try {
            focusRequester.requestFocus()
        } catch (e: Exception) { }
    }
}
