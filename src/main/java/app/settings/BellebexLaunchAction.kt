/*
 * Turns a captured PlayerSettings snapshot into one of four settings updates, each launched in the
 * given scope, so invoke returns without waiting for it.
 */
package app.settings

import com.teltavan.tv.data.local.AutoPlayMode
import com.teltavan.tv.data.local.PlayerSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BellebexLaunchAction(
    val account: PlayerSettings?,
    val scope: CoroutineScope,
    val stateHolder: PlayerSettingsViewModel,
    val caseIndex: Int
) : Function0<Unit> {
    override fun invoke() {
        when (caseIndex) {
            0 -> {
                // A null account counts as MANUAL, so case 0 still launches and sets FIRST_STREAM.
                // Any mode other than MANUAL switches back to MANUAL.
                val mode = account?.streamAutoPlayMode ?: AutoPlayMode.MANUAL
                // Toggle between manual selection and playing the first stream
                val nextMode = if (mode == AutoPlayMode.MANUAL) AutoPlayMode.FIRST_STREAM else AutoPlayMode.MANUAL
                scope.launch(block = AutoPlayModeUpdate(stateHolder, nextMode, null, 0))
            }
            1 -> {
                // Cases 1 to 3 launch nothing when account is null. Otherwise each passes the
                // account to PlayerSettingsUpdate with its own index: 0, 1 or 2.
                if (account != null) {
                    scope.launch(block = PlayerSettingsUpdate(stateHolder, account, null, 0))
                }
            }
            2 -> {
                if (account != null) {
                    scope.launch(block = PlayerSettingsUpdate(stateHolder, account, null, 1))
                }
            }
            else -> {
                if (account != null) {
                    scope.launch(block = PlayerSettingsUpdate(stateHolder, account, null, 2))
                }
            }
        }
    }
}
