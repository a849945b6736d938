/*
 * Re-applies the aspect mode held in a compose state whenever a view's layout changes; the new and
 * old bounds passed in are ignored. With action 0 it applies the mode at once to a
 * ConnectionBanner. With any other action it posts a PlayerViewUpdater with action 1 on the player
 * view.
 */
package app.player;

import android.view.View;

import androidx.media3.ui.PlayerView;

public final class PlayerLayoutListener implements View.OnLayoutChangeListener {
    public final int action;
    public final androidx.compose.runtime.MutableState valueState;
    public final View view;

    public PlayerLayoutListener(View view, androidx.compose.runtime.MutableState valueState, int i) {
        this.action = i;
        this.view = view;
        this.valueState = valueState;
    }

    @Override
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        switch (this.action) {
            case 0:
                ((ConnectionBanner) this.view).applyAspectMode((AspectMode) this.valueState.getValue());
                return;
            default:
                PlayerView playerView = (PlayerView) this.view;
                // Posting moves the update out of the layout callback onto the view's message
                // queue, so it runs after the current callback returns.
                playerView.post(new PlayerViewUpdater(playerView, this.valueState, 1));
                return;
        }
    }
}
