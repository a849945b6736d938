/*
 * Handler for a peer-to-peer on/off toggle. Enabling while the current TorrentSettingsData reports
 * P2P off takes a separate path: it passes the twenty flag states plus p2pFlag to
 * SettingsAction.resetStates and then sets p2pFlag to true, without calling setP2pEnabled itself.
 * Every other input, meaning disabling or enabling when P2P is already on, goes straight to
 * settingsHolder.torrentSettings.setP2pEnabled.
 */
package app.settings;

import com.teltavan.tv.core.torrent.TorrentSettingsData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class P2pEnabledToggleLambda implements Function1 {
    /**
     * Used only in the direct-write branch.
     */
    public final PlayerSettingsViewModel settingsHolder;
    /**
     * Must hold a TorrentSettingsData, which is read fresh on each invocation.
     */
    public final androidx.compose.runtime.State torrentSettingsState;
    public final androidx.compose.runtime.MutableState p2pFlag;
    /**
     * flag1 through flag20 are only forwarded to resetStates; this class never reads or writes
     * them itself.
     */
    public final androidx.compose.runtime.MutableState flag1;
    public final androidx.compose.runtime.MutableState flag2;
    public final androidx.compose.runtime.MutableState flag3;
    public final androidx.compose.runtime.MutableState flag4;
    public final androidx.compose.runtime.MutableState flag5;
    public final androidx.compose.runtime.MutableState flag6;
    public final androidx.compose.runtime.MutableState flag7;
    public final androidx.compose.runtime.MutableState flag8;
    public final androidx.compose.runtime.MutableState flag9;
    public final androidx.compose.runtime.MutableState flag10;
    public final androidx.compose.runtime.MutableState flag11;
    public final androidx.compose.runtime.MutableState flag12;
    public final androidx.compose.runtime.MutableState flag13;
    public final androidx.compose.runtime.MutableState flag14;
    public final androidx.compose.runtime.MutableState flag15;
    public final androidx.compose.runtime.MutableState flag16;
    public final androidx.compose.runtime.MutableState flag17;
    public final androidx.compose.runtime.MutableState flag18;
    public final androidx.compose.runtime.MutableState flag19;
    public final androidx.compose.runtime.MutableState flag20;

    /**
     * p2pFlag is the third constructor argument here but the last argument of the resetStates
     * call.
     */
    public P2pEnabledToggleLambda(PlayerSettingsViewModel settingsHolder, androidx.compose.runtime.State torrentSettingsState, androidx.compose.runtime.MutableState p2pFlag, androidx.compose.runtime.MutableState flag1, androidx.compose.runtime.MutableState flag2, androidx.compose.runtime.MutableState flag3, androidx.compose.runtime.MutableState flag4, androidx.compose.runtime.MutableState flag5, androidx.compose.runtime.MutableState flag6, androidx.compose.runtime.MutableState flag7, androidx.compose.runtime.MutableState flag8, androidx.compose.runtime.MutableState flag9, androidx.compose.runtime.MutableState flag10, androidx.compose.runtime.MutableState flag11, androidx.compose.runtime.MutableState flag12, androidx.compose.runtime.MutableState flag13, androidx.compose.runtime.MutableState flag14, androidx.compose.runtime.MutableState flag15, androidx.compose.runtime.MutableState flag16, androidx.compose.runtime.MutableState flag17, androidx.compose.runtime.MutableState flag18, androidx.compose.runtime.MutableState flag19, androidx.compose.runtime.MutableState flag20) {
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
        // The && short-circuits, so the settings state is read only when enabling. For example,
        // true with P2P off takes this branch, true with P2P on takes the else branch, and false
        // never reads the state.
        if (booleanValue && !((TorrentSettingsData) this.torrentSettingsState.getValue()).getP2pEnabled()) {
            androidx.compose.runtime.MutableState p2pFlag = this.p2pFlag;
            androidx.compose.runtime.MutableState flag1 = this.flag1;
            androidx.compose.runtime.MutableState flag2 = this.flag2;
            androidx.compose.runtime.MutableState flag3 = this.flag3;
            androidx.compose.runtime.MutableState flag4 = this.flag4;
            androidx.compose.runtime.MutableState flag5 = this.flag5;
            androidx.compose.runtime.MutableState flag6 = this.flag6;
            androidx.compose.runtime.MutableState flag7 = this.flag7;
            androidx.compose.runtime.MutableState flag8 = this.flag8;
            androidx.compose.runtime.MutableState flag9 = this.flag9;
            androidx.compose.runtime.MutableState flag10 = this.flag10;
            androidx.compose.runtime.MutableState flag11 = this.flag11;
            androidx.compose.runtime.MutableState flag12 = this.flag12;
            androidx.compose.runtime.MutableState flag13 = this.flag13;
            androidx.compose.runtime.MutableState flag14 = this.flag14;
            androidx.compose.runtime.MutableState flag15 = this.flag15;
            androidx.compose.runtime.MutableState flag16 = this.flag16;
            androidx.compose.runtime.MutableState flag17 = this.flag17;
            androidx.compose.runtime.MutableState flag18 = this.flag18;
            androidx.compose.runtime.MutableState flag19 = this.flag19;
            // The argument order differs from the fields: flag1 to flag20 come first and p2pFlag
            // is last.
            SettingsAction.resetStates(flag1, flag2, flag3, flag4, flag5, flag6, flag7, flag8, flag9, flag10, flag11, flag12, flag13, flag14, flag15, flag16, flag17, flag18, flag19, this.flag20, p2pFlag);
            // This write comes after resetStates returns, so p2pFlag ends up TRUE whatever
            // resetStates did to it.
            this.p2pFlag.setValue(Boolean.TRUE);
        } else {
            // Every false input lands here, even when P2P is already off, so repeated false values
            // call setP2pEnabled(false) each time.
            this.settingsHolder.torrentSettings.setP2pEnabled(booleanValue);
        }
        return Unit.INSTANCE;
    }
}
