package app.settings

// Drops every entry whose key no longer belongs to an item of the selected list.
private suspend fun MutableMap<String, *>.keepMatching(state: ContributorsUiState, branch: Int) {
    // Branch 0 keeps option ids and 1 keeps sponsor ids; any other value keeps contributor ids. An
    // empty list clears the map.
    when (branch) {
        0 -> keys.retainAll(state.options.mapTo(mutableSetOf()) { it.id })
        1 -> keys.retainAll(state.sponsors.mapTo(mutableSetOf()) { it.id })
        else -> keys.retainAll(state.contributors.mapTo(mutableSetOf()) { it.id })
    }
}
