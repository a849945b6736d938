package app.settings

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Build
import androidx.compose.material.icons.filled.Link
import androidx.compose.material.icons.filled.People
import androidx.compose.material.icons.rounded.PlayArrow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.teltavan.tv.R
import com.teltavan.tv.domain.model.ExperienceMode
import com.teltavan.tv.domain.model.SettingsUiStyle
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import theme.AppDimens
import theme.LocalAppColors
import theme.LocalSettingsUiStyle

// The rest of SettingsScreenKt.kt: the contents of the hub's categories whose screens are not in the
// build yet. Each moves back (its when branch into SettingsCategoryContent) as its screen comes in.

@Composable
fun IntegrationSettingsContent(
    page: IntegrationPage,
    onPageChange: (IntegrationPage) -> Unit,
    entryFocusRequester: FocusRequester?,
    hubFocusRequester: FocusRequester,
    bellebexFocusRequester: FocusRequester,
    sourcesFocusRequester: FocusRequester,
    providersFocusRequester: FocusRequester,
    servicesFocusRequester: FocusRequester,
    focusContent: Boolean
) {
    // This is composed after the screen-level handler, so it takes precedence while a sub-page is
    // open. A back press first returns to the hub, and only on the hub does back reach the outer
    // handler.
    BackHandler(enabled = page != IntegrationPage.Hub) { onPageChange(IntegrationPage.Hub) }

    // The parent passes an entry requester only while the detail pane is open. When present it
    // takes the place of the hub's own requester, so opening the category lands focus on the hub.
    val hubFocus = entryFocusRequester ?: hubFocusRequester

    // Moves focus into the page that is currently shown
    LaunchedEffect(page, focusContent) {
        if (focusContent) {
            // The ordinals must follow the declaration order of IntegrationPage, with ordinal 0 as
            // the hub. Reordering the entries changes which requester receives focus here.
            val target = when (page.ordinal) {
                0 -> hubFocus
                1 -> bellebexFocusRequester
                2 -> sourcesFocusRequester
                3 -> providersFocusRequester
                else -> servicesFocusRequester
            }
            // requestFocus throws if the requester is not yet attached to a composed node, which
            // can happen on the first frame of a page switch.
            runCatching { target.requestFocus() }
        }
    }

    // This uses the same ordinal mapping as the focus effect above, so both tables must change
    // together. Here any ordinal past 4 throws, while the focus effect sends it to the services
    // requester.
    when (page.ordinal) {
        0 -> Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(14.dp)
        ) {
            SettingsDetailHeader(
                stringResource(R.string.settings_integrations_section),
                stringResource(R.string.settings_integrations_section_subtitle)
            )
            SettingsDetailPanel(modifier = Modifier.fillMaxWidth().weight(1f)) {
                IntegrationHub(onOpenPage = onPageChange, focusRequester = hubFocus)
            }
        }
        1 -> BellebexSettingsContent(null, bellebexFocusRequester)
        2 -> SourcesIntegrationContent(focusRequester = sourcesFocusRequester)
        3 -> ProvidersIntegrationContent(null, providersFocusRequester)
        4 -> ServicesIntegrationContent(null, servicesFocusRequester)
        else -> throw NoWhenBranchMatchedException()
    }
}

@Composable
internal fun SettingsCategoryContentPending(
    category: SettingsCategory,
    isEssential: Boolean,
    focusContent: Boolean,
    focusRequesters: Map<SettingsCategory, FocusRequester>,
    experienceModeViewModel: ExperienceModeViewModel,
    integrationPage: IntegrationPage,
    onIntegrationPageChange: (IntegrationPage) -> Unit,
    hubFocusRequester: FocusRequester,
    bellebexFocusRequester: FocusRequester,
    sourcesFocusRequester: FocusRequester,
    providersFocusRequester: FocusRequester,
    servicesFocusRequester: FocusRequester,
    onManageProfiles: () -> Unit,
    onOpenCatalogs: () -> Unit,
    onOpenAddons: () -> Unit
) {
    when (category) {
        SettingsCategory.INTEGRATION -> IntegrationSettingsContent(
            integrationPage,
            onIntegrationPageChange,
            if (focusContent) focusRequesters[SettingsCategory.INTEGRATION] else null,
            hubFocusRequester,
            bellebexFocusRequester,
            sourcesFocusRequester,
            providersFocusRequester,
            servicesFocusRequester,
            focusContent
        )
        // Essential mode shows the reduced playback settings.
        SettingsCategory.PLAYBACK -> if (isEssential) {
            EssentialPlaybackSettingsContent(
                if (focusContent) focusRequesters[SettingsCategory.PLAYBACK] else null,
                null
            )
        }
        SettingsCategory.DEBUG -> DebugSettingsContent(null)
        else -> Unit
    }
}
