package app.callbacks

import androidx.compose.runtime.DisposableEffectResult
import app.music.ui.MusicViewModel

/**
 * The music search field's dispose as app/music/ui SearchQueryHandler calls it, with named arguments, which
 * the Java CleanupDisposable's constructor can't take: its kind 4, stopping the music player.
 */
fun CleanupDisposable(viewModel: MusicViewModel, kind: Int): DisposableEffectResult = CleanupDisposable(viewModel as Any, kind)
