/*
 * Builds the tracking sources settings UI as a three-argument lambda. Kind 0 draws a titled
 * SettingsSectionItem whose content is a new kind-1 instance. Any other kind draws two
 * SettingsActionCard rows, one for the library source and one for watch progress. All callbacks,
 * icons and state are handed down unchanged from the outer instance.
 */
package app.settings


import keyscroll.StringResources
import com.teltavan.tv.R
import e1.U
import e1.X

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
                val composer = p2 as e1.p_2
                val int = p3 as Int
                // p3 = 16 yields skipRec false and p3 = 17 yields true; the section is drawn only
                // when U returns true, and otherwise X is called.
                val skipRec = int and 0x11 != 16
                val realChanged = int and 1
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(realChanged, skipRec)) {
                    SettingsSectionItem(
                        null,
                        wb.m_2.M(R.string.tracking_sources_title, composer),
                        wb.m_2.M(R.string.tracking_sources_subtitle, composer),
                        o1.x_2.e(81419464, SourceSettingsContent(state, sourceIcon, onSourceClick, progressIcon, onProgressClick, 1), composer),
                        composer, 3072, 1
                    )
                } else composerImpl.X()
                return Unit
            }
            else -> {
                p1 as c0.b0_2
                val composer = p2 as e1.p_2
                val int = p3 as Int
                val skipRec = int and 0x11 != 16
                val realChanged = int and 1
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(realChanged, skipRec)) {
                    // Each card's status text comes from state.librarySource or
                    // state.watchProgressSource, and its click goes to the matching callback. Its
                    // modifier is built from the matching icon and a fixed tag string, and both
                    // cards take state.enabled.
                    SettingsActionCard(
                        wb.m_2.M(R.string.trakt_library_source_title, composer),
                        wb.m_2.M(R.string.trakt_library_source_subtitle, composer),
                        (SettingsAction.SourceSettingsContentStatusText(this.state.librarySource, composer)),
                        onSourceClick,
                        v2.q2.j(z1.d_2.d(androidx.compose.ui.Modifier, this.sourceIcon), "tracking_source_library"),
                        null,
                        this.state.enabled,
                        null, null, 0L, null, null, 0.0f, 0L,
                        composer, 0, 0, 16288,
                    )
                    SettingsActionCard(
                        wb.m_2.M(R.string.trakt_watch_progress_title, composer),
                        wb.m_2.M(R.string.trakt_watch_progress_subtitle, composer),
                        (SettingsAction.WatchProgressStatusText(this.state.watchProgressSource, composer)),
                        onProgressClick,
                        v2.q2.j(z1.d_2.d(androidx.compose.ui.Modifier, this.progressIcon), "tracking_source_watch_progress"),
                        null,
                        this.state.enabled,
                        null, null, 0L, null, null, 0.0f, 0L,
                        composer, 0, 0, 16288,
                    )
                } else composerImpl.X()
                return Unit
            }
        }
    }
}
