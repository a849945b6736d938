package interaction

// The snapshot map of each catalogue row's focused card, under the name home's list sections hand it on by
// (HeroCarouselSections to CatalogRowItem, which takes it as s1.u_2<String, Int>).

typealias ActionState = androidx.compose.runtime.snapshots.SnapshotStateMap<String, Int>
