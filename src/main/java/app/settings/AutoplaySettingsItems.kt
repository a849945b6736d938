/*
 * Renders one of ten autoplay and still-watching settings rows inside a lazy list, chosen by
 * `kind`. Each branch first asks the composer whether the row must be emitted; if not, it skips
 * the group. Otherwise it reads one field of `PlayerSettings` and hands it, together with
 * localized strings, an icon, the shared `onChange` callback and `state`, to
 * `SettingsAction.toggleRow`, `choiceRow` or `sliderRow`. The timeout choice (kind 3) and the
 * still-watching threshold slider (the `else` branch) wrap `onChange` in a remembered
 * `ValueAdapter` that is rebuilt only when the callback changes. The other rows pass `onChange`
 * through unchanged.
 */
package app.settings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.graphics.vector.ImageVector
import com.teltavan.tv.R
import com.teltavan.tv.data.local.PlayerSettings
import app.discover.ValueAdapter
import app.util3.MiscHelpers
import app.ui7.MediaUtils
import playback.ArraySearch
import playback.PlaybackIcons
import release.ReleaseFilter
import keyscroll.StringResources
import ints.MaterialIcons
import app.theme2.AppIcons
import app.util.log.StringBuilderHelper

/**
 * A composable lambda for one lazy-list item, where `kind` fixes which setting row it draws.
 * `settings` is read on every composition, so the row shows whatever value the instance was built
 * with.
 */
