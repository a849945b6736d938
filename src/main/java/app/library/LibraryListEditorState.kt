/*
 * Snapshot of list editing input: mode, optional list id, name, description and privacy.
 */
package app.library

import com.teltavan.tv.domain.model.TraktListPrivacy

data class LibraryListEditorState(
    val mode: ListEditMode,
    val listId: String?,
    val name: String,
    val description: String,
    val privacy: TraktListPrivacy
)
