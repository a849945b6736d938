/*
 * Scrolls a subtitle option list back to a requested track and waits for its item before
 * signalling completion. run checks its inputs in order: attempts left, a request language, a
 * match with the selected language, a request id and a track with that id. A failed check calls
 * onConsumePreferredTrackRefocus and stops, except when attempts is zero or less, which returns
 * without calling it. On success it logs, scrolls, waits on the item if itemsById has one, logs
 * the new first visible index, then calls the same callback.
 */
package app.player

import android.util.Log
import androidx.compose.foundation.lazy.LazyListState
import app.ui.detail2.awaitCondition

class SubtitleRestoreJob(
    private val attempts: Int,
    private val requestLanguage: String?,
    private val selectedLanguage: String?,
    private val requestId: String?,
    private val onConsumePreferredTrackRefocus: () -> Unit,
    private val tracks: List<SubtitleOption>,
    private val listState: LazyListState,
    private val itemsById: Map<String, z1.x_2>,
) {
        suspend fun run() {
            if (attempts <= 0) return
            val sourceLanguage = requestLanguage
            if (sourceLanguage == null) {
                onConsumePreferredTrackRefocus(); return
            }
            if (sourceLanguage != selectedLanguage) {
                Log.d(
                    "SubtitleFocus",
                    "option_restore_drop reason=language_mismatch requestLanguage=$sourceLanguage selectedLanguage=$selectedLanguage target=$requestId",
                )
                onConsumePreferredTrackRefocus(); return
            }

            val targetId = requestId ?: run {
                onConsumePreferredTrackRefocus(); return
            }
            val currentTrackId = targetId.takeIf { id -> tracks.any { option -> option.id == id } } ?: run {
                onConsumePreferredTrackRefocus(); return
            }
            // This index check cannot fail after the any() check above, since both compare the
            // same id against the same list.
            val index = tracks.indexOfFirst { option -> option.id == currentTrackId }
            if (index < 0) {
                onConsumePreferredTrackRefocus(); return
            }

            val preScrollFirst = listState.firstVisibleItemIndex
            Log.d(
                "SubtitleFocus",
                "option_restore_request language=$selectedLanguage id=$currentTrackId index=$index firstVisible=$preScrollFirst",
            )
            scrollListToIndex(listState, index)
            // Without an itemsById entry for the id, no wait happens and completion is logged
            // right after the scroll.
            itemsById[currentTrackId]?.let { requester -> awaitCondition(requester) }
            val postScrollFirst = listState.firstVisibleItemIndex
            Log.d(
                "SubtitleFocus",
                "option_restore_complete language=$selectedLanguage id=$currentTrackId index=$index firstVisible=$postScrollFirst",
            )
            onConsumePreferredTrackRefocus()
        }
    }
