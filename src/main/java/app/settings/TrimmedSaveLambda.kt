/*
 * Saves a string under a key in the owner's settings store after trimming surrounding whitespace.
 */
package app.settings

import com.teltavan.tv.data.local.BellebexSettingsStore

class TrimmedSaveLambda(
    private val owner: LocalLibraryHolder,
    private val key: String,
    private val value: String
) : suspend () -> Unit {
    override suspend fun invoke() {
        val store: BellebexSettingsStore = this.owner.settingsStore
        // Leading and trailing whitespace is removed before saving, e.g. "  abc " is stored as
        // "abc".
        val settingsValue = this.value.trim()
        store.saveValue(this.key, settingsValue)
    }
}
