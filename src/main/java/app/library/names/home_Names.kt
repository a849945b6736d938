package home

// The hero backdrop handed from a home row to the title's page, under the name ItemActionHandler reads it by
// (home.CollectionViewModel.sessionTokenA). It is app.home.HomeSupportUtils' companion field, which is not in the
// build yet (nothing writes the token until it is); once it joins, this becomes a typealias to it.

object CollectionViewModel {
    @JvmStatic
    var sessionTokenA: String? = null
}
