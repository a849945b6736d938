package app.discover

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import app.retry.CodeHelpers
import app.ui8.PosterCardStyle
import com.teltavan.tv.R
import com.teltavan.tv.domain.model.CardDepthStyle
import com.teltavan.tv.domain.model.MetaPreview
import kotlinx.coroutines.flow.update

// DiscoverRoute (DiscoverUiKt) is the discover screen of another version; these are the names it
// calls on this version's DiscoverViewModel, SearchUiState and catalog options, each pointed at what
// stands for it.

/** A discover title: this version's catalogue preview. */
typealias DiscoverItem = MetaPreview

/** A discover catalogue: this version's catalogue option of an enabled add-on. */
typealias DiscoverCatalog = DiscoverCatalogOption

/** The option's id is its key ("addonId_type_catalogId"), which the selection holds. */
val DiscoverCatalogOption.id: String get() = key
val DiscoverCatalogOption.name: String get() = catalogName

val SearchUiState.posterCardWidth: Int get() = posterCardWidthDp
/** The view model's state flow under the name DiscoverEffectLambda updates it by. */
internal val DiscoverViewModel.mutableUiState get() = uiState
/** A loaded event's value under the name CatalogLoadCollector reads it by. */
internal val app.domain.event.StreamsLoaded<*>.data: Any? get() = value
val SearchUiState.selectedDiscoverCatalog: String get() = selectedDiscoverCatalogKey.orEmpty()

/** The catalogue line names the type when the layout settings add the type to catalogue names. */
val SearchUiState.showDiscoverTypeInSubtitle: Boolean get() = catalogTypeSuffixEnabled

/** Discover loads its catalogues once it shows. */
fun DiscoverViewModel.ensureDiscoverLoaded() = loadInitialRows()

// This version's view model pages discover from the grid's end (loadMoreDiscover), not from the
// focused index.
@Suppress("UNUSED_PARAMETER")
fun DiscoverViewModel.onDiscoverItemFocused(index: Int, count: Int) = Unit

fun DiscoverViewModel.selectDiscoverType(type: String) = onEvent(SelectDiscoverType(type))
fun DiscoverViewModel.selectDiscoverCatalog(catalogKey: String) = onEvent(SelectDiscoverCatalog(catalogKey))

/** The genre menu's first entry ("__default__") is the catalogue without a genre. */
fun DiscoverViewModel.selectDiscoverGenre(genre: String) = onEvent(SelectDiscoverGenre(genre.takeUnless { it == "__default__" }))

/** The grid's end: the buffered results, else the catalogue's next page. */
fun DiscoverViewModel.loadMoreDiscover() = onEvent(ActivityTimes)

/** A long press opens the poster options on the title, with its catalogue's add-on. */
fun DiscoverViewModel.showPosterOptions(item: DiscoverItem, catalog: DiscoverCatalog?) =
    posterOptions._uiState.update { it.copy(target = item, originalItemId = item.id, addonBaseUrl = catalog?.baseUrl.orEmpty()) }

/** The Kotlin form of PosterCardStyle's constructor, in Dp. */
fun PosterCardStyle(width: Dp, height: Dp, cornerRadius: Dp, focusedBorderWidth: Dp, focusedScale: Float): PosterCardStyle =
    PosterCardStyle(width.value, height.value, cornerRadius.value, focusedBorderWidth.value, focusedScale)

/** A content type as the screens name it: movie and series in the app's words, others as given. */
fun CodeHelpers.localizedMediaType(context: Context, type: String): String = when (type.trim().lowercase()) {
    "movie" -> context.getString(R.string.type_movie)
    "series" -> context.getString(R.string.type_series)
    "" -> ""
    else -> type.replaceFirstChar { it.titlecase() }
}

/**
 * The card depth look on a poster: with depth on (for posters), a sheen from the top edge and a
 * shade towards the bottom, their strengths from the setting.
 */
fun Modifier.cardDepth(style: CardDepthStyle, shape: Shape): Modifier {
    if (!style.enabled || !style.posters) return this
    val sheen = Color.White.copy(alpha = style.sheenStrength / 400f)
    val edge = Color.Black.copy(alpha = style.edgeStrength / 200f)
    val coverage = (style.edgeCoverage / 100f).coerceIn(0.05f, 1f)
    return background(Brush.verticalGradient(0f to sheen, (1f - coverage) to Color.Transparent, 1f to edge), shape)
}
