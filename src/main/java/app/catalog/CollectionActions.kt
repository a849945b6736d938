/*
 * Runs one of several UI callbacks chosen by the integer kind, using the four untyped slots
 * target, subject, detail and extra, whose meaning changes with kind. The two secondary
 * constructors fix kind at 4 and 3 and place their arguments into those slots; other kinds come
 * only through the primary constructor. Each slot is cast to the type that branch expects, so a
 * caller must pair kind with matching arguments or the cast throws. Every branch returns Unit.
 */
package app.catalog

import app.auth.AddAddonLambda
import app.cloud.progress.CloudFile
import app.cloud.progress.CloudFolder
import app.library.LibraryViewModel
import app.settings.CategoryItem
import app.settings.CategoryStyle
import app.settings.LibraryCategory
import app.state.MutableState
import app.ui5.CatalogItemList
import androidx.lifecycle.viewModelScope
import com.teltavan.tv.R
import com.teltavan.tv.data.remote.api.TmdbCollectionSearchResult
import com.teltavan.tv.domain.model.LibraryEntry
import com.teltavan.tv.domain.model.TmdbCollectionMediaType
import com.teltavan.tv.domain.model.TmdbCollectionSource
import com.teltavan.tv.domain.model.TmdbCollectionSourceType
import iptv.ContentType2
import iptv.IptvCategory
import iptv.M3uChannel
import iptv.M3uPlaylist
import iptv.VerifiedPortal
import kotlinx.coroutines.launch

/**
 * Slot order per kind: for 4 target is the play callback and detail the view model, while for 3
 * target is the view model and subject the chosen string.
 */
class CollectionActions(
    private val kind: Int,
    private val target: Any?,
    private val subject: Any?,
    private val detail: Any?,
    private val extra: Any?
) : () -> Any? {

    constructor(
        folder: CloudFolder,
        viewModel: LibraryViewModel,
        onPlay: (String) -> Unit,
        pickerState: MutableState<Any?>
    ) : this(4, onPlay, folder, viewModel, pickerState)

    constructor(
        value: String,
        viewModel: LibraryViewModel,
        entry: LibraryEntry,
        selectionState: MutableState<Any?>
    ) : this(3, viewModel, value, entry, selectionState)

    override fun invoke(): Any? {
        when (kind) {
            // Builds a COLLECTION source for movies from the search result's id, using subject as
            // its name-like argument and the editor state's tmdbSortBy, then hands it to the
            // callback.
            0 -> {
                (target as (TmdbCollectionSource) -> Unit).invoke(
                    TmdbCollectionSource(
                        TmdbCollectionSourceType.COLLECTION,
                        subject as String,
                        (detail as TmdbCollectionSearchResult).id,
                        TmdbCollectionMediaType.MOVIE,
                        (extra as CollectionEditorUiState).tmdbSortBy,
                    )
                )
                return Unit
            }
            1 -> {
                // The second argument joins channel and playlist names, so channel "News" in
                // playlist "Main" gives "News (Main)"; extra runs only after that callback
                // returns.
                val channel = subject as M3uChannel
                (target as (String, String) -> Unit).invoke(channel.url, "${channel.name} (${(detail as M3uPlaylist).name})")
                (extra as () -> Unit).invoke()
                return Unit
            }
            // The content type comes from the state value at the moment of the click, not from
            // when this action was built.
            2 -> {
                (target as CatalogItemList).loadCategory(
                    subject as VerifiedPortal,
                    (extra as MutableState<Any?>).value as ContentType2,
                    (detail as IptvCategory).categoryId
                )
                return Unit
            }
            3 -> {
                (extra as MutableState<Any?>).value = subject as String
                val viewModel = target as LibraryViewModel
                val entry = detail as LibraryEntry
                val id = entry.id
                val type = entry.type
                // Start a new load only for an id that is not already pending
                if (id.isNotBlank() && !viewModel.pendingIds.contains(id)) {
                    // Cancelling the earlier job and storing the new one keeps at most one tracked
                    // load; a blank id or one already pending leaves the current job running.
                    viewModel.pendingJob?.cancel()
                    viewModel.pendingJob = viewModel.viewModelScope.launch(block = AddAddonLambda(viewModel, id, type, null, 21))
                }
                return Unit
            }
            4 -> {
                val folder = subject as CloudFolder
                val viewModel = detail as LibraryViewModel
                val files = folder.playableFiles()
                // Zero playable files shows a message, exactly one is resolved and played at once,
                // and two or more open a picker by storing the folder in extra.
                when (files.size) {
                    0 -> {
                        val message = viewModel.context.getString(R.string.cloud_library_no_playable_files)
                        viewModel.showMessage(message)
                    }
                    1 -> {
                        viewModel.resolveCloudItem(folder, files.first() as CloudFile, target as (String) -> Unit)
                    }
                    else -> {
                        (extra as MutableState<Any?>).value = folder
                    }
                }
                return Unit
            }
            else -> {
                // Tapping the selected category clears the selection; with nothing selected only
                // the label is set, and with a different category selected neither state changes.
                val labelState = detail as MutableState<Any?>
                val selectedState = subject as MutableState<Any?>
                val selected = selectedState.value as LibraryCategory?
                val item = target as CategoryItem
                val category = item.category
                if (category == selected) {
                    selectedState.value = null
                    labelState.value = category.name
                } else if (selected == null) {
                    labelState.value = category.name
                }
                // Inline items update extra on every tap, whether or not the selection changed.
                if (item.style == CategoryStyle.Inline) {
                    (extra as MutableState<Any?>).value = category
                }
                return Unit
            }
        }
    }
}
