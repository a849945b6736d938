/*
 * Forwards two media3 player events to callbacks held in Compose state. Each state is read at
 * event time, so the latest callback runs.
 */
package app.ui8;

import androidx.media3.common.Player;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;
public final class PlayerStateListener implements Player.Listener {
    public final MutableState onEnded;
    public final MutableState onFirstFrame;
    public final MutableState onReady;

    public PlayerStateListener(MutableState onEnded, MutableState onFirstFrame, MutableState onReady) {
        this.onEnded = onEnded;
        this.onFirstFrame = onFirstFrame;
        this.onReady = onReady;
    }

    @Override
    public final void onPlaybackStateChanged(int state) {
        // 4 is Player.STATE_ENDED, and every other state is ignored.
        if (state == 4) {
            ((Function0) this.onEnded.getValue()).invoke();
        }
    }

    @Override
    public final void onRenderedFirstFrame() {
        // The first-frame flag is set before onReady runs, so that callback already sees it as
        // true.
        this.onFirstFrame.setValue(true);
        ((Function0) this.onReady.getValue()).invoke();
    }
}
