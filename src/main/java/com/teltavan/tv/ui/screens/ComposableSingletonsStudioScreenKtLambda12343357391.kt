/*
 * Composable grid-item lambda that shows the "Movies" section title in a lazy grid.
 */
package com.teltavan.tv.ui.screens

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsStudioScreenKtLambda12343357391 {
    val lambda1: @Composable LazyGridItemScope.() -> Unit = {
        StudioSectionTitle("Movies")
    }
}
