/*
 * Wraps a catalog item as a ProfileBackground; toString prints it under the Catalog label.
 */
package app.profile.lock

import com.teltavan.tv.data.remote.supabase.ProfileBackgroundCatalogItem

data class CatalogBackground(val background: ProfileBackgroundCatalogItem) : ProfileBackground {
    override fun toString(): String = "Catalog(background=$background)"
}
