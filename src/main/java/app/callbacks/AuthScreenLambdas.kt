@file:Suppress("UNCHECKED_CAST")

package app.callbacks

// The sign-in screen's (AuthScreenKt) restart lambdas, content lambdas, actions and effects, which
// the first commit calls and does not hold: each is what its call site in AuthScreenKt says it is.

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import app.state.ComposerKt
import com.teltavan.tv.R
import com.teltavan.tv.domain.model.AuthState
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/** Reruns AuthScreenKt.AccountStats with the same arguments. */
class AccountStatsLambda(private val stats: AccountStats?, private val isLoading: Boolean, private val changed: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) =
        AuthScreenKt.AccountStats(stats, isLoading, composer, ComposerKt.updateChangedFlags(changed or 1))
}

/** Reruns AuthScreenKt.QrCodeSection. */
class QrSectionLambda(private val state: AuthUiState, private val retryAfterMs: Long, private val changed: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) =
        AuthScreenKt.QrCodeSection(state, retryAfterMs, composer, ComposerKt.updateChangedFlags(changed or 1))
}

/** Reruns AuthScreenKt.AuthContent. */
class FullAuthContentLambda(
    private val modifier: Modifier, private val state: AuthUiState, private val isLoggedIn: Boolean, private val isLoadingData: Boolean,
    private val isEmailLogin: Boolean, private val retryAfterMs: Long, private val onEmailLogin: Function2<*, *, *>,
    private val onQrLogin: Function0<*>, private val onClose: Function0<*>, private val focusRequester: FocusRequester, private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) = AuthScreenKt.AuthContent(
        modifier, state, isLoggedIn, isLoadingData, isEmailLogin, retryAfterMs, onEmailLogin, onQrLogin, onClose, focusRequester,
        composer, ComposerKt.updateChangedFlags(changed or 1),
    )
}

/** Reruns AuthScreenKt.ManualCodeSection. */
class ManualCodeLambda(
    private val verificationUrl: String?, private val userCode: String?, private val expiresAt: Long?, private val retryAfterMs: Long,
    private val isLoading: Boolean, private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) = AuthScreenKt.ManualCodeSection(
        verificationUrl, userCode, expiresAt, retryAfterMs, isLoading, composer, ComposerKt.updateChangedFlags(changed or 1),
    )
}

/** Reruns AuthScreenKt.TermsFooter. */
class TermsFooterLambda(private val changed: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) = AuthScreenKt.TermsFooter(ComposerKt.updateChangedFlags(changed or 1), composer)
}

/** Reruns AuthScreenKt.MessageBanner. */
class MessageBannerLambda(
    private val message: String, private val background: Long, private val textColor: Long, private val changed: Int, private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) =
        AuthScreenKt.MessageBanner(message, background, textColor, composer, ComposerKt.updateChangedFlags(changed or 1))
}

/** Label of the email form's button: a wait message while signing in. */
class ScreenContent(private val state: AuthUiState, private val kind: Int) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) = label(
        if (state.isLoading) R.string.auth_qr_please_wait else R.string.auth_qr_continue, composer,
    )
}

/** The primary button's label (sign out, wait, refresh) is the first commit's AccountButtonContent, over this state. */
typealias AuthState2 = AuthUiState

/** Label of the close button: continue once signed in (or finishing), else continue without an account. */
class TextButtonLambda(private val isLoadingData: Boolean, private val isLoggedIn: Boolean) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) = label(
        if (isLoggedIn || isLoadingData) R.string.auth_qr_continue else R.string.auth_qr_continue_without_account, composer,
    )
}

private fun label(id: Int, composer: Composer) =
    ui.theme.Text.render(keyscroll.StringResources.stringResource(id, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)

/**
 * The signIn(String, String) reference the email form calls: a bound reference to the view model's
 * member, as the compiled form builds it.
 */
class AuthError(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, kind: Int) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (String, String) -> Any? {
    override fun invoke(email: String, password: String) = (boundReceiver as AuthViewModel).signIn(email, password)
}

/** The email form's submit: signs in with the typed email and password when both are filled. */
class AddonSyncSuspendLambda(
    private val canSubmit: Boolean, private val onSignIn: Function2<*, *, *>, private val email: MutableState<*>,
    private val password: MutableState<*>, private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        if (canSubmit) (onSignIn as (String, String) -> Unit)(email.value as String, password.value as String)
    }
}

