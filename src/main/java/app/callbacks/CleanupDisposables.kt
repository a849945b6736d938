package app.callbacks

import androidx.compose.runtime.DisposableEffectResult
import app.music.ui.MusicViewModel

/**
 * The music search field's dispose as app/music/ui SearchQueryHandler calls it, with named arguments, which
 * the Java CleanupDisposable (out, build-excluded.tsv) can't take: its kind 4, stopping the music player.
 */
fun CleanupDisposable(viewModel: MusicViewModel, kind: Int): DisposableEffectResult =
    object : DisposableEffectResult {
        override fun dispose() = viewModel.stop()
    }
