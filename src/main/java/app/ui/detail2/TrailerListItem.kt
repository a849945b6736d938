package app.ui.detail2

import com.teltavan.tv.domain.model.MetaPreview
import com.teltavan.tv.domain.model.MetaTrailer

/** A trailer row's item: the title it belongs to and the trailer it plays (Java reads both as fields). */
data class TrailerListItem(@JvmField val preview: MetaPreview, @JvmField val trailer: MetaTrailer)
