@file:Suppress("UNUSED_PARAMETER")

package tb

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Button
import androidx.compose.material3.Text
import app.dialog.TvDialog
import app.state.bridge
import com.teltavan.tv.R

// The cloud file's launch dialog under its compiled name (LibraryScreen: tb.a0_2.e(onPlayInApp, onPlayExternal, onDismiss));
// its composable is in no first-commit file: the app's TV dialog with the two players, in the app's player labels.

object a0_2 {
    @JvmStatic
    fun e(onPlayInApp: () -> Unit, onPlayExternal: () -> Unit, onDismiss: () -> Unit, composer: Composer, changed: Int) = bridge(composer) {
        TvDialog(onDismiss, stringResource(R.string.cloud_library_play_file), 420.dp, true) {
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                Button(onPlayInApp) { Text(stringResource(R.string.stream_player_internal)) }
                Button(onPlayExternal) { Text(stringResource(R.string.stream_player_external)) }
            }
        }
    }
}
