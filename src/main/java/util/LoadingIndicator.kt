package util

import androidx.compose.runtime.Composable

/** The screens' loading spinner under this version's name. */
@Composable
fun LoadingIndicator() = app.components.LoadingIndicator()
