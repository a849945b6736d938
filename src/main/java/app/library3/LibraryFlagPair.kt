/*
 * Pairs a library-membership flag with whether the held preview's id appears in the given set of
 * watched ids.
 */
package app.library3

import com.teltavan.tv.domain.model.MetaPreview

private class LibraryFlagPair(private val meta: MetaPreview) : Function2<Boolean, Set<String>, Pair<Boolean, Boolean>> {
    override operator fun invoke(inLibrary: Boolean, watchedIds: Set<String>): Pair<Boolean, Boolean> =
        inLibrary to watchedIds.contains(meta.id)
}
