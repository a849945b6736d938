package app.settings


import keyscroll.StringResources
import com.teltavan.tv.R

/**
 * Renders one TMDB toggle row chosen by index. Values 0 through 11 each have their own row, and
 * every other value, negatives included, falls to the networks row. The selector passed to
 * TmdbSettingToggle is not the index (index 0 passes 4, index 1 passes 10), so a branch that is
 * moved or reordered must keep its own selector number.
 */
class TmdbSectionItems(
    @JvmField val viewModel: TmdbViewModel,
    @JvmField val sectionState: androidx.compose.runtime.State,
    @JvmField val index: Int
) : Function3<e0.c_2, androidx.compose.runtime.Composer, Int, Unit> {

    // Each branch renders one TMDB toggle row; the body is skipped when the composer reports no changes.
    override fun invoke(itemScope: e0.c_2, composer: androidx.compose.runtime.Composer, changed: Int) {
        val sectionState = this.sectionState
        val viewModel = this.viewModel
        when (index) {
            0 -> {
                val composerImpl = composer as androidx.compose.runtime.Composer
                // The mask 0x11 keeps bits 0 and 4 of changed, and the comparison is false only
                // when bit 4 is set and bit 0 is clear. For example, changed = 16 gives false,
                // while 0, 1 and 17 give true. Every branch uses the same test.
                if (composerImpl.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val toggleLabel = StringResources.stringResource(R.string.tmdb_episodes_title, composer)
                    val toggleDescription = StringResources.stringResource(R.string.tmdb_episodes_subtitle, composer)
                    // The cast throws ClassCastException unless sectionState.value holds a
                    // HomeUiState. The value is read and cast again for enabled on the next line.
                    val checked = (sectionState.value as HomeUiState).episodes
                    // Every row passes the same enabled field, so all thirteen rows always share
                    // one value for that argument.
                    val enabled = (sectionState.value as HomeUiState).enabled
                    // Kotlin's or on Booleans does not short-circuit, so h(viewModel) and
                    // f(sectionState) both run on every pass. Rewriting it as || would skip the
                    // second call whenever the first returns true.
                    val inputsChanged = composerImpl.changedInstance(viewModel) or composerImpl.changed(sectionState)
                    var onToggle = composerImpl.rememberedValue()
                    // A new TmdbSettingToggle replaces the value from R only when an input changed
                    // or R returned app.state.ComposerCompanion.Empty. Otherwise the value R returned is passed on
                    // unchanged.
                    if (inputsChanged || onToggle === app.state.ComposerCompanion.Empty) {
                        // Selector 4 is tied to the episodes row.
                        onToggle = TmdbSettingToggle(viewModel, sectionState, 4)
                        composerImpl.updateRememberedValue(onToggle)
                    }
                    SettingsToggleItem(
                        toggleLabel,
                        toggleDescription,
                        checked,
                        onToggle as () -> Unit,
                        null,
                        null,
                        enabled,
                        composer,
                        0,
                        48,
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }

            1 -> {
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val toggleLabel = StringResources.stringResource(R.string.tmdb_trailers_title, composer)
                    val toggleDescription = StringResources.stringResource(R.string.tmdb_trailers_subtitle, composer)
                    val checked = (sectionState.value as HomeUiState).trailers
                    val enabled = (sectionState.value as HomeUiState).enabled
                    val inputsChanged = composerImpl.changedInstance(viewModel) or composerImpl.changed(sectionState)
                    var onToggle = composerImpl.rememberedValue()
                    if (inputsChanged || onToggle === app.state.ComposerCompanion.Empty) {
                        // Selector 10 is tied to the trailers row.
                        onToggle = TmdbSettingToggle(viewModel, sectionState, 10)
                        composerImpl.updateRememberedValue(onToggle)
                    }
                    SettingsToggleItem(
                        toggleLabel,
                        toggleDescription,
                        checked,
                        onToggle as () -> Unit,
                        null,
                        null,
                        enabled,
                        composer,
                        0,
                        48,
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }

            2 -> {
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val toggleLabel = StringResources.stringResource(R.string.tmdb_more_like_this_title, composer)
                    val toggleDescription = StringResources.stringResource(R.string.tmdb_more_like_this_subtitle, composer)
                    val checked = (sectionState.value as HomeUiState).moreLikeThis
                    val enabled = (sectionState.value as HomeUiState).enabled
                    val inputsChanged = composerImpl.changedInstance(viewModel) or composerImpl.changed(sectionState)
                    var onToggle = composerImpl.rememberedValue()
                    if (inputsChanged || onToggle === app.state.ComposerCompanion.Empty) {
                        // Selector 7 is tied to the more-like-this row.
                        onToggle = TmdbSettingToggle(viewModel, sectionState, 7)
                        composerImpl.updateRememberedValue(onToggle)
                    }
                    SettingsToggleItem(
                        toggleLabel,
                        toggleDescription,
                        checked,
                        onToggle as () -> Unit,
                        null,
                        null,
                        enabled,
                        composer,
                        0,
                        48,
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }

            3 -> {
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val toggleLabel = StringResources.stringResource(R.string.tmdb_collections_title, composer)
                    val toggleDescription = StringResources.stringResource(R.string.tmdb_collections_subtitle, composer)
                    val checked = (sectionState.value as HomeUiState).collections
                    val enabled = (sectionState.value as HomeUiState).enabled
                    val inputsChanged = composerImpl.changedInstance(viewModel) or composerImpl.changed(sectionState)
                    var onToggle = composerImpl.rememberedValue()
                    if (inputsChanged || onToggle === app.state.ComposerCompanion.Empty) {
                        // Selector 5 is tied to the collections row.
                        onToggle = TmdbSettingToggle(viewModel, sectionState, 5)
                        composerImpl.updateRememberedValue(onToggle)
                    }
                    SettingsToggleItem(
                        toggleLabel,
                        toggleDescription,
                        checked,
                        onToggle as () -> Unit,
                        null,
                        null,
                        enabled,
                        composer,
                        0,
                        48,
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }

            4 -> {
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val toggleLabel = StringResources.stringResource(R.string.tmdb_modern_home_title, composer)
                    val toggleDescription = StringResources.stringResource(R.string.tmdb_modern_home_subtitle, composer)
                    val checked = (sectionState.value as HomeUiState).modernHome
                    val enabled = (sectionState.value as HomeUiState).enabled
                    val inputsChanged = composerImpl.changedInstance(viewModel) or composerImpl.changed(sectionState)
                    var onToggle = composerImpl.rememberedValue()
                    if (inputsChanged || onToggle === app.state.ComposerCompanion.Empty) {
                        // Selector 11 is tied to the modern-home row.
                        onToggle = TmdbSettingToggle(viewModel, sectionState, 11)
                        composerImpl.updateRememberedValue(onToggle)
                    }
                    SettingsToggleItem(
                        toggleLabel,
                        toggleDescription,
                        checked,
                        onToggle as () -> Unit,
                        null,
                        null,
                        enabled,
                        composer,
                        0,
                        48,
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }

            5 -> {
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val toggleLabel = StringResources.stringResource(R.string.tmdb_enrich_continue_watching_title, composer)
                    val toggleDescription = StringResources.stringResource(R.string.tmdb_enrich_continue_watching_subtitle, composer)
                    val checked = (sectionState.value as HomeUiState).continueWatching
                    val enabled = (sectionState.value as HomeUiState).enabled
                    val inputsChanged = composerImpl.changedInstance(viewModel) or composerImpl.changed(sectionState)
                    var onToggle = composerImpl.rememberedValue()
                    if (inputsChanged || onToggle === app.state.ComposerCompanion.Empty) {
                        // Selector 3 is tied to the continue-watching row, which is index 5.
                        onToggle = TmdbSettingToggle(viewModel, sectionState, 3)
                        composerImpl.updateRememberedValue(onToggle)
                    }
                    SettingsToggleItem(
                        toggleLabel,
                        toggleDescription,
                        checked,
                        onToggle as () -> Unit,
                        null,
                        null,
                        enabled,
                        composer,
                        0,
                        48,
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }

            6 -> {
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val toggleLabel = StringResources.stringResource(R.string.tmdb_artwork_title, composer)
                    val toggleDescription = StringResources.stringResource(R.string.tmdb_artwork_subtitle, composer)
                    val checked = (sectionState.value as HomeUiState).artwork
                    val enabled = (sectionState.value as HomeUiState).enabled
                    val inputsChanged = composerImpl.changedInstance(viewModel) or composerImpl.changed(sectionState)
                    var onToggle = composerImpl.rememberedValue()
                    if (inputsChanged || onToggle === app.state.ComposerCompanion.Empty) {
                        // Selector 1 is tied to the artwork row.
                        onToggle = TmdbSettingToggle(viewModel, sectionState, 1)
                        composerImpl.updateRememberedValue(onToggle)
                    }
                    SettingsToggleItem(
                        toggleLabel,
                        toggleDescription,
                        checked,
                        onToggle as () -> Unit,
                        null,
                        null,
                        enabled,
                        composer,
                        0,
                        48,
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }

            7 -> {
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val toggleLabel = StringResources.stringResource(R.string.tmdb_basic_info_title, composer)
                    val toggleDescription = StringResources.stringResource(R.string.tmdb_basic_info_subtitle, composer)
                    val checked = (sectionState.value as HomeUiState).basicInfo
                    val enabled = (sectionState.value as HomeUiState).enabled
                    val inputsChanged = composerImpl.changedInstance(viewModel) or composerImpl.changed(sectionState)
                    var onToggle = composerImpl.rememberedValue()
                    if (inputsChanged || onToggle === app.state.ComposerCompanion.Empty) {
                        // Selector 6 is tied to the basic-info row.
                        onToggle = TmdbSettingToggle(viewModel, sectionState, 6)
                        composerImpl.updateRememberedValue(onToggle)
                    }
                    SettingsToggleItem(
                        toggleLabel,
                        toggleDescription,
                        checked,
                        onToggle as () -> Unit,
                        null,
                        null,
                        enabled,
                        composer,
                        0,
                        48,
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }

            8 -> {
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val toggleLabel = StringResources.stringResource(R.string.tmdb_details_title, composer)
                    val toggleDescription = StringResources.stringResource(R.string.tmdb_details_subtitle, composer)
                    val checked = (sectionState.value as HomeUiState).details
                    val enabled = (sectionState.value as HomeUiState).enabled
                    val inputsChanged = composerImpl.changedInstance(viewModel) or composerImpl.changed(sectionState)
                    var onToggle = composerImpl.rememberedValue()
                    if (inputsChanged || onToggle === app.state.ComposerCompanion.Empty) {
                        // Selector 2 is tied to the details row.
                        onToggle = TmdbSettingToggle(viewModel, sectionState, 2)
                        composerImpl.updateRememberedValue(onToggle)
                    }
                    SettingsToggleItem(
                        toggleLabel,
                        toggleDescription,
                        checked,
                        onToggle as () -> Unit,
                        null,
                        null,
                        enabled,
                        composer,
                        0,
                        48,
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }

            9 -> {
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val toggleLabel = StringResources.stringResource(R.string.tmdb_release_dates_title, composer)
                    val toggleDescription = StringResources.stringResource(R.string.tmdb_release_dates_subtitle, composer)
                    val checked = (sectionState.value as HomeUiState).releaseDates
                    val enabled = (sectionState.value as HomeUiState).enabled
                    val inputsChanged = composerImpl.changedInstance(viewModel) or composerImpl.changed(sectionState)
                    var onToggle = composerImpl.rememberedValue()
                    if (inputsChanged || onToggle === app.state.ComposerCompanion.Empty) {
                        // Selector 13 is tied to the release-dates row.
                        onToggle = TmdbSettingToggle(viewModel, sectionState, 13)
                        composerImpl.updateRememberedValue(onToggle)
                    }
                    SettingsToggleItem(
                        toggleLabel,
                        toggleDescription,
                        checked,
                        onToggle as () -> Unit,
                        null,
                        null,
                        enabled,
                        composer,
                        0,
                        48,
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }

            10 -> {
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val toggleLabel = StringResources.stringResource(R.string.tmdb_credits_title, composer)
                    val toggleDescription = StringResources.stringResource(R.string.tmdb_credits_subtitle, composer)
                    val checked = (sectionState.value as HomeUiState).credits
                    val enabled = (sectionState.value as HomeUiState).enabled
                    val inputsChanged = composerImpl.changedInstance(viewModel) or composerImpl.changed(sectionState)
                    var onToggle = composerImpl.rememberedValue()
                    if (inputsChanged || onToggle === app.state.ComposerCompanion.Empty) {
                        // Selector 12 is tied to the credits row.
                        onToggle = TmdbSettingToggle(viewModel, sectionState, 12)
                        composerImpl.updateRememberedValue(onToggle)
                    }
                    SettingsToggleItem(
                        toggleLabel,
                        toggleDescription,
                        checked,
                        onToggle as () -> Unit,
                        null,
                        null,
                        enabled,
                        composer,
                        0,
                        48,
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }

            11 -> {
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val toggleLabel = StringResources.stringResource(R.string.tmdb_productions_title, composer)
                    val toggleDescription = StringResources.stringResource(R.string.tmdb_productions_subtitle, composer)
                    val checked = (sectionState.value as HomeUiState).productions
                    val enabled = (sectionState.value as HomeUiState).enabled
                    val inputsChanged = composerImpl.changedInstance(viewModel) or composerImpl.changed(sectionState)
                    var onToggle = composerImpl.rememberedValue()
                    if (inputsChanged || onToggle === app.state.ComposerCompanion.Empty) {
                        // Selector 9 is tied to the productions row.
                        onToggle = TmdbSettingToggle(viewModel, sectionState, 9)
                        composerImpl.updateRememberedValue(onToggle)
                    }
                    SettingsToggleItem(
                        toggleLabel,
                        toggleDescription,
                        checked,
                        onToggle as () -> Unit,
                        null,
                        null,
                        enabled,
                        composer,
                        0,
                        48,
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }

            else -> {
                // This branch serves index 12 and above as well as negative indexes, so an
                // out-of-range index still renders the networks row instead of failing.
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val toggleLabel = StringResources.stringResource(R.string.tmdb_networks_title, composer)
                    val toggleDescription = StringResources.stringResource(R.string.tmdb_networks_subtitle, composer)
                    val checked = (sectionState.value as HomeUiState).networks
                    val enabled = (sectionState.value as HomeUiState).enabled
                    val inputsChanged = composerImpl.changedInstance(viewModel) or composerImpl.changed(sectionState)
                    var onToggle = composerImpl.rememberedValue()
                    if (inputsChanged || onToggle === app.state.ComposerCompanion.Empty) {
                        // Selector 0 is tied to the networks row.
                        onToggle = TmdbSettingToggle(viewModel, sectionState, 0)
                        composerImpl.updateRememberedValue(onToggle)
                    }
                    SettingsToggleItem(
                        toggleLabel,
                        toggleDescription,
                        checked,
                        onToggle as () -> Unit,
                        null,
                        null,
                        enabled,
                        composer,
                        0,
                        48,
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
        }
    }
}