/** The primary button: signed in, it asks to confirm the sign-out; otherwise a new QR code. */
class NavigateAction0(private val isLoggedIn: Boolean, private val viewModel: AuthViewModel, private val showConfirmDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        if (isLoggedIn) showConfirmDialog.value = true else viewModel.startQrLogin()
    }
}

/** The QR sign-in as GuardedAction's kind 0 starts it from a coroutine (NavigateAction0's other form). */
object SignInAction {
    fun invoke(viewModel: AuthViewModel) = viewModel.startQrLogin()
}

/** The close button: leaves the screen (asked for once, through closeRequested). */
class OpenUrlAction(
    private val isLoadingData: Boolean, private val isLoggedIn: Boolean, private val viewModel: AuthViewModel,
    private val onClose: Function0<*>, private val closeRequested: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        if (isLoadingData || closeRequested.value) return
        closeRequested.value = true
        onClose.invoke()
    }
}

/** The sign-out dialog's confirm: signs out and closes the dialog. */
class BrowseState(private val viewModel: AuthViewModel, private val showConfirmDialog: MutableState<Boolean>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        showConfirmDialog.value = false
        viewModel.signOut()
    }
}

/** The sign-out dialog's dismiss. */
class AddonInfoFetcher(private val showConfirmDialog: MutableState<Boolean>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        showConfirmDialog.value = false
    }
}

/** The screen's first focus: its focus requester once the screen is laid out. */
class ApplyEvent(private val kind: Int, private val unused: Any?, private val focusRequester: FocusRequester) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The requester is attached in the first layout pass, after this effect starts.
        delay(50)
        runCatching { focusRequester.requestFocus() }
    }
}

/** The screen's clock: the current time each second, for the code's countdown. */
class AddonRepository(private val kind: Int, private val unused: Int, private val unused2: Any?) : suspend (ProduceStateScope<Long>) -> Unit {
    override suspend fun invoke(scope: ProduceStateScope<Long>) {
        while (scope.isActive) {
            scope.value = System.currentTimeMillis()
            delay(1_000)
        }
    }
}

/**
 * The screen's leaving effect (DisposableEffect on Unit): the view model's release, CleanupDisposable
 * kind 0 (as the first commit's app.ui2.SwitchLambda2 kind 3 builds it).
 */
class SwitchLambda2(private val viewModel: AuthViewModel, private val kind: Int) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult = CleanupDisposable(viewModel, 0)
}

/**
 * The screen's status effects. Kind 0 (keyed on the state, sign-in, code, loading, error and close):
 * in the QR flow, signed out with no code, no error and nothing loading, asks for a code. Kind 1 (keyed
 * on sign-in): once signed in, the account's counts are taken again.
 */
class AuthRefreshStatus(
    private val enabled: Boolean, private val isLoggedIn: Boolean, private val viewModel: AuthViewModel,
    private val flag: MutableState<Boolean>, private val holder: Any?, private val unused: Any?, private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                val state = (holder as State<AuthUiState>).value
                if (!enabled || isLoggedIn || flag.value || state.authState is AuthState.Loading) return
                if (state.userCode.isNullOrBlank() && state.errorMessage.isNullOrBlank() && !state.isLoading) viewModel.startQrLogin()
            }
            else -> {
                if (!isLoggedIn || flag.value) return
                flag.value = true
                viewModel.refresh()
            }
        }
    }
}

/**
 * The QR flow's polling (kind 0, keyed on sign-in): signed out, the shown code is asked about at the
 * backend's interval until the screen leaves or someone signs in. Kind 1 (keyed on approval and
 * loading): an approved code's device counts the account's data once signed in.
 */
class StreamViewModel(
    private val enabled: Boolean, private val flag: Boolean, private val viewModel: AuthViewModel,
    private val uiState: State<AuthUiState>, private val unused: Any?, private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!enabled) return
        when (kind) {
            0 -> {
                if (flag) return
                while (scope.isActive && uiState.value.authState !is AuthState.FullAccount) {
                    // Held at 2 s or more, so a missing interval is no tight loop.
                    delay(2_000)
                    viewModel.pollQrLogin()
                }
            }
            else -> if (flag && uiState.value.authState is AuthState.FullAccount) viewModel.refresh()
        }
    }
}
