/*
 * Keeps at most three imported badge groups with exactly one default whenever any remain.
 * normalized() drops unusable groups, merges case-insensitive duplicate names, caps the list and
 * picks the default. withImport inserts or replaces a group and always finishes with normalized().
 */
package app.search

import kotlinx.serialization.Serializable

@Serializable
data class StreamBadgeRules(
    val imports: List<StreamBadgeGroup> = emptyList()
) {
    val hasImports: Boolean
        get() = imports.isNotEmpty()

    /**
     * Counts enabled filters in the first default group, falls back to the first group when none
     * is default, and gives 0 without imports.
     */
    val activeFilterCount: Int
        get() = imports.firstOrNull { it.isDefault }?.filters?.count { it.isEnabled }
            ?: imports.firstOrNull()?.filters?.count { it.isEnabled }
            ?: 0

    fun normalized(): StreamBadgeRules =
        imports
            .mapNotNull { group ->
                val normalizedName = group.name.trim()
                // Groups whose trimmed name is blank or that have no filters are dropped.
                normalizedName
                    .takeIf { it.isNotBlank() && group.filters.isNotEmpty() }
                    ?.let { group.copy(name = normalizedName) }
            }
            .fold(mutableListOf<StreamBadgeGroup>()) { acc, group ->
                val index = acc.indexOfFirst { it.name.equals(group.name, ignoreCase = true) }
                // At most three imports are kept; a repeated name replaces the earlier entry.
                when {
                    index >= 0 -> acc[index] = group
                    // Once three are kept, further new names are discarded, so earlier entries
                    // win.
                    acc.size < 3 -> acc += group
                }
                acc
            }
            .let { groups ->
                if (groups.isEmpty()) {
                    copy(imports = emptyList())
                } else {
                    // With no default, indexOfFirst gives -1 and coerceAtLeast selects the first
                    // group. For example, [A, B*] keeps B as default, while [A, B] makes A
                    // default.
                    val selectedIndex = groups.indexOfFirst { it.isDefault }.coerceAtLeast(0)
                    copy(
                        imports = groups.mapIndexed { index, group ->
                            group.copy(isDefault = index == selectedIndex)
                        }
                    )
                }
            }

    fun withImport(group: StreamBadgeGroup): StreamBadgeRules {
        val normalizedName = group.name.trim()
        // A blank name adds nothing; the current rules are only normalized.
        if (normalizedName.isBlank()) return normalized()
        // The imported group becomes the sole default. A same-named group is replaced in place,
        // otherwise the new group is appended, dropping the oldest group when three are already kept.
        val normalizedGroup = group.copy(name = normalizedName, isDefault = true)
        val nextImports = imports
            .map { existing -> if (existing.name.equals(normalizedName, ignoreCase = true)) normalizedGroup else existing }
            .let { updated ->
                if (updated.any { it.name.equals(normalizedName, ignoreCase = true) }) {
                    updated
                } else {
                    // Example: with [A, B, C] kept and a new D that has filters, A is dropped,
                    // giving [B, C, D]. A D without filters is appended, then removed by the final
                    // normalization, leaving A as default.
                    val kept = normalized().imports
                    (if (normalizedGroup.filters.isEmpty() || kept.size < 3) kept else kept.drop(1)) + normalizedGroup
                }
            }
            .map { existing -> existing.copy(isDefault = existing.name.equals(normalizedName, ignoreCase = true)) }
        return copy(imports = nextImports).normalized()
    }

    /**
     * groups reports the total matcher count across all imports.
     */
    override fun toString(): String =
        "StreamBadgeRules(imports=${imports.size}, activeFilters=$activeFilterCount, groups=${imports.sumOf { it.matchers.size }})"
}
