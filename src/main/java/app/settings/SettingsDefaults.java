/*
 * A no-argument factory whose filterIndex, fixed at construction, picks the initial value invoke
 * returns. The value can be a new mutable state starting at false, 0 or null, a new int state at
 * 0, a new Ass instance, the IO dispatcher or Unit. It can also be a value from z5.i_2, an OkHttp
 * client, or MemberAccess none. Stateful cases build a fresh object on every call, so separate
 * invokes never share state.
 */
package app.settings;

import app.util3.MiscHelpers;
import com.teltavan.tv.MainActivity;
import com.teltavan.tv.domain.model.MemberAccess;
import io.github.peerless2012.ass.Ass;
import java.util.concurrent.TimeUnit;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.Dispatchers;
import okhttp3.OkHttpClient;

public final class SettingsDefaults implements Function0 {
    public final int filterIndex;


    public SettingsDefaults(int i) {
        this.filterIndex = i;
    }


    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Indexes 0 through 19 have their own cases; any other value, including a negative one,
        // reaches the default.
        switch (this.filterIndex) {
            case 0:
                return app.state.ComposerKt.mutableStateOf(Boolean.FALSE);
            case 1:
                return app.state.ComposerKt.mutableStateOf(Boolean.FALSE);
            case 2:
                return new Ass();
            case 3:
                return app.state.ComposerKt.mutableStateOf(0);
            case 4:
                return app.state.ComposerKt.mutableStateOf(Boolean.FALSE);
            case 5:
                return app.state.ComposerKt.mutableStateOf(Boolean.FALSE);
            case 6:
                @SuppressWarnings("unused") int flag = MainActivity.DEFAULT_FLAG;
                return app.state.ComposerKt.mutableStateOf(Boolean.FALSE);
            case 7:
                return app.state.ComposerKt.mutableStateOf(Boolean.FALSE);
            case 8:
                return app.state.ComposerKt.mutableStateOf(null);
            case 9:
                return app.state.ComposerKt.mutableStateOf(null);
            case 10:
                // Uses Compose's int-specialized mutableIntStateOf, whereas case 3 passes a boxed
                // 0 to mutableStateOf.
                return androidx.compose.runtime.SnapshotIntStateKt.mutableIntStateOf(0);
            case 11:
                return Dispatchers.getIO();
            case 12:
                return Unit.INSTANCE;
            case 13:
                return Unit.INSTANCE;
            case 14:
                return Unit.INSTANCE;
            case 15:
                return Unit.INSTANCE;
            case 16:
                return app.state.ComposerKt.mutableStateOf(Boolean.FALSE);
            case 17:
                return z5.i_2.a;
            case 18:
                // The client has 15-second connect and read timeouts and follows redirects,
                // including redirects between HTTP and HTTPS. The builder first passes through
                // MiscHelpers.configureBuilder, so the timeouts and redirect settings chained
                // after it take precedence over any it set.
                return MiscHelpers.configureBuilder(new OkHttpClient.Builder()).connectTimeout(15, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).followRedirects(true).followSslRedirects(true).build();
            case 19:
                // Same chain as case 18 but with 12-second timeouts; each invoke builds a new
                // client.
                return MiscHelpers.configureBuilder(new OkHttpClient.Builder()).connectTimeout(12, TimeUnit.SECONDS).readTimeout(12, TimeUnit.SECONDS).followRedirects(true).followSslRedirects(true).build();
            default:
                return MemberAccess.Companion.getNone();
        }
    }
}
