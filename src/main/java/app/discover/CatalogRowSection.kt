package app.discover

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme2.ThemeWrapper
import app.ui8.PosterCardStyle
import coil3.compose.AsyncImage
import com.teltavan.tv.R
import com.teltavan.tv.domain.model.CatalogRow
import theme.AppSpacing

/**
 * One search result row: the catalogue's title and add-on, its posters, and a see-all card that
 * opens the whole catalogue. Placeholder posters (the row still loading) take no focus. A poster
 * opens its title with the row's add-on (id, api type, add-on base URL).
 */
@Composable
fun CatalogRowSection(
    row: CatalogRow,
    posterCardStyle: PosterCardStyle,
    libraryKeys: Set<String>,
    watchedKeys: Set<String>,
    focusRequester: FocusRequester,
    initialFocusedIndex: Int,
    onItemFocused: (Int) -> Unit,
    onItemClick: (String, String, String?) -> Unit,
    onViewAll: (String, String, String) -> Unit,
) {
    val listState = rememberLazyListState(initialFirstVisibleItemIndex = initialFocusedIndex.coerceIn(0, (row.items.size - 1).coerceAtLeast(0)))
    val shape = RoundedCornerShape(posterCardStyle.cornerRadius.dp)
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(
            "${row.title} \u2022 ${row.addonName}",
            Modifier.padding(horizontal = AppSpacing.screenPadding),
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.titleMedium,
        )
        LazyRow(
            state = listState,
            contentPadding = PaddingValues(horizontal = AppSpacing.screenPadding),
            horizontalArrangement = Arrangement.spacedBy(AppSpacing.itemGap),
        ) {
            itemsIndexed(row.items, key = { index, item -> "${item.id}#$index" }) { index, item ->
                val placeholder = item.id.startsWith("__placeholder_")
                var focused by remember { mutableStateOf(false) }
                val mark = when {
                    item.id in libraryKeys -> "\u2605 "
                    item.id in watchedKeys -> "\u2713 "
                    else -> ""
                }
                Column(
                    Modifier
                        .width(posterCardStyle.width.dp)
                        .then(if (index == initialFocusedIndex.coerceIn(0, row.items.lastIndex)) Modifier.focusRequester(focusRequester) else Modifier)
                        .onFocusChanged {
                            focused = it.isFocused
                            if (it.isFocused) onItemFocused(index)
                        }
                        .then(if (placeholder) Modifier else Modifier.clickable { onItemClick(item.id, item.apiType, row.addonBaseUrl) }),
                ) {
                    AsyncImage(
                        item.poster.takeUnless { placeholder },
                        contentDescription = item.name,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(posterCardStyle.height.dp)
                            .clip(shape)
                            .border(
                                posterCardStyle.focusedBorderWidth.dp,
                                if (focused) ThemeWrapper.ColorsLocal.current.focus else Color.Transparent,
                                shape,
                            ),
                    )
                    Text(
                        mark + item.name,
                        Modifier.padding(top = 6.dp),
                        color = MaterialTheme.colorScheme.onBackground,
                        style = MaterialTheme.typography.bodySmall,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }
            if (!row.isPlaceholder && row.items.isNotEmpty()) {
                item(key = "see_all") {
                    var focused by remember { mutableStateOf(false) }
                    Box(
                        Modifier
                            .width(posterCardStyle.width.dp)
                            .height(posterCardStyle.height.dp)
                            .clip(shape)
                            .border(1.dp, if (focused) ThemeWrapper.ColorsLocal.current.focus else ThemeWrapper.ColorsLocal.current.border, shape)
                            .onFocusChanged { focused = it.isFocused }
                            .clickable { onViewAll(row.catalogId, row.addonId, row.apiType) },
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(stringResource(R.string.action_see_all), color = MaterialTheme.colorScheme.onBackground)
                    }
                }
            }
        }
    }
}
