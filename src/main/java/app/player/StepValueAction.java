/*
 * Callback with two roles chosen by id. Ids 0 and 1 step the percentage in number down or up by
 * 10, apply it as alpha to the stored color and send the result to the Function1 as an
 * OnSetSubtitleTextColor. Other ids call Http2Connection.k with the stored connection, number and
 * value and return its result.
 */
package app.player;

import androidx.compose.ui.graphics.Color;
import app.lambda.ColorKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

import okhttp3.internal.http2.Http2Connection;

public final class StepValueAction implements Function0 {
    public final int id;
    public final int number;
    public final Object target;
    /**
     * A color for ids 0 and 1, passed to Color.withAlpha; for id 2 it is forwarded to
     * Http2Connection.k.
     */
    public final long value;

    public StepValueAction(int number, Function1 function1, long value, int id) {
        this.id = id;
        this.number = number;
        this.target = function1;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            // Floors at 0 before dividing by 100: number 35 gives alpha 0.25, number 5 gives 0.0.
            case 0:
                ((Function1) this.target).invoke(new OnSetSubtitleTextColor(ColorKt.toArgb(Color.withAlpha(this.value, RangesKt.coerceAtLeast(this.number - 10, 0) / 100.0f))));
                return Unit.INSTANCE;
            // Caps at 100: number 95 gives alpha 1.0, number 40 gives 0.5.
            case 1:
                ((Function1) this.target).invoke(new OnSetSubtitleTextColor(ColorKt.toArgb(Color.withAlpha(this.value, RangesKt.coerceAtMost(this.number + 10, 100) / 100.0f))));
                return Unit.INSTANCE;
            default:
                return Http2Connection.k((Http2Connection) this.target, this.number, this.value);
        }
    }

    /**
     * Sets id 2 with a connection in target; the first constructor always stores a Function1,
     * which only ids 0 and 1 cast correctly.
     */
    public StepValueAction(Http2Connection connection, int number, long value) {
        this.id = 2;
        this.target = connection;
        this.number = number;
        this.value = value;
    }
}
