package app.callbacks;

import android.speech.SpeechRecognizer;

import androidx.lifecycle.ViewTreeLifecycleOwner;

import app.audiobook.ui.AudiobookViewModel;
import androidx.activity.result.ActivityResultLauncher;
import app.music.ui.MusicViewModel;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.activity.compose.ActivityResultLauncherHolder;
import app.ui4.AddonCatalogViewModel;
import android.app.Dialog;
import androidx.compose.ui.platform.ViewRootForInspector;
import androidx.compose.ui.window.PopupLayout;

/**
 * Releases resource according to kind. Kinds 1, 7 and the default are the libraries' own disposals
 * (activity-compose's launcher, compose-ui's dialog and popup), named by their classes: Java sees no aliases.
 * Releases resource according to kind. The resource must be of the type its kind expects, or the
 * cast throws ClassCastException.
 */
public final class CleanupDisposable implements DisposableEffectResult {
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
                ActivityResultLauncherHolder holder = (ActivityResultLauncherHolder) this.resource;
                ActivityResultLauncher launcher = holder.getLauncher();
                // Kind 1 throws when no launcher was set instead of skipping the unregister.
                if (launcher == null) {
                    throw new IllegalStateException("Launcher has not been initialized");
                }
                launcher.unregister();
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
                Dialog dialogWindow = (Dialog) this.resource;
                // The dialog is dismissed before its lifecycle controller is disposed.
                dialogWindow.dismiss();
                ((ViewRootForInspector) dialogWindow).getSubCompositionView().disposeComposition();
                return;
            default:
                // The default covers every kind above 7. The overlay is disposed, its lifecycle owner
                // set to null, and then removed from the window manager immediately (dismiss).
                PopupLayout overlayWindow = (PopupLayout) this.resource;
                overlayWindow.disposeComposition();
                ViewTreeLifecycleOwner.set(overlayWindow, null);
                overlayWindow.dismiss();
                return;
        }
    }
}
