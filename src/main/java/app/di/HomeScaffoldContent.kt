package app.di

import android.content.Context

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.LocalBringIntoViewSpec
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.tv.material3.Surface
import androidx.tv.material3.SurfaceDefaults

import com.teltavan.tv.MainActivity
import com.teltavan.tv.domain.model.DiscoverLocation
import com.teltavan.tv.domain.model.UserProfile

import app.theme2.ThemeWrapper
import app.ui8.CardDefaults

import trailer.LocalTrailerPlayerPool

import ui.LocalPreviewMode

@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun HomeScaffoldContent(
    activity: MainActivity,
    uiPrefs: State<MainUiPrefs>,
    initialDestination: String?,
    initialContentType: String?,
    initialLaunchMode: String?,
    initialVideoId: String?,
    initialTitle: String?,
    initialPoster: String?,
    initialBackdrop: String?,
    initialLogo: String?,
    initialSeason: Int?,
    initialEpisode: Int?,
    initialEpisodeTitle: String?,
    context: Context,
    discoverLocation: DiscoverLocation?,
    profileGateShown: MutableState<Boolean>,
    selectedProfile: UserProfile?,
    avatarUrl: String?,
    profiles: State<List<UserProfile>>
) {
    // When customScrollBehavior is set, the cards' pivot spec replaces the value read here, and the
    // result is provided to descendants under the same key below.
    var scrollBehavior = LocalBringIntoViewSpec.current
    if (uiPrefs.value.customScrollBehavior) {
        scrollBehavior = CardDefaults.defaultOffset
    }
    val density = LocalDensity.current
    // Caps the font scale at 1.15
    val cappedDensity = remember(density) {
        // Keyed on density so a new Density is built only when the ambient one changes.
        Density(density.density, density.fontScale.coerceAtMost(1.15f))
    }

    // Descendants see the capped density, so text never scales past 1.15. Preview mode is always
    // off here. (The card-layout, focus-highlight and layout-density locals of another version are
    // read by nothing in this one and have no settings behind them: not provided.)
    CompositionLocalProvider(
        LocalDensity provides cappedDensity,
        LocalBringIntoViewSpec provides scrollBehavior,
        LocalPreviewMode provides false,
        LocalTrailerPlayerPool provides activity.trailerPlayerPool
    ) {
        Surface(
            modifier = Modifier.fillMaxSize(),
            shape = RectangleShape,
            colors = SurfaceDefaults.colors(containerColor = ThemeWrapper.ColorsLocal.current.background)
        ) {
            // The shell itself is AppShellContent's first variant, this surface's content in
            // compiled form.
            AppShellContent(
                activity,
                initialDestination,
                initialContentType,
                initialLaunchMode,
                initialVideoId,
                initialTitle,
                initialPoster,
                initialBackdrop,
                initialLogo,
                initialSeason,
                initialEpisode,
                initialEpisodeTitle,
                context,
                discoverLocation,
                uiPrefs,
                profileGateShown,
                selectedProfile,
                avatarUrl,
                profiles
            ).invoke(this, currentComposer, 0)
        }
    }
}
