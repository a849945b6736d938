package app.ui8

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.unit.dp
import app.profile.ProfileAvatar
import app.profile.lock.ProfileIndexChecker
import app.state.bridge
import com.teltavan.tv.domain.model.CatalogRow
import com.teltavan.tv.domain.model.Collection
import coil3.compose.AsyncImage

/** The home rows in compiled form (explicit composer and masks), as the first commit's row item calls them (CatalogRowItem). */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
object CardComponents {
    /** [CatalogRowStrip] with its 28 arguments in order, then the composer and its changed and default masks. */
    @JvmStatic
    fun catalogRow(
        row: CatalogRow, onItemClick: Function3<*, *, *, *>, onLoadMore: Function0<*>, canLoadMore: Boolean, heading: String?,
        posterCardStyle: PosterCardStyle, showTitles: Boolean, showRatings: Boolean, showReleaseYear: Boolean, showGenres: Boolean,
        showHeader: Boolean, posterSize: Int, animateFocus: Boolean, showBackdrop: Boolean, watchProgress: Map<*, *>?,
        watchedItems: Map<*, *>?, onItemSelected: Function1<*, *>?, onItemFocused: Function1<*, *>?, onItemLongClick: Function1<*, *>?,
        onItemAction: Function2<*, *, *>?, modifier: Modifier?, isFirstRow: Boolean, focusedIndex: Int, savedIndex: Int,
        onIndexFocused: Function1<*, *>?, rowFocusRequester: FocusRequester?, itemFocusRequester: FocusRequester?,
        listState: LazyListState, composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = bridge(composer) {
        CatalogRowStrip(
            row, onItemClick as (Any?, Any?, Any?) -> Unit, { onLoadMore.invoke() }, canLoadMore, heading, posterCardStyle,
            showTitles, showRatings, showReleaseYear, showGenres, showHeader, posterSize, animateFocus, showBackdrop,
            watchProgress, watchedItems, onItemSelected as ((Any?) -> Unit)?, onItemFocused as ((Any?) -> Unit)?,
            onItemLongClick as ((Any?) -> Unit)?, onItemAction as ((Any?, Any?) -> Unit)?, modifier, isFirstRow, focusedIndex,
            savedIndex, onIndexFocused as ((Any?) -> Unit)?, rowFocusRequester, itemFocusRequester, listState,
        )
    }

    /**
     * A collection's row: its title, then each folder's cover (the style's size) and title; a folder's click gives
     * [onFolderClick] the collection and the folder, its focus gives [onIndexFocused] its index. [rowFocusRequester]
     * sits on the first folder; the one at [focusedIndex] is asked for focus once laid out.
     */
    @JvmStatic
    fun collectionRow(
        collection: Collection, onFolderClick: Function2<*, *, *>, heading: String?, listState: LazyListState,
        cardStyle: PosterCardStyle, focusedIndex: Int, onIndexFocused: Function1<*, *>, modifier: Modifier?,
        rowFocusRequester: FocusRequester?, composer: Composer, changed: Int,
    ) = bridge(composer) {
        val focusedCard = remember { FocusRequester() }
        LaunchedEffect(focusedIndex) {
            if (focusedIndex in collection.folders.indices) ProfileIndexChecker(listOf(focusedCard), 0)(this)
        }
        Column(modifier ?: Modifier) {
            Text(
                heading ?: collection.title,
                Modifier.padding(start = 48.dp, bottom = 8.dp),
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.titleMedium,
            )
            LazyRow(
                state = listState,
                contentPadding = PaddingValues(horizontal = 48.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                itemsIndexed(collection.folders) { index, folder ->
                    var cardModifier: Modifier = Modifier
                    if (index == 0) rowFocusRequester?.let { cardModifier = cardModifier.focusRequester(it) }
                    if (index == focusedIndex) cardModifier = cardModifier.focusRequester(focusedCard)
                    Column(
                        cardModifier
                            .width(cardStyle.width.dp)
                            .onFocusChanged { if (it.isFocused) (onIndexFocused as (Any?) -> Any?).invoke(index) }
                            .clickable { (onFolderClick as (Any?, Any?) -> Any?).invoke(collection, folder) },
                    ) {
                        AsyncImage(
                            folder.coverImageUrl,
                            contentDescription = folder.title,
                            modifier = Modifier.fillMaxWidth().height(cardStyle.height.dp).clip(RoundedCornerShape(cardStyle.cornerRadius.dp)),
                        )
                        if (!folder.hideTitle) {
                            Text(
                                folder.title,
                                Modifier.padding(top = 6.dp),
                                color = MaterialTheme.colorScheme.onBackground,
                                style = MaterialTheme.typography.bodySmall,
                                maxLines = 2,
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * A profile's round avatar as its restart lambda (CardSectionContent) calls it: [ProfileAvatar] with its six
     * arguments, the size a Dp's float (the masks go unread).
     */
    @JvmStatic
    fun ColorAvatar(
        name: String, colorHex: String, modifier: Modifier, size: Float, avatarUrl: String?, ringed: Boolean,
        composer: Composer, changed: Int, default: Int,
    ) = bridge(composer) { ProfileAvatar(name, colorHex, modifier, size.dp, avatarUrl, ringed) }
}
