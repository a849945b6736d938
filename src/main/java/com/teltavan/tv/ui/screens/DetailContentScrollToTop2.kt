/*
 * Suspending action that animates its scroll state back to the top.
 */
package com.teltavan.tv.ui.screens

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope

private class DetailContentScrollToTop2(
    private val scrollState: ScrollState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until the scroll reaches offset 0.
        scrollState.animateScrollTo(0)
    }

}
