/*
 * Returns a value chosen by an integer kind that is fixed at construction, so one class serves as
 * many zero-argument factories. Kinds 0 through 28 each yield one value: constants and booleans,
 * theme and style defaults, two configured OkHttp clients, objects from the proto package, and
 * fixed lists of sources. Any other kind returns true. Cases that call new build a fresh object on
 * every invoke, so the caller decides whether a result is shared.
 */
package app.di;

import com.teltavan.tv.TeltaVanApplication;
import com.teltavan.tv.core.player.DoviBridge;
import com.teltavan.tv.domain.model.AppTheme;
import com.teltavan.tv.domain.model.CardDepthStyle;
import com.teltavan.tv.domain.model.SettingsUiStyle;

import app.state.CallbackHolder;
import androidx.compose.runtime.CompositionLocal;
import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;
import java.util.concurrent.TimeUnit;

import app.animation.DensityHolder;
import app.metadata.MetadataSource;
import app.player.DataSourceFactories;
import app.proto.ChannelMapper;
import app.proto.ProtoDescriptorHolder;
import app.proto.ProtoFactory;
import app.proto.ProtoParser;
import app.proto.ServerConfig;
import app.source.TorrentSource;
import app.store.DataStoreHolder;
import app.store.DefaultSerializer;
import app.store.SettingsStore;
import app.stream.StreamSource;
import app.subtitle.SubtitleSource;
import app.theme2.AppIcons;
import app.theme2.AppTypography;
import app.theme2.ExtendedColors;
import app.theme2.ThemeColors;
import app.theme2.ThemeColors2;
import app.ui.status.ErrorState;
import app.ui.status.ModuleHolder;
import app.ui.status.StatusComposablesKt;
import app.util3.MiscHelpers;
import app.values.DefaultValues;
import autonext.SharedBuffers;
import keyscroll.FeatureFlags;
import keyscroll.KeyScrollSupport;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.sequences.SequencesKt;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

public final class SingletonFactory implements Function0 {
    /**
     * Picks the branch in invoke. A value outside 0 to 28, negative ones included, falls through
     * to the default branch.
     */
    public final int kind;

