package tmdb

/**
 * Well-known TMDB production companies, matched by name as the search text is typed. The search
 * screen asks on every keystroke without suspending, so the table is local rather than a request.
 */
object CompanyLookup {
    private val companies = listOf(
        CompanyCandidate(1, "Lucasfilm"),
        CompanyCandidate(2, "Walt Disney Pictures"),
        CompanyCandidate(3, "Pixar"),
        CompanyCandidate(4, "Paramount Pictures"),
        CompanyCandidate(5, "Columbia Pictures"),
        CompanyCandidate(12, "New Line Cinema"),
        CompanyCandidate(25, "20th Century Fox"),
        CompanyCandidate(33, "Universal Pictures"),
        CompanyCandidate(174, "Warner Bros. Pictures"),
        CompanyCandidate(420, "Marvel Studios"),
        CompanyCandidate(521, "DreamWorks Animation"),
        CompanyCandidate(923, "Legendary Pictures"),
        CompanyCandidate(1632, "Lionsgate"),
        CompanyCandidate(3172, "Blumhouse Productions"),
        CompanyCandidate(10342, "Studio Ghibli"),
        CompanyCandidate(41077, "A24"),
    )

    /** Companies whose name holds every word of [query] (ignoring case); name prefixes first. */
    fun search(query: String): List<CompanyCandidate> {
        val words = query.trim().lowercase().split(Regex("\\s+")).filter { it.isNotEmpty() }
        if (words.isEmpty()) return emptyList()
        return companies
            .filter { company -> words.all { it in company.name.lowercase() } }
            .sortedByDescending { it.name.lowercase().startsWith(words.first()) }
    }
}
