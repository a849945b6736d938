/*
 * Renders one row of an editor list, either a folder or a collection, as a title column beside
 * four action buttons: move up, move down, edit and delete. The private constructor stores an
 * integer mode next to an untyped item, and each public constructor fixes that pair, so invoke can
 * branch on mode and cast the item back to its type. Both layouts share the same four click
 * callbacks and two boolean flags. A true flag dims the folder's arrow icon but disables the
 * collection's arrow button. An optional FocusRequester is attached only to the edit button,
 * letting a caller request focus on it.
 */
package app.catalog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.tv.material3.Border
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.Icon
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import com.teltavan.tv.R
import com.teltavan.tv.domain.model.Collection
import com.teltavan.tv.domain.model.CollectionFolder
import com.teltavan.tv.domain.model.PosterShape
import designsystem.appBorders
import designsystem.appColors
import theme.AppRadius
import theme.AppSpacing
import theme.LocalAppColors

/**
 * Mode 0 means item is a CollectionFolder, and 1 means a Collection. Keeping this constructor
 * private means no caller can pair a mode with the wrong item type, which the casts in both
 * content functions rely on.
 */
class CollectionCardContent private constructor(
    val mode: Int,
    val item: Any,
    val firstEnabled: Boolean,
    val onFirstClick: () -> Unit,
    val secondEnabled: Boolean,
    val onSecondClick: () -> Unit,
    val focusRequester: FocusRequester?,
    val onThirdClick: () -> Unit,
    val onFourthClick: () -> Unit,
) {
    /**
     * Builds the collection layout with mode 1 and forwards the arguments in the primary
     * constructor's order.
     */
    constructor(
        collection: Collection,
        firstEnabled: Boolean,
        onFirstClick: () -> Unit,
        secondEnabled: Boolean,
        onSecondClick: () -> Unit,
        focusRequester: FocusRequester?,
        onThirdClick: () -> Unit,
        onFourthClick: () -> Unit,
    ) : this(
        1,
        collection,
        firstEnabled,
        onFirstClick,
        secondEnabled,
        onSecondClick,
        focusRequester,
        onThirdClick,
        onFourthClick,
    )

    /**
     * Builds the folder layout with mode 0. Its parameter order differs from the collection
     * constructor: the callbacks come mostly first and the two flags last. Named arguments at call
     * sites avoid swapping them, and they are reordered here into the primary constructor's
     * layout.
     */
    constructor(
        folder: CollectionFolder,
        onFirstClick: () -> Unit,
        onSecondClick: () -> Unit,
        onThirdClick: () -> Unit,
        focusRequester: FocusRequester?,
        onFourthClick: () -> Unit,
        firstEnabled: Boolean,
        secondEnabled: Boolean,
    ) : this(
        0,
        folder,
        firstEnabled,
        onFirstClick,
        secondEnabled,
        onSecondClick,
        focusRequester,
        onThirdClick,
        onFourthClick,
    )

    /**
     * Makes the object callable as a composable, for example content(this) inside a Box. The scope
     * is handed on to whichever layout is chosen.
     */
    @Composable
    operator fun invoke(surface: BoxScope) {
        // Only 0 selects the folder layout; any other mode, including 1, falls through to the
        // collection layout.
        when (mode) {
            0 -> folderContent(surface)
            else -> collectionContent(surface)
        }
    }

    @Composable
    private fun folderContent(surface: BoxScope) {
            // This cast matches for objects built through the folder constructor, since mode 0 is
            // set only there.
            val folder = item as CollectionFolder
            Row(
                modifier = Modifier.fillMaxWidth().padding(AppSpacing.md),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) gives the text column all the width the button row leaves, so a long
                // title is cut instead of pushing the buttons off the row.
                Column(modifier = Modifier.weight(1f)) {
                    // A single line with ellipsis keeps every folder row the same height whatever
                    // the title length.
                    Text(
                        text = folder.title,
                        color = LocalAppColors.current.textPrimary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.titleSmall,
                    )
                    // The when is used as a value, so the compiler requires it to cover every
                    // PosterShape; adding a shape means adding a branch here.
                    val shape = when (folder.tileShape) {
                        PosterShape.POSTER -> stringResource(R.string.collections_editor_shape_poster)
                        PosterShape.LANDSCAPE -> stringResource(R.string.collections_editor_shape_wide)
                        PosterShape.SQUARE -> stringResource(R.string.collections_editor_shape_square)
                    }
                    // Joins the shape label and a formatted source count. For example, a landscape
                    // folder with 3 sources shows the wide label, a hyphen, then the count string
                    // built from 3.
                    Text(
                        text = "$shape - ${stringResource(R.string.collections_editor_source_count, folder.sources.size)}",
                        color = LocalAppColors.current.textSecondary,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                Row(horizontalArrangement = Arrangement.spacedBy(AppSpacing.xs)) {
                    // A true firstEnabled draws the up icon at 0.4 alpha, and false draws it fully
                    // opaque. No enabled flag is passed here, so only the icon's alpha depends on
                    // the flag, not the click target.
                    CompactActionButton(onClick = onFirstClick) {
                        Icon(
                            imageVector = Icons.Default.KeyboardArrowUp,
                            contentDescription = null,
                            modifier = Modifier.alpha(if (firstEnabled) 0.4f else 1f),
                        )
                    }
                    // Follows the same alpha rule as the up icon, driven by secondEnabled.
                    CompactActionButton(onClick = onSecondClick) {
                        Icon(
                            imageVector = Icons.Default.KeyboardArrowDown,
                            contentDescription = null,
                            modifier = Modifier.alpha(if (secondEnabled) 0.4f else 1f),
                        )
                    }
                    // The focus requester, when given, goes on the edit button only. With null,
                    // the button gets a plain Modifier.
                    CompactActionButton(
                        onClick = onThirdClick,
                        modifier = if (focusRequester != null) Modifier.focusRequester(focusRequester) else Modifier,
                    ) {
                        Icon(imageVector = Icons.Default.Edit, contentDescription = null)
                    }
                    // Delete always forwards to onFourthClick, with no flag involved.
                    CompactActionButton(onClick = onFourthClick) {
                        Icon(imageVector = Icons.Default.Delete, contentDescription = null)
                    }
                }
            }
        }

    @Composable
    private fun collectionContent(surface: BoxScope) {
            // Mode 1 is set only by the collection constructor, so this cast matches it.
            val collection = item as Collection
            // Uses larger padding and button spacing than the folder row, which uses md and xs.
            Row(
                modifier = Modifier.fillMaxWidth().padding(AppSpacing.lg),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = collection.title,
                        color = appColors.textPrimary,
                        style = MaterialTheme.typography.titleMedium,
                    )
                    // Formats the folder count into a resource string; for example, a collection
                    // with 2 folders passes 2.
                    Text(
                        text = stringResource(R.string.collections_folder_count, collection.folders.size),
                        color = appColors.textSecondary,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                Row(horizontalArrangement = Arrangement.spacedBy(AppSpacing.sm)) {
                    // Here the flag is inverted into enabled, so firstEnabled true disables the up
                    // button. The same colors and focused border are repeated on all four buttons,
                    // so a style change must be made in each one.
                    Button(
                        onClick = onFirstClick,
                        enabled = !firstEnabled,
                        shape = ButtonDefaults.shape(shape = RoundedCornerShape(AppRadius.md)),
                        colors = ButtonDefaults.colors(
                            containerColor = appColors.surface,
                            contentColor = appColors.onSurface,
                            focusedContainerColor = appColors.focusContainer,
                            focusedContentColor = appColors.onFocusContainer,
                        ),
                        border = ButtonDefaults.border(
                            focusedBorder = Border(
                                border = appBorders.focusStroke(AppSpacing.xs, 1f),
                                shape = RoundedCornerShape(AppRadius.md),
                            ),
                        ),
                    ) {
                        Icon(imageVector = Icons.Default.KeyboardArrowUp, contentDescription = null)
                    }
                    // The down button follows the same inversion with secondEnabled.
                    Button(
                        onClick = onSecondClick,
                        enabled = !secondEnabled,
                        shape = ButtonDefaults.shape(shape = RoundedCornerShape(AppRadius.md)),
                        colors = ButtonDefaults.colors(
                            containerColor = appColors.surface,
                            contentColor = appColors.onSurface,
                            focusedContainerColor = appColors.focusContainer,
                            focusedContentColor = appColors.onFocusContainer,
                        ),
                        border = ButtonDefaults.border(
                            focusedBorder = Border(
                                border = appBorders.focusStroke(AppSpacing.xs, 1f),
                                shape = RoundedCornerShape(AppRadius.md),
                            ),
                        ),
                    ) {
                        Icon(imageVector = Icons.Default.KeyboardArrowDown, contentDescription = null)
                    }
                    // Edit passes no enabled argument, so it uses the Button default. The optional
                    // focus requester is attached the same way as in the folder layout.
                    Button(
                        onClick = onThirdClick,
                        modifier = if (focusRequester != null) Modifier.focusRequester(focusRequester) else Modifier,
                        shape = ButtonDefaults.shape(shape = RoundedCornerShape(AppRadius.md)),
                        colors = ButtonDefaults.colors(
                            containerColor = appColors.surface,
                            contentColor = appColors.onSurface,
                            focusedContainerColor = appColors.focusContainer,
                            focusedContentColor = appColors.onFocusContainer,
                        ),
                        border = ButtonDefaults.border(
                            focusedBorder = Border(
                                border = appBorders.focusStroke(AppSpacing.xs, 1f),
                                shape = RoundedCornerShape(AppRadius.md),
                            ),
                        ),
                    ) {
                        Icon(imageVector = Icons.Default.Edit, contentDescription = null)
                    }
                    // Delete switches its content to the danger color when focused, while the
                    // other three buttons use onFocusContainer.
                    Button(
                        onClick = onFourthClick,
                        shape = ButtonDefaults.shape(shape = RoundedCornerShape(AppRadius.md)),
                        colors = ButtonDefaults.colors(
                            containerColor = appColors.surface,
                            contentColor = appColors.onSurface,
                            focusedContainerColor = appColors.focusContainer,
                            focusedContentColor = appColors.danger,
                        ),
                        border = ButtonDefaults.border(
                            focusedBorder = Border(
                                border = appBorders.focusStroke(AppSpacing.xs, 1f),
                                shape = RoundedCornerShape(AppRadius.md),
                            ),
                        ),
                    ) {
                        Icon(imageVector = Icons.Default.Delete, contentDescription = null)
                    }
                }
            }
    }
}
