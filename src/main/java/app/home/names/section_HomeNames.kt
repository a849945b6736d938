package section

// Home's row list and its per-row holders under the names HomeLazyColumnContent gives them.

typealias HomeRowGroup = keyscroll.PlaylistState

typealias HomeRow = keyscroll.ItemList<*>
