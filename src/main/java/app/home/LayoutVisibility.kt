/*
 * Builds the composable content lambda for the home screen's animated visibility and picks one of
 * three screens from the layout in the current UI state. The UI state and visibility arrive as
 * State holders and are read inside the lambda. Compose therefore recomposes this content with
 * their latest values, not the values they had when the lambda was built. The callbacks are passed
 * through to the chosen screen unchanged.
 */
package app.home

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.ui8.PosterCardStyle
import com.teltavan.tv.domain.model.HomeLayout

/** Content of the home screen's animated visibility: shows the screen that matches the current layout. */
fun homeLayoutContent(
    vm: HomeViewModel,
    currentlyPlaying: PosterCardStyle,
    compactContent: @Composable (Any?) -> Unit,
    selectVideo: (Any?) -> Unit,
    onPlay: (Any?) -> Unit,
    onBack: (Any?) -> Unit,
    wideContent: @Composable (Any?) -> Unit,
    openBrowse: (Any?, Any?) -> Unit,
    onItem: (Any?) -> Unit,
    localBackHandlerOf: (Any?, Any?) -> Unit,
    uiState: State<HomeUiState>,
    visibility: State<Boolean>
): @Composable AnimatedVisibilityScope.() -> Unit = {
    when (uiState.value.layout) {
        // The catalogs and rows layouts get identical arguments in the same order. Only the
        // composable they go to differs.
        HomeLayout.CATALOGS -> HomeCatalogs(
            vm,
            uiState.value,
            currentlyPlaying,
            compactContent,
            selectVideo,
            onPlay,
            onBack,
            visibility.value,
            wideContent,
            openBrowse,
            onItem,
            localBackHandlerOf
        )

        // visibility.value is read here as a plain Boolean, so the screen sees only its current
        // value on each composition.
        HomeLayout.ROWS -> HomeFeaturedRow(
            vm,
            uiState.value,
            currentlyPlaying,
            compactContent,
            selectVideo,
            onPlay,
            onBack,
            visibility.value,
            wideContent,
            openBrowse,
            onItem,
            localBackHandlerOf
        )

        // The library screen takes neither currentlyPlaying nor wideContent, so those have no
        // effect while this layout is shown.
        HomeLayout.LIBRARY -> LibraryScreen(
            vm,
            uiState.value,
            compactContent,
            selectVideo,
            onPlay,
            onBack,
            visibility.value,
            openBrowse,
            onItem,
            localBackHandlerOf
        )
    }
}
