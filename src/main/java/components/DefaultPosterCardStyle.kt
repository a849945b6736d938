package components

import androidx.compose.ui.unit.dp

/** The poster look every poster style takes its focus border and scale from. */
object DefaultPosterCardStyle {
    val focusedBorderWidth = 2.dp
    val focusedScale = 1.05f
    // The poster layout setting's default corner (LayoutPreferenceDataStore's radius before it emits).
    val cornerRadius = 12.dp
}
