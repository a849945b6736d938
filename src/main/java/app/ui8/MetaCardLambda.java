/*
 * Recomposition callback that re-runs CardComponents.MetaCard with the values captured at
 * construction, using the composer received as the first invoke argument. The three flag integers
 * are handled differently on the way back in. The changed flags gain bit 0 and are normalised, the
 * default flags are only normalised, and the last flag set is passed untouched.
 */
package app.ui8;

import com.teltavan.tv.domain.model.CardDepthSurface;
import com.teltavan.tv.domain.model.MetaPreview;

import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.runtime.Composer;
import app.state.ComposerKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MetaCardLambda implements Function2 {
    public final MetaPreview meta;
    public final Function0<Unit> onClick;
    public final Modifier modifier;
    public final PosterCardStyle interactionSource;
    public final boolean showTitle;
    public final boolean showSubtitle;
    public final boolean compact;
    /**
     * These three focus requesters are forwarded to MetaCard by position. They share one type, so
     * a swap would still compile, and their order must match MetaCard's parameter order.
     */
    public final FocusRequester titleStyle;
    public final FocusRequester subtitleStyle;
    public final FocusRequester labelStyle;
    public final CardDepthSurface depthSurface;
    public final Function0<Unit> onLongPress;
    public final Function0<Unit> onFocus;
    public final int changedFlags;
    public final int defaultFlags;
    /**
     * Passed through unchanged as MetaCard's final argument.
     */
    public final int flags;
    public MetaCardLambda(MetaPreview meta, Function0<Unit> onClick, Modifier modifier, PosterCardStyle interactionSource, boolean showTitle, boolean showSubtitle, boolean compact, FocusRequester requester, FocusRequester requester2, FocusRequester requester3, CardDepthSurface cardDepthSurface, Function0<Unit> function0, Function0<Unit> function02, int changedFlags, int defaultFlags, int flags) {
        this.meta = meta;
        this.onClick = onClick;
        this.modifier = modifier;
        this.interactionSource = interactionSource;
        this.showTitle = showTitle;
        this.showSubtitle = showSubtitle;
        this.compact = compact;
        this.titleStyle = requester;
        this.subtitleStyle = requester2;
        this.labelStyle = requester3;
        this.depthSurface = cardDepthSurface;
        this.onLongPress = function0;
        this.onFocus = function02;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composer, Object unused) {
        Composer composer2 = (Composer) composer;
        // Setting bit 0 before normalising makes MetaCard run its body rather than skip. For
        // example, changedFlags 4 becomes 5 before updateChangedFlags.
        int changed = ComposerKt.updateChangedFlags(this.changedFlags | 1);
        int defaultChanged = ComposerKt.updateChangedFlags(this.defaultFlags);
        CardComponents.MetaCard(this.meta, onClick, modifier, interactionSource, showTitle, showSubtitle, compact, titleStyle, subtitleStyle, labelStyle, depthSurface, onLongPress, onFocus, composer2, changed, defaultChanged, this.flags);
        return Unit.INSTANCE;
    }

}
