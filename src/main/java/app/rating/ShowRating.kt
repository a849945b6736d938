package app.rating

// A row's list state under the name home's row positions read it by (ContinueWatchingLambda).
typealias ShowRating = androidx.compose.foundation.lazy.LazyListState
