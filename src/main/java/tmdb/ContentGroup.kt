package tmdb

import com.teltavan.tv.domain.model.MetaPreview

/** One rail of the entity browse page: [items] of one media type in one sort, loaded up to [page]. */
data class ContentGroup(
    val mediaType: MediaType2,
    val sort: SectionSort,
    val items: List<MetaPreview>,
    val page: Int,
    val totalPages: Int,
    val isLoadingMore: Boolean,
)
