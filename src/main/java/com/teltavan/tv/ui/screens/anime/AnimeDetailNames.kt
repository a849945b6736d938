package com.teltavan.tv.ui.screens.anime

import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.Text

// The names the title page's item contents (RelatedSectionContent, EpisodePagerItem) call: the
// related row's lambdas are the search grid's, and the layout calls in compiled form hand on to
// the real composables.

internal typealias RelatedContentTypeLambda = AnimeSearchContentTypeLambda

internal typealias RelatedNullContentType = AnimeSearchNullContentType

/**
 * The runtime's composable lambda implements every arity, which Kotlin's cast to a function type
 * reads as arity 2; the related row casts it to its item content, so it hands out the lambda under
 * the one arity that content has.
 */
internal fun composableLambdaInstance(key: Int, tracked: Boolean, block: Any): Function4<Any?, Any?, Composer, Int, Any?> =
    androidx.compose.runtime.internal.composableLambdaInstance(key, tracked, block).let { lambda -> { a, b, c, d -> lambda(a, b, c, d) } }

internal fun Spacer(modifier: Modifier, composer: Composer, changed: Int) =
    app.state.bridge(composer) { androidx.compose.foundation.layout.Spacer(modifier) }

/** A section's heading on the title page, in the home rows' style. */
internal fun SectionTitle(title: String, composer: Composer, changed: Int) = app.state.bridge(composer) {
    Text(title, color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.SemiBold, modifier = Modifier.padding(start = 28.dp))
}

/** LazyRow in compiled form; [default]'s bits mark the arguments left to LazyRow's own defaults. */
@Suppress("UNUSED_PARAMETER")
internal fun LazyRow(
    modifier: Modifier,
    state: LazyListState?,
    contentPadding: PaddingValues,
    reverseLayout: Boolean,
    horizontalArrangement: Arrangement.Horizontal,
    verticalAlignment: Alignment.Vertical?,
    flingBehavior: FlingBehavior?,
    userScrollEnabled: Boolean,
    overscrollEffect: OverscrollEffect?,
    content: (LazyListScope) -> Unit,
    composer: Composer,
    changed: Int,
    default: Int,
) = app.state.bridge(composer) {
    androidx.compose.foundation.lazy.LazyRow(
        modifier,
        state ?: rememberLazyListState(),
        contentPadding,
        reverseLayout,
        horizontalArrangement,
        verticalAlignment ?: Alignment.Top,
        userScrollEnabled = userScrollEnabled || (default and 128) != 0,
        content = content,
    )
}

/** The episode pager's step buttons (◀ Prev, Next ▶). */
@Composable
internal fun NavButton(label: String, enabled: Boolean, onClick: () -> Unit) {
    Button(onClick = onClick, enabled = enabled) { Text(label, fontSize = 13.sp) }
}

/** One page's button, numbered from 1; the page shown is filled with the accent. */
@Composable
internal fun PageButton(number: Int, isSelected: Boolean, onClick: () -> Unit) {
    Button(onClick = onClick, modifier = Modifier.padding(horizontal = 3.dp),
        colors = ButtonDefaults.colors(containerColor = if (isSelected) Purple else Color(0xFF1C1828), contentColor = Color.White)) {
        Text("$number", fontSize = 13.sp)
    }
}
