/*
 * Draws one entry of a collection folder's source list for a TV editor screen: a text column on
 * the left and a row of action buttons on the right. The title and subtitle come from whichever of
 * the nullable source arguments is set, checked in a fixed priority order, and an addon that is
 * flagged missing is shown in the error colour. Every button only forwards sourceIndex to the view
 * model, so this composable holds no state of its own. The one state it writes is
 * pendingFocusIndex, which it shares with the caller and sets just before a removal.
 */
package app.catalog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Border
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.Icon
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import com.teltavan.tv.R
import com.teltavan.tv.domain.model.AddonCatalogCollectionSource
import com.teltavan.tv.domain.model.CollectionFolder
import com.teltavan.tv.domain.model.TmdbCollectionMediaType
import com.teltavan.tv.domain.model.TmdbCollectionSource
import com.teltavan.tv.domain.model.TraktCollectionSource

/**
 * Callers are expected to pass the source object that matches the entry's kind and leave the
 * others null; the title, subtitle and Settings buttons are each picked from whichever arguments
 * are non-null. When addonMissing is true, addonCatalogSource must be non-null, because the
 * subtitle reads its addonId with a non-null assertion that throws otherwise.
 */
@Composable
private fun CollectionSourceSurface(
    addonSource: AvailableCatalog?,
    tmdbSource: TmdbCollectionSource?,
    traktSource: TraktCollectionSource?,
    listSource: AddonCatalogInfo?,
    addonCatalogSource: AddonCatalogCollectionSource?,
    addonMissing: Boolean,
    sourcePrefix: String,
    showGenreFilter: Boolean,
    genreLabel: String,
    viewModel: CollectionViewModel,
    sourceIndex: Int,
    removeFocusRequester: FocusRequester,
    folder: CollectionFolder,
    pendingFocusIndex: MutableState<Int>,
) {
    // The surface is the card background for the whole entry; the Row inside it splits the width
    // between the text column and the buttons.
    BrandSurface(
        modifier = Modifier.fillMaxWidth(),
        color = BrandTheme.colors.surfaceContainerHigh,
        shape = BrandTheme.shapes.medium,
    ) {
        // SpaceBetween pushes the button group to the right edge, and vertical centring keeps it
        // level with the text whether or not the genre filter line is shown.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(BrandTheme.spacing.lg),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1f lets the text column take all the width the button row leaves, so long
            // titles shrink the column instead of pushing the buttons off the card.
            Column(modifier = Modifier.weight(1f)) {
                // The first non-null candidate wins, in this order: addon catalog, TMDB title,
                // Trakt title, list catalog, raw catalog id, then a generic label. Only the two
                // catalogName values get their first character upper-cased, so "popular" becomes
                // "Popular", while a catalogId is shown exactly as stored.
                val title = addonSource?.catalogName
                    ?.replaceFirstChar { it.uppercase() }
                    ?: tmdbSource?.title
                    ?: traktSource?.title
                    ?: listSource?.catalogName?.replaceFirstChar { it.uppercase() }
                    ?: addonCatalogSource?.catalogId
                    ?: stringResource(R.string.collections_editor_source)

                // A missing addon turns the title red so a broken entry stands out in the list
                // without any extra badge.
                Text(
                    text = title,
                    color = if (addonMissing) BrandTheme.colors.error else BrandTheme.colors.onSurface,
                    style = MaterialTheme.typography.bodyMedium,
                )

                // The branches are checked top to bottom, so a missing addon always shows the
                // missing-addon text even when other sources are present.
                val subtitle = when {
                    // Shows the addon id rather than a name, because the resolved addon object
                    // that would carry the name is not available for a missing addon.
                    addonMissing -> stringResource(R.string.collections_editor_addon_missing, addonCatalogSource!!.addonId)
                    // An addon catalog source gets its addon name from the resolved catalog, or
                    // failing that from the list info, e.g. a prefix of "Addon" and an addon named
                    // "Cinema" give "Addon - Cinema".
                    addonCatalogSource != null && addonSource != null -> "$sourcePrefix - ${addonSource.addonName}"
                    addonCatalogSource != null && listSource != null -> "$sourcePrefix - ${listSource.addonName}"
                    // TMDB subtitles are built by a separate helper, while the Trakt branch below
                    // builds its subtitle inline from the source's media type and sort settings.
                    tmdbSource != null -> tmdbSourceSubtitle(tmdbSource)
                    // The Trakt subtitle joins three parts with a bullet: a fixed list label, the
                    // media type, and the sort key followed by a short direction word. For
                    // example, a movie source sorted by "popularity" with sortHow "desc" gives the
                    // list label, the movies label, and the popular label followed by the short
                    // descending word.
                    traktSource != null -> {
                        val mediaLabel = when (traktSource.mediaType) {
                            TmdbCollectionMediaType.MOVIE -> stringResource(R.string.type_movies)
                            TmdbCollectionMediaType.TV -> stringResource(R.string.type_series_plural)
                        }
                        // Known sort keys map to localised labels; any other key is shown as its
                        // raw string, so a new key still produces readable, if untranslated, text.
                        val sortLabel = when (traktSource.sortBy) {
                            "popularity" -> stringResource(R.string.tmdb_entity_rail_popular)
                            "released" -> stringResource(R.string.collections_editor_sort_released)
                            "rank" -> stringResource(R.string.collections_editor_sort_list_order)
                            "added" -> stringResource(R.string.collections_editor_sort_recently_added)
                            "title" -> stringResource(R.string.collections_editor_sort_title)
                            "votes" -> stringResource(R.string.collections_editor_sort_votes)
                            else -> traktSource.sortBy
                        }
                        // Only the exact string "desc" selects the descending label; every other
                        // value of sortHow, including an empty one, is shown as ascending.
                        val directionLabel = if (traktSource.sortHow == "desc") {
                            stringResource(R.string.collections_editor_direction_desc_short)
                        } else {
                            stringResource(R.string.collections_editor_direction_asc_short)
                        }
                        listOf(
                            stringResource(R.string.collections_editor_trakt_list),
                            mediaLabel,
                            "$sortLabel $directionLabel",
                        ).joinToString(" • ")
                    }
                    else -> stringResource(R.string.collections_editor_source)
                }
                // The subtitle uses a 70% alpha error colour for a missing addon so it reads as
                // secondary to the red title above it.
                Text(
                    text = subtitle,
                    color = if (addonMissing) {
                        BrandTheme.colors.error.copy(alpha = 0.7f)
                    } else {
                        BrandTheme.colors.onSurfaceVariant
                    },
                    style = MaterialTheme.typography.bodySmall,
                )

                // The filter line only appears when the caller asks for it; genreLabel is shown as
                // passed and is not checked here.
                if (showGenreFilter) {
                    Spacer(Modifier.height(BrandTheme.spacing.md))
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(BrandTheme.spacing.md),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Small pill labelling the genre filter
                        Box(
                            modifier = Modifier
                                .clip(CircleShape)
                                .background(BrandTheme.colors.surfaceContainerHigh)
                                .padding(horizontal = 10.dp, vertical = BrandTheme.spacing.sm),
                        ) {
                            Text(
                                text = stringResource(R.string.collections_editor_genre_filter),
                                color = BrandTheme.colors.onSurfaceMuted,
                                style = MaterialTheme.typography.labelSmall,
                            )
                        }
                        // Limited to one line with an ellipsis so a long genre list cannot grow
                        // the card's height.
                        Text(
                            text = genreLabel,
                            color = BrandTheme.colors.onSurfaceMuted,
                            style = MaterialTheme.typography.bodySmall,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                        // Opens genre filter editing for this entry through the view model. The
                        // icon has no content description, so the button carries no spoken label
                        // of its own.
                        Button(
                            onClick = { viewModel.editGenreFilter(sourceIndex) },
                            shape = ButtonDefaults.shape(shape = RoundedCornerShape(BrandTheme.radii.md)),
                            colors = ButtonDefaults.colors(
                                containerColor = BrandTheme.colors.surfaceContainerHigh,
                                contentColor = BrandTheme.colors.onSurfaceMuted,
                                focusedContainerColor = BrandTheme.colors.focused,
                                focusedContentColor = BrandTheme.colors.background,
                            ),
                            border = ButtonDefaults.border(
                                focusedBorder = Border(
                                    border = BrandTheme.borders.focusStroke(BrandTheme.spacing.xs, 1f),
                                    shape = RoundedCornerShape(BrandTheme.radii.md),
                                ),
                            ),
                        ) {
                            Icon(Icons.Default.Edit, contentDescription = null)
                        }
                    }
                }
            }

            // Button order here is the order in which D-pad focus moves across them: source
            // settings, move up, move down, remove.
            Row(horizontalArrangement = Arrangement.spacedBy(BrandTheme.spacing.xs)) {
                // The Settings button appears only for a TMDB source and opens that source's
                // editor by index. A Trakt source gets its own button below, so an entry with both
                // sources set would show two Settings icons.
                if (tmdbSource != null) {
                    Button(
                        onClick = { viewModel.editTmdbSource(sourceIndex) },
                        shape = ButtonDefaults.shape(shape = RoundedCornerShape(BrandTheme.radii.md)),
                        colors = ButtonDefaults.colors(
                            containerColor = BrandTheme.colors.surfaceContainer,
                            contentColor = BrandTheme.colors.onSurfaceMuted,
                            focusedContainerColor = BrandTheme.colors.focused,
                            focusedContentColor = BrandTheme.colors.onSurface,
                        ),
                        border = ButtonDefaults.border(
                            focusedBorder = Border(
                                border = BrandTheme.borders.focusStroke(BrandTheme.spacing.xs, 1f),
                                shape = RoundedCornerShape(BrandTheme.radii.md),
                            ),
                        ),
                    ) {
                        Icon(Icons.Default.Settings, contentDescription = null)
                    }
                }
                // Same layout as the TMDB button but routed to the Trakt editor. Both use the
                // Settings icon, so the icon alone does not tell them apart.
                if (traktSource != null) {
                    Button(
                        onClick = { viewModel.editTraktSource(sourceIndex) },
                        shape = ButtonDefaults.shape(shape = RoundedCornerShape(BrandTheme.radii.md)),
                        colors = ButtonDefaults.colors(
                            containerColor = BrandTheme.colors.surfaceContainer,
                            contentColor = BrandTheme.colors.onSurfaceMuted,
                            focusedContainerColor = BrandTheme.colors.focused,
                            focusedContentColor = BrandTheme.colors.onSurface,
                        ),
                        border = ButtonDefaults.border(
                            focusedBorder = Border(
                                border = BrandTheme.borders.focusStroke(BrandTheme.spacing.xs, 1f),
                                shape = RoundedCornerShape(BrandTheme.radii.md),
                            ),
                        ),
                    ) {
                        Icon(Icons.Default.Settings, contentDescription = null)
                    }
                }
                // Reordering is left to the view model by index; the button content is delegated,
                // and only the down button's content is also given the folder.
                Button(
                    onClick = { viewModel.moveSourceUp(sourceIndex) },
                    shape = ButtonDefaults.shape(shape = RoundedCornerShape(BrandTheme.radii.md)),
                    colors = ButtonDefaults.colors(
                        containerColor = BrandTheme.colors.surfaceContainer,
                        contentColor = BrandTheme.colors.onSurfaceMuted,
                        focusedContainerColor = BrandTheme.colors.focused,
                        focusedContentColor = BrandTheme.colors.onSurface,
                    ),
                    border = ButtonDefaults.border(
                        focusedBorder = Border(
                            border = BrandTheme.borders.focusStroke(BrandTheme.spacing.xs, 1f),
                            shape = RoundedCornerShape(BrandTheme.radii.md),
                        ),
                    ),
                ) {
                    MoveUpButtonContent(sourceIndex)
                }
                // The down button passes folder to its content along with the index, while its
                // click handler, like the up button's, sends only sourceIndex.
                Button(
                    onClick = { viewModel.moveSourceDown(sourceIndex) },
                    shape = ButtonDefaults.shape(shape = RoundedCornerShape(BrandTheme.radii.md)),
                    colors = ButtonDefaults.colors(
                        containerColor = BrandTheme.colors.surfaceContainer,
                        contentColor = BrandTheme.colors.onSurfaceMuted,
                        focusedContainerColor = BrandTheme.colors.focused,
                        focusedContentColor = BrandTheme.colors.onSurface,
                    ),
                    border = ButtonDefaults.border(
                        focusedBorder = Border(
                            border = BrandTheme.borders.focusStroke(BrandTheme.spacing.xs, 1f),
                            shape = RoundedCornerShape(BrandTheme.radii.md),
                        ),
                    ),
                ) {
                    MoveDownButtonContent(sourceIndex, folder)
                }
                // pendingFocusIndex is written before removeSource so the index is already stored
                // when the view model's change causes the list to recompose. removeFocusRequester
                // is attached to this button, which lets the caller move focus onto it from
                // outside. The focused content colour is the error colour to mark the action as
                // destructive.
                Button(
                    onClick = {
                        pendingFocusIndex.value = sourceIndex
                        viewModel.removeSource(sourceIndex)
                    },
                    modifier = Modifier.focusRequester(removeFocusRequester),
                    shape = ButtonDefaults.shape(shape = RoundedCornerShape(BrandTheme.radii.md)),
                    colors = ButtonDefaults.colors(
                        containerColor = BrandTheme.colors.surfaceContainer,
                        contentColor = BrandTheme.colors.onSurfaceMuted,
                        focusedContainerColor = BrandTheme.colors.focused,
                        focusedContentColor = BrandTheme.colors.error,
                    ),
                    border = ButtonDefaults.border(
                        focusedBorder = Border(
                            border = BrandTheme.borders.focusStroke(BrandTheme.spacing.xs, 1f),
                            shape = RoundedCornerShape(BrandTheme.radii.md),
                        ),
                    ),
                ) {
                    // Like the other action buttons, the icon has no content description, so the
                    // button is identified only by its glyph.
                    Icon(Icons.Default.Delete, contentDescription = null)
                }
            }
        }
    }
}
