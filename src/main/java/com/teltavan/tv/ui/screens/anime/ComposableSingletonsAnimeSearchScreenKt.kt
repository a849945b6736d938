/*
 * Provides the back-arrow content for the anime search screen: a 20dp ArrowBack icon, with no
 * content description, in a reusable RowScope lambda.
 */
package com.teltavan.tv.ui.screens.anime

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val animeSearchBackLambda: @Composable RowScope.() -> Unit = {
    Icon(
        imageVector = Icons.Filled.ArrowBack,
        contentDescription = null,
        modifier = Modifier.size(20.dp),
    )
}
