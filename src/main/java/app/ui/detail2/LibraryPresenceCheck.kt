/*
 * Suspend callback that checks whether targetId occurs in items and, if it does, calls
 * awaitCondition(2, state) with the focus requester. Type 0 reads each item as a MetaPreview; any
 * other type reads it as a TrailerListItem and compares its preview id.
 */
package app.ui.detail2

import androidx.compose.ui.focus.FocusRequester
import com.teltavan.tv.domain.model.MetaPreview
import kotlinx.coroutines.CoroutineScope

class LibraryPresenceCheck(
    val count: Int,
    val targetId: String?,
    val items: List<*>,
    val state: FocusRequester,
    val type: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A count of zero or less, or a null or blank id, returns at once without scanning items.
        if (count > 0 && targetId != null && !targetId.isBlank()) {
            val exists = items.any {
                if (type == 0) {
                    (it as MetaPreview).id == targetId
                } else {
                    (it as TrailerListItem).preview.id == targetId
                }
            }
            if (exists) {
                awaitCondition(2, state)
            }
        }
    }
}
