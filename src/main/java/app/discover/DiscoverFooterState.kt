package app.discover

/**
 * What the discover grid's footer card offers: buffered results to show, the next page, a page on
 * its way, or nothing (no footer).
 */
enum class DiscoverFooterState { ShowPending, LoadMore, Loading, None }