class AutoplaySettingsItems(
    private val settings: PlayerSettings,
    private val onChange: Function1<Any?, Unit>,
    private val state: StateToggleAction,
    private val kind: Int
) : Function3<LazyItemScope, Composer, Int, Unit> {

    /**
     * Dispatches on `kind`: 0 to 8 select specific rows, and any other value, including negatives,
     * falls into the still-watching threshold slider.
     */
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        when (this.kind) {
            0 -> {
                // The masked bits equal 16 only when bit 0x10 is set and bit 0x01 is clear. For
                // example, changed = 16 gives false and changed = 17 or 0 gives true. The same
                // test opens every branch.
                val changedParams = (changed and 0x11) != 16
                val skipFlag = changed and 1
                val impl = composer as ComposerImpl
                // `shouldExecute` combines the low flag bit and the test above to decide between
                // emitting the row and reusing the previous output.
                if (impl.shouldExecute(skipFlag, changedParams)) {
                    // Toggle bound to `reuseLastLink`. The trailing `0` and `448` are passed as
                    // the composer flag words, so they must stay in step with `toggleRow`'s
                    // parameter list if that list changes.
                    SettingsAction.toggleRow(
                        MediaUtils.historyIcon(),
                        StringResources.stringResource(R.string.autoplay_reuse_last_link, composer),
                        StringResources.stringResource(R.string.autoplay_reuse_last_link_sub, composer),
                        this.settings.reuseLastLink,
                        this.onChange,
                        this.state,
                        false,
                        null,
                        0L,
                        composer,
                        0,
                        448
                    )
                } else {
                    // Skipping jumps over the whole group, so the row drawn last time stays on
                    // screen unchanged.
                    impl.skipToGroupEnd()
                }
            }

            // Toggle for `preferBingeGroup`. It shares the tune icon with kind 2.
            1 -> {
                val changedParams = (changed and 0x11) != 16
                val skipFlag = changed and 1
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(skipFlag, changedParams)) {
                    SettingsAction.toggleRow(
                        MediaUtils.tuneIcon(),
                        StringResources.stringResource(R.string.autoplay_prefer_binge_group, composer),
                        StringResources.stringResource(R.string.autoplay_prefer_binge_group_sub, composer),
                        this.settings.preferBingeGroup,
                        this.onChange,
                        this.state,
                        false,
                        null,
                        0L,
                        composer,
                        0,
                        448
                    )
                } else {
                    impl.skipToGroupEnd()
                }
            }

            // Toggle for `reuseBingeGroup`. Apart from the field and strings, it is identical to
            // kind 1.
            2 -> {
                val changedParams = (changed and 0x11) != 16
                val skipFlag = changed and 1
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(skipFlag, changedParams)) {
                    SettingsAction.toggleRow(
                        MediaUtils.tuneIcon(),
                        StringResources.stringResource(R.string.autoplay_reuse_binge_group, composer),
                        StringResources.stringResource(R.string.autoplay_reuse_binge_group_sub, composer),
                        this.settings.reuseBingeGroup,
                        this.onChange,
                        this.state,
                        false,
                        null,
                        0L,
                        composer,
                        0,
                        448
                    )
                } else {
                    impl.skipToGroupEnd()
                }
            }

            // Timeout picker. It is the only choice row here and shows a derived label next to the
            // current value.
            3 -> {
                val changedParams = (changed and 0x11) != 16
                val skipFlag = changed and 1
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(skipFlag, changedParams)) {
                    val timeout = this.settings.autoplayTimeout
                    val label: String
                    // The label is chosen in three cases: 0 gives the instant string,
                    // `Int.MAX_VALUE` gives the unlimited string, and any other value is shown in
                    // seconds, e.g. 15 becomes "15s". Negative values also take the seconds form,
                    // e.g. "-5s".
                    if (timeout != 0) {
                        if (timeout != Int.MAX_VALUE) {
                            // An empty replace group is opened and closed, so this case still
                            // occupies a group slot. The other two cases pass their own group keys
                            // to `MiscHelpers.groupedString`.
                            impl.startReplaceGroup(-1089877646)
                            impl.end(false)
                            label = "${timeout}s"
                        } else {
                            label = MiscHelpers.groupedString(impl, -1089879915, R.string.autoplay_timeout_unlimited, composer, false)
                        }
                    } else {
                        label = MiscHelpers.groupedString(impl, -1089884077, R.string.autoplay_timeout_instant, composer, false)
                    }
                    val icon: ImageVector = AppIcons.timerIcon()
                    val rowTitle = StringResources.stringResource(R.string.autoplay_timeout_title, composer)
                    val subtitle = StringResources.stringResource(R.string.autoplay_timeout_sub, composer)
                    // The selectable values come from `PlayerSettings.selectableIntOptions`.
                    // `timeout` is passed as the current selection, so it should be one of these.
                    val options = PlayerSettings.selectableIntOptions
                    val callback = this.onChange
                    // The remembered selection handler is rebuilt when `onChange` differs from the
                    // last composition or when nothing has been stored yet (`Composer.Empty`).
                    // Otherwise the same instance is reused across recompositions.
                    val callbackChanged = impl.changed(callback)
                    var onSelect = impl.rememberedValue()
                    if (callbackChanged || onSelect === Composer.Empty) {
                        onSelect = ValueAdapter(6, callback)
                        impl.updateRememberedValue(onSelect)
                    }
                    // `choiceRow` receives both the raw `timeout` and the text label, plus the
                    // remembered handler instead of the bare `onChange`.
                    SettingsAction.choiceRow(
                        icon,
                        rowTitle,
                        options,
                        timeout,
                        label,
                        onSelect as Function1<Any?, Unit>,
                        subtitle,
                        this.state,
                        false,
                        null,
                        composer,
                        0
                    )
                } else {
                    impl.skipToGroupEnd()
                }
            }

            // Toggle for `postPlayRecommendations`. It shares the recommend icon with the kind 5
            // slider.
            4 -> {
                val changedParams = (changed and 0x11) != 16
                val skipFlag = changed and 1
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(skipFlag, changedParams)) {
                    SettingsAction.toggleRow(
                        MediaUtils.recommendIcon(),
                        StringResources.stringResource(R.string.autoplay_post_play_recommendations, composer),
                        StringResources.stringResource(R.string.autoplay_post_play_recommendations_sub, composer),
                        this.settings.postPlayRecommendations,
                        this.onChange,
                        this.state,
                        false,
                        null,
                        0L,
                        composer,
                        0,
                        448
                    )
                } else {
                    impl.skipToGroupEnd()
                }
            }

            // Slider for the movie post-play threshold, limited to 80 through 100 in steps of 1.
            5 -> {
                val changedParams = (changed and 0x11) != 16
                val skipFlag = changed and 1
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(skipFlag, changedParams)) {
                    val icon: ImageVector = MediaUtils.recommendIcon()
                    val rowTitle = StringResources.stringResource(R.string.autoplay_post_play_movie_threshold, composer)
                    val subtitle = StringResources.stringResource(R.string.autoplay_post_play_movie_threshold_sub, composer)
                    // The value is shown with a percent sign, e.g. 90 becomes "90%". Unlike the
                    // `else` branch, `onChange` is passed straight to the slider without a
                    // remembered wrapper.
                    val threshold = this.settings.postPlayMovieThreshold
                    SettingsAction.sliderRow(
                        icon,
                        rowTitle,
                        threshold,
                        StringBuilderHelper.concat(threshold, "%"),
                        80,
                        100,
                        1,
                        this.onChange,
                        subtitle,
                        this.state,
                        false,
                        null,
                        composer,
                        1794048,
                        3072
                    )
                } else {
                    impl.skipToGroupEnd()
                }
            }

            // Toggle for `autoplayNextEpisode`.
            6 -> {
                val changedParams = (changed and 0x11) != 16
                val skipFlag = changed and 1
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(skipFlag, changedParams)) {
                    SettingsAction.toggleRow(
                        PlaybackIcons.nextEpisodeIcon(),
                        StringResources.stringResource(R.string.autoplay_next_episode, composer),
                        StringResources.stringResource(R.string.autoplay_next_episode_sub, composer),
                        this.settings.autoplayNextEpisode,
                        this.onChange,
                        this.state,
                        false,
                        null,
                        0L,
                        composer,
                        0,
                        448
                    )
                } else {
                    impl.skipToGroupEnd()
                }
            }

            // Toggle for `nextEpisodeFallback`.
            7 -> {
                val changedParams = (changed and 0x11) != 16
                val skipFlag = changed and 1
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(skipFlag, changedParams)) {
                    SettingsAction.toggleRow(
                        ArraySearch.fallbackIcon(),
                        StringResources.stringResource(R.string.autoplay_next_episode_fallback, composer),
                        StringResources.stringResource(R.string.autoplay_next_episode_fallback_sub, composer),
                        this.settings.nextEpisodeFallback,
                        this.onChange,
                        this.state,
                        false,
                        null,
                        0L,
                        composer,
                        0,
                        448
                    )
                } else {
                    impl.skipToGroupEnd()
                }
            }

            // Toggle for `stillWatchingEnabled`. The threshold slider in the `else` branch belongs
            // to the same feature.
            8 -> {
                val changedParams = (changed and 0x11) != 16
                val skipFlag = changed and 1
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(skipFlag, changedParams)) {
                    SettingsAction.toggleRow(
                        ReleaseFilter.stillWatchingIcon(),
                        StringResources.stringResource(R.string.still_watching_setting_title, composer),
                        StringResources.stringResource(R.string.still_watching_setting_sub, composer),
                        this.settings.stillWatchingEnabled,
                        this.onChange,
                        this.state,
                        false,
                        null,
                        0L,
                        composer,
                        0,
                        448
                    )
                } else {
                    impl.skipToGroupEnd()
                }
            }

            else -> {
                // Still-watching threshold slider, reached for every `kind` outside 0 to 8.
                val changedParams = (changed and 0x11) != 16
                val skipFlag = changed and 1
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(skipFlag, changedParams)) {
                    val threshold = this.settings.stillWatchingThreshold
                    val icon: ImageVector = MaterialIcons.thresholdIcon()
                    val rowTitle = StringResources.stringResource(R.string.still_watching_threshold_title, composer)
                    val subtitle = StringResources.stringResource(R.string.still_watching_threshold_sub, composer)
                    // The label is the bare number with no unit, e.g. 4 becomes "4".
                    val label = threshold.toString()
                    val callback = this.onChange
                    val callbackChanged = impl.changed(callback)
                    var onSelect = impl.rememberedValue()
                    // Same caching rule as the timeout row: the `ValueAdapter` is rebuilt only
                    // when `onChange` changes or the slot is still empty.
                    if (callbackChanged || onSelect === Composer.Empty) {
                        onSelect = ValueAdapter(3, callback)
                        impl.updateRememberedValue(onSelect)
                    }
                    // The range is 2 to 6 in steps of 1. The remembered adapter, not `onChange`
                    // itself, receives slider changes.
                    SettingsAction.sliderRow(
                        icon,
                        rowTitle,
                        threshold,
                        label,
                        2,
                        6,
                        1,
                        onSelect as Function1<Any?, Unit>,
                        subtitle,
                        this.state,
                        false,
                        null,
                        composer,
                        1794048,
                        3072
                    )
                } else {
                    impl.skipToGroupEnd()
                }
            }
        }
    }
}
