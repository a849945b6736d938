/*
 * Cleanup run when an effect is disposed; the id picks one of three teardowns over three untyped
 * references whose real types depend on it. Id 0 calls a player callback and detaches an ExoPlayer
 * from its PlayerView, id 1 unregisters a settings Holder and saves its values, and other ids drop
 * a key from a LayoutSource and from a scope's store.
 */
package app.player;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import java.util.Map;

import app.state.Disposable;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function1;
import app.saved.Holder;
import app.saved.SettingsState;
import app.layout.LayoutSource;
import app.animation.AnimatedContentScope2;

public final class DisposableEffectHandler implements Disposable {
    public final int id;
    public final Object first;
    public final Object second;
    public final Object third;

    public DisposableEffectHandler(Object obj, Object obj2, Object obj3, int id) {
        this.id = id;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override // app.state.Disposable
    public final void dispose() {
        switch (this.id) {
            // The Function1 currently held in the MutableState is called with null before the view
            // is touched.
            case 0:
                ((Function1) ((MutableState) this.third).getValue()).invoke(null);
                PlayerView playerView = (PlayerView) this.first;
                // Detaches only when the view still holds this exact player, so a view already
                // given another player keeps it.
                if (playerView.getPlayer() == ((ExoPlayer) this.second)) {
                    playerView.setPlayer(null);
                }
                break;
            case 1:
                SettingsState settingsState = (SettingsState) this.first;
                // The key is unregistered even when the registered holder is a different object.
                Object previous = settingsState.holders.remove(this.second);
                Holder holder = (Holder) this.third;
                // Only the holder that is still registered for this key writes back its values
                if (previous == holder) {
                    Map map = settingsState.savedStates;
                    Map values = holder.saveValues();
                    // An empty save removes any earlier saved map for the key instead of storing
                    // an empty one.
                    if (values.isEmpty()) {
                        map.remove(this.second);
                    } else {
                        map.put(this.second, values);
                    }
                }
                break;
            default:
                ((LayoutSource) this.first).remove(this.second);
                ((AnimatedContentScope2) this.third).store.remove(this.second);
                break;
        }
    }
}
