package app.update

/**
 * A semantic version, ordered as semver orders them: by major, minor and patch, then a version
 * without a pre-release part above one with it (1.2.0 > 1.2.0-beta), then pre-release parts one by
 * one, numbers numerically and below words, a longer list above its own prefix.
 */
data class ParsedVersion(
    val major: Long,
    val minor: Long,
    val patch: Long,
    val preRelease: List<String>,
) : Comparable<ParsedVersion> {
    override fun compareTo(other: ParsedVersion): Int {
        compareValues(major, other.major).let { if (it != 0) return it }
        compareValues(minor, other.minor).let { if (it != 0) return it }
        compareValues(patch, other.patch).let { if (it != 0) return it }
        if (preRelease.isEmpty() || other.preRelease.isEmpty()) {
            return compareValues(preRelease.isEmpty(), other.preRelease.isEmpty())
        }
        for (i in 0 until minOf(preRelease.size, other.preRelease.size)) {
            val result = compareIdentifiers(preRelease[i], other.preRelease[i])
            if (result != 0) return result
        }
        return compareValues(preRelease.size, other.preRelease.size)
    }

    private fun compareIdentifiers(a: String, b: String): Int {
        val na = a.toLongOrNull()
        val nb = b.toLongOrNull()
        return when {
            na != null && nb != null -> compareValues(na, nb)
            na != null -> -1
            nb != null -> 1
            else -> a.compareTo(b)
        }
    }
}
