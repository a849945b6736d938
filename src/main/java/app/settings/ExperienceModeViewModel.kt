package app.settings

import androidx.lifecycle.ViewModel
import com.teltavan.tv.data.local.ExperienceModeStore

/**
 * Exposes the store's mode directly and holds no state of its own.
 */
class ExperienceModeViewModel(
    val experienceModeDataStore: ExperienceModeStore,
) : ViewModel() { val modes = experienceModeDataStore.mode }
