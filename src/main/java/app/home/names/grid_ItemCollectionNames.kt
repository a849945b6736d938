package grid

// Home's rows as one value (PlaylistState, its items the rows) under the name MultiLambda's tag 8 casts them to.

typealias ItemCollection = keyscroll.PlaylistState
