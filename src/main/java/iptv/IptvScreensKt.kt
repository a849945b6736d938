package iptv

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * The IPTV routes as the navigation graph calls them, in compiled form (explicit composer and
 * $changed); each hands on to its composable in IptvScreen.kt.
 */
@Suppress("UNCHECKED_CAST")
object IptvScreensKt {
    private fun bridge(composer: Composer, content: @Composable () -> Unit) = (content as (Composer, Int) -> Unit)(composer, 0)

    // The handler plays: it takes the stream URL and the title.
    fun IptvHomeScreen(viewModel: IptvViewModel, onBack: () -> Unit, onPlay: (Any?, Any?) -> Unit, composer: Composer, changed: Int) =
        bridge(composer) { IptvHome(viewModel, onBack) { url, title -> onPlay(url, title) } }

    // The handler opens a VerifiedPortal in the iptv_portal_browser route.
    fun IptvScreen(viewModel: IptvViewModel, onBack: () -> Unit, onOpenPortal: (Any?) -> Unit, composer: Composer, changed: Int) =
        bridge(composer) { IptvPortals(viewModel, onBack) { onOpenPortal(it) } }

    fun IptvPortalScreen(
        viewModel: IptvViewModel,
        portal: VerifiedPortal,
        onBack: () -> Unit,
        onPlay: (Any?, Any?) -> Unit,
        composer: Composer,
        changed: Int,
    ) = bridge(composer) { IptvPortalBrowser(viewModel, portal, onBack) { url, title -> onPlay(url, title) } }
}
