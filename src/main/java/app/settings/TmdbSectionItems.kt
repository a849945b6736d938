/*
 * Draws one row of the TMDB settings list for each instance. The constructor fixes an index, and
 * each call to invoke picks the row for that index. It reads that row's flag and the shared
 * enabled flag from the HomeUiState in sectionState, then hands them to SettingsToggleItem. Each
 * row's click handler is a TmdbSettingToggle built from viewModel, sectionState and a fixed
 * integer tag. A new handler is built only when h or f reports a change or R() yields e1.o_2.a;
 * otherwise the value R() returned is passed on.
 */
package app.settings


import keyscroll.StringResources
import com.teltavan.tv.R
import e1.R
import e1.U
import e1.X
import e1.f
import e1.h
import e1.o0

/**
 * Implements Function3, so callers invoke it with an item scope, a composer and a change mask. All
 * three fields are vals set at construction, so a given instance always draws the same row with
 * the same viewModel and sectionState.
 */
class TmdbSectionItems(
    @JvmField val viewModel: TmdbViewModel,
    @JvmField val sectionState: e1.k3_2,
    @JvmField val index: Int
) : Function3<e0.c_2, e1.p_2, Int, Unit> {

    // Each branch renders one TMDB toggle row; the body is skipped when the composer reports no changes.
    override fun invoke(itemScope: e0.c_2, composer: e1.p_2, changed: Int) {
        // These locals hold the same references as the val fields. Every branch passes both of
        // them to h/f and to TmdbSettingToggle.
        val sectionState = this.sectionState
        val viewModel = this.viewModel
        // Index to row: 0 episodes, 1 trailers, 2 more-like-this, 3 collections, 4 modern home, 5
        // continue watching, 6 artwork, 7 basic info, 8 details, 9 release dates, 10 credits, 11
        // productions. Any other value, such as -1 or 12, draws the networks row instead of
        // failing.
        when (index) {
            0 -> {
                // Throws ClassCastException if the composer passed in is not an e1.n0_2. Every
                // branch calls U, h, f, R, o0 and X on this cast value.
                val composerImpl = composer as e1.n0_2
                // Only bits 0 and 4 of changed are tested. (changed and 0x11) != 16 is false only
                // when bit 4 is set and bit 0 is clear: changed = 16 gives 16, so false, while 17
                // gives 17 and 0 gives 0, both true. U's result then chooses between drawing the
                // row and calling X.
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    // The row text is fetched through wb.m_2.M on each drawing pass. The resource
                    // ids here are the only place that decides the label; changing them does not
                    // change which HomeUiState field or tag the row uses.
                    val toggleLabel = wb.m_2.M(R.string.tmdb_episodes_title, composer)
                    val toggleDescription = wb.m_2.M(R.string.tmdb_episodes_subtitle, composer)
                    // Episodes row reads HomeUiState.episodes. Both casts throw ClassCastException
                    // if sectionState.value holds something other than a HomeUiState.
                    val checked = (sectionState.value as HomeUiState).episodes
                    // All thirteen branches read this same HomeUiState.enabled flag, so one flag
                    // feeds the enabled argument of every TMDB row.
                    val enabled = (sectionState.value as HomeUiState).enabled
                    // Uses `or`, not `||`, so h(viewModel) and f(sectionState) both run on every
                    // drawing pass. `||` would skip the f call whenever h returns true.
                    val inputsChanged = composerImpl.h(viewModel) or composerImpl.f(sectionState)
                    var onToggle = composerImpl.R()
                    // Example: if R() returns e1.o_2.a, a handler is created and passed to o0 even
                    // when inputsChanged is false. If R() returns anything else and inputsChanged
                    // is false, that value is cast and used unchanged. The comparison is by
                    // identity.
                    if (inputsChanged || onToggle === e1.o_2.a) {
                        // Tag 4 is what this row's TmdbSettingToggle receives. Tags do not follow
                        // the index (index 0 gets 4), and no two branches share a tag, so a new
                        // row must be given its own tag explicitly.
                        onToggle = TmdbSettingToggle(viewModel, sectionState, 4)
                        composerImpl.o0(onToggle)
                    }
                    // The fifth and sixth arguments are null and the last two are 0 and 48 in
                    // every branch. Only the text, checked state, handler and enabled flag differ
                    // from row to row.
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
                    // Reached when U returns false. sectionState is not read, no handler is built
                    // and nothing is drawn here; only X is called.
                    composerImpl.X()
                }
            }

            1 -> {
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    // Trailers row text. Its handler uses tag 10, which, like every tag, differs
                    // from its index.
                    val toggleLabel = wb.m_2.M(R.string.tmdb_trailers_title, composer)
                    val toggleDescription = wb.m_2.M(R.string.tmdb_trailers_subtitle, composer)
                    // Checked state comes from HomeUiState.trailers.
                    val checked = (sectionState.value as HomeUiState).trailers
                    val enabled = (sectionState.value as HomeUiState).enabled
                    val inputsChanged = composerImpl.h(viewModel) or composerImpl.f(sectionState)
                    var onToggle = composerImpl.R()
                    if (inputsChanged || onToggle === e1.o_2.a) {
                        onToggle = TmdbSettingToggle(viewModel, sectionState, 10)
                        composerImpl.o0(onToggle)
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
                    composerImpl.X()
                }
            }

            2 -> {
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    val toggleLabel = wb.m_2.M(R.string.tmdb_more_like_this_title, composer)
                    val toggleDescription = wb.m_2.M(R.string.tmdb_more_like_this_subtitle, composer)
                    // More-like-this row reads HomeUiState.moreLikeThis; its handler is built with
                    // tag 7.
                    val checked = (sectionState.value as HomeUiState).moreLikeThis
                    val enabled = (sectionState.value as HomeUiState).enabled
                    val inputsChanged = composerImpl.h(viewModel) or composerImpl.f(sectionState)
                    var onToggle = composerImpl.R()
                    if (inputsChanged || onToggle === e1.o_2.a) {
                        onToggle = TmdbSettingToggle(viewModel, sectionState, 7)
                        composerImpl.o0(onToggle)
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
                    composerImpl.X()
                }
            }

            3 -> {
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    val toggleLabel = wb.m_2.M(R.string.tmdb_collections_title, composer)
                    val toggleDescription = wb.m_2.M(R.string.tmdb_collections_subtitle, composer)
                    // Collections row reads HomeUiState.collections; its handler is built with tag
                    // 5.
                    val checked = (sectionState.value as HomeUiState).collections
                    val enabled = (sectionState.value as HomeUiState).enabled
                    val inputsChanged = composerImpl.h(viewModel) or composerImpl.f(sectionState)
                    var onToggle = composerImpl.R()
                    if (inputsChanged || onToggle === e1.o_2.a) {
                        onToggle = TmdbSettingToggle(viewModel, sectionState, 5)
                        composerImpl.o0(onToggle)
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
                    composerImpl.X()
                }
            }

            4 -> {
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    val toggleLabel = wb.m_2.M(R.string.tmdb_modern_home_title, composer)
                    val toggleDescription = wb.m_2.M(R.string.tmdb_modern_home_subtitle, composer)
                    // Modern-home row reads HomeUiState.modernHome; its handler is built with tag
                    // 11.
                    val checked = (sectionState.value as HomeUiState).modernHome
                    val enabled = (sectionState.value as HomeUiState).enabled
                    val inputsChanged = composerImpl.h(viewModel) or composerImpl.f(sectionState)
                    var onToggle = composerImpl.R()
                    if (inputsChanged || onToggle === e1.o_2.a) {
                        onToggle = TmdbSettingToggle(viewModel, sectionState, 11)
                        composerImpl.o0(onToggle)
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
                    composerImpl.X()
                }
            }

            5 -> {
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    val toggleLabel = wb.m_2.M(R.string.tmdb_enrich_continue_watching_title, composer)
                    val toggleDescription = wb.m_2.M(R.string.tmdb_enrich_continue_watching_subtitle, composer)
                    // Continue-watching row reads HomeUiState.continueWatching; its handler is
                    // built with tag 3.
                    val checked = (sectionState.value as HomeUiState).continueWatching
                    val enabled = (sectionState.value as HomeUiState).enabled
                    val inputsChanged = composerImpl.h(viewModel) or composerImpl.f(sectionState)
                    var onToggle = composerImpl.R()
                    if (inputsChanged || onToggle === e1.o_2.a) {
                        onToggle = TmdbSettingToggle(viewModel, sectionState, 3)
                        composerImpl.o0(onToggle)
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
                    composerImpl.X()
                }
            }

            6 -> {
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    val toggleLabel = wb.m_2.M(R.string.tmdb_artwork_title, composer)
                    val toggleDescription = wb.m_2.M(R.string.tmdb_artwork_subtitle, composer)
                    // Artwork row reads HomeUiState.artwork; its handler is built with tag 1.
                    val checked = (sectionState.value as HomeUiState).artwork
                    val enabled = (sectionState.value as HomeUiState).enabled
                    val inputsChanged = composerImpl.h(viewModel) or composerImpl.f(sectionState)
                    var onToggle = composerImpl.R()
                    if (inputsChanged || onToggle === e1.o_2.a) {
                        onToggle = TmdbSettingToggle(viewModel, sectionState, 1)
                        composerImpl.o0(onToggle)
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
                    composerImpl.X()
                }
            }

            7 -> {
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    val toggleLabel = wb.m_2.M(R.string.tmdb_basic_info_title, composer)
                    val toggleDescription = wb.m_2.M(R.string.tmdb_basic_info_subtitle, composer)
                    // Basic-info row reads HomeUiState.basicInfo; its handler is built with tag 6.
                    val checked = (sectionState.value as HomeUiState).basicInfo
                    val enabled = (sectionState.value as HomeUiState).enabled
                    val inputsChanged = composerImpl.h(viewModel) or composerImpl.f(sectionState)
                    var onToggle = composerImpl.R()
                    if (inputsChanged || onToggle === e1.o_2.a) {
                        onToggle = TmdbSettingToggle(viewModel, sectionState, 6)
                        composerImpl.o0(onToggle)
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
                    composerImpl.X()
                }
            }

            8 -> {
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    val toggleLabel = wb.m_2.M(R.string.tmdb_details_title, composer)
                    val toggleDescription = wb.m_2.M(R.string.tmdb_details_subtitle, composer)
                    // Details row reads HomeUiState.details; its handler is built with tag 2.
                    val checked = (sectionState.value as HomeUiState).details
                    val enabled = (sectionState.value as HomeUiState).enabled
                    val inputsChanged = composerImpl.h(viewModel) or composerImpl.f(sectionState)
                    var onToggle = composerImpl.R()
                    if (inputsChanged || onToggle === e1.o_2.a) {
                        onToggle = TmdbSettingToggle(viewModel, sectionState, 2)
                        composerImpl.o0(onToggle)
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
                    composerImpl.X()
                }
            }

            9 -> {
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    val toggleLabel = wb.m_2.M(R.string.tmdb_release_dates_title, composer)
                    val toggleDescription = wb.m_2.M(R.string.tmdb_release_dates_subtitle, composer)
                    // Release-dates row reads HomeUiState.releaseDates; its handler uses tag 13,
                    // the highest tag any branch passes.
                    val checked = (sectionState.value as HomeUiState).releaseDates
                    val enabled = (sectionState.value as HomeUiState).enabled
                    val inputsChanged = composerImpl.h(viewModel) or composerImpl.f(sectionState)
                    var onToggle = composerImpl.R()
                    if (inputsChanged || onToggle === e1.o_2.a) {
                        onToggle = TmdbSettingToggle(viewModel, sectionState, 13)
                        composerImpl.o0(onToggle)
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
                    composerImpl.X()
                }
            }

            10 -> {
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    val toggleLabel = wb.m_2.M(R.string.tmdb_credits_title, composer)
                    val toggleDescription = wb.m_2.M(R.string.tmdb_credits_subtitle, composer)
                    // Credits row reads HomeUiState.credits; its handler is built with tag 12.
                    val checked = (sectionState.value as HomeUiState).credits
                    val enabled = (sectionState.value as HomeUiState).enabled
                    val inputsChanged = composerImpl.h(viewModel) or composerImpl.f(sectionState)
                    var onToggle = composerImpl.R()
                    if (inputsChanged || onToggle === e1.o_2.a) {
                        onToggle = TmdbSettingToggle(viewModel, sectionState, 12)
                        composerImpl.o0(onToggle)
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
                    composerImpl.X()
                }
            }

            11 -> {
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    val toggleLabel = wb.m_2.M(R.string.tmdb_productions_title, composer)
                    val toggleDescription = wb.m_2.M(R.string.tmdb_productions_subtitle, composer)
                    // Productions row reads HomeUiState.productions; its handler is built with tag
                    // 9.
                    val checked = (sectionState.value as HomeUiState).productions
                    val enabled = (sectionState.value as HomeUiState).enabled
                    val inputsChanged = composerImpl.h(viewModel) or composerImpl.f(sectionState)
                    var onToggle = composerImpl.R()
                    if (inputsChanged || onToggle === e1.o_2.a) {
                        onToggle = TmdbSettingToggle(viewModel, sectionState, 9)
                        composerImpl.o0(onToggle)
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
                    composerImpl.X()
                }
            }

            else -> {
                // Catches index 12 and above as well as negative indexes. An instance built with
                // an unexpected index therefore still draws a networks row.
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    val toggleLabel = wb.m_2.M(R.string.tmdb_networks_title, composer)
                    val toggleDescription = wb.m_2.M(R.string.tmdb_networks_subtitle, composer)
                    // Networks row reads HomeUiState.networks.
                    val checked = (sectionState.value as HomeUiState).networks
                    val enabled = (sectionState.value as HomeUiState).enabled
                    val inputsChanged = composerImpl.h(viewModel) or composerImpl.f(sectionState)
                    var onToggle = composerImpl.R()
                    if (inputsChanged || onToggle === e1.o_2.a) {
                        // Tag 0 belongs only to this fallback row. Across all branches the tags
                        // cover 0 to 13 except 8.
                        onToggle = TmdbSettingToggle(viewModel, sectionState, 0)
                        composerImpl.o0(onToggle)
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
                    // Same skip path as the other branches: only X runs.
                    composerImpl.X()
                }
            }
        }
    }
}
