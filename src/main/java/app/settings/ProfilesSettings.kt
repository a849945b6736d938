package app.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import com.teltavan.tv.R
import theme.AppDimens

/** The profiles category, listed once there is more than the one profile: the way to the profile manager. */
@Composable
fun ProfilesSettingsContent(onManageProfiles: () -> Unit, focusRequester: FocusRequester?) {
    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.spacedBy(AppDimens.itemSpacing)) {
        SettingsDetailHeader(stringResource(R.string.settings_profiles), stringResource(R.string.settings_profiles_subtitle))
        SettingsDetailPanel(modifier = Modifier.fillMaxWidth()) {
            AdvancedToggleRow(
                stringResource(R.string.profile_manage_button),
                stringResource(R.string.settings_profiles_subtitle),
                null,
                if (focusRequester != null) Modifier.focusRequester(focusRequester) else Modifier,
                onClick = onManageProfiles,
            )
        }
    }
}
