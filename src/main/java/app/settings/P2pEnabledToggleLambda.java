package app.settings;

import com.teltavan.tv.core.torrent.TorrentSettingsData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callback for the P2P switch. Turning it on while torrent settings still report P2P off does not
 * write the setting. Instead it resets the captured flags and raises p2pFlag, and every other
 * input writes straight to torrentSettings.
 */
public final class P2pEnabledToggleLambda implements Function1 {
    public final PlayerSettingsViewModel settingsHolder;
    public final e1.k3_2 torrentSettingsState;
    public final e1.l1_2 p2pFlag;
    public final e1.l1_2 flag1;
    public final e1.l1_2 flag2;
    public final e1.l1_2 flag3;
    public final e1.l1_2 flag4;
    public final e1.l1_2 flag5;
    public final e1.l1_2 flag6;
    public final e1.l1_2 flag7;
    public final e1.l1_2 flag8;
    public final e1.l1_2 flag9;
    public final e1.l1_2 flag10;
    public final e1.l1_2 flag11;
    public final e1.l1_2 flag12;
    public final e1.l1_2 flag13;
    public final e1.l1_2 flag14;
    public final e1.l1_2 flag15;
    public final e1.l1_2 flag16;
    public final e1.l1_2 flag17;
    public final e1.l1_2 flag18;
    public final e1.l1_2 flag19;
    public final e1.l1_2 flag20;

    public P2pEnabledToggleLambda(PlayerSettingsViewModel settingsHolder, e1.k3_2 torrentSettingsState, e1.l1_2 p2pFlag, e1.l1_2 flag1, e1.l1_2 flag2, e1.l1_2 flag3, e1.l1_2 flag4, e1.l1_2 flag5, e1.l1_2 flag6, e1.l1_2 flag7, e1.l1_2 flag8, e1.l1_2 flag9, e1.l1_2 flag10, e1.l1_2 flag11, e1.l1_2 flag12, e1.l1_2 flag13, e1.l1_2 flag14, e1.l1_2 flag15, e1.l1_2 flag16, e1.l1_2 flag17, e1.l1_2 flag18, e1.l1_2 flag19, e1.l1_2 flag20) {
        this.settingsHolder = settingsHolder;
        this.torrentSettingsState = torrentSettingsState;
        this.p2pFlag = p2pFlag;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.flag3 = flag3;
        this.flag4 = flag4;
        this.flag5 = flag5;
        this.flag6 = flag6;
        this.flag7 = flag7;
        this.flag8 = flag8;
        this.flag9 = flag9;
        this.flag10 = flag10;
        this.flag11 = flag11;
        this.flag12 = flag12;
        this.flag13 = flag13;
        this.flag14 = flag14;
        this.flag15 = flag15;
        this.flag16 = flag16;
        this.flag17 = flag17;
        this.flag18 = flag18;
        this.flag19 = flag19;
        this.flag20 = flag20;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        // Only the off-to-on change takes this path. Turning on when already enabled, or turning
        // off, goes to the else branch.
        if (booleanValue && !((TorrentSettingsData) this.torrentSettingsState.getValue()).getP2pEnabled()) {
            e1.l1_2 p2pFlag = this.p2pFlag;
            e1.l1_2 flag1 = this.flag1;
            e1.l1_2 flag2 = this.flag2;
            e1.l1_2 flag3 = this.flag3;
            e1.l1_2 flag4 = this.flag4;
            e1.l1_2 flag5 = this.flag5;
            e1.l1_2 flag6 = this.flag6;
            e1.l1_2 flag7 = this.flag7;
            e1.l1_2 flag8 = this.flag8;
            e1.l1_2 flag9 = this.flag9;
            e1.l1_2 flag10 = this.flag10;
            e1.l1_2 flag11 = this.flag11;
            e1.l1_2 flag12 = this.flag12;
            e1.l1_2 flag13 = this.flag13;
            e1.l1_2 flag14 = this.flag14;
            e1.l1_2 flag15 = this.flag15;
            e1.l1_2 flag16 = this.flag16;
            e1.l1_2 flag17 = this.flag17;
            e1.l1_2 flag18 = this.flag18;
            e1.l1_2 flag19 = this.flag19;
            // resetStates gets flag1 through flag20 and then p2pFlag last. p2pFlag is set TRUE
            // only after that call, so it ends up TRUE whatever resetStates wrote to it.
            SettingsAction.resetStates(flag1, flag2, flag3, flag4, flag5, flag6, flag7, flag8, flag9, flag10, flag11, flag12, flag13, flag14, flag15, flag16, flag17, flag18, flag19, this.flag20, p2pFlag);
            this.p2pFlag.setValue(Boolean.TRUE);
        } else {
            // Writes even when the value equals the current one, so turning off an already-off
            // switch still issues a write.
            this.settingsHolder.torrentSettings.setP2pEnabled(booleanValue);
        }
        return Unit.INSTANCE;
    }
}
