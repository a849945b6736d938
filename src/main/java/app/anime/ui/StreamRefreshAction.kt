/*
 * Lets an AnimeBrowseViewModel refresh be passed around as a plain function; branch picks
 * reloadSections or refreshSections, each launched in the owner's scope.
 */
package app.anime.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class StreamRefreshAction(
    private val owner: AnimeBrowseViewModel,
    private val branch: Int,
) : () -> Unit {

    override fun invoke() {
        when (branch) {
            0 -> {
                // The flag is read when the action is invoked, not when it is built.
                val useArabic = owner.uiState.value.useArabic
                owner.viewModelScope.launch { owner.reloadSections(useArabic) }
            }
            else -> owner.viewModelScope.launch { owner.refreshSections() }
        }
    }
}
