package app.home

import com.teltavan.tv.domain.model.CatalogRow
import com.teltavan.tv.domain.model.Collection

/** One row of the home list as HomeContent keys it: an add-on catalog, a collection or a section. */
sealed class HomeRow

data class CatalogHomeRow(val row: CatalogRow) : HomeRow()

data class CollectionHomeRow(val collection: Collection) : HomeRow()

data class SectionHomeRow(val key: String) : HomeRow()
