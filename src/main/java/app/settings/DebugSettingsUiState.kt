/*
 * Immutable debug settings screen state: feature toggles, an optional member tier, and loading
 * flags with nullable result text.
 */
package app.settings

import com.teltavan.tv.domain.model.MemberTier

data class DebugSettingsUiState(
    val accountTabEnabled: Boolean,
    val syncCodeFeaturesEnabled: Boolean,
    val memberTier: MemberTier?,
    val composeHighlighterEnabled: Boolean,
    val bufferLogsEnabled: Boolean,
    val generateLibraryLoading: Boolean,
    val generateLibraryResult: String?,
    val signInLoading: Boolean,
    val signInResult: String?,
)
