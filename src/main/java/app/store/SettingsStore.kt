package app.store

/** The settings value screens read from [DataStoreHolder.current]; [DEFAULT] stands until one is provided. */
class SettingsStore {
    companion object {
        @JvmField val DEFAULT = SettingsStore()
    }
}
