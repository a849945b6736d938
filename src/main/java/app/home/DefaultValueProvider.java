/*
 * A single Function0 type whose fixed index selects one of many default-value factories. The
 * factories include int snapshot states starting at -1, mutable states, markdown defaults,
 * serializers and descriptors for date-time units, a bounded-core thread pool and a configured
 * OkHttp client. Most cases build a new object on every call. Several cases throw
 * IllegalStateException, so a lookup that reaches them fails instead of returning a value. Indices
 * outside 0 to 28 fall through to the default and return Unit.INSTANCE.
 */
package app.home;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import ui.config.DefaultMarkdownColors;
import ui.config.HandlerProvider;
import datetime.DateBasedUnit;
import datetime.DateTimeUnit;
import datetime.DayBasedUnit;
import datetime.MonthBasedUnit;
import datetime.TimeBasedUnit;
import debug.DebugFlag;
import descriptors.CacheDescriptor;
import app.editor.MultiModeHelper;
import app.text.format.ListMarker;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlinx.coroutines.debug.internal.DebugProbesImpl;
import app.library.ItemKeyMapper;
import app.library.PlaybackMode;
import okhttp3.OkHttpClient;
import app.player.ParallelWorkerThreadFactory;
import app.player.RetryingDataSource;
import serialization.SealedClassSerializer;
import serialization.Serializer;
import serializers.DayBasedSerializer;
import serializers.MonthBasedSerializer;
import serializers.TimeBasedSerializer;
import app.state.ComposerKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.SnapshotIntStateKt;
import app.support.CodeText;
import app.util3.MiscHelpers;

public final class DefaultValueProvider implements Function0 {
    /**
     * Set once in the constructor, so a given instance always runs the same case.
     */
    public final int index;

