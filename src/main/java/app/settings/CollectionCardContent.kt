/*
 * Draws the body of one selectable settings card, picking one of three row layouts from the
 * integer variant given at construction. The item is stored as Any and cast inside the matching
 * branch, so the variant and the item's runtime type must agree. Each layout is a full-width
 * padded row: a weighted text column followed by trailing content, whose look depends on the
 * selected flag. Callers invoke an instance like a composable function from inside a column.
 */
package app.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.teltavan.tv.R
import app.catalog.AvailableCatalog
import app.theme2.AppIcons
import app.theme2.LocalAppColors
import app.theme2.Spacing

/**
 * Card body: variants 0 and 1 render a [SettingsPickerOption], any other variant an [AvailableCatalog].
 */
internal class CollectionCardContent(
    private val variant: Int,
    private val item: Any,
    private val selected: Boolean,
) {

    /**
     * Picker options built through this constructor always get variant 1, the layout with trailing
     * text; variant 0 can only be chosen through the primary constructor.
     */
    constructor(option: SettingsPickerOption, selected: Boolean) : this(1, option, selected)

    /**
     * The invoke operator lets a caller write content(scope) inside a composable, so the instance
     * is used like a composable function.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Each branch casts item without checking, so a variant that doesn't match the item's type
        // throws ClassCastException during composition.
        when (variant) {
            0 -> {
                val optionCc = item as SettingsPickerOption
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(Spacing.lg),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Weight 1f gives the text column all the width left after the trailing spacer
                    // and icon, so long titles wrap instead of pushing the check mark out of the
                    // row.
                    Column(modifier = Modifier.weight(1f)) {
                        // When selected, the title uses the theme background colour, the same as
                        // the check icon tint; otherwise it uses the muted colour.
                        Text(
                            text = optionCc.value,
                            fontFamily = optionCc.titleFontFamily,
                            style = MaterialTheme.typography.bodyLarge,
                            color = if (selected) LocalAppColors.current.background else LocalAppColors.current.muted,
                        )
                        // isNullOrBlank treats null and whitespace-only descriptions alike, so a
                        // description of "  " adds neither the spacer nor the second line.
                        if (!optionCc.description.isNullOrBlank()) {
                            Spacer(modifier = Modifier.height(Spacing.xs))
                            Text(
                                text = optionCc.description,
                                color = LocalAppColors.current.textSecondary,
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                    }
                    // The gap and the check mark are added only when selected, so an unselected
                    // row gives its whole width to the text column.
                    if (selected) {
                        Spacer(modifier = Modifier.width(Spacing.sm))
                        Icon(
                            imageVector = Icons.Default.Check,
                            contentDescription = stringResource(R.string.cd_selected),
                            modifier = Modifier.size(20.dp),
                            tint = LocalAppColors.current.background,
                        )
                    }
                }
            }
            // This is the variant 0 layout plus an optional trailing label placed between the text
            // column and the check mark.
            1 -> {
                val optionLs = item as SettingsPickerOption
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(Spacing.lg),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            text = optionLs.value,
                            fontFamily = optionLs.titleFontFamily,
                            style = MaterialTheme.typography.bodyLarge,
                            color = if (selected) LocalAppColors.current.background else LocalAppColors.current.muted,
                        )
                        if (!optionLs.description.isNullOrBlank()) {
                            Spacer(modifier = Modifier.height(Spacing.xs))
                            Text(
                                text = optionLs.description,
                                color = LocalAppColors.current.textSecondary,
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                    }
                    // The trailing label comes after the weighted column, so it keeps its natural
                    // width, and the title column shrinks to make room for it.
                    if (!optionLs.trailingText.isNullOrBlank()) {
                        Spacer(modifier = Modifier.width(Spacing.sm))
                        Text(
                            text = optionLs.trailingText,
                            color = LocalAppColors.current.textSecondary,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                    if (selected) {
                        Spacer(modifier = Modifier.width(Spacing.sm))
                        Icon(
                            imageVector = Icons.Default.Check,
                            contentDescription = stringResource(R.string.cd_selected),
                            modifier = Modifier.size(20.dp),
                            tint = LocalAppColors.current.background,
                        )
                    }
                }
            }
            else -> {
                val catalogPm = item as AvailableCatalog
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(Spacing.lg),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Column(modifier = Modifier.weight(1f)) {
                        // Only the first character is uppercased, so "movie" becomes "Movie" and
                        // "tv series" becomes "Tv series"; an empty type stays empty.
                        Text(
                            text = catalogPm.catalogType.replaceFirstChar { it.uppercase() },
                            style = MaterialTheme.typography.titleSmall,
                            color = LocalAppColors.current.muted,
                        )
                        // The cases are checked in order, so a catalog that requires a genre shows
                        // the required label even if it also lists genre options; with neither,
                        // the value is null.
                        val genreState = when {
                            catalogPm.genreRequired ->
                                stringResource(R.string.collections_editor_genre_required)
                            catalogPm.genreOptions.isNotEmpty() ->
                                stringResource(R.string.collections_editor_genre_optional)
                            else -> null
                        }
                        // listOfNotNull drops a null genre label so no stray separator appears.
                        // For example, name "Top" and addon "Extras" give "Top - Extras", or "Top
                        // - Extras • " followed by the label when one applies.
                        val metaLine = listOfNotNull(
                            "${catalogPm.catalogName} - ${catalogPm.addonName}",
                            genreState,
                        ).joinToString(" • ")
                        Text(
                            text = metaLine,
                            color = LocalAppColors.current.textPrimary,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                    // A selected catalog shows a delete icon with the remove description; an
                    // unselected one shows an add icon in the primary text colour.
                    if (selected) {
                        Icon(
                            imageVector = AppIcons.delete(),
                            contentDescription = stringResource(R.string.collection_editor_remove_cd),
                            tint = LocalAppColors.current.textSecondary,
                        )
                    } else {
                        Icon(
                            imageVector = Icons.Default.Add,
                            contentDescription = stringResource(R.string.cd_add),
                            tint = LocalAppColors.current.textPrimary,
                        )
                    }
                }
            }
        }
    }
}
