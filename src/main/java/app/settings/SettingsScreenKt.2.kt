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
        SettingsCategory.DEBUG -> DebugSettingsContent(null)
        else -> Unit
    }
}
