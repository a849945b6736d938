/*
 * Stores the arguments of one screen-level render, including padding, a content lambda and a
 * ComposableLambda, and replays them into HostFormatter.renderScreen whenever invoked with a
 * Composer. Two int fields travel with it: one is adjusted before the call, the other is passed on
 * untouched.
 */
package app.player;

import androidx.compose.foundation.layout.PaddingValues;
import app.runtime.ComposableLambda;
import androidx.compose.runtime.Composer;
import app.state.ComposerKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenRenderer implements Function2 {
    public final boolean isVisible;

    public final Function0 onDismiss;
    public final Modifier state;



    public final boolean showHeader;
    public final boolean showFooter;
    public final boolean isLoading;

    public final long positionMs;
    public final PaddingValues settings;
    public final Function2 content;
    public final ComposableLambda modifier;
    /**
     * Sent downstream with its lowest bit forced on.
     */
    public final int changedFlags;
    /**
     * Forwarded exactly as received, as the last argument of renderScreen.
     */
    public final int defaultFlags;

    public ScreenRenderer(boolean z, Function0 function0, Modifier modifier2, boolean z2, boolean z3, boolean z4, long j, PaddingValues paddingValues, Function2 function2, ComposableLambda composableLambda, int i, int i2) {
        this.isVisible = z;
        this.onDismiss = function0;
        this.state = modifier2;
        this.showHeader = z2;
        this.showFooter = z3;
        this.isLoading = z4;
        this.positionMs = j;
        this.settings = paddingValues;
        this.content = function2;
        this.modifier = composableLambda;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }



    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // changedFlags | 1 turns 0 into 1 and 4 into 5, but leaves an odd value such as 7
        // unchanged; defaultFlags is not altered.
        HostFormatter.renderScreen(this.isVisible, this.onDismiss, this.state, this.showHeader, this.showFooter, this.isLoading, this.positionMs, this.settings, this.content, this.modifier, composer, ComposerKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
