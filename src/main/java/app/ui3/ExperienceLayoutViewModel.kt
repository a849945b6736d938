/*
 * Saves a chosen experience mode and, only for the essential mode, also pins the home layout,
 * writing through two injected stores one after the other.
 */
package app.ui3

import androidx.lifecycle.ViewModel
import com.teltavan.tv.data.local.ExperienceModeStore
import com.teltavan.tv.data.local.LayoutPreferenceDataStore
import com.teltavan.tv.domain.model.ExperienceMode
import com.teltavan.tv.domain.model.HomeLayout

class ExperienceLayoutViewModel(
    private val experienceModeDataStore: ExperienceModeStore,
    private val layoutPreferenceDataStore: LayoutPreferenceDataStore
) : ViewModel() {
    /**
     * Saves the mode before touching the layout, so if that save throws, the layout is never
     * changed; any mode other than essential leaves the current layout as it was.
     */
    suspend fun applyMode(mode: ExperienceMode) {
        experienceModeDataStore.saveMode(mode)
        // The essential experience always uses the modern home layout.
        if (mode == ExperienceMode.ESSENTIAL) {
            layoutPreferenceDataStore.setHomeLayout(HomeLayout.MODERN)
        }
    }
}
