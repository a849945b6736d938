/*
 * Holds the movie and show lists of a history mutation request, both empty by default, with value
 * equality defined over exactly those two lists.
 */
package app.ixrivo

import app.backgroundtasks.ServiceFactory

@rd.j_2
class IxrivoHistoryMutationRequestDto(
    val movies: List<IxrivoHistoryMutationMediaDto> = emptyList(),
    val shows: List<IxrivoHistoryMutationMediaDto> = emptyList()
) {
    companion object {
        val serializers: Array<Lazy<*>> = run {
            // PUBLICATION lets concurrent first reads each run the initializer, but all of them
            // then see the single value that was stored first.
            val mode = LazyThreadSafetyMode.PUBLICATION
            arrayOf(lazy(mode, ServiceFactory(10)), lazy(mode, ServiceFactory(11)))
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IxrivoHistoryMutationRequestDto) return false
        if (this.movies != other.movies) return false
        if (this.shows != other.shows) return false
        return true
    }

    override fun hashCode(): Int {
        // Example: a movies hash of 1 and a shows hash of 2 give 1 * 31 + 2 = 33.
        return this.shows.hashCode() + (this.movies.hashCode() * 31)
    }

    override fun toString(): String {
        return "IxrivoHistoryMutationRequestDto(movies=" + this.movies + ", shows=" + this.shows + ")"
    }
}
