/*
 * Suspend block run against a TraktViewModel, chosen by kind. Kind 0 marks stats as loading,
 * fetches them with the flag and stores the result. Any other kind saves the show-comments flag,
 * then mirrors it in the UI state with a matching status message.
 */
package app.settings

import com.teltavan.tv.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

internal class CommentsToggleLambda(private val kind: Int, private val owner: TraktViewModel, private val enabled: Boolean) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored; the work runs in run().
     */
    override suspend fun invoke(p1: CoroutineScope) = run()

    suspend fun run() {
        when (kind) {
            0 -> {
                val stateFlow = owner.mutableUiState
                stateFlow.update { it.copy(isStatsLoading = true) }
                val loaded = owner.progressService.fetchUserStats(enabled)
                stateFlow.update {
                    // A null fetch result keeps the previously shown stats, while the loading flag
                    // is still cleared.
                    val connectedStats = loaded ?: it.connectedStats
                    it.copy(isStatsLoading = false, connectedStats = connectedStats)
                }
            }
            else -> {
                val store = owner.settingsDataStore
                // The preference is written first, so the UI only reflects the new value after the
                // store call returns.
                store.setShowMetaComments(enabled)
                val stateFlow = owner.mutableUiState
                val appContext = owner.appContext
                stateFlow.update {
                    it.copy(
                        showMetaComments = enabled,
                        statusMessage = if (enabled) {
                            appContext.getString(R.string.trakt_comments_now_shown)
                        } else {
                            appContext.getString(R.string.trakt_comments_now_hidden)
                        }
                    )
                }
            }
        }
    }

    /**
     * Here kind comes last, unlike in the primary constructor, as the launch sites pass it.
     */
    constructor(owner: TraktViewModel, enabled: Boolean, continuation: Nothing?, kind: Int) : this(kind, owner, enabled)
}
