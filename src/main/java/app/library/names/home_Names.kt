package home

// The hero backdrop handed from a home row to the title's page, under the name ItemActionHandler reads it by
// (home.CollectionViewModel.sessionTokenA). It is app.home.HomeSupportUtils' companion field; that file stays out of
// the build (see build-excluded.tsv), and the files that write the token through it are out too.

object CollectionViewModel {
    @JvmStatic
    var sessionTokenA: String? = null

    // The last non-blank backdrop, kept when a blank one overwrites sessionTokenA (HeroUpdateLambda's kind 1).
    @JvmStatic
    var sessionTokenB: String? = null
}
