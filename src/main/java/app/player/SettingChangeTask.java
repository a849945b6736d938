/*
 * Click action for the subtitle color controls, run as a no-argument function whose mode picks one
 * of three updates. Modes 0 and 1 read subtitle settings and send events through a callback. Mode
 * 2 writes a picked color, and its opacity percent, into two Compose state holders.
 */
package app.player;

import com.teltavan.tv.data.local.SubtitleStyleSettings;

import androidx.compose.ui.graphics.Color;
import app.lambda.ColorKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
public final class SettingChangeTask implements Function0 {
    public final int mode;
    /**
     * Packed Compose color value, as taken from Color.value by the swatch loops in
     * SubtitleStyleSection.
     */
    public final long value;
    /**
     * target and callback are typed Object because their classes change with mode; a mode that
     * does not match how they were built fails with ClassCastException.
     */
    public final Object target;
    public final Object callback;

    /**
     * This constructor always selects mode 2, the branch that writes into the given states.
     */
    public SettingChangeTask(long value, MutableState target, MutableIntState callback) {
        this.mode = 2;
        this.value = value;
        this.target = target;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                SubtitleStyleSettings target = (SubtitleStyleSettings) this.target;
                Function1 callback = (Function1) this.callback;
                // The outline is switched on before its color is set, so picking a preset while
                // the outline is off both enables it and applies the color.
                if (!target.getOutlineEnabled()) {
                    callback.invoke(new OnSetSubtitleOutlineEnabled(true));
                }
                callback.invoke(new SetSubtitleOutlineColor(SubtitleColors.toArgb(this.value)));
                return Unit.INSTANCE;
            case 1:
                SubtitleStyleSettings target2 = (SubtitleStyleSettings) this.target;
                Function1 callback2 = (Function1) this.callback;
                // Keeps the current text opacity and swaps only the color: a text color at alpha
                // 0.5 and an opaque white preset yield white at alpha 0.5.
                float alpha = SubtitleColors.alpha(SubtitleColors.fromArgb(target2.getTextColor()));
                callback2.invoke(new OnSetSubtitleTextColor(SubtitleColors.toArgb(SubtitleColors.withAlpha(this.value, alpha))));
                return Unit.INSTANCE;
            default:
                ((MutableState) this.target).setValue(ColorKt.box(this.value));
                // An opaque color leaves the percent state unchanged. Otherwise alpha 0.5 becomes
                // round(50.0) = 50, clamped to 0..100.
                if (SubtitleColors.alpha(this.value) < 1.0f) {
                    MutableIntState mutableIntState = (MutableIntState) this.callback;
                    mutableIntState.setIntValue(RangesKt.coerceIn(MathKt.roundToInt(SubtitleColors.alpha(this.value) * 100), 0, 100));
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Used for modes 0 and 1, where target is the settings snapshot and callback receives the
     * events.
     */
    public SettingChangeTask(SubtitleStyleSettings settings, Function1 callback, long value, int mode) {
        this.mode = mode;
        this.target = settings;
        this.callback = callback;
        this.value = value;
    }
}
