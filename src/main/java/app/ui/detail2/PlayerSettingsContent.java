/*
 * Redraws a backdrop screen. The constructor captures fifteen arguments for
 * DetailScreenKt.BackdropWithFade plus two change-flag words, and each invoke passes them on with
 * the Composer given as its first argument. The second argument is unboxed and then ignored, so
 * the flags sent come only from the captured words.
 */
package app.ui.detail2;

import app.image.ImageRequest;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.runtime.Composer;
import app.state.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class PlayerSettingsContent implements Function2 {
    public final long duration;
    public final boolean enabled;
    public final boolean expanded;
    public final int flags;
    public final boolean selected;
    public final int size;
    public final boolean showFooter;
    public final String title;
    public final ImageBitmap style;
    public final ImageBitmap textStyle;
    public final ImageRequest modifier;
    public final ImageRequest contentModifier;
    public final String subtitle;
    public final int count;
    public final Function3 content;
    public final Function2 onCompleted;
    public final Function0 onDismiss;

    /**
     * The two ImageRequests fill modifier and contentModifier. The two ImageBitmaps fill style
     * and textStyle. The last two ints are change-flag words, despite the names flags and size.
     */
    public PlayerSettingsContent(ImageRequest c, ImageRequest e, String str, String str2, boolean z, boolean z2, boolean z3, int i, long j, Function3 function3, Function2 function2, Function0 function0, boolean z4, ImageBitmap bitmapBrush, ImageBitmap bitmapBrush2, int i2, int i3) {
        this.modifier = c;
        this.contentModifier = e;
        this.title = str;
        this.subtitle = str2;
        this.enabled = z;
        this.selected = z2;
        this.expanded = z3;
        this.count = i;
        this.duration = j;
        this.content = function3;
        this.onCompleted = function2;
        this.onDismiss = function0;
        this.showFooter = z4;
        this.style = bitmapBrush;
        this.textStyle = bitmapBrush2;
        this.flags = i2;
        this.size = i3;
    }

    /**
     * Both arguments are cast, so a caller must pass a Composer and a Number or a
     * ClassCastException is thrown.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Only the first word is ORed with 1, which sets bit 0 so the callee runs its body instead
        // of skipping. A stored flags of 6 goes out as 7, while size is passed through
        // updateChangedFlags as it is stored.
        DetailScreenKt.BackdropWithFade(this.modifier, this.contentModifier, this.title, this.subtitle, this.enabled, this.selected, this.expanded, this.count, this.duration, this.content, this.onCompleted, this.onDismiss, this.showFooter, this.style, this.textStyle, composer, ComposerKt.updateChangedFlags(this.flags | 1), ComposerKt.updateChangedFlags(this.size));
        return Unit.INSTANCE;
    }
}
