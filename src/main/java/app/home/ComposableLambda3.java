/*
 * Deferred call to ContentKeys.drawBanner. The constructor captures the banner's callbacks,
 * duration, modifier and sizes, and each call with a Composer replays them with changed flags
 * recomputed from the captured bits.
 */
package app.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import app.state.ComposerKt;

public final class ComposableLambda3 implements Function2 {
    public final Function0 leading;
    public final Function0 trailing;
    /**
     * Duration is a long and the padding and height values are ints, unlike the float dimensions
     * used by the other row lambdas in this package.
     */
    public final long durationMs;
    public final Modifier modifier;
    public final int paddingDp;
    public final int heightDp;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final int changedBits;

    public ComposableLambda3(Function0 leading, Function0 trailing, long durationMs,
                             Modifier modifier, int paddingDp, int heightDp, Function0 onClick,
                             Function0 onLongClick, int changedBits) {
        this.leading = leading;
        this.trailing = trailing;
        this.durationMs = durationMs;
        this.modifier = modifier;
        this.paddingDp = paddingDp;
        this.heightDp = heightDp;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Forces the lowest bit on before updateChangedFlags; for example, captured bits 4 (binary
        // 100) become 5 (binary 101), while bits that already end in 1 are unchanged.
        int i = ComposerKt.updateChangedFlags(this.changedBits | 1);

        // The argument order mirrors the constructor, with the Composer and the flags last.
        ContentKeys.drawBanner(
                leading, trailing, durationMs, modifier, paddingDp, heightDp,
                onClick, onLongClick, composer, i
        );

        return Unit.INSTANCE;
    }
}
