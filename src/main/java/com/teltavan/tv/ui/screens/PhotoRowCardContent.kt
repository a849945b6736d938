/*
 * Draws one person image, loaded from its URL, so that it fills the whole card with rounded
 * corners; the column scope is not used.
 */
package com.teltavan.tv.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.teltavan.tv.data.model.PersonImage

internal class PhotoRowCardContent(
    private val photo: PersonImage
) {
    @Composable
    operator fun invoke(column: ColumnScope) {
        // Crop scales the image to cover the area and cuts off the overflow, then the 10 dp clip
        // rounds the visible edges; no content description is given.
        AsyncImage(
            model = photo.url,
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(10.dp)),
            contentScale = ContentScale.Crop
        )
    }
}
