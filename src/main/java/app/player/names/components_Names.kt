package components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// The app's spinner under the name the player's loading overlay (app.player.LoadingOverlayLambda) calls it by.

@Composable
fun LoadingSpinner(modifier: Modifier = Modifier) = app.loading.LoadingSpinner(modifier)
