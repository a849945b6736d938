package app.profile.lock

import com.teltavan.tv.data.remote.supabase.ProfileBackgroundCatalogItem

// ProfileTransition's stability bits: `$stable` is the field the Compose compiler adds to the class,
// which Kotlin source can't name; the item is stable (0).
@Suppress("ObjectPropertyName")
internal val ProfileBackgroundCatalogItem.Companion.`$stable`: Int get() = 0
