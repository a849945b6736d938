/*
 * Captured arguments for a deferred QrCodeDialog call, run when the composer invokes it with
 * (composer, changed). The incoming changed value is not used; the flags come from a stored field
 * instead.
 */
package app.ui4;

import android.graphics.Bitmap;

import runtime.ComposeContext;
import runtime.ComposeFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BitmapCardLambda implements Function2 {
    public final Bitmap image;
    public final String label;
    public final String subtitle;
    public final Function0 onClick;
    public final boolean selected;
    public final float elevation;
    public final int tint;
    public final int size;

    public BitmapCardLambda(Bitmap image, String label, String subtitle, Function0 onClick, boolean selected, float elevation, int size, int tint) {
        this.image = image;
        this.label = label;
        this.subtitle = subtitle;
        this.onClick = onClick;
        this.selected = selected;
        this.elevation = elevation;
        // The constructor's size argument is stored in tint and its tint argument in size. invoke
        // uses field tint for the changed flags and field size as the final argument.
        this.tint = size;
        this.size = tint;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        ComposeContext composer = (ComposeContext) o;
        ((Integer) o1).getClass();
        // Bit 1 is ORed in before conversion, so a stored value of 0 becomes 1.
        int flags = ComposeFlags.updateChangedFlags(this.tint | 1);
        AddonComposables.QrCodeDialog(this.image, this.label, this.subtitle, this.onClick, this.selected, this.elevation, composer, flags, this.size);
        return Unit.INSTANCE;
    }
}
