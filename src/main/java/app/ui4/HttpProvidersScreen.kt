package app.ui4

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.tv.material3.Button
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import androidx.tv.material3.Switch
import androidx.tv.material3.SwitchDefaults
import androidx.tv.material3.Text
import app.theme2.ThemeWrapper

/**
 * Route teltavan_http_providers (the add-on manager's link): the first commit's built-in card
 * (ProviderCardContent: TeltaVanHTTP's switch, focused first), then the profile's stream providers,
 * one row each. A row's click turns its provider on or off; Remove drops a provider the user added
 * (the built-in one stays); both are the first commit's AddonProviderAction.
 */
@Composable
fun HttpProvidersScreen(controller: CollectionSyncController = hiltViewModel()) {
    val providers by controller.providers.collectAsState()
    val teltaVanHttp = controller.teltaVanHttpEnabled.collectAsState()
    val colors = ThemeWrapper.ColorsLocal.current
    val builtInCard = remember { FocusRequester() }
    LaunchedEffect(Unit) { runCatching { builtInCard.requestFocus() } }
    Column(
        Modifier.fillMaxSize().background(colors.background).padding(horizontal = 48.dp, vertical = 27.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text("Stream providers", color = colors.textPrimary, style = MaterialTheme.typography.headlineSmall)
        Box(Modifier.focusRequester(builtInCard).testTag("provider_teltavan_http")) {
            ProviderCardContent(controller, teltaVanHttp, 0).invoke(null, currentComposer, 0)
        }
        if (providers.isEmpty()) Text("No providers", color = colors.textSecondary)
        LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            items(providers, key = { it.id }) { provider ->
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    Surface(
                        onClick = { AddonProviderAction(controller, provider, 0)() },
                        modifier = Modifier.weight(1f).testTag("provider_${provider.id}"),
                        // Focus lifts the row onto the hover colour, under its own light text.
                        colors = ClickableSurfaceDefaults.colors(focusedContainerColor = colors.hover),
                    ) {
                        Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                            Column(Modifier.weight(1f)) {
                                Text(provider.displayName, color = colors.textPrimary, style = MaterialTheme.typography.titleMedium)
                                provider.description?.let { Text(it, color = colors.textSecondary, style = MaterialTheme.typography.bodySmall) }
                            }
                            // Mirrors the switch; the row's click is what turns it.
                            Switch(checked = provider.enabled, onCheckedChange = null, colors = SwitchDefaults.colors(checkedThumbColor = colors.accent, checkedTrackColor = colors.accent.copy(alpha = 0.3f)))
                        }
                    }
                    if (!provider.isBuiltIn) {
                        Button(onClick = { AddonProviderAction(controller, provider, 2)() }) { Text("Remove") }
                    }
                }
            }
        }
    }
}
