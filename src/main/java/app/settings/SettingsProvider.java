/*
 * A no-argument action bound to one AuthState2, whose switching_field selects what invoke does. It
 * can reset the view model, launch a sync task, or stop the local NanoHTTPD server and record that
 * in the shared state flow. It can also build a BellebexFormatterSettings snapshot from the
 * current state or return the stored server config. Cases 0 and 2 do the same reset. The acting
 * cases return Unit, and case 4 and the default return a value.
 */
package app.settings;

import app.sync2.SyncTaskLambda;
import com.teltavan.tv.core.server.BellebexFormatterSettings;
import bellebex.BellebexProvider;
import fi.iki.elonen.NanoHTTPD;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class SettingsProvider implements Function0 {
    public final int switching_field;
    public final AuthState2 viewModel;

    public SettingsProvider(AuthState2 authState2, int i) {
        this.switching_field = i;
        this.viewModel = authState2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.switching_field) {
            case 0:
                this.viewModel.reset();
                return Unit.INSTANCE;
            case 1:
                AuthState2 authState2 = this.viewModel;
                authState2.getClass();
                // The getClass call throws NullPointerException if viewModel is null, before any
                // task is launched.
                authState2.launchTask(new SyncTaskLambda(3, authState2, null));
                return Unit.INSTANCE;
            case 2:
                this.viewModel.reset();
                return Unit.INSTANCE;
            case 3:
                AuthState2 authState22 = this.viewModel;
                NanoHTTPD nanoHTTPD = authState22.server;
                // The server is stopped only when one exists, and the field is cleared either way,
                // so the view model keeps no reference to a stopped server.
                if (nanoHTTPD != null) {
                    nanoHTTPD.stop();
                }
                authState22.server = null;
                MutableStateFlow mutableStateFlow = authState22.state;
                // Retry until the updated state is stored atomically
                Object value;
                do {
                    value = mutableStateFlow.getValue();
                } while (!mutableStateFlow.compareAndSet(value, BufferSettings.copy$default((BufferSettings) value, false, false, null, null, null, null, null, null, 0, 0, null, null, null, null, null, null, null, null, false, null, null, null, 2359295)));
                return Unit.INSTANCE;
            case 4:
                BufferSettings settings = (BufferSettings) this.viewModel.state.getValue();
                // May be null; then, or when its name is null, the resolver name passed on is the
                // empty string.
                BellebexProvider bellebexProviderFindPreferredResolver = settings.findPreferredResolver();
                String name;
                // The state is read once into settings, so every field of the snapshot comes from
                // the same BufferSettings value.
                return new BellebexFormatterSettings(settings.streamNameTemplate, settings.streamDescriptionTemplate, settings.streamPreferences, settings.enabled, (bellebexProviderFindPreferredResolver == null || (name = bellebexProviderFindPreferredResolver.name) == null) ? "" : name, settings.realBellebexApiKey, settings.allBellebexApiKey, settings.bellebexLinkApiKey, settings.torboxApiKey, settings.premiumizeApiKey);
            default:
                // Any selector other than 0 to 4 returns the view model's serverConfig as is.
                return this.viewModel.serverConfig;
        }
    }
}
