/*
 * Holds the arguments of one ContinueWatchingCardKt.CardContent call and replays it with the
 * Composer given to invoke. The flags word is a constant rather than a value supplied by a caller.
 */
package app.ui8;

import com.teltavan.tv.domain.model.CardDepthStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.graphics.Painter;
import app.image.ImageRequest;
import app.shape.CardShape;
import androidx.compose.runtime.Composer;
import app.state.ComposerKt;
import androidx.compose.ui.text.TextStyle;
public final class PosterRowContent implements Function2 {
    /**
     * animationDuration is a long and progressScale a float, and both reach CardContent unchanged.
     */
    public final long animationDuration;
    public final String badgeText;
    public final ImageRequest cardItem;
    public final Painter placeholder;
    public final float cardWidth;
    public final float cardHeight;
    public final String contentDescription;
    public final CardDepthStyle depthStyle;
    public final TextStyle textStyle;
    public final boolean hasProgress;
    public final String imageUrl;
    public final boolean isEnabled;
    public final boolean isFocusable;
    public final boolean isSelected;
    /**
     * onFocus is handed to CardContent as it is, and this class never invokes it.
     */
    public final Function0 onFocus;
    public final CardShape shape;
    public final float progressScale;
    public final String subtitle;
    public final String title;

    /**
     * Fields are assigned in parameter order, which is also the order the call in invoke uses.
     */
    public PosterRowContent(ImageRequest cardItem, String title, boolean isSelected, Painter placeholder, float cardWidth, float cardHeight, CardShape shape, CardDepthStyle depthStyle, String subtitle, TextStyle textStyle, boolean isFocusable, String imageUrl, String badgeText, String contentDescription, long animationDuration, boolean hasProgress, float progressScale, boolean isEnabled, Function0 onFocus, int i) {
        this.cardItem = cardItem;
        this.title = title;
        this.isSelected = isSelected;
        this.placeholder = placeholder;
        this.cardWidth = cardWidth;
        this.cardHeight = cardHeight;
        this.shape = shape;
        this.depthStyle = depthStyle;
        this.subtitle = subtitle;
        this.textStyle = textStyle;
        this.isFocusable = isFocusable;
        this.imageUrl = imageUrl;
        this.badgeText = badgeText;
        this.contentDescription = contentDescription;
        this.animationDuration = animationDuration;
        this.hasProgress = hasProgress;
        this.progressScale = progressScale;
        this.isEnabled = isEnabled;
        this.onFocus = onFocus;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The flags are always updateChangedFlags(4097), that is 0x1001 with the low bit set,
        // whatever the boxed int holds.
        int key = ComposerKt.updateChangedFlags(4097);
        // Locals are read in the callee's parameter order, so the argument list below can be
        // checked one by one against CardContent.
        ImageRequest cardItem = this.cardItem;
        String title = this.title;
        boolean z = this.isSelected;
        Painter placeholder = this.placeholder;
        float cardWidth = this.cardWidth;
        float cardHeight = this.cardHeight;
        CardShape shape = this.shape;
        CardDepthStyle depthStyle = this.depthStyle;
        String subtitle = this.subtitle;
        TextStyle textStyle = this.textStyle;
        boolean z2 = this.isFocusable;
        String imageUrl = this.imageUrl;
        String badgeText = this.badgeText;
        String contentDescription = this.contentDescription;
        long animationDuration = this.animationDuration;
        boolean z3 = this.hasProgress;
        float progressScale = this.progressScale;
        boolean z4 = this.isEnabled;
        Function0 onFocus = this.onFocus;
        // Many neighbouring parameters share a type, so a swapped argument compiles without error.
        // title and subtitle, and imageUrl, badgeText and contentDescription, are Strings.
        // isSelected, isFocusable, hasProgress and isEnabled are booleans, and cardWidth,
        // cardHeight and progressScale are floats.
        ContinueWatchingCardKt.CardContent(cardItem, title, z, placeholder, cardWidth, cardHeight, shape, depthStyle, subtitle, textStyle, z2, imageUrl, badgeText, contentDescription, animationDuration, z3, progressScale, z4, onFocus, composer, key);
        return Unit.INSTANCE;
    }
}
