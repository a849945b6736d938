package app.profileselect

typealias d0_2 = androidx.compose.foundation.lazy.LazyListState
