/*
 * Captures the arguments of one ModernCardRenderer.drawCatalogRowItem call and makes that call
 * each time it is invoked as a Function2. The thirty-one final fields are set once by the
 * constructor and passed in declaration order, followed by the Composer taken from the first
 * invoke argument. The second invoke argument is unboxed but its value never reaches the call, so
 * repeated invokes differ only in the Composer they pass.
 */
package app.home;

import com.teltavan.tv.domain.model.FocusedPosterTrailerPlaybackTarget;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class PlaybackEntry implements Function2 {
    public final ModernCarouselItem state;
    public final AppHelpers navController;
    public final z1.x_2 item;
    public final boolean isFocused;
    public final boolean isPlaying;
    public final boolean isMuted;
    /**
     * This class never reads playerState; the holder itself is passed on, so drawCatalogRowItem
     * sees whatever value it holds when read during that call.
     */
    public final androidx.compose.runtime.State playerState;
    public final float width;
    public final float height;
    public final float cornerRadius;
    public final float elevation;
    public final float padding;
    public final boolean showTitle;
    public final boolean showRating;
    public final boolean showBadge;
    public final FocusedPosterTrailerPlaybackTarget target;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final Function0 onFocusGain;
    public final Function1 onFocusLoss;
    public final Function0 onKey;
    public final Function1 onEnter;
    public final Function0 onExit;
    public final Function1 onHover;
    public final Function3 content;
    public final Function2 onScroll;
    public final Function0 onPress;
    public final Function0 onRelease;
    public final Function1 onSelect;
    /**
     * Passed as the holder itself, so every invoke hands the renderer the same MutableState
     * instance.
     */
    public final androidx.compose.runtime.MutableState colors;
    public final u1.q_2 modifier;

    /**
     * Several neighbouring parameters share a type (the five floats from width to padding, the
     * isFocused, isPlaying, isMuted booleans, the three show flags and the runs of Function0 and
     * Function1 callbacks), so a swapped argument still compiles and lands in the wrong field.
     */
    public PlaybackEntry(ModernCarouselItem state, AppHelpers navController, z1.x_2 item, boolean isFocused, boolean isPlaying, boolean isMuted, androidx.compose.runtime.State playerState, float width, float height, float cornerRadius, float elevation, float padding, boolean showTitle, boolean showRating, boolean showBadge, FocusedPosterTrailerPlaybackTarget target, Function0 onClick, Function0 onLongClick, Function0 onFocusGain, Function1 onFocusLoss, Function0 onKey, Function1 onEnter, Function0 onExit, Function1 onHover, Function3 content, Function2 onScroll, Function0 onPress, Function0 onRelease, Function1 onSelect, androidx.compose.runtime.MutableState colors, u1.q_2 modifier, int flags) {
        this.state = state;
        this.navController = navController;
        this.item = item;
        this.isFocused = isFocused;
        this.isPlaying = isPlaying;
        this.isMuted = isMuted;
        this.playerState = playerState;
        this.width = width;
        this.height = height;
        this.cornerRadius = cornerRadius;
        this.elevation = elevation;
        this.padding = padding;
        this.showTitle = showTitle;
        this.showRating = showRating;
        this.showBadge = showBadge;
        this.target = target;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onFocusGain = onFocusGain;
        this.onFocusLoss = onFocusLoss;
        this.onKey = onKey;
        this.onEnter = onEnter;
        this.onExit = onExit;
        this.onHover = onHover;
        this.content = content;
        this.onScroll = onScroll;
        this.onPress = onPress;
        this.onRelease = onRelease;
        this.onSelect = onSelect;
        this.colors = colors;
        this.modifier = modifier;
    }

    /**
     * p1 must be an androidx.compose.runtime.Composer and p2 a non-null Number. The trailing int passed on is always
     * app.state.ComposerKt.updateChangedFlags(1), whatever p2 holds.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        ((Number) p2).intValue();
        // Every field goes in by reference, so each invoke gives drawCatalogRowItem the same
        // callback and state objects; because all fields are final, changing any of them means
        // building a new PlaybackEntry.
        ModernCardRenderer.drawCatalogRowItem(this.state, this.navController, this.item, this.isFocused, this.isPlaying, this.isMuted, this.playerState, this.width, this.height, this.cornerRadius, this.elevation, this.padding, this.showTitle, this.showRating, this.showBadge, this.target, this.onClick, this.onLongClick, this.onFocusGain, this.onFocusLoss, this.onKey, this.onEnter, this.onExit, this.onHover, this.content, this.onScroll, this.onPress, this.onRelease, this.onSelect, this.colors, this.modifier, (androidx.compose.runtime.Composer) p1, app.state.ComposerKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
