package app.settings


import keyscroll.StringResources
import com.teltavan.tv.R

/**
 * kind 0 draws the section and passes a copy of itself with kind 1 as the section body; any other
 * kind draws the two cards.
 */
internal class SourceSettingsContent(
    val state: TrackingSettings,
    val sourceIcon: z1.x_2,
    val onSourceClick: () -> Unit,
    val progressIcon: z1.x_2,
    val onProgressClick: () -> Unit,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                p1 as e0.c_2
                val composer = p2 as androidx.compose.runtime.Composer
                val int = p3 as Int
                // Bits 0x11 of the flags: skipRec is false only when exactly bit 16 is set, so 16
                // gives false and 17 gives true.
                val skipRec = int and 0x11 != 16
                val realChanged = int and 1
                val composerImpl = composer as androidx.compose.runtime.Composer
                // When U returns false, X is called and nothing below is emitted.
                if (composerImpl.shouldExecute(skipRec, realChanged)) {
                    SettingsSectionItem(
                        null,
                        StringResources.stringResource(R.string.tracking_sources_title, composer),
                        StringResources.stringResource(R.string.tracking_sources_subtitle, composer),
                        o1.x_2.e(81419464, SourceSettingsContent(state, sourceIcon, onSourceClick, progressIcon, onProgressClick, 1), composer),
                        composer, 3072, 1
                    )
                } else composerImpl.skipToGroupEnd()
                return Unit
            }
            else -> {
                p1 as c0.b0_2
                val composer = p2 as androidx.compose.runtime.Composer
                val int = p3 as Int
                val skipRec = int and 0x11 != 16
                val realChanged = int and 1
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.shouldExecute(skipRec, realChanged)) {
                    // Both cards are enabled or disabled together through state.enabled.
                    SettingsActionCard(
                        StringResources.stringResource(R.string.trakt_library_source_title, composer),
                        StringResources.stringResource(R.string.trakt_library_source_subtitle, composer),
                        (SettingsAction.SourceSettingsContentStatusText(this.state.librarySource, composer)),
                        onSourceClick,
                        v2.q2.j(z1.d_2.d(androidx.compose.ui.Modifier, this.sourceIcon), "tracking_source_library"),
                        null,
                        this.state.enabled,
                        null, null, 0L, null, null, 0.0f, 0L,
                        composer, 0, 0, 16288,
                    )
                    SettingsActionCard(
                        StringResources.stringResource(R.string.trakt_watch_progress_title, composer),
                        StringResources.stringResource(R.string.trakt_watch_progress_subtitle, composer),
                        (SettingsAction.WatchProgressStatusText(this.state.watchProgressSource, composer)),
                        onProgressClick,
                        v2.q2.j(z1.d_2.d(androidx.compose.ui.Modifier, this.progressIcon), "tracking_source_watch_progress"),
                        null,
                        this.state.enabled,
                        null, null, 0L, null, null, 0.0f, 0L,
                        composer, 0, 0, 16288,
                    )
                } else composerImpl.skipToGroupEnd()
                return Unit
            }
        }
    }
}
