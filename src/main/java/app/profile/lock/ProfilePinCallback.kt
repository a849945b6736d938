/*
 * Turns the outcome of a profile PIN operation into UI state, and branch picks the outcome type: 0
 * takes an auth state after saving a PIN, 1 a Boolean from removing a lock, and any other value a
 * Result from verifying the current PIN before deletion. Each path casts profileHolder to the
 * PinPrompt subtype its branch expects. On success it clears errorState and pinState and sets
 * messageState, while failures write a localized message into errorState or pinState.
 */
package app.profile.lock

import android.content.Context
import com.teltavan.tv.R
import com.teltavan.tv.data.remote.supabase.SupabaseProfilePinVerifyResult
import app.sync2.SignedInAuthState
import app.sync2.SignedOutAuthState
import app.sync2.Failure
import app.sync2.AuthStateBase
import app.state.l1_2

class ProfilePinCallback (
    private val context: Context,
    private val profileHolder: PinPrompt,
    private val errorState: l1_2<Any?>,
    private val pinState: l1_2<Any?>,
    private val messageState: l1_2<Any?>,
    private val branch: Int,
): Function1<Any?, Unit> {

    /**
     * Secondary constructor that takes prompt and context in swapped order and fixes branch to 2,
     * so it always lands in the verify-before-delete path.
     */
    constructor (
        pinPrompt: PinPrompt,
        context: Context,
        errorState: l1_2<Any?>,
        pinState: l1_2<Any?>,
        messageState: l1_2<Any?>
    ): this (
        context, pinPrompt, errorState, pinState, messageState, 2
    )

    override fun invoke(input: Any?) {
        when (branch) {
            0 -> {
                val result = input as AuthStateBase
                if (result is SignedInAuthState) {
                    errorState.value = null
                    pinState.value = null
                    // The saved message names the profile, so profileHolder must be a SetPinAction
                    // here or the cast throws ClassCastException.
                    messageState.value = context.getString(
                        R.string.profile_pin_saved_for_profile,
                        (profileHolder as SetPinAction).profile.name,
                    )
                } else if (result is SignedOutAuthState) {
                    // A signed-out result stores a VerifyCurrentForChange prompt for the profile in
                    // errorState, not a string, and asks for the current PIN.
                    errorState.value =
                        VerifyCurrentForChangeAction((profileHolder as SetPinAction).profile)
                    pinState.value = context.getString(R.string.profile_pin_current_required)
                } else if (result is Failure) {
                    // A save failure reports through pinState and leaves errorState and
                    // messageState as they were.
                    pinState.value = context.getString(R.string.profile_pin_save_error)
                } else throw NoWhenBranchMatchedException()
            }
            1 -> {
                val removed = input as Boolean
                if (removed) {
                    errorState.value = null
                    pinState.value = null
                    messageState.value = context.getString(
                        R.string.profile_pin_lock_removed_for_profile,
                        (profileHolder as VerifyCurrentForRemoveAction).profile.name,
                    )
                } else errorState.value = context.getString(R.string.profile_pin_incorrect)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val result = input as Result<SupabaseProfilePinVerifyResult>
                result.onSuccess { verifyResult ->
                    if (verifyResult.unlocked) {
                        errorState.value = null
                        pinState.value = null
                        // On unlock messageState gets the profile object itself, not a string, so
                        // its observer must read it as the profile to delete.
                        messageState.value =
                            (profileHolder as VerifyCurrentForDeleteAction).profile
                    } else {
                        // A lockout takes precedence over a wrong PIN: retryAfterSeconds 30 gives
                        // the locked message filled with 30, while 0 gives the plain incorrect
                        // message.
                        errorState.value = if (verifyResult.retryAfterSeconds > 0) {
                            context.getString(R.string.profile_pin_locked, verifyResult.retryAfterSeconds)
                        } else context.getString(R.string.profile_pin_incorrect)
                    }
                }
                result.onFailure {
                    errorState.value = context.getString(R.string.profile_pin_verify_error)
                }
            }
        }
    }

}
