/*
 * Adds shimmering loading placeholders to a lazy list, each sized by CardDimensions and followed
 * by an empty spacer as tall as the card's text lines. The spacer makes a placeholder take the
 * same space as a real card with its title, so rows keep their height when real items replace
 * them.
 */
package app.ui3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Card
import androidx.tv.material3.CardDefaults
import androidx.tv.material3.MaterialTheme
import app.cards.CardDimensions
import app.cards.LocalCardDepthStyle
import app.theme.AppSpacing
import app.theme.LocalAppColors
import com.teltavan.tv.domain.model.CardDepthStyle

/**
 * Adds a non-interactive placeholder card followed by the space of one title line.
 */
fun LazyListScope.placeholderCardItem(dimensions: CardDimensions) {
    item {
        // The shape is remembered by corner radius, so it is rebuilt only when the radius changes;
        // the subtitle variant below creates a new one on each recomposition.
        val shape = remember(dimensions.cornerRadius) { RoundedCornerShape(dimensions.cornerRadius) }
        val style: CardDepthStyle = LocalCardDepthStyle.current
        Column(modifier = Modifier.width(dimensions.width)) {
            // onClick does nothing and canFocus is false, so D-pad navigation skips the
            // placeholder. Container and focused colours are both the surface colour, so its look
            // never changes.
            Card(
                onClick = {},
                modifier = Modifier
                    .width(dimensions.width)
                    .height(dimensions.height)
                    .then(Modifier.focusProperties { canFocus = false }),
                shape = CardDefaults.shape(shape),
                colors = CardDefaults.colors(
                    containerColor = LocalAppColors.current.surface,
                    focusedContainerColor = LocalAppColors.current.surface
                )
            ) {
                // The shimmer gets the card's own shape and the depth style read from the
                // composition local, so its outline matches the card.
                PlaceholderShimmer(shape, style)
            }
            // The height takes the raw number of titleMedium's line height as dp: a line height of
            // 24 reserves 24.dp, plus the small top padding.
            Spacer(
                modifier = Modifier
                    .width(dimensions.width)
                    .padding(top = AppSpacing.Default.small)
                    .height(MaterialTheme.typography.titleMedium.lineHeight.value.dp)
            )
        }
    }
}

/**
 * Adds a non-interactive placeholder card followed by the space of a title and a subtitle line.
 */
fun LazyListScope.placeholderCardWithSubtitleItem(dimensions: CardDimensions) {
    item {
        val shape = RoundedCornerShape(dimensions.cornerRadius)
        val style: CardDepthStyle = LocalCardDepthStyle.current
        Column(modifier = Modifier.width(dimensions.width)) {
            // fillMaxWidth inside the fixed-width Column gives the same width as the explicit
            // width in placeholderCardItem.
            Card(
                onClick = {},
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensions.height)
                    .focusProperties { canFocus = false },
                shape = CardDefaults.shape(shape),
                colors = CardDefaults.colors(
                    containerColor = LocalAppColors.current.surface,
                    focusedContainerColor = LocalAppColors.current.surface
                )
            ) {
                PlaceholderShimmer(shape, style)
            }
            // The spacer reserves both text lines: if titleMedium's line height is 24 and
            // labelMedium's is 16, the spacer is 40.dp plus the small top padding.
            val titleLineHeight = MaterialTheme.typography.titleMedium.lineHeight.value
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = AppSpacing.Default.small)
                    .height((MaterialTheme.typography.labelMedium.lineHeight.value + titleLineHeight).dp)
            )
        }
    }
}
