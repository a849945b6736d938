package app.util.log

// Compose's interaction source and press under the names the player's select-key handler takes them by (SelectKeyHandler).

typealias l_2 = androidx.compose.foundation.interaction.MutableInteractionSource
typealias n_2 = androidx.compose.foundation.interaction.PressInteraction.Press
