/*
 * Paint subclass whose constructor only forwards its flag bits to Paint.
 */
package ui.shape;

import android.graphics.Paint;

public final class FlagPaint extends Paint {

    public FlagPaint(int flags) {
        super(flags);
    }
}
