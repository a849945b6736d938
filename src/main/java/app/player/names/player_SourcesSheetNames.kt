package app.player

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.playback.streamBaseKey
import app.theme.AppTheme
import app.theme.ExtendedAppColors
import app.theme.LocalExtendedColors
import app.theme2.ThemeColors
import app.theme2.ThemeWrapper
import com.teltavan.tv.domain.model.Stream

// What the sources sheet reads (SourcesSheet): the theme's colours and steps under its names, a stream's key in the
// list, and the state's streams as the add-on filter leaves them with the stream playing.

internal val AppTheme.colors: ThemeColors @Composable get() = ThemeWrapper.ColorsLocal.current
internal val ThemeColors.panelBackground: Color get() = surface
internal val AppTheme.textColors: ExtendedAppColors @Composable get() = LocalExtendedColors.current
internal val ExtendedAppColors.secondary: Color get() = textSecondary
internal val theme.AppSpacing.panelPadding: Dp get() = contentGap

/**
 * The stream's key in a list, the stream list's own ([streamBaseKey]); the [occurrence]th stream with the same key
 * after the first gets "#occurrence" added so that each key stays unique.
 */
internal fun Stream.stableKey(occurrence: Int): String {
    val key = streamBaseKey(this)
    return if (occurrence == 0) key else "$key#$occurrence"
}

/** The add-ons that listed streams, in their order. */
internal val PlayerUiState.availableAddons: List<String> get() = sources.map { it.addonName }.filter { it.isNotEmpty() }.distinct()

/** The title's streams, of the filter's add-on alone when one is chosen. */
internal val PlayerUiState.streams: List<Stream> get() = selectedAddonFilter?.let { addon -> sources.filter { it.addonName == addon } } ?: sources

private val PlayerUiState.playing: Stream? get() = sources.getOrNull(currentSource ?: -1)
internal val PlayerUiState.selectedInfoHash: String? get() = playing?.effectiveInfoHash
internal val PlayerUiState.selectedFileIdx: Int? get() = playing?.effectiveFileIdx
internal val PlayerUiState.selectedAddonName: String? get() = playing?.addonName
internal val PlayerUiState.selectedStreamUrl: String? get() = playing?.streamUrl
/** The episode's line beside its numbers: its name. */
internal val PlayerUiState.episodeInfo: String? get() = episodeTitle
