package app.player

// The subtitle rails' entries under the names this version's rail pieces read them by.

/** A language rail entry, its label and number of tracks (CountLabelContent: `label`, `count`). */
typealias SelectableItem = SubtitleLanguageRailItem

/** The option rail's entry as SubtitleRestoreJob reads its tracks. */
typealias SubtitleOption = LanguageOption

/** An option's id under the name SubtitleStyleFocusAction compares the remembered choice with. */
val LanguageOption.key: String get() = id

/** The overlay's focus zone (options or style rail), which app.player's focus steps read unimported. */
typealias CollectionViewModel = collection.CollectionViewModel

/** The option rail scrolled so that [index] is its first item (SubtitleRestoreJob, before it asks that item for focus). */
suspend fun scrollListToIndex(state: androidx.compose.foundation.lazy.LazyListState, index: Int) = state.scrollToItem(index)
