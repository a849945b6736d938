package app.library2

import com.teltavan.tv.domain.model.Addon
import kotlinx.coroutines.flow.Flow

/**
 * Read access to the installed add-ons, for services that only look add-ons up. The add-on
 * repository implements it (ServiceFactory casts one binding to both).
 */
interface AddonLookup {
    val installedAddons: Flow<List<Addon>>
}
