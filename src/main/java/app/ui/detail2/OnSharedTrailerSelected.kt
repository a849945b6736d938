package app.ui.detail2

import com.teltavan.tv.domain.model.MetaTrailer

/**
 * Detail screen event that carries a single selected MetaTrailer value.
 */
data class OnSharedTrailerSelected(
    val trailer: MetaTrailer,
) : DetailScreenEvent()
