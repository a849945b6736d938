package app.catalog

/** Bound reference to `HomeViewModel.submitSearch` that passes null as its last argument. */
class SearchSubmitReference(private val viewModel: HomeViewModel) : ((String, String, String?, String) -> Unit) {
    /**
     * Fits the four-argument callback type expected by search callers.
     */
    override fun invoke(query: String, type: String, genre: String?, language: String) {
        viewModel.submitSearch(query, type, genre, language, null)
    }
}
