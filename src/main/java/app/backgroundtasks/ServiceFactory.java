/*
 * Acts as one lazy factory whose result depends on the integer given at construction, so a single
 * class can stand in for many different value producers. Depending on that number, invoke builds
 * an OkHttp client with fixed timeouts, a Handler on the main looper, SafeRunner or PairHolder
 * wrappers, serializers, default values from ComposerKt.withDefault, Unit, or null, or it throws.
 * The only state is the final classId, so calls need no particular order. Cases that use new or
 * build() create a fresh object on every call.
 */
package app.backgroundtasks;

import android.os.Handler;
import android.os.Looper;

import app.state.CallbackHolder;
import app.state.ComposerKt;

import holders.CallbackHolders;

import java.lang.annotation.Annotation;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.OkHttpClient;

import app.ixrivo.IxrivoHistoryItemDtoSerializer;
import app.ixrivo.AppPreferencesKeys;
import app.ixrivo.IxrivoSource;
import app.ixrivo.IxrivoListStatus;
import app.ixrivo.IxrivoSeasonSerializer;
import app.ixrivo.IxrivoEpisodeSerializer;
import app.ixrivo.IxrivoSeasonMutationDtoSerializer;
import app.ixrivo.MediaType2;
import app.ixrivo.SettingsUiState;

import serialization.Prober;

import app.util3.MiscHelpers;

import serializers.DispatcherHolder;
import serializers.EnumSerializers;
import serializers.PairHolder;
import serializers.SafeRunner;

import json.ActivityTimesSerializer;

public final class ServiceFactory implements Function0 {
    /**
     * Chooses the branch in invoke; only 0 to 28 have their own case, and any other value,
     * including a negative one, falls to default and yields Unit.
     */
    public final int classId;

    public ServiceFactory(int i) {
        this.classId = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                // MiscHelpers.setDnsWithPool configures the builder first, and the timeouts are
                // applied to what it returns; all three timeouts are 20 seconds, and redirects are
                // followed for both plain and TLS targets.
                return MiscHelpers.setDnsWithPool(new OkHttpClient.Builder()).connectTimeout(20L, TimeUnit.SECONDS).readTimeout(20L, TimeUnit.SECONDS).writeTimeout(20L, TimeUnit.SECONDS).followRedirects(true).followSslRedirects(true).build();
            case 1:
                // Bound to the main looper, so work posted through this Handler runs on the
                // Android UI thread, whatever thread invoke was called from.
                return new Handler(Looper.getMainLooper());
            case 2:
                return Unit.INSTANCE;
            case 3:
                return Unit.INSTANCE;
            case 4:
                // reading the field makes sure its class is initialized
                CallbackHolder holder = CallbackHolders.holder;
                // Unlike the default branch, this case returns null rather than Unit, so callers
                // must accept a null result here.
                return null;
            case 5:
                // Cases 5, 6 and 7 each wrap the same IxrivoSource.INSTANCE, so they return
                // equivalent but separate SafeRunner objects.
                return new SafeRunner(IxrivoSource.INSTANCE);
            case 6:
                return new SafeRunner(IxrivoSource.INSTANCE);
            case 7:
                return new SafeRunner(IxrivoSource.INSTANCE);
            case 8:
                return new SafeRunner(SettingsUiState.INSTANCE);
            case 9:
                return new SafeRunner(IxrivoSeasonMutationDtoSerializer.INSTANCE);
            case 10:
                return new SafeRunner(IxrivoHistoryItemDtoSerializer.INSTANCE);
            case 11:
                return new SafeRunner(IxrivoHistoryItemDtoSerializer.INSTANCE);
            case 12:
                return MediaType2.Companion.serializer();
            case 13:
                return IxrivoListStatus.Companion.serializer();
            case 14:
                return new SafeRunner(IxrivoSeasonSerializer.INSTANCE);
            case 15:
                return new SafeRunner(AppPreferencesKeys.INSTANCE);
            case 16:
                return new SafeRunner(AppPreferencesKeys.INSTANCE);
            case 17:
                // Pairs DispatcherHolder.INSTANCE with ActivityTimesSerializer.INSTANCE; a new
                // PairHolder is made on each call.
                return new PairHolder(DispatcherHolder.INSTANCE, ActivityTimesSerializer.INSTANCE);
            case 18:
                // The name array and the annotation array each have three entries and are passed
                // next to MediaType2.values(), with one null annotation slot per name.
                return EnumSerializers.createEnumSerializer("com.teltavan.tv.data.ixrivo.IxrivoMediaType", MediaType2.values(), new String[]{"shows", "movies", "anime"}, new Annotation[][]{null, null, null});
            case 19:
                return new SafeRunner(IxrivoEpisodeSerializer.INSTANCE);
            case 20:
                return new SafeRunner(SettingsUiState.INSTANCE);
            case 21:
                // Cases 21 and 25 give an integer default of 0, and cases 22, 23, 24 and 26 give
                // Boolean.FALSE.
                return ComposerKt.withDefault(0);
            case 22:
                return ComposerKt.withDefault(Boolean.FALSE);
            case 23:
                return ComposerKt.withDefault(Boolean.FALSE);
            case 24:
                return ComposerKt.withDefault(Boolean.FALSE);
            case 25:
                return ComposerKt.withDefault(0);
            case 26:
                return ComposerKt.withDefault(Boolean.FALSE);
            case 27:
                // Case 27 never returns a value; invoking this factory always throws Prober with
                // the given message.
                throw new Prober("It is not possible to retrieve an array serializer using KClass alone, use KType instead or ArraySerializer factory");
            case 28:
                // Same setup as case 0, but every timeout is 15 seconds instead of 20.
                return MiscHelpers.setDnsWithPool(new OkHttpClient.Builder()).connectTimeout(15L, TimeUnit.SECONDS).readTimeout(15L, TimeUnit.SECONDS).writeTimeout(15L, TimeUnit.SECONDS).followRedirects(true).followSslRedirects(true).build();
            default:
                return Unit.INSTANCE;
        }
    }
}
