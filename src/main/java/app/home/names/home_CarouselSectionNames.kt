package app.home

import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import app.profileselect.ContentBuilder

// Home's list sections as the first commit's HeroCarouselSections names them: its captures line up with
// HeroBannerContent's call, which hands it HomeScreenFocusState and IndexedLabel where it takes these two.

typealias HomeLayoutConfig = HomeScreenFocusState

typealias PosterAppearance = FocusPosition

/** Continue watching's entries (ContinueWatchingRowItem's row, HomeCatalogContent's list). */
val HomeUiState.continueWatchingItems: List<LibraryItem> get() = items

/** LazyListScope.item in compiled form: one section under its key and content type. */
fun ContentBuilder.addSlot(key: Any, contentType: Any?, content: ComposableLambda) =
    item(key, contentType) { content(this, currentComposer, 0) }

/** LazyListScope.items in compiled form: count items, their key and type by index, the content given each index. */
fun ContentBuilder.addItems(count: Int, key: ((Int) -> Any)?, contentType: (Int) -> Any?, content: ComposableLambda) =
    items(count, key, contentType) { index -> content(this, index, currentComposer, 0) }
