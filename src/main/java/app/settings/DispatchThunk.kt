/*
 * Runs one of six branches picked by kind, casting the three stored values to the types that
 * branch needs, so a wrong kind or slot order fails with a ClassCastException only when invoked.
 * The branches set a contributor preview and clear overlays, clear an auto-play result, exit with
 * confirmation, decode a value, track update versions, and install or check an update.
 */
package app.settings

import android.os.Process
import android.widget.Toast
import app.common.excludedValues
import app.decoding.ValueDecoder
import app.deserializing.ValueDeserializer
import app.playback.DetailViewModel
import app.playback.OnAutoPlayConsumed
import app.state.MutableState
import app.state.State
import app.trakt.GitHubContributor
import app.update.UpdateUiState
import com.teltavan.tv.MainActivity
import com.teltavan.tv.R

// Shared body of several zero-argument callbacks; [kind] selects which one runs.
class DispatchThunk(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : () -> Any? {

    /**
     * Puts pendingResult in the second slot and autoPlayed in the third, the slot order branch 1
     * reads back.
     */
    constructor(
        viewModel: DetailViewModel,
        autoPlayed: MutableState<Boolean>,
        pendingResult: MutableState<Any?>
    ) : this(viewModel, pendingResult, autoPlayed, 1)

    override fun invoke(): Any? = when (kind) {
        0 -> {
            val contributor = first as GitHubContributor
            val viewModel = second as SupportViewModel
            val previewState = third as MutableState<Any?>
            previewState.value = contributor.id
            viewModel.clearAllOverlays()
            Unit
        }
        1 -> {
            val viewModel = first as DetailViewModel
            val autoPlayed = third as MutableState<Boolean>
            val pendingResult = second as MutableState<Any?>
            autoPlayed.value = false
            pendingResult.value = null
            viewModel.onEvent(OnAutoPlayConsumed)
            Unit
        }
        2 -> {
            val activity = first as MainActivity
            val lockPortrait = second as State<Boolean>
            val exitConfirmationShown = third as MutableState<Boolean>
            // Exits when the first flag is false or confirmation was already shown; otherwise the
            // first call only sets the flag and shows a toast, so a second call exits.
            if (!lockPortrait.value || exitConfirmationShown.value) {
                activity.finishAffinity()
                activity.finishAndRemoveTask()
                if (lockPortrait.value) {
                    Process.killProcess(Process.myPid())
                }
            } else {
                exitConfirmationShown.value = true
                Toast.makeText(
                    activity,
                    activity.getString(R.string.confirm_exit_toast),
                    Toast.LENGTH_SHORT
                ).show()
            }
            Unit
        }
        3 -> {
            val decoder = first as ValueDecoder
            val deserializer = second as ValueDeserializer
            // Decodes when the descriptor accepts null or a value is present; otherwise returns
            // null without decoding.
            if (deserializer.getDescriptor().isNullable() || decoder.hasValue()) decoder.decodeValue(deserializer) else null
        }
        4 -> {
            val updateStatus = first as String?
            val persistedVersion = second as String?
            val installRequested = third as MutableState<Boolean>
            // Example: status "a" with persisted "b" adds "a" to excludedValues and sets the flag;
            // persisted "a" or null only adds it; once the flag is set nothing changes.
            if (!installRequested.value && updateStatus != null) {
                excludedValues.add(updateStatus)
                if (persistedVersion != null && persistedVersion != updateStatus) {
                    installRequested.value = true
                }
            }
            Unit
        }
        else -> {
            val updateState = first as UpdateUiState
            val installUpdate = second as Function0<Unit>
            val checkForUpdate = third as Function0<Unit>
            // Reached for every kind outside 0 to 4; does nothing while downloading, installs when
            // a downloaded path exists, else checks for an update.
            if (!updateState.isDownloading) {
                if (updateState.downloadedApkPath != null) {
                    installUpdate()
                } else {
                    checkForUpdate()
                }
            }
            Unit
        }
    }
}
