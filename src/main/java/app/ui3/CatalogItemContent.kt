/*
 * Renders one poster card from a list of catalog items and works out its watched badge, initial
 * focus and callbacks from the constructor state. invoke reads items[index] and takes the watched
 * flag from one of the two id sets in grid mode, or from the library state's watchedStatus map
 * otherwise. It then hands the item, style and callbacks to CardComponents.PosterCard. The
 * callbacks receive the shared press and menu MutableStates along with the item key.
 */
package app.ui3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import app.actions.ItemActionHandler
import app.home.ContentKeys
import app.home.HomeUiState
import app.ui8.CardComponents
import app.ui8.PosterCardStyle
import app.util3.MiscHelpers
import com.teltavan.tv.domain.model.CatalogRow
import com.teltavan.tv.domain.model.MetaPreview

class CatalogItemContent(
    private val items: List<MetaPreview>,
    private val isGrid: Boolean,
    private val favoritesState: State<Set<String>>?,
    private val watchedState: State<Set<String>>?,
    private val selectedIndex: Int,
    private val focusRequester: FocusRequester?,
    private val pressedState: MutableState<String?>,
    private val onItemClick: (MetaPreview, CatalogRow, String) -> Unit,
    private val catalogRow: CatalogRow,
    private val cardStyle: PosterCardStyle,
    private val onAction: ItemActionHandler,
    private val menuOpenState: MutableState<String?>,
    private val libraryState: MutableState<HomeUiState>
) {
    @Composable
    operator fun invoke(scope: f0.k, index: Int) {
        val item = items[index]
        // In grid mode apiType picks the set, compared without regard to case; a null state counts
        // as an empty set, so the card shows as not watched.
        val isWatched = if (isGrid) {
            if (item.apiType.equals("series", true) || item.apiType.equals("tv", true)) {
                (favoritesState?.value ?: emptySet()).contains(item.id)
            } else {
                (watchedState?.value ?: emptySet()).contains(item.id)
            }
        } else {
            // A missing key or a false value in watchedStatus both mean not watched.
            libraryState.value.watchedStatus[ContentKeys.contentKey(item.id, item.apiType)] == true
        }
        val itemKey = MiscHelpers.concatThree(item.apiType, ":", item.id)
        val posterCardOption = libraryState.value.posterCardOption
        // Only the card whose index equals selectedIndex gets the requester, so at most one card
        // asks for initial focus.
        val requester = if (index == selectedIndex) focusRequester else null
        // remember keeps the same callback instance across recompositions until one of the listed
        // keys changes.
        val onClick = remember(pressedState, itemKey, onItemClick, item, catalogRow) {
            RowClickCallback(itemKey, onItemClick, item, catalogRow, pressedState, 0)
        }
        val onLongClick = remember(pressedState, itemKey, onAction, item, catalogRow) {
            RowClickCallback(itemKey, onAction, item, catalogRow, pressedState, 1)
        }
        val onDismissRequest = remember(menuOpenState, pressedState, itemKey) {
            SelectionResetCallback(itemKey, menuOpenState, pressedState, 0)
        }
        CardComponents.PosterCard(
            item = item,
            onClick = onClick,
            style = cardStyle,
            posterCardOption = posterCardOption,
            showPreviewTitle = false,
            isWatched = isWatched,
            initialFocusRequester = requester,
            onLongClick = onLongClick,
            onDismissRequest = onDismissRequest
        )
    }
}