    public DefaultValueProvider(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                // Cases 0 to 3 behave the same: each call returns a new MutableIntState holding
                // -1, so two calls never share one state.
                return SnapshotIntStateKt.mutableIntStateOf(-1);
            case 1:
                return SnapshotIntStateKt.mutableIntStateOf(-1);
            case 2:
                return SnapshotIntStateKt.mutableIntStateOf(-1);
            case 3:
                return SnapshotIntStateKt.mutableIntStateOf(-1);
            case 4:
                // Case 4, case 28 and the default all return the Unit singleton, so an unmapped
                // index yields Unit rather than an error.
                return Unit.INSTANCE;
            case 5:
                return DebugProbesImpl.a();
            case 6:
                // Case 6 returns a new mutable state starting at PlaybackMode.Saved, and case 7
                // returns one starting at null.
                return ComposerKt.mutableStateOf(PlaybackMode.Saved);
            case 7:
                return ComposerKt.mutableStateOf(null);
            case 8:
                return new ListMarker(0);
            case 9:
                // Case 9 wraps a MultiModeHelper built with 1 inside a HandlerProvider.
                MultiModeHelper multiModeHelper = new MultiModeHelper(1);
                return new HandlerProvider(multiModeHelper);
            case 10:
                return new DefaultMarkdownColors();
            case 11:
                return CodeText.createMarkdownComponents(4194303);
            case 12:
                // Cases 12 and 14 to 19 only throw; no value is produced, so the exception reaches
                // whoever invoked this provider.
                throw new IllegalStateException("No local MarkdownAnimations");
            case 13:
                return new ListMarker(1);
            case 14:
                throw new IllegalStateException("CompositionLocal ReferenceLinkHandler not present".toString());
            case 15:
                throw new IllegalStateException("No local MarkdownColors");
            case 16:
                throw new IllegalStateException("No local MarkdownTypography");
            case 17:
                throw new IllegalStateException("No local Padding");
            case 18:
                throw new IllegalStateException("No local MarkdownDimens");
            case 19:
                throw new IllegalStateException("No local ImageTransformer");
            case 20:
                KClass orCreateKotlinClass = Reflection.getOrCreateKotlinClass(DateBasedUnit.class);
                // Case 20 covers only DayBasedUnit and MonthBasedUnit, and case 21 adds
                // TimeBasedUnit. In each case the subclass array and the serializer array are
                // parallel, so each class pairs with the serializer at the same position, and both
                // must change together.
                return new SealedClassSerializer("kotlinx.datetime.DateTimeUnit.DateBased", orCreateKotlinClass, new KClass[]{Reflection.getOrCreateKotlinClass(DayBasedUnit.class), Reflection.getOrCreateKotlinClass(MonthBasedUnit.class)}, new Serializer[]{DayBasedSerializer.INSTANCE, MonthBasedSerializer.INSTANCE});
            case 21:
                KClass orCreateKotlinClass2 = Reflection.getOrCreateKotlinClass(DateTimeUnit.class);
                return new SealedClassSerializer("kotlinx.datetime.DateTimeUnit", orCreateKotlinClass2, new KClass[]{Reflection.getOrCreateKotlinClass(DayBasedUnit.class), Reflection.getOrCreateKotlinClass(MonthBasedUnit.class), Reflection.getOrCreateKotlinClass(TimeBasedUnit.class)}, new Serializer[]{DayBasedSerializer.INSTANCE, MonthBasedSerializer.INSTANCE, TimeBasedSerializer.INSTANCE});
            case 22:
                // Cases 22 to 24 each build a descriptor with no element descriptors; they differ
                // only in the serial name and the ItemKeyMapper argument (17, 18, 19).
                return AppHelpers.buildClassDescriptor("kotlinx.datetime.DayBased", new CacheDescriptor[0], new ItemKeyMapper(17));
            case 23:
                return AppHelpers.buildClassDescriptor("kotlinx.datetime.MonthBased", new CacheDescriptor[0], new ItemKeyMapper(18));
            case 24:
                return AppHelpers.buildClassDescriptor("kotlinx.datetime.TimeBased", new CacheDescriptor[0], new ItemKeyMapper(19));
            case 25:
                ParallelWorkerThreadFactory parallelWorkerThreadFactory = new ParallelWorkerThreadFactory();
                TimeUnit timeUnit = TimeUnit.SECONDS;
                LinkedBlockingQueue<Runnable> linkedBlockingQueue = new LinkedBlockingQueue<>();
                ThreadPoolExecutor.DiscardPolicy discardPolicy = new ThreadPoolExecutor.DiscardPolicy();
                // With an unbounded LinkedBlockingQueue, ThreadPoolExecutor starts threads beyond
                // the 32 core threads only when a queue offer fails. Once 32 threads are busy,
                // further tasks wait in the queue. DiscardPolicy silently drops any task the
                // executor rejects.
                ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(32, 64, 60L, timeUnit, linkedBlockingQueue, parallelWorkerThreadFactory, discardPolicy);
                // Lets even core threads end after 60 seconds idle, so a pool with no work shrinks
                // to zero threads and restarts them on demand.
                threadPoolExecutor.allowCoreThreadTimeOut(true);
                return threadPoolExecutor;
            case 26:
                // Case 26 always returns Boolean.TRUE; reading the static debugFlag field first
                // causes RetryingDataSource to be initialized if it has not been already.
                DebugFlag debugFlag = RetryingDataSource.debugFlag;
                return Boolean.TRUE;
            case 27:
                OkHttpClient.Builder builderWithDnsAndPool = MiscHelpers.setDnsWithPool(new OkHttpClient.Builder());
                TimeUnit timeUnit2 = TimeUnit.MILLISECONDS;
                // Times are in milliseconds: 12 s to connect, 15 s for each read and 25 s for the
                // whole call. callTimeout still cuts off a call whose individual reads each stay
                // under 15 s. Redirects are followed, including between HTTP and HTTPS, and OkHttp
                // retries after connection failures.
                return builderWithDnsAndPool.connectTimeout(12000L, timeUnit2).readTimeout(15000L, timeUnit2).callTimeout(25000L, timeUnit2).retryOnConnectionFailure(true).followRedirects(true).followSslRedirects(true).build();
            case 28:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
