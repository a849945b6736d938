/*
 * Bundles two unrelated click actions into one `() -> Unit` class: each public constructor packs
 * its arguments into the same nine generic fields, and `invoke` casts them back according to
 * `mode`. Mode 0 builds an updated copy of a profile from five text states. The speech branch
 * reuses `nameState` for the permission flag, `emailState` for the listening flag and the three
 * `Any?` slots for the message, launcher and intent factory. The field order in each delegating
 * constructor must therefore match the casts in `invoke`.
 */
package app.profile.lock

import android.content.Context
import android.content.Intent
import android.speech.SpeechRecognizer
import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import com.teltavan.tv.domain.model.UserProfile

// Mode 0 hands the edited profile to its callback; mode 1 starts speech input
// or asks for the microphone permission first.
internal class SpeechInputAction private constructor(
    private val mode: Int,
    private val primary: Any?,
    private val secondary: Any?,
    private val enabled: Boolean,
    private val nameState: MutableState<*>,
    private val emailState: MutableState<*>,
    private val bioState: Any?,
    private val languageState: Any?,
    private val dialogState: Any?
) : () -> Unit {

    /**
     * The profile-save action stores mode 0, with the callback in `primary` and the profile in
     * `secondary`.
     */
    constructor(
        onUpdate: (UserProfile) -> Unit,
        profile: UserProfile,
        enabled: Boolean,
        nameState: MutableState<String>,
        emailState: MutableState<String>,
        bioState: MutableState<String>,
        languageState: MutableState<String>,
        dialogState: MutableState<String>
    ) : this(0, onUpdate, profile, enabled, nameState, emailState, bioState, languageState, dialogState)

    /**
     * The speech action stores mode 1. Note the reordering: `permissionGranted` lands in
     * `nameState`, `listening` in `emailState`, and the message, launcher and intent factory in
     * the last three slots.
     */
    constructor(
        enabled: Boolean,
        recognizer: SpeechRecognizer?,
        context: Context,
        unsupportedMessage: String,
        speechLauncher: ManagedActivityResultLauncher<String, Boolean>,
        permissionGranted: MutableState<Boolean>,
        listening: MutableState<Boolean>,
        speechIntent: () -> Intent
    ) : this(1, recognizer, context, enabled, permissionGranted, listening, unsupportedMessage, speechLauncher, speechIntent)

    override fun invoke() {
        // Any mode other than 0 runs the speech branch; the constructors only ever set 0 or 1.
        when (mode) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val onUpdate = primary as ((UserProfile) -> Unit)
                val profile = secondary as UserProfile
                val saveEnabled = enabled
                val nameText = nameState as MutableState<String>
                val emailText = emailState as MutableState<String>
                val bioText = bioState as MutableState<String>
                val languageText = languageState as MutableState<String>
                val dialogText = dialogState as MutableState<String>
                // When `enabled` is true the avatar URL is cleared to null; otherwise the
                // profile's existing URL is kept. The other five fields come from the current
                // state values.
                onUpdate(
                    profile.copy(
                        name = nameText.value,
                        email = emailText.value,
                        bio = bioText.value,
                        avatarUrl = if (saveEnabled) null else profile.avatarUrl,
                        language = languageText.value,
                        dialog = dialogText.value
                    )
                )
            }
            else -> {
                val recognizer = primary as SpeechRecognizer?
                val context = secondary as Context
                val unsupportedMessage = bioState as String
                @Suppress("UNCHECKED_CAST")
                val speechLauncher = languageState as ManagedActivityResultLauncher<String, Boolean>
                @Suppress("UNCHECKED_CAST")
                val speechIntent = dialogState as () -> Intent
                // With the action disabled or no recognizer available, only the
                // unsupported-message toast is shown.
                if (!enabled || recognizer == null) {
                    Toast.makeText(context, unsupportedMessage, Toast.LENGTH_SHORT).show()
                    return
                }

                if (!(nameState as MutableState<Boolean>).value) {
                    // Without permission this only asks for microphone access. Listening does not
                    // start in this call, so a later invocation is needed after permission is
                    // granted.
                    speechLauncher.launch("android.permission.RECORD_AUDIO")
                } else {
                    (emailState as MutableState<Boolean>).value = true
                    // The listening flag is set before starting. Any exception from `cancel` or
                    // `startListening` resets it to false and shows the toast, so the flag does
                    // not stay true after a failed start.
                    runCatching {
                        recognizer.run {
                            cancel()
                            startListening(speechIntent())
                        }
                    }.onFailure {
                        (emailState as MutableState<Boolean>).value = false
                        Toast.makeText(context, unsupportedMessage, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }
}
