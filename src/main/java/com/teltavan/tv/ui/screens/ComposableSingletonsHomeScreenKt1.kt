/*
 * Holds the animated-content lambda that draws the home screen backdrop for the current image, or
 * black when there is none. A non-null target is loaded with Coil and cropped to fill the screen.
 * A vertical gradient is then drawn over it.
 */
package com.teltavan.tv.ui.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale

import coil.compose.AsyncImage

internal object ComposableSingletonsHomeScreenKt1 {
    val lambda1: @Composable AnimatedContentScope.(String?) -> Unit = { targetBackdrop ->
        if (targetBackdrop != null) {
            AsyncImage(
                model = targetBackdrop,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .drawWithContent {
                        // Main backdrop
                        drawContent()
                        // Bottom-weighted gradient over the backdrop
                        drawRect(
                            brush = Brush.verticalGradient(
                                colorStops = arrayOf(
                                    0.30f to Color.Transparent,
                                    0.72f to Color.Black.copy(alpha = 0.75f),
                                    1.0f  to Color.Black,
                                ),
                            )
                        )
                    },
                contentScale = ContentScale.Crop
            )
        } else {
            // With no backdrop, the space is still filled with black rather than left empty.
            Box(Modifier.fillMaxSize().background(Color.Black))
        }
    }
}
