package app.player

import com.teltavan.tv.domain.model.Meta

/** A recommendation paired with its resolved metadata, if any. */
internal data class ResolvedCandidate(
    val recommendation: PostPlayRecommendation,
    val meta: Meta?,
)
