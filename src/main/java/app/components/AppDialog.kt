package app.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui8.DefaultSpacing
import app.ui8.PosterCardStyle

/** The app's dialog (app.dialogs) as home's dialogs call it, with the content's width as a Dp. */
@Composable
fun AppDialog(
    onDismiss: () -> Unit,
    title: String,
    subtitle: String,
    width: Dp = 480.dp,
    content: @Composable () -> Unit,
) = app.dialogs.AppDialog(onDismiss, title, subtitle, width.value.toInt(), content = content)

/** The theme's poster card (every size from the tokens), whose focus border and scale home's styles keep. */
val defaultPosterCardStyle: PosterCardStyle get() = DefaultSpacing.defaultPadding
