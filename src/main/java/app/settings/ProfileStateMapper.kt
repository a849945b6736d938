/*
 * Builds a SettingsSnapshot from a page index, an enabled flag and an optional profile. Invoke
 * uses only its own arguments, not the three fields the constructor stores.
 */
package app.settings

import com.teltavan.tv.data.local.LocalProfile

class ProfileStateMapper {
    var pageIndex: Int
    var enabled: Boolean
    var profile: LocalProfile?

    constructor(pageIndex: Int, enabled: Boolean, profile: LocalProfile?) {
        this.pageIndex = pageIndex
        this.enabled = enabled
        this.profile = profile
    }

    suspend operator fun invoke(pageIndex: Int, enabled: Boolean, profile: LocalProfile?): SettingsSnapshot {
        return SettingsSnapshot(pageIndex, enabled, profile)
    }
}
