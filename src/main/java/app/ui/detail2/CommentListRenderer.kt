/*
 * Fills a ContentBuilder in one of two shapes, fixed by which constructor ran. One shape is a list
 * of comment rows with an optional trailing loading slot; the other is two keyed settings rows.
 * The fields are typed Any? and reused by both shapes, so each branch of invoke casts them back to
 * what its constructor stored. The field names fit only loosely, so go by the casts.
 */
package app.ui.detail2

import app.callbacks.ScreenContent
import app.catalog.EditorCallbackLambda
import app.catalog.RowKindMapper
import app.profileselect.ContentBuilder
import app.settings.SettingsItemContent
import app.state.l1_2
import layout.Alignment2
import o1.s_2
import androidx.compose.ui.Modifier
import z1.x_2

class CommentListRenderer : (ContentBuilder) -> Unit {
    val mode: Int
    val comments: Any?
    val users: Any?
    val hasMore: Boolean
    val sourceInfo: Any?
    val repository: Any?
    val expandedState: l1_2<Boolean>
    val viewModel: Any?
    val onClick: (Any?) -> Unit
    val isLoading: Boolean

    /**
     * List shape: hasMore controls the trailing slot and isLoading is handed to every row.
     * sourceInfo, repository and viewModel hold the x_2, Modifier and Alignment2 arguments.
     */
    constructor(comments: List<*>, hasMore: Boolean, users: Map<*, *>, isLoading: Boolean, sourceInfo: x_2, repository: Modifier, expandedState: MutableState<Boolean>, viewModel: Alignment2, onClick: (Any?) -> Unit) {
        this.mode = 0
        this.comments = comments
        this.hasMore = hasMore
        this.users = users
        this.isLoading = isLoading
        this.sourceInfo = sourceInfo
        this.repository = repository
        this.expandedState = expandedState
        this.viewModel = viewModel
        this.onClick = onClick
    }

    /**
     * Settings shape: comments and users hold the first row's title and subtitle, and sourceInfo
     * and repository hold the second row's. hasMore and isLoading are the two rows' Booleans,
     * onClick and viewModel their click handlers, and expandedState is shared by both rows.
     */
    constructor(comments: String, users: String, hasMore: Boolean, onClick: (Any?) -> Unit, expandedState: l1_2<Boolean>, sourceInfo: String, repository: String, isLoading: Boolean, viewModel: (Any?) -> Unit) {
        this.mode = 1
        this.comments = comments
        this.users = users
        this.hasMore = hasMore
        this.onClick = onClick
        this.expandedState = expandedState
        this.sourceInfo = sourceInfo
        this.repository = repository
        this.isLoading = isLoading
        this.viewModel = viewModel
    }

    override fun invoke(scope: ContentBuilder) {
        when (mode) {
            0 -> {
                // These casts match what the first constructor stored, because mode is fixed by
                // that constructor.
                val comments = comments as List<*>
                val users = users as Map<*, *>
                val isRefreshing = sourceInfo as x_2
                val pullRefreshState = repository as Modifier
                val listState = viewModel as Alignment2
                val listScope = scope
                // Count, the key provider and the content-type provider all come from the same
                // comments list, so they cover the same indices.
                val key = RecomposeQuery(4)
                val count = comments.size
                val key2 = EditorCallbackLambda(key, comments, 8)
                val contentType = RowKindMapper(comments, 10)

                // Create the item composable
                val itemContent = CommentItemContent(
                    comments,
                    users,
                    isLoading,
                    isRefreshing,
                    pullRefreshState,
                    expandedState,
                    listState,
                    onClick
                )

                listScope.items(count, key2, contentType, s_2(802480018, itemContent, true))

                // Add loading indicator if needed
                if (hasMore) {
                    val loadingIndicator = ScreenContent(listState, 9)
                    ContentBuilder.addSlot(scope, "loading_more_comments", s_2(-105614326, loadingIndicator, true), 2)
                }
            }
            else -> {
                val enabledTitle = comments as String
                val enabledSubtitle = users as String
                val hideStatsTitle = sourceInfo as String
                val hideStatsSubtitle = repository as String
                val hideStatsOnClick = viewModel as (Any?) -> Unit
                // The two rows differ in key and in the last SettingsItemContent argument (0 and
                // 1). The first takes hasMore with onClick, the second isLoading with viewModel.
                val p2pEnabled = SettingsItemContent(enabledTitle, enabledSubtitle, hasMore, onClick, expandedState, 0)
                ContentBuilder.addSlot(scope, "p2p_enabled", s_2(-1304480994, p2pEnabled, true), 2)
                val p2pHideStats = SettingsItemContent(hideStatsTitle, hideStatsSubtitle, isLoading, hideStatsOnClick, expandedState, 1)
                ContentBuilder.addSlot(scope, "p2p_hide_stats", s_2(5872711, p2pHideStats, true), 2)
            }
        }
    }
}
