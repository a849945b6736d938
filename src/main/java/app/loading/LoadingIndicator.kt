package app.loading

import androidx.compose.runtime.Composable

/** Home's loading overlay names the screens' spinner (app.components) in this package. */
@Composable
fun LoadingIndicator() = app.components.LoadingIndicator()
