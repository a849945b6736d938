package app.settings

import androidx.lifecycle.ViewModel
import com.teltavan.tv.data.local.ExperienceModeStore
import com.teltavan.tv.domain.model.ExperienceMode

/**
 * Exposes the store's mode directly and holds no state of its own.
 */
class ExperienceModeViewModel(
    val experienceModeDataStore: ExperienceModeStore,
) : ViewModel() { val modes = experienceModeDataStore.mode }

/** The settings hub reads the mode under this name. */
val ExperienceModeViewModel.mode get() = modes

/** Saves the mode for the active profile through the first commit's click action (0 essential, 1 advanced); the hub follows through [mode]. */
fun ExperienceModeViewModel.setMode(mode: ExperienceMode) = ExperienceModeAction(this, mode.ordinal).invoke()

/** ExperienceModeAction's view model under another version's name. */
typealias Animator = ExperienceModeViewModel

/** Saves the mode for the active profile. */
suspend fun ExperienceModeViewModel.applyMode(mode: ExperienceMode) = experienceModeDataStore.saveMode(mode)
