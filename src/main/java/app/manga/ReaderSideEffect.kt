package app.manga

import android.content.Context
import android.widget.Toast
import coil3.request.ImageRequest
import app.settings.BellebexSettingsUiState
import app.settings.StreamBadgeSettingsUiState
import app.state.MutableState
import app.state.State
import svg.Analytics

/**
 * Side effects of the manga reader and settings screens:
 * - Page preloading
 * - Error toasts
 */
class ReaderSideEffect(private val context: Context) {
    
    /**
     * Preloads next pages for smooth reading experience.
     * Preload current +1 and +2 pages.
     */
    fun preloadAdjacentPages(state: State<ReaderUiState>) {
        val currentPageIndex = state.value.currentPageIndex
        // Only the next two pages are preloaded. Earlier pages are never requested here.
        val pagesToPreload = listOf(
            currentPageIndex + 1,
            currentPageIndex + 2
        )
        val imageCache = Analytics(context).imageCache()
        
        // Indices past the last page are skipped, so on the final pages fewer than two requests
        // are made.
        pagesToPreload.forEach { pageIndex ->
            if (pageIndex < state.value.pages.size) {
                val imageUrl = state.value.pages[pageIndex]
                val imageRequest = ImageRequest.Builder(context)
                    .data(imageUrl)
                    .build()
                imageCache.enqueue(imageRequest)
            }
        }
    }
    
    /**
     * Shows the formatter server error as a toast, if present.
     */
    fun showFormatterError(state: MutableState<BellebexSettingsUiState>) {
        // The error is only read, not cleared, so each call with the same state shows the toast
        // again.
        state.value.serverError?.let { errorMessage ->
            Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
        }
    }

    /** Shows the toast for a stream-badge server error. */
    fun showServerError(state: MutableState<StreamBadgeSettingsUiState>) {
        state.value.serverError?.let { error ->
            Toast.makeText(context, error, Toast.LENGTH_SHORT).show()
        }
    }
}
