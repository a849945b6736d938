package app.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.teltavan.tv.R
import com.teltavan.tv.domain.model.MemberTier
import theme.AppDimens

/**
 * The debug category over [TierViewModel]: buffer logs, the debug account tab and sync code, the
 * compose highlighter, a forced member tier (none, one, two, in turn) and test titles for the
 * library. The rail never lists the category, so only a selection made elsewhere shows it.
 */
@Composable
fun DebugSettingsContent(viewModel: TierViewModel?) {
    val model = viewModel ?: hiltViewModel<TierViewModel>()
    val state by model.state.collectAsStateWithLifecycle()
    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.spacedBy(AppDimens.itemSpacing)) {
        SettingsDetailHeader(stringResource(R.string.settings_debug), stringResource(R.string.settings_debug_subtitle))
        SettingsDetailPanel(modifier = Modifier.fillMaxWidth().weight(1f)) {
            LazyColumn(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                item {
                    AdvancedToggleRow(
                        stringResource(R.string.debug_buffer_logs_title), stringResource(R.string.debug_buffer_logs_subtitle),
                        state.bufferLogsEnabled, Modifier,
                    ) { model.onEvent(ToggleBufferLogsAction(!state.bufferLogsEnabled)) }
                }
                item {
                    AdvancedToggleRow(
                        stringResource(R.string.debug_account_tab_title), stringResource(R.string.debug_account_tab_subtitle),
                        state.accountTabEnabled, Modifier,
                    ) { model.onEvent(ToggleAccountTab(!state.accountTabEnabled)) }
                }
                item {
                    AdvancedToggleRow(
                        stringResource(R.string.debug_sync_code_title), stringResource(R.string.debug_sync_code_subtitle),
                        state.syncCodeFeaturesEnabled, Modifier,
                    ) { model.onEvent(ToggleSyncCodeFeaturesAction(!state.syncCodeFeaturesEnabled)) }
                }
                item {
                    AdvancedToggleRow(
                        stringResource(R.string.advanced_compose_highlighter), stringResource(R.string.advanced_compose_highlighter_subtitle),
                        state.composeHighlighterEnabled, Modifier,
                    ) { model.onEvent(ToggleComposeHighlighterAction(!state.composeHighlighterEnabled)) }
                }
                item {
                    val tier = state.memberTier
                    AdvancedToggleRow(
                        stringResource(R.string.debug_member_tier_title),
                        stringResource(
                            when (tier) {
                                null -> R.string.debug_member_tier_none
                                MemberTier.SUPPORTER -> R.string.debug_member_tier_one
                                MemberTier.SUPPORTER_PLUS -> R.string.debug_member_tier_two
                            }
                        ),
                        null, Modifier,
                    ) {
                        val next = when (tier) {
                            null -> MemberTier.SUPPORTER
                            MemberTier.SUPPORTER -> MemberTier.SUPPORTER_PLUS
                            MemberTier.SUPPORTER_PLUS -> null
                        }
                        model.onEvent(SelectMemberTier(next))
                    }
                }
                item {
                    AdvancedToggleRow(
                        stringResource(R.string.debug_generate_library_title),
                        state.generateLibraryResult ?: stringResource(
                            if (state.generateLibraryLoading) R.string.debug_generating_library else R.string.debug_generate_library_subtitle
                        ),
                        null, Modifier,
                    ) { model.onEvent(GenerateLibraryItems(50)) }
                }
            }
        }
    }
}
