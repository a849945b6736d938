/*
 * Sends a new subtitle text colour, built from the settings' text colour with an alpha derived
 * from baseValue read as a percentage. Kind 0 steps down and every other kind steps up. The result
 * goes out through callback as OnSetSubtitleTextColor.
 */
package app.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

import androidx.compose.ui.graphics.Color;
import app.lambda.ColorKt;
import com.teltavan.tv.data.local.SubtitleStyleSettings;

public final class VolumeStepAction implements Function0 {
    public final int kind;
    public final int baseValue;
    public final Function1 callback;
    public final SubtitleStyleSettings settings;

    public VolumeStepAction(int baseValue, Function1 function1, SubtitleStyleSettings subtitleStyleSettings, int kind) {
        this.kind = kind;
        this.baseValue = baseValue;
        this.callback = function1;
        this.settings = subtitleStyleSettings;
    }

    // Steps the text color's alpha by 10 percent, kept within 0..100 percent
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The alpha given to SubtitleColors.withAlpha comes only from baseValue, not from
                // the colour's current alpha. For example, baseValue 5 gives 5 − 10 = −5, raised
                // to 0, so alpha 0.0f; baseValue 40 gives 30 and alpha 0.3f.
                this.callback.invoke(new OnSetSubtitleTextColor(SubtitleColors.toArgb(SubtitleColors.withAlpha(SubtitleColors.fromArgb(this.settings.getTextColor()), RangesKt.coerceAtLeast(this.baseValue - 10, 0) / 100.0f))));
                return Unit.INSTANCE;
            default:
                // baseValue 95 gives 105, capped at 100, so alpha 1.0f; baseValue 60 gives 70 and
                // alpha 0.7f.
                this.callback.invoke(new OnSetSubtitleTextColor(SubtitleColors.toArgb(SubtitleColors.withAlpha(SubtitleColors.fromArgb(this.settings.getTextColor()), RangesKt.coerceAtMost(this.baseValue + 10, 100) / 100.0f))));
                return Unit.INSTANCE;
        }
    }

}
