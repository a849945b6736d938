/*
 * Flow collector that turns each emitted number into a CatalogCardPrefetchJob, runs it on the IO
 * dispatcher and suspends collection until that job finishes. The captured state holder, flags,
 * float values, Density, coil ImageLoader and Context go unchanged to every job; only the emitted
 * integer differs between jobs.
 */
package app.home;

import android.content.Context;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowCollector;

import coil3.ImageLoader;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.unit.Density;
/**
 * Because withContext returns only after the job completes, an upstream flow that is not buffered
 * waits for each prefetch before it can emit again.
 */
public final class IoWorkCollector implements FlowCollector {
    public final MutableState scope;
    public final boolean enabled;
    public final float startDp;
    public final float endDp;
    public final float topDp;
    public final float bottomDp;
    public final boolean animated;
    public final Density prefs;
    public final ImageLoader repository;
    public final Context appContext;

    public IoWorkCollector(MutableState scope, boolean enabled, float startDp, float endDp,
                           float topDp, float bottomDp, boolean animated, Density prefs,
                           ImageLoader repository, Context appContext) {
        this.scope = scope;
        this.enabled = enabled;
        this.startDp = startDp;
        this.endDp = endDp;
        this.topDp = topDp;
        this.bottomDp = bottomDp;
        this.animated = animated;
        this.prefs = prefs;
        this.repository = repository;
        this.appContext = appContext;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // Emissions must be Numbers. For example, an Integer 3 and a Long 3 both yield 3, while a
        // Long beyond the int range is narrowed by intValue().
        int intValue = ((Number) obj).intValue();

        // Runs the prefetch job for the emitted value on the IO dispatcher
        Object result = BuildersKt.withContext(
                Dispatchers.getIO(),
                new CatalogCardPrefetchJob(
                        this.scope,
                        intValue,
                        this.enabled,
                        this.startDp,
                        this.endDp,
                        this.topDp,
                        this.bottomDp,
                        this.animated,
                        this.prefs,
                        this.repository,
                        this.appContext,
                        null
                ),
                continuation
        );

        // When withContext suspends, the COROUTINE_SUSPENDED marker must be returned as-is so that
        // the caller suspends too. Otherwise the job's result is discarded and Unit reports that
        // the emission was handled.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
