package tmdb

/** A TMDB production company a search can offer; opening it browses the company's titles. */
data class CompanyCandidate(val id: Int, val name: String, val logo: String? = null)
