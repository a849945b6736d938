/*
 * Bundles two untyped values and an integer kind into a no-argument function. Kind 0 treats them
 * as a PosterOptionsState and a LibraryDetailViewModel. Outside local mode it moves the sheet's
 * target into the list picker and loads the lists the title is on in the background; in local mode
 * it refreshes progress and closes the sheet. Any other kind returns a one-pair list that binds a
 * ServiceKey to a class.
 */
package app.library3

import app.core.ServiceKey
import app.home.CatalogHelpers
import app.trakt.TraktLibrarySync
import com.teltavan.tv.domain.model.LibrarySourceMode
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.reflect.KClass

class LibraryPairFunction(
    private val first: Any,
    private val second: Any,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
            // outside local mode, open the list picker for the current target;
            // in local mode, refresh and close the sheet
            0 -> {
                // The state passed in may be an older snapshot. The branch below re-checks the
                // live mode, so a switch to local since then still ends in refresh and reset.
                val removeLabel = first as PosterOptionsState
                val action = second as app.library3.LibraryDetailViewModel
                val localMode = LibrarySourceMode.LOCAL
                if (removeLabel.librarySourceMode != localMode) {
                    val current = action._uiState.value
                    val target = current.target
                    if (target != null) {
                        if (current.librarySourceMode == localMode) {
                            action.requestRefresh()
                            action.reset()
                        } else {
                            val scope = action.scope
                            if (scope != null) {
                                // Clearing target closes the sheet as the picker opens. Every tab
                                // starts unmarked, and pending stays true until the lists load, so
                                // kind 1 of LibraryActionFunction refuses Save until then.
                                action._uiState.update {
                                    it.copy(
                                        target = null,
                                        listPickerActive = true,
                                        listPickerTitle = target.name,
                                        listPickerContentType = target.apiType,
                                        listPickerMembership = CatalogHelpers.buildMembershipMap(it.libraryListTabs, emptyMap()),
                                        listPickerPending = true,
                                        listPickerError = null,
                                    )
                                }
                                // Clearing the selection ends start's membership collection for
                                // this title.
                                action.selectedPreview.value = null
                                // The title's entry is kept for Save; the lists it is on mark the picker's rows.
                                scope.launch {
                                    // The entry is stored before the load so that Save has it even
                                    // if loading fails; a failure leaves the picker open with the
                                    // error shown and the tabs unmarked.
                                    val entry = LibraryMappers.toLibraryEntry(target)
                                    action.pendingEntry = entry
                                    val sync = action.libraryRepository as TraktLibrarySync
                                    // The lists as the sync holds them once the snapshot read them (the sheet's tabs may follow later).
                                    runCatching { sync.buildMembershipSnapshot(entry) to sync.listTabs.first() }
                                        .onSuccess { (snapshot, tabs) ->
                                            action._uiState.update { it.copy(listPickerMembership = CatalogHelpers.buildMembershipMap(tabs, snapshot.listMembership), listPickerPending = false) }
                                        }
                                        .onFailure { e -> action._uiState.update { it.copy(listPickerPending = false, listPickerError = e.message) } }
                                }
                            }
                        }
                    }
                } else {
                    action.requestRefresh()
                    action.reset()
                }
                Unit
            }
            else -> listOf((first as ServiceKey) to (second as KClass<*>))
        }
}
