package com.teltavan.tv.domain.model

import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.state.bridge
import com.teltavan.tv.R

/** Tab titles as the library shows them, for code in compiled form (explicit Composer). */
object LibraryListTabLocalizationKt {
    /** The local list shows under the app's own name in the current language; other tabs keep their title. */
    @JvmStatic
    fun localizedTitle(tab: LibraryListTab, composer: Composer, changed: Int): String = bridge(composer) {
        if (tab.key == "local") stringResource(R.string.trakt_library_source_teltavan) else tab.title
    }
}
