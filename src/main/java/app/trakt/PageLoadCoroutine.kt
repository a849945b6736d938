/*
 * Suspend helpers forward a query and page index to a HomeViewModel2 loader and return its list.
 */
package app.trakt

suspend fun loadPageA(query: String?, loader: HomeViewModel2, pageIndex: Int): List<FeedItem> {
    // A null query returns an empty list without calling the loader.
    if (query == null) return emptyList()
    return loader.loadItems(query, pageIndex)
}
suspend fun loadPageB(query: String?, loader: HomeViewModel2, pageIndex: Int): List<FeedItem> {
    if (query == null) return emptyList()
    return loader.loadItemsAlt(query, pageIndex)
}
suspend fun loadPageDirect(query: String, loader: HomeViewModel2, pageIndex: Int): List<FeedItem> {
    return loader.loadItems(query, pageIndex)
}
