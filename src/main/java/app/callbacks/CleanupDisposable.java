package app.callbacks;

import android.speech.SpeechRecognizer;

import androidx.lifecycle.n0_2;

import app.audiobook.ui.AudiobookViewModel;
import app.launcher.ActivityLauncher2;
import app.music.ui.MusicViewModel;
import app.state.Disposable;
import app.tv.ui.LauncherHolder;
import app.ui4.AddonCatalogViewModel;
import app.ui7.DialogWindow;
import app.ui7.OverlayWindow;

/**
 * Releases resource according to kind. The resource must be of the type its kind expects, or the
 * cast throws ClassCastException.
 */
public final class CleanupDisposable implements Disposable {
    public final Object resource;
    public final int kind;

    public CleanupDisposable(Object resource, int kind) {
        this.kind = kind;
        this.resource = resource;
    }

    @Override
    public final void dispose() {

        switch (this.kind) {
            case 0:
                AuthViewModel authViewModel = (AuthViewModel) this.resource;
                authViewModel.release();
                return;
            case 1:
                LauncherHolder holder = (LauncherHolder) this.resource;
                ActivityLauncher2 launcher = holder.launcher;
                // Kind 1 throws when no launcher was set instead of skipping the unregister.
                if (launcher == null) {
                    throw new IllegalStateException("Launcher has not been initialized");
                }
                launcher.registry.unregister(launcher.key);
                return;
            case 2:
                AddonCatalogViewModel addonCatalogViewModel = (AddonCatalogViewModel) this.resource;
                addonCatalogViewModel.stopConfigServer();
                return;
            case 3:
                AudiobookViewModel audiobookViewModel = (AudiobookViewModel) this.resource;
                audiobookViewModel.playerController.release();
                return;
            case 4:
                MusicViewModel musicViewModel = (MusicViewModel) this.resource;
                musicViewModel.stop();
                return;
            case 5:
                BrowseState browseState = (BrowseState) this.resource;
                browseState.invoke();
                return;
            case 6:
                SpeechRecognizer speechRecognizer = (SpeechRecognizer) this.resource;
                // Kind 6 accepts a null recognizer and returns without doing anything. Otherwise
                // the listener is detached before destroy().
                if (speechRecognizer != null) {
                    speechRecognizer.setRecognitionListener(null);
                }
                if (speechRecognizer == null) {
                    return;
                }
                speechRecognizer.destroy();
                return;
            case 7:
                DialogWindow dialogWindow = (DialogWindow) this.resource;
                // The dialog is dismissed before its lifecycle controller is disposed.
                dialogWindow.dismiss();
                dialogWindow.lifecycleController.dispose();
                return;
            default:
                // The default covers every kind above 7. The overlay is disposed, passed to n0_2.j
                // with null, and then removed from the window manager immediately.
                OverlayWindow overlayWindow = (OverlayWindow) this.resource;
                overlayWindow.dispose();
                n0_2.j(overlayWindow, null);
                overlayWindow.windowManager.removeViewImmediate(overlayWindow);
                return;
        }
    }
}
