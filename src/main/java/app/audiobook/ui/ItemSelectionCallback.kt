/*
 * Starts a chosen audiobook through the view model with no saved progress, then invokes
 * onSelected; both branch paths do this and return Unit.
 */
package app.audiobook.ui

import app.audiobook.Audiobook

// Starts the selected audiobook, then runs the follow-up action.
class ItemSelectionCallback(
    val viewModel: AudiobookViewModel,
    val onSelected: () -> Any?,
    val branch: Int,
) : (Any?) -> Any? {

    override fun invoke(item: Any?): Any? {
        when (branch) {
            0 -> {
                // A non-Audiobook item throws ClassCastException here, so onSelected is not
                // called.
                viewModel.playBook(item as Audiobook, null)
                onSelected()
                return Unit
            }
            else -> {
                viewModel.playBook(item as Audiobook, null)
                onSelected()
                return Unit
            }
        }
    }
}
