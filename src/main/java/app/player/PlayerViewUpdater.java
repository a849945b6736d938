/*
 * Applies a value read from a compose state to a player view when run; PlayerLayoutListener posts
 * it with action 1. Action 2 applies a subtitle style, and every other value, including 0, 1, 3
 * and any out-of-range number, applies an aspect mode.
 */
package app.player;

import androidx.media3.ui.PlayerView;

import com.teltavan.tv.data.local.SubtitleStyleSettings;

public final class PlayerViewUpdater implements Runnable {
    public final int action;
    public final PlayerView playerView;
    /**
     * The state's value type must match the action: SubtitleStyleSettings for 2 and AspectMode for
     * every other action, or the cast throws ClassCastException.
     */
    public final androidx.compose.runtime.MutableState pendingState;

    public PlayerViewUpdater(PlayerView playerView, androidx.compose.runtime.MutableState pendingState, int i) {
        this.action = i;
        this.playerView = playerView;
        this.pendingState = pendingState;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                // The state is read when run, not at construction, so the latest value is applied.
                AspectMode componentsAspectMode = (AspectMode) this.pendingState.getValue();
                PlayerComponents.applyAspectMode(this.playerView, componentsAspectMode);
                return;
            case 1:
                AspectMode aspectMode = (AspectMode) this.pendingState.getValue();
                PlayerComponents.applyAspectMode(this.playerView, aspectMode);
                return;
            case 2:
                SubtitleStyleSettings subtitleStyleSettings = (SubtitleStyleSettings) this.pendingState.getValue();
                PlayerComponents.applySubtitleStyle(this.playerView, subtitleStyleSettings);
                return;
            case 3:
                AspectMode aspectMode2 = (AspectMode) this.pendingState.getValue();
                PlayerComponents.applyAspectMode(this.playerView, aspectMode2);
                return;
            default:
                AspectMode componentsAspectMode2 = (AspectMode) this.pendingState.getValue();
                PlayerComponents.applyAspectMode(this.playerView, componentsAspectMode2);
                return;
        }
    }
}
