/*
 * Runs one of three actions on the view model, chosen by kind: 0 reloads inside viewModelScope, 1
 * and any other value call selectEpisode one below or one above selectedBatchIndex (index 3 gives
 * 2 or 4).
 */
package app.anime.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

public class AnimeHomeCallback(
    private val owner: AnimeStreamViewModel,
    private val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> owner.viewModelScope.launch { owner.reload() }
            1 -> owner.selectEpisode(owner.streamState.value.selectedBatchIndex - 1)
            else -> owner.selectEpisode(owner.streamState.value.selectedBatchIndex + 1)
        }
    }
}
