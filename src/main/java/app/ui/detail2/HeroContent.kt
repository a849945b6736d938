/*
 * Draws the hero block of a detail screen as an invokable class that holds every value and
 * callback it needs. A top row of actions comes first: play, a library toggle, a watched toggle
 * that appears only for movies, and a trailer card that appears only when hasTrailer is set. Below
 * it come an optional tagline, ratings, a description, metadata details and a company row. Each
 * optional section is skipped along with its spacer when its data is null, blank or empty. Several
 * children receive onPlay as their onRight handler, and focusRequester goes to both the play
 * button and the description.
 */
package app.ui.detail2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.ui.components.ExpandableDescription
import app.ui.components.RatingsRow
import app.ui.theme.LocalAppColors
import app.theme2.ThemeTokens
import coil3.compose.AsyncImagePainter
import com.teltavan.tv.R
import com.teltavan.tv.domain.model.MDBListRatings
import com.teltavan.tv.domain.model.Meta
import com.teltavan.tv.domain.model.NextToWatch

class HeroContent(
    val tagline: String?,
    val ratings: MDBListRatings?,
    val meta: Meta,
    val showCast: Boolean,
    val showProduction: Boolean,
    val progress: Float?,
    val onCompanyClick: ((Any?, Any?, Any?) -> Unit)?,
    val onPlay: () -> Unit,
    val nextToWatch: NextToWatch?,
    val onDetails: () -> Unit,
    val onShare: () -> Unit,
    val focusRequester: FocusRequester,
    val index: Int,
    val onRemove: () -> Unit,
    val inLibrary: Boolean,
    val painter: AsyncImagePainter,
    val onLibraryToggle: () -> Unit,
    val onWatchToggle: () -> Unit,
    val watched: Boolean,
    val onMarkWatched: () -> Unit,
    val locked: Boolean,
    val hasTrailer: Boolean,
    val trailerIcon: AsyncImagePainter,
    val onPlayTrailer: () -> Unit,
    val onExpand: () -> Unit
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        Column {
            Row(
                horizontalArrangement = Arrangement.spacedBy(ThemeTokens.medium),
                verticalAlignment = Alignment.CenterVertically
            ) {
                val text = nextToWatch?.displayText
                // Keyed on onPlay and onRemove, so the PairedAction is built again only when one
                // of those callbacks changes. Without the keys, PlayButton would get a new object
                // on every recomposition.
                val function = remember(onPlay, onRemove) {
                    PairedAction(onPlay, onRemove, 0)
                }
                PlayButton(text, onDetails, onShare, focusRequester, index, function)
                // Exactly one of icon and image is non-null: in the library it shows the check
                // icon, and out of it the painter image. The label switches the same way.
                ActionButton(
                    icon = if (inLibrary) Icons.Filled.Check else null,
                    image = if (!inLibrary) painter else null,
                    label = if (inLibrary) {
                        stringResource(R.string.hero_remove_from_library)
                    } else {
                        stringResource(R.string.hero_add_to_library)
                    },
                    onClick = onLibraryToggle,
                    extraContent = onWatchToggle,
                    onRight = onPlay
                )
                // Only an apiType exactly equal to "movie" gets the watched toggle. Any other
                // value leaves the row with play, library and the optional trailer card.
                if (meta.apiType == "movie") {
                    val watchedIcon = if (watched) Icons.Filled.Visibility else Icons.Filled.VisibilityOff
                    val watchedLabel = if (watched) {
                        stringResource(R.string.hero_mark_unwatched)
                    } else {
                        stringResource(R.string.hero_mark_watched)
                    }
                    // isToggled is the inverse of locked, and default carries the current watched
                    // flag.
                    ActionButton(
                        icon = watchedIcon,
                        label = watchedLabel,
                        onClick = onMarkWatched,
                        isToggled = !locked,
                        default = watched,
                        toggledBg = Color.LightGray,
                        toggledBorder = Color.Black,
                        onRight = onPlay
                    )
                }
                if (hasTrailer) {
                    val label = stringResource(R.string.hero_play_trailer)
                    ImageCard(trailerIcon, label, onPlayTrailer, onPlay, false)
                }
            }
            Spacer(Modifier.height(ThemeTokens.large))
            // A null or blank tagline drops both the text and the spacer after it, so no empty gap
            // is left.
            tagline?.takeIf { it.isNotBlank() }?.let {
                // Limited to one line at 60% of the width and ellipsized when longer.
                Text(
                    text = it,
                    modifier = Modifier.fillMaxWidth(0.6f),
                    color = LocalAppColors.current.textSecondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.labelLarge
                )
                Spacer(Modifier.height(ThemeTokens.medium))
            }
            // Needs ratings that are non-null and not empty by isEmpty(); otherwise the row and
            // its 14dp spacer are both left out.
            if (ratings != null && !ratings.isEmpty()) {
                RatingsRow(ratings)
                Spacer(Modifier.height(14.dp))
            }
            // A null description leaves no text and no bottom padding.
            meta.description?.let {
                ExpandableDescription(
                    text = it,
                    onClick = onExpand,
                    modifier = Modifier.fillMaxWidth(0.6f).padding(bottom = ThemeTokens.medium),
                    focusRequester = focusRequester,
                    onRight = onPlay
                )
            }
            MetaDetails(meta, showCast, showProduction, progress)
            // Needs both a click handler and at least one production company or network. With
            // onCompanyClick null, nothing is shown even when companies exist.
            if (onCompanyClick != null &&
                (meta.productionCompanies.isNotEmpty() || meta.networks.isNotEmpty())
            ) {
                Spacer(Modifier.height(ThemeTokens.medium))
                CompanyRow(
                    meta.productionCompanies,
                    meta.networks,
                    onPlay,
                    onCompanyClick,
                    null
                )
            }
        }
    }
}
