/*
 * Builds the confirmation dialog for disconnecting a tracking provider, in two layers chosen by
 * kind. The outer layer places a SettingsDialogActionRow in the card and gives it a lambda of this
 * same class with kind 0, which draws the cancel and disconnect buttons. Each button gets a
 * remembered action keyed on values it captures. The cancel action is keyed on the provider, and
 * the disconnect action on connected, disconnectAction and owner.
 */
package app.settings

import app.home.CarouselActions
import com.teltavan.tv.R
import composable.ComposableLambda2
import app.dispatch.ButtonScope
import app.dispatch.CardScope
import keyscroll.StringResources
import app.state.Composer

import app.state.ComposerCompanion
import app.state.MutableState
import tracking.TrackingProvider
import e1.shouldExecute

// kind 0: cancel and disconnect buttons; otherwise the dialog body hosting that button row
class SettingsDialogContent(
    val provider: TrackingProvider,
    val connected: Boolean,
    val disconnectAction: TraktAuthController,
    val owner: TrackingSettingsViewModel,
    val pendingDialog: MutableState<Any?>,
    val busy: MutableState<Any?>,
    val kind: Int
) : (Any?, Any?, Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            0 -> {
                p1 as ButtonScope
                val composer = p2 as Composer
                val level: Int = p3 as Int
                val composer2 = composer as Composer
                // The skip test masks bits 0x11 and compares with 16; when it fails,
                // skipToGroupEnd keeps the earlier buttons.
                if (composer2.shouldExecute(level and 1, (level and 0x11) != 16)) {
                    val cancelLabel = StringResources.stringResource(R.string.action_cancel, composer)
                    val capturedProvider = provider
                    // The cancel action is keyed on the provider ordinal only; pendingDialog and
                    // busy are captured when the action is built.
                    val providerChanged = composer2.changedInt(capturedProvider.ordinal)
                    var cancelAction = composer2.rememberedValue()
                    val capturedPending = pendingDialog
                    val empty = ComposerCompanion.Empty
                    if (providerChanged || cancelAction === empty) {
                        // The dismiss action receives the provider, pendingDialog and busy.
                        cancelAction = DialogDismissAction(capturedProvider, capturedPending, busy, 0)
                        composer2.updateRememberedValue(cancelAction)
                    }
                    SettingsDialogs.SettingsDialogButton(cancelLabel, cancelAction as () -> Unit, false, false, composer, 0, 12)

                    val disconnectLabel = StringResources.stringResource(R.string.trakt_disconnect, composer)
                    val capturedConnected = connected
                    val cPrev = composer2
                    // All three change checks are joined with or, so each is evaluated every time
                    // even when an earlier one is already true.
                    val vmCurr = cPrev.changedBoolean(capturedConnected) or cPrev.changedObject(disconnectAction) or cPrev.changedObject(owner)
                    var disconnectAction2 = cPrev.rememberedValue()
                    if (vmCurr || disconnectAction2 === empty) {
                        // The disconnect action captures the controller, owner, pending dialog
                        // state and connected flag.
                        val action = CarouselActions(
                            2,
                            disconnectAction,
                            owner,
                            capturedPending,
                            capturedConnected
                        )
                        cPrev.updateRememberedValue(action)
                        disconnectAction2 = action
                    }
                    SettingsDialogs.SettingsDialogButton(disconnectLabel, disconnectAction2 as () -> Unit, true, false, composer, 384, 8)
                } else {
                    composer2.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                p1 as CardScope
                val composer = p2 as Composer
                val level: Int = p3 as Int
                val composer2 = composer as Composer
                // The same skip test as the button branch, applied to the card content.
                if (composer2.shouldExecute(level and 1, (level and 0x11) != 16)) {
                    // The button row is wrapped by ComposableLambda2.rememberLambda under a fixed
                    // key, with kind 0 selecting the button branch of this class.
                    SettingsDialogs.SettingsDialogActionRow(
                        null,
                        ComposableLambda2.rememberLambda(
                            -1700521690,
                            SettingsDialogContent(
                                provider,
                                connected,
                                disconnectAction,
                                owner,
                                pendingDialog,
                                busy,
                                0
                            ),
                            composer
                        ),
                        composer,
                        48,
                        1
                    )
                } else {
                    composer2.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
