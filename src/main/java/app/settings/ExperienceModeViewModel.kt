package app.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.teltavan.tv.data.local.ExperienceModeStore
import com.teltavan.tv.domain.model.ExperienceMode
import kotlinx.coroutines.launch

/**
 * Exposes the store's mode directly and holds no state of its own.
 */
class ExperienceModeViewModel(
    val experienceModeDataStore: ExperienceModeStore,
) : ViewModel() { val modes = experienceModeDataStore.mode }

/** The settings hub reads the mode under this name. */
val ExperienceModeViewModel.mode get() = modes

/** Saves the mode for the active profile; the hub follows through [mode]. */
fun ExperienceModeViewModel.setMode(mode: ExperienceMode) {
    viewModelScope.launch { experienceModeDataStore.saveMode(mode) }
}