    public SingletonFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            // Kinds 0, 5, 17, 18 and 19 all return false.
            case 0: {
                CallbackHolder holder = SidebarKt.SidebarStateLocal;
                return Boolean.FALSE;
            }
            case 1: {
                return DefaultValues.DEFAULT;
            }
            case 2: {
                CookieStore cookieStore = TeltaVanApplication.cookieStore;
                // OkHttp runs at most 32 requests at once, and at most 16 to one host. Further
                // calls wait in the dispatcher's queue.
                Dispatcher dispatcher = new Dispatcher();
                dispatcher.setMaxRequests(32);
                dispatcher.setMaxRequestsPerHost(16);
                // Later calls configure the builder that setDnsWithPool returns, so its settings
                // stay unless a later call overrides them.
                OkHttpClient.Builder builder = MiscHelpers.setDnsWithPool(new OkHttpClient.Builder()
                        .dispatcher(dispatcher));
                // callTimeout caps the whole call at 12 seconds, redirects included, even when
                // each connect (4 s) and read (5 s) stays within its own limit.
                return builder
                        .connectTimeout(4, TimeUnit.SECONDS)
                        .readTimeout(5, TimeUnit.SECONDS)
                        .callTimeout(12, TimeUnit.SECONDS)
                        .addInterceptor(new UserAgentInterceptor())
                        .followRedirects(true)
                        .followSslRedirects(true)
                        .build();
            }
            case 3: {
                CallbackHolder holder = ModuleHolder.current;
                return null;
            }
            case 4: {
                return ErrorState.DEFAULT;
            }
            case 5: {
                Lazy bridge = DoviBridge.lazyInstance;
                return Boolean.FALSE;
            }
            case 6: {
                // newBuilder starts from the base client, so the new client shares its connection
                // pool and dispatcher. Its timeouts are longer than those in kind 2, and it
                // retries on connection failure.
                OkHttpClient.Builder builder = DataSourceFactories.getBaseClient().newBuilder()
                        .connectTimeout(8, TimeUnit.SECONDS)
                        .readTimeout(12, TimeUnit.SECONDS)
                        .writeTimeout(6, TimeUnit.SECONDS)
                        .callTimeout(14, TimeUnit.SECONDS)
                        .followRedirects(true)
                        .followSslRedirects(true)
                        .retryOnConnectionFailure(true);
                // Every invoke with kind 6 returns a new client object built on the same base
                // client.
                return builder.build();
            }
            case 7: {
                CompositionLocal reader = SharedBuffers.READER;
                return null;
            }
            case 8: {
                return new ThemeColors(ThemeColors2.DEFAULT, false, false);
            }
            case 9: {
                // Five converted constants and two colors from the default palette are passed in
                // positional order, and that order must match the constructor of ExtendedColors.
                return new ExtendedColors(
                        b2.g0_2.e(0xFF1A1A1AL),
                        b2.g0_2.e(0xFF242424L),
                        b2.g0_2.e(0xFFB3B3B3L),
                        b2.g0_2.e(0xFF808080L),
                        ThemeColors2.DEFAULT.accentColor,
                        ThemeColors2.DEFAULT.textColor,
                        b2.g0_2.e(0xFFFFD700L)
                );
            }
            case 10: {
                return AppTypography.typography;
            }
            case 11: {
                return AppTheme.WHITE;
            }
            case 12: {
                return SettingsUiStyle.CLASSIC;
            }
            case 13: {
                // The icon set is derived from the same default palette used by kinds 8 and 9.
                return AppIcons.forColors(ThemeColors2.DEFAULT);
            }
            case 14: {
                CallbackHolder holder = DataStoreHolder.current;
                return SettingsStore.DEFAULT;
            }
            case 15: {
                return new DefaultSerializer();
            }
            case 16: {
                return new w.k2_2(0);
            }
            case 17: {
                return Boolean.FALSE;
            }
            case 18: {
                CallbackHolder holder = KeyScrollSupport.current;
                return Boolean.FALSE;
            }
            case 19: {
                CallbackHolder holder = FeatureFlags.current;
                return Boolean.FALSE;
            }
            case 20: {
                return ServerConfig.INSTANCE;
            }
            case 21: {
                // Returns the holder's descriptor, not the holder itself.
                return ProtoDescriptorHolder.INSTANCE.getDescriptor();
            }
            case 22: {
                return ProtoFactory.INSTANCE;
            }
            case 23: {
                return ChannelMapper.INSTANCE;
            }
            case 24: {
                return ProtoParser.INSTANCE;
            }
            case 25: {
                Iterator<MetadataSource> iterator;
                try {
                    // Any Throwable raised while the source is constructed is rethrown as
                    // ServiceConfigurationError, with the original as its cause.
                    iterator = Arrays.asList(new MetadataSource[]{new MetadataSource()}).iterator();
                } catch (Throwable ex) {
                    throw new ServiceConfigurationError(ex.getMessage(), ex);
                }
                // The iterator becomes a sequence that can be walked only once. It is collected
                // into a list of one element and then passed to toUnmodifiableList.
                return StatusComposablesKt.toUnmodifiableList(SequencesKt.toList(SequencesKt.asSequence(iterator)));
            }
            case 26: {
                Iterator<TorrentSource> iterator;
                try {
                    // The array is typed as TorrentSource, so both entries must be subtypes of it.
                    // The list keeps this order: stream first, then subtitle.
                    iterator = Arrays.asList(new TorrentSource[]{
                            new StreamSource(),
                            new SubtitleSource()
                    }).iterator();
                } catch (Throwable ex) {
                    throw new ServiceConfigurationError(ex.getMessage(), ex);
                }
                // Gives a two-element list, built the same way as in kind 25.
                return StatusComposablesKt.toUnmodifiableList(SequencesKt.toList(SequencesKt.asSequence(iterator)));
            }
            case 27: {
                // Every flag is passed as false and every count as zero.
                return new CardDepthStyle(false, 0, 0, 0, false, false, false, false, false, 511, null);
            }
            case 28: {
                return Unit.INSTANCE;
            }
            default: {
                // Reads the shared density before it returns true for any unmatched kind.
                float density = DensityHolder.density;
                return Boolean.TRUE;
            }
        }
    }
}
