/*
 * Collects integer emissions from a flow and, for each one, runs a ContinueWatchingPlacer on the
 * IO dispatcher. It hands the placer the emitted number, the current row items, and the layout and
 * display settings stored at construction. emit suspends until the placer's block finishes, so
 * successive emissions are processed one after another rather than overlapping.
 */
package app.home;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import com.teltavan.tv.domain.model.ContinueWatchingCardStyle;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowCollector;

import androidx.compose.ui.unit.Density;
import coil3.ImageLoader;

public final class ContinueWatchingCollector implements FlowCollector {
    /**
     * Must hold a HeroCarouselRow. It is read on every emission, so each run sees the latest items
     * rather than those present when the collector was built.
     */
    public final MutableState rowState;
    public final boolean enabled;
    public final float cardWidth;
    public final float cardHeight;
    public final float cardSpacing;
    public final float rowPadding;
    public final Density density;
    public final int visibleCount;
    public final int columnCount;
    public final ImageLoader carouselHost;
    public final boolean showProgress;
    public final ContinueWatchingCardStyle cardStyle;
    public final boolean useBackdrop;
    public final Context context;

    public ContinueWatchingCollector(MutableState mutableState, boolean enabled, float cardWidth, float cardHeight, float cardSpacing, float rowPadding, Density density, int visibleCount, int columnCount, ImageLoader carouselHost, boolean showProgress, ContinueWatchingCardStyle continueWatchingCardStyle, boolean useBackdrop, Context context) {
        this.rowState = mutableState;
        this.enabled = enabled;
        this.cardWidth = cardWidth;
        this.cardHeight = cardHeight;
        this.cardSpacing = cardSpacing;
        this.rowPadding = rowPadding;
        this.density = density;
        this.visibleCount = visibleCount;
        this.columnCount = columnCount;
        this.carouselHost = carouselHost;
        this.showProgress = showProgress;
        this.cardStyle = continueWatchingCardStyle;
        this.useBackdrop = useBackdrop;
        this.context = context;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        // The emitted value must be a Number. Its int value goes to the placer as its first
        // argument.
        int i = ((Number) obj).intValue();
        // Casting to HeroCarouselRow throws if the state holds any other type at emit time.
        List items = ((HeroCarouselRow) this.rowState.getValue()).items.getItems();
        CoroutineDispatcher io = Dispatchers.getIO();
        Context context = this.context;
        Object objWithContext = BuildersKt.withContext(io, new ContinueWatchingPlacer(i, items, this.enabled, this.cardWidth, this.cardHeight, this.cardSpacing, this.rowPadding, this.density, this.visibleCount, this.columnCount, this.carouselHost, this.showProgress, this.cardStyle, this.useBackdrop, context, null), continuation);
        // When withContext suspends, the suspension marker is passed up so the coroutine resumes
        // here later. Otherwise the block has already completed and Unit is returned.
        if (objWithContext == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return objWithContext;
        }
        return Unit.INSTANCE;
    }
}
