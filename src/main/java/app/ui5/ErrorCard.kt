/*
 * Supplies two composable content lambdas: a header item for the IPTV list and a bottom-aligned
 * player overlay. The header reads its State holders inside the lambda, so a change to loading,
 * portal count, playlist count, source or vault flag recomposes it. Its buttons either set
 * MutableState flags that other code observes to open the M3U and Xtream dialogs, or call
 * view-model actions. The overlay switches on selectedCastMember, which its own children set and
 * clear.
 */
package app.ui5

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.teltavan.tv.domain.model.MetaCastMember
import iptv.PortalSource
import app.player.CastMemberDetails
import app.player.MediaInfoPanel

// Header item of the IPTV list: title, status line and the action buttons
internal fun iptvHeaderItem(
    isLoading: State<Boolean>,
    loadingMessage: State<String>,
    portals: State<List<*>>,
    onPortalsClick: () -> Unit,
    viewModel: IptvViewModel,
    showM3uDialog: MutableState<Boolean>,
    playlists: State<List<*>>,
    showXtreamDialog: MutableState<Boolean>,
    source: State<PortalSource>,
    canSaveToVault: State<Boolean>,
): @Composable LazyItemScope.() -> Unit = {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weight with fill off lets the title column take at most the width left over by the
        // buttons, and no more than its text needs. Long text is cut with an ellipsis.
        Column(modifier = Modifier.weight(1f, fill = false).padding(end = 16.dp)) {
            Text(
                "Tidewave Live IPTV",
                color = Color.White,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // While loading, this line shows loadingMessage in the accent colour. Otherwise it
            // shows a semi-transparent count, for example "Community Live Portals (3 active)" for
            // three portals.
            Text(
                if (isLoading.value) loadingMessage.value else "Community Live Portals (${portals.value.size} active)",
                color = if (isLoading.value) Color(0xFF38BDF8) else Color(0x88FFFFFF),
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
        // The buttons appear left to right in this order. The vault button sits between the source
        // toggle and Refresh, and only when it is shown.
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            IptvActionButton(
                onClick = onPortalsClick,
                containerColor = Color(0xFF1E293B),
                accentColor = Color(0xFF38BDF8),
            ) {
                // The count comes from the same portals state as the status line, so the two
                // always agree within a composition.
                Text("Portals (${portals.value.size})", color = Color.White)
            }
            // This only sets the flag. Showing and hiding the dialog is up to whatever observes
            // showM3uDialog.
            IptvActionButton(
                onClick = { showM3uDialog.value = true },
                containerColor = Color(0xFF0F231D),
                focusedContainerColor = Color(0xFF14382C),
                borderColor = Color(0xFF10B981),
                accentColor = Color(0xFF10B981),
            ) {
                // The size is read from a list of unknown element type, so only the count is used
                // here.
                Text("M3U (${playlists.value.size})", color = Color.White)
            }
            IptvActionButton(
                onClick = { showXtreamDialog.value = true },
                containerColor = Color(0xFF312E81),
                focusedContainerColor = Color(0xFF3730A3),
                borderColor = Color(0xFFA5B4FC),
                accentColor = Color(0xFFA5B4FC),
            ) {
                Text("Xtream", color = Color.White)
            }
            // The toggle is disabled during loading. Its colour pair and label follow the current
            // source: "Cloud Vault" for CLOUD_VAULT and "Community" for any other value.
            IptvActionButton(
                onClick = { viewModel.toggleSource() },
                enabled = !isLoading.value,
                containerColor = Color(if (source.value == PortalSource.CLOUD_VAULT) 0xFF4338CA else 0xFFC2410C),
                accentColor = Color(if (source.value == PortalSource.CLOUD_VAULT) 0xFF818CF8 else 0xFFFB923C),
            ) {
                Text(if (source.value == PortalSource.CLOUD_VAULT) "Cloud Vault" else "Community", color = Color.White)
            }
            // Only offered while nothing is loading
            if (canSaveToVault.value && !isLoading.value) {
                IptvActionButton(
                    onClick = { viewModel.saveToVault() },
                    containerColor = Color(0xFF059669),
                    accentColor = Color(0xFF34D399),
                ) {
                    Text("Save to Vault", color = Color.White)
                }
            }
            // This is disabled while loading, and its label switches to "Loading...", so a refresh
            // cannot be started here while one is running.
            IptvActionButton(
                onClick = { viewModel.refresh() },
                enabled = !isLoading.value,
                containerColor = Color(0xFF0284C7),
                accentColor = Color(0xFF38BDF8),
            ) {
                Text(if (isLoading.value) "Loading..." else "Refresh", color = Color.White)
            }
        }
    }
}

// Player overlay content: cast member details when one is selected, otherwise the media info panel
internal fun playerInfoOverlayContent(
    title: String?,
    tagline: String?,
    overview: String?,
    year: Int?,
    runtimeMinutes: Int?,
    ratingText: String?,
    genresText: String?,
    directorText: String?,
    cast: List<MetaCastMember>,
    selectedCastMember: MutableState<MetaCastMember?>,
): @Composable BoxScope.() -> Unit = {
    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Bottom) {
        // A selected cast member replaces the info panel entirely. Its onBack handler clears the
        // selection, which brings the panel back on the next composition.
        if (selectedCastMember.value != null) {
            CastMemberDetails(selectedCastMember.value!!, onBack = { selectedCastMember.value = null })
        } else {
            // Tapping a cast entry stores it in selectedCastMember, which switches this overlay to
            // that member's details.
            MediaInfoPanel(
                title,
                tagline,
                overview,
                year,
                runtimeMinutes,
                ratingText,
                genresText,
                directorText,
                cast,
                onCastMemberClick = { selectedCastMember.value = it },
            )
        }
    }
}
