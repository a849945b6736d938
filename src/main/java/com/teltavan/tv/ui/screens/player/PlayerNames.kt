package com.teltavan.tv.ui.screens.player

import androidx.compose.ui.graphics.Color

// The player's view model and state as this package names them: the ones the player route builds.
typealias PlayerViewModel = app.player.PlayerViewModel2
typealias PlayerUiState = app.player.PlayerUiState

// The overlay cards' accent (the selected entry, its check) and their badges' colour.
val AccentColor = Color(0xFF4FC3F7)
val AccentSecondary = Color(0xFFFFB74D)
