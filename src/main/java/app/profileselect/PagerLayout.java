/*
 * Replays a CatalogKeys.LazyGrid call with fixed arguments when invoked with a Composer, returning
 * Unit. It keeps every layout argument plus the two changed-flag words and the defaults mask of
 * the original call. The second invoke argument is ignored.
 */
package app.profileselect;

import app.animation.Prober;
import app.dispatch.AppComponent;
import app.dispatch.BellebexPreferencesStore;
import app.dispatch.RetryContinuation;
import app.state.ComposeRuntime;
import androidx.compose.runtime.Composer;
import folders.FolderSource;
import network.CatalogKeys;
import ui.HorizontalAlignment;
import androidx.compose.ui.Modifier;
import ui.VerticalAlignment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PagerLayout implements Function2 {
    public final Modifier modifier;
    public final PlaybackController state;
    public final BellebexPreferencesStore contentPadding;
    public final boolean reverseLayout;
    public final Prober flingBehavior;
    public final boolean userScrollEnabled;
    public final FolderSource overscroll;
    public final HorizontalAlignment horizontalAlignment;
    /**
     * One arrangement and one alignment are kept per axis, and LazyGrid receives all four.
     */
    public final RetryContinuation verticalArrangement;
    public final VerticalAlignment verticalAlignment;
    public final AppComponent horizontalArrangement;
    public final Function1 content;
    public final int changed;
    /**
     * A second flags word for parameters beyond the range of the first.
     */
    public final int changed1;
    /**
     * Tells LazyGrid which parameters use their default values; it is passed on unchanged.
     */
    public final int defaults;

    /**
     * Parameters come in the same order LazyGrid takes them, so a new LazyGrid parameter must be
     * added at the same position here, in the fields and in invoke.
     */
    public PagerLayout(Modifier modifier, PlaybackController state, BellebexPreferencesStore contentPadding,
            boolean reverseLayout, Prober flingBehavior, boolean userScrollEnabled, FolderSource overscroll,
            HorizontalAlignment horizontalAlignment, RetryContinuation verticalArrangement,
            VerticalAlignment verticalAlignment, AppComponent horizontalArrangement, Function1 content, int changed,
            int changed1, int defaults) {
        this.modifier = modifier;
        this.state = state;
        this.contentPadding = contentPadding;
        this.reverseLayout = reverseLayout;
        this.flingBehavior = flingBehavior;
        this.userScrollEnabled = userScrollEnabled;
        this.overscroll = overscroll;
        this.horizontalAlignment = horizontalAlignment;
        this.verticalArrangement = verticalArrangement;
        this.verticalAlignment = verticalAlignment;
        this.horizontalArrangement = horizontalArrangement;
        this.content = content;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Only the first word gets bit 1 OR-ed in, the bit PagerContent reads as force. Both words
        // are then normalized by updateChangedFlags.
        int changed = ComposeRuntime.updateChangedFlags(this.changed | 1);
        int changed1 = ComposeRuntime.updateChangedFlags(this.changed1);
        CatalogKeys.LazyGrid(this.modifier, this.state, this.contentPadding, this.reverseLayout, this.flingBehavior,
                this.userScrollEnabled, this.overscroll, this.horizontalAlignment, this.verticalArrangement,
                this.verticalAlignment, this.horizontalArrangement, this.content, composer, changed, changed1,
                this.defaults);
        return Unit.INSTANCE;
    }
}
