/*
 * Replays one of three dialog composables with the composer it receives. The constructor that is
 * used decides caseIndex: VerifiedPortal gives 0, StreamInfoData gives 1 and SubtitleMode gives 2.
 * It also fills shared fields whose meaning differs per case. Each case passes its own constant
 * through updateChangedFlags.
 */
package app.ui5;

import app.player.IndexMapper;
import app.player.StreamInfoData;

import app.settings.SettingsAction;

import com.teltavan.tv.data.local.SubtitleMode;

import iptv.VerifiedPortal;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// compose-lambda restart scopes: each invoke() re-runs one composable's body.
public final class DialogBlock implements Function2 {
    public final int caseIndex;
    /**
     * state holds the case's data object. onDismiss is typed Object because in case 1 it carries
     * the modifier instead of a callback.
     */
    public final Object state, onDismiss;
    /**
     * Typed Function since cases 0 and 1 store a Function0 here and case 2 stores a Function1.
     */
    public final Function onConfirm;
    public final boolean visible, flagB, flagC;
    public final Function0 onCancel;

    public DialogBlock(boolean visible, Function0 onCancel, StreamInfoData state, boolean flagB, boolean flagC, Function0 onConfirm, u1.q_2 modifier, int changedFlags) {
        // The modifier goes into onDismiss, and case 1 casts it back to u1.q_2 as the last
        // argument of IndexMapper.CloseEventDialog.
        this.caseIndex = 1; this.visible = visible; this.onCancel = onCancel; this.state = state; this.flagB = flagB; this.flagC = flagC; this.onConfirm = onConfirm; this.onDismiss = modifier;
    }
    /**
     * Parameters map onto the shared fields in a different order; case 2 reads them back so
     * SubtitleModePicker receives exactly this constructor's order.
     */
    public DialogBlock(SubtitleMode state, boolean visible, boolean flagB, Function1 onConfirm, Function1 onDismiss, Function0 onCancel, boolean flagC, int changedFlags) {
        this.caseIndex = 2; this.state = state; this.visible = visible; this.flagB = flagB; this.onConfirm = onConfirm; this.onDismiss = onDismiss; this.onCancel = onCancel; this.flagC = flagC;
    }
    public DialogBlock(VerifiedPortal state, boolean visible, boolean flagB, boolean flagC, Function0 onCancel, Function0 onConfirm, Function0 onDismiss, int changedFlags) {
        this.caseIndex = 0; this.state = state; this.visible = visible; this.flagB = flagB; this.flagC = flagC; this.onCancel = onCancel; this.onConfirm = onConfirm; this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (caseIndex) {
            case 0: {
                ((Integer) p2).intValue();
                Items.AddonItemPortal((VerifiedPortal) state, visible, flagB, flagC, onCancel, (Function0) onConfirm, (Function0) onDismiss, (androidx.compose.runtime.Composer) p1, app.state.ComposerKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 1: {
                ((Integer) p2).intValue();
                IndexMapper.CloseEventDialog(visible, onCancel, (StreamInfoData) state, flagB, flagC, (Function0) onConfirm, (u1.q_2) onDismiss, (androidx.compose.runtime.Composer) p1, app.state.ComposerKt.updateChangedFlags(1572865));
                return Unit.INSTANCE;
            }
            // Handles caseIndex 2, the only other value the constructors set.
            default: {
                ((Integer) p2).intValue();
                SettingsAction.SubtitleModePicker((SubtitleMode) state, visible, flagB, (Function1) onConfirm, (Function1) onDismiss, onCancel, flagC, (androidx.compose.runtime.Composer) p1, app.state.ComposerKt.updateChangedFlags(196609));
                return Unit.INSTANCE;
            }
        }
    }
}
