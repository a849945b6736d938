/*
 * Picks, by cachePurpose, which preference store and writer to hand to jb.n6_2.s together with
 * maxEntries. Purposes 0 to 5 each make one call, and any other value makes two. Most branches use
 * the layout preference store with a LayoutPreferenceWriter whose last argument is a fixed code.
 * Purpose 3 instead uses a per-profile trailer settings store with a PreferenceUpdate.
 */
package app.settings

import com.teltavan.tv.data.local.LayoutPreferenceDataStore
import com.teltavan.tv.data.local.LayoutPreferenceWriter
import prefs.PreferenceUpdate

internal suspend fun HomeViewModel2.runSettingsCache(
    cachePurpose: Int,
    maxEntries: Int
) {
    // Purposes 0, 1 and 2 pass the same number as the writer code, but purpose 4 passes 3 and
    // purpose 5 passes 4, so the purpose and the code cannot be treated as one number.
    when {
        cachePurpose == 0 -> {
            jb.n6_2.s(
                LayoutPreferenceDataStore.dataStore(
                    layoutPreferences
                ),
                LayoutPreferenceWriter(
                    layoutPreferences,
                    maxEntries,
                    null,
                    0
                )
            )
        }

        cachePurpose == 1 -> {
            jb.n6_2.s(
                LayoutPreferenceDataStore.dataStore(
                    layoutPreferences
                ),
                LayoutPreferenceWriter(
                    layoutPreferences,
                    maxEntries,
                    null,
                    1
                )
            )
        }

        cachePurpose == 2 -> {
            jb.n6_2.s(
                LayoutPreferenceDataStore.dataStore(
                    layoutPreferences
                ),
                LayoutPreferenceWriter(
                    layoutPreferences,
                    maxEntries,
                    null,
                    2
                )
            )
        }

        cachePurpose == 3 -> {
            // The store is looked up for the profile that is active at call time, so a later
            // profile switch does not change which store this call writes to.
            val profileId =
                trailerSettings
                    .profileManager
                    .activeProfileId
                    .value
                    .toInt()

            val factoryResult =
                trailerSettings
                    .factory
                    .dataStoreFor(
                        profileId,
                        "trailer_settings"
                    )

            // Only this branch passes trailerSettings rather than layoutPreferences, and it uses
            // code 11.
            jb.n6_2.s(
                factoryResult,
                PreferenceUpdate(
                    trailerSettings,
                    maxEntries,
                    null,
                    11
                )
            )
        }

        cachePurpose == 4 -> {
            jb.n6_2.s(
                LayoutPreferenceDataStore.dataStore(
                    layoutPreferences
                ),
                LayoutPreferenceWriter(
                    layoutPreferences,
                    maxEntries,
                    null,
                    3
                )
            )
        }

        cachePurpose == 5 -> {
            jb.n6_2.s(
                LayoutPreferenceDataStore.dataStore(
                    layoutPreferences
                ),
                LayoutPreferenceWriter(
                    layoutPreferences,
                    maxEntries,
                    null,
                    4
                )
            )
        }

        else -> {
            // Any other purpose, negative ones included, runs code 6 with maxEntries and then code
            // 5 with the larger limit, in that order. Integer division rounds down, so a
            // maxEntries of 5 gives 7.
            jb.n6_2.s(
                LayoutPreferenceDataStore.dataStore(
                    layoutPreferences
                ),
                LayoutPreferenceWriter(
                    layoutPreferences,
                    maxEntries,
                    null,
                    6
                )
            )

            // The second value is one and a half times the first.
            jb.n6_2.s(
                LayoutPreferenceDataStore.dataStore(
                    layoutPreferences
                ),
                LayoutPreferenceWriter(
                    layoutPreferences,
                    maxEntries * 3 / 2,
                    null,
                    5
                )
            )
        }
    }
}
