/*
 * Turns a badge JSON payload into one StreamBadgeGroup named after the trimmed source URL. Filters
 * without a name or pattern are dropped, and group entries become matchers. Decode failures and an
 * empty filter result both surface as IllegalArgumentException.
 */
package app.search

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

internal object StreamBadgeImporter {
    /**
     * Unknown keys are ignored, so extra fields in the payload don't fail decoding.
     */
    private val json = Json { ignoreUnknownKeys = true }

    fun parseBadgeImport(sourceUrl: String, payload: String): StreamBadgeGroup {
        val parsed = try {
            json.decodeFromString(StreamBadgeImportJson.serializer(), payload)
        } catch (error: SerializationException) {
            // Both kinds of decode failure are rethrown with the same prefix, so callers catch
            // only IllegalArgumentException.
            throw IllegalArgumentException("Invalid badge JSON: ${error.message.orEmpty()}")
        } catch (error: IllegalArgumentException) {
            throw IllegalArgumentException("Invalid badge JSON: ${error.message.orEmpty()}")
        }

        val filters = parsed.filters.mapNotNull { filter ->
            val name = filter.name.orEmpty().trim()
            val pattern = filter.pattern.orEmpty().trim()
            // Both values are trimmed first, so a whitespace-only name or pattern counts as blank
            // and the filter is skipped.
            if (name.isBlank() || pattern.isBlank()) return@mapNotNull null
            StreamBadgeFilter(
                id = filter.id.orEmpty(),
                groupId = filter.groupId.orEmpty(),
                name = name,
                pattern = pattern,
                imageURL = filter.imageUrl.orEmpty(),
                isEnabled = filter.isEnabled ?: true,
                tagColor = filter.tagColor.orEmpty(),
                tagStyle = filter.tagStyle.orEmpty(),
                textColor = filter.textColor.orEmpty(),
                borderColor = filter.borderColor.orEmpty()
            )
        }
        // Fails when the payload had no filters or every one was skipped.
        require(filters.isNotEmpty()) { "Badge import did not contain any usable filters." }

        // Group entries are never skipped: missing text becomes empty and a missing isEnabled
        // becomes true.
        val matchers = parsed.groups.map { group ->
            StreamBadgeMatcher(
                badge = group.badge.orEmpty(),
                pattern = group.pattern.orEmpty(),
                replacement = group.replacement.orEmpty(),
                isEnabled = group.isEnabled ?: true
            )
        }

        return StreamBadgeGroup(
            name = sourceUrl.trim(),
            filters = filters,
            matchers = matchers,
            isDefault = true
        )
    }
}
