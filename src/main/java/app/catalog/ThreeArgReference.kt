package app.catalog

/** Function reference to [HomeViewModel.open], which takes three strings. */
class ThreeArgReference(
    val variant: Int,
    val homeViewModel_: HomeViewModel,
) : (String, String, String) -> Unit {
    /**
     * The three strings are forwarded unchanged and in the same order.
     */
    override fun invoke(p1: String, p2: String, p3: String) {
        homeViewModel_.open(p1, p2, p3)
    }
}
