package common

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer

/** A row's card in its own layer, so the row scrolls it without drawing it again. */
fun Modifier.stableRowItem(): Modifier = graphicsLayer()
