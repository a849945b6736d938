package s1

// The snapshot map home's rows keep each row's focused card in (HomeContent's rowFocusedIndices), under the name
// the first commit's row item types it by (CatalogRowItem). Java callers name SnapshotStateMap itself.

typealias u_2<K, V> = androidx.compose.runtime.snapshots.SnapshotStateMap<K, V>
