package app.player

import app.trakt.FoundResult
import app.trakt.MetaRepository
import kotlinx.coroutines.flow.first

/** The title [imdbId]'s meta as the add-ons give it, laid over the player (applyMeta); a failed load changes nothing. */
suspend fun loadImdbMeta(viewModel: PlayerViewModel2, imdbId: String) {
    val type = viewModel.contentType ?: return
    val meta = runCatching { ((viewModel.metaRepository as? MetaRepository)?.queryFlow(type, imdbId, null)?.first() as? FoundResult)?.meta }.getOrNull() ?: return
    applyMeta(viewModel, meta)
}
