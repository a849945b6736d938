package app.profile.lock

import android.app.Application
import android.view.KeyEvent as AndroidKeyEvent
import androidx.activity.ComponentActivity
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.pressKey
import androidx.test.core.app.ApplicationProvider
import com.teltavan.tv.R
import com.teltavan.tv.data.remote.supabase.SupabaseProfilePinVerifyResult
import com.teltavan.tv.domain.model.UserProfile
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.HostActivityRule

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileLockTest {
    @get:Rule(order = 0) val register = HostActivityRule()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<ComponentActivity>()

    private val anna = UserProfile(1, "Anna", "#1E88E5")
    private val ben = UserProfile(2, "Ben", "#E53935", pinProtected = true)

    @Test fun profileRowListsProfilesAndClickPicksOne() {
        var picked: UserProfile? = UserProfile(0, "none", "#000000")
        compose.setContent {
            val requesters = List(3) { FocusRequester() }
            BoxWithConstraints {
                ProfileListContent(2, listOf(anna, ben), true, requesters, { picked = it }, {}, emptyMap(), {}, {})
            }
        }
        compose.onNodeWithText("Anna").assertExists()
        compose.onNodeWithText("Ben").assertExists()
        compose.onNodeWithTag("profile_2").performClick()
        assertEquals(ben, picked)
        // The add tile hands on no profile.
        compose.onNodeWithTag("profile_add").performClick()
        assertNull(picked)
    }

    @OptIn(ExperimentalTestApi::class)
    @Test fun lockedProfileAsksForItsPinAndShowsARefusal() {
        val submitted = mutableListOf<String>()
        val error = mutableStateOf("")
        compose.setContent { ProfileEditContent(UnlockAction(ben), false, error.value, { error.value = "" }, {}, { submitted += it }) }
        compose.onNodeWithText("Enter the PIN for Ben").assertExists()
        compose.onNodeWithTag("pin_entry").performKeyInput { for (k in listOf(Key.One, Key.Two, Key.Three, Key.Four)) pressKey(k) }
        compose.waitForIdle()
        assertEquals(listOf("1234"), submitted)
        // The caller's refusal is shown until the next digit is typed.
        error.value = "Incorrect PIN"
        compose.onNodeWithTag("pin_error").assertTextEquals("Incorrect PIN")
        compose.onNodeWithTag("pin_entry").performKeyInput { pressKey(Key.Five) }
        compose.onNodeWithTag("pin_error").assertTextEquals("")
    }

    @Test fun pinCheckRefusesAWrongPinAndHonoursTheLockout() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val error = mutableStateOf<Any?>(null)
        val pinMessage = mutableStateOf<Any?>("kept")
        val unlocked = mutableStateOf<Any?>(null)
        val check = ProfilePinCallback(VerifyCurrentForDeleteAction(ben), context, error, pinMessage, unlocked)
        check(Result.success(SupabaseProfilePinVerifyResult(unlocked = false)))
        assertEquals(context.getString(R.string.profile_pin_incorrect), error.value)
        assertNull(unlocked.value)
        check(Result.success(SupabaseProfilePinVerifyResult(unlocked = false, retryAfterSeconds = 30)))
        assertEquals(context.getString(R.string.profile_pin_locked, 30), error.value)
        // A failed request is not a wrong PIN and leaves the rest alone.
        check(Result.failure<SupabaseProfilePinVerifyResult>(java.io.IOException("offline")))
        assertEquals(context.getString(R.string.profile_pin_verify_error), error.value)
        assertEquals("kept", pinMessage.value)
        check(Result.success(SupabaseProfilePinVerifyResult(unlocked = true)))
        assertNull(error.value)
        assertEquals(ben, unlocked.value)
    }

    // Steps frames 16 ms apart, so the shake animation runs to its end.
    private val frames = object : MonotonicFrameClock {
        var now = 0L
        override suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R { now += 16_000_000L; return onFrame(now) }
    }

    @Test fun newPinMustBeConfirmedAndAMismatchStartsOver() = runBlocking(frames) {
        val submitted = mutableListOf<String>()
        val entry = mutableStateOf("1234")
        val step = mutableStateOf(PinEntryStep.Create)
        val first = mutableStateOf<String?>(null)
        val message = mutableStateOf<String?>(null)
        val effect = PinLockEffect(false, false, { submitted += it }, "PINs do not match", entry, step, first, message, Animatable(0f))
        effect(this)
        assertEquals(PinEntryStep.Confirm, step.value)
        entry.value = "4321"
        effect(this)
        // The wrong confirmation is refused: nothing is saved and entry begins again.
        assertTrue(submitted.isEmpty())
        assertEquals(PinEntryStep.Create, step.value)
        assertEquals("PINs do not match", message.value)
        entry.value = "1234"; effect(this)
        entry.value = "1234"; effect(this)
        assertEquals(listOf("1234"), submitted)
    }

    @Test fun lockedPinEntryRefusesDigits() {
        val noFocus = object : FocusManager {
            override fun clearFocus(force: Boolean) {}
            override fun moveFocus(focusDirection: androidx.compose.ui.focus.FocusDirection) = false
        }
        val pin = mutableStateOf("")
        val error = mutableStateOf<String?>(null)
        var dismissed = false
        fun handler(locked: Boolean) = PinKeyHandler(noFocus, { dismissed = true }, locked, null, {}, false, mutableStateOf(false), pin, error)
        fun down(code: Int) = KeyEvent(AndroidKeyEvent(AndroidKeyEvent.ACTION_DOWN, code))
        assertFalse(handler(locked = true)(down(AndroidKeyEvent.KEYCODE_7)))
        assertEquals("", pin.value)
        for (code in listOf(AndroidKeyEvent.KEYCODE_1, AndroidKeyEvent.KEYCODE_NUMPAD_2, AndroidKeyEvent.KEYCODE_3, AndroidKeyEvent.KEYCODE_4, AndroidKeyEvent.KEYCODE_5)) handler(false)(down(code))
        // A PIN holds four digits; the fifth is not taken.
        assertEquals("1234", pin.value)
        assertTrue(handler(false)(down(AndroidKeyEvent.KEYCODE_BACK)))
        assertTrue(dismissed)
    }
}
