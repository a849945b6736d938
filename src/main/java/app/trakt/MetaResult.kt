package app.trakt

/** The outcome of asking the installed add-ons for a title's meta ([FoundResult] when one had it). */
sealed class MetaResult {
    /** The add-on the title came from was reached first: the catalog's own meta will do. */
    object CatalogSufficient : MetaResult()

    /** No add-on had it: the add-ons asked ([addonNames]) and why each failed. */
    data class Error(val addonNames: List<String>, val failures: List<SourceFailure>) : MetaResult()
}

/** Why one add-on gave no meta. */
data class SourceFailure(val addonName: String, val kind: FailureKind, val details: String)

enum class FailureKind { MISSING, REQUEST_FAILED }
