package app.store

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/** Holds the composition local that hands the settings down the UI tree. */
object DataStoreHolder {
    @JvmField
    val current: ProvidableCompositionLocal<SettingsStore> = staticCompositionLocalOf { SettingsStore.DEFAULT }
}
