package app.snapshot

// Compose's state map under the name home's row positions take it by (ContinueWatchingLambda: each row's saved
// index and its list state, by row key).
typealias ActionState = androidx.compose.runtime.snapshots.SnapshotStateMap<Any?, Any?>
