/*
 * Immutable value with eight colour longs for media surfaces: scrims, a poster fallback, three
 * glass-panel stops and a glow. Every method walks the fields in declaration order, so adding or
 * reordering a field means changing the constructor, equals, hashCode and toString together.
 */
package app.theme2;

import app.lambda.ColorKt;
import androidx.compose.ui.graphics.Color;
import app.util.log.StringBuilderHelper;
import hashing.LongHashHelper;

/**
 * Eight colors kept as raw longs. Equality and hashing work on the bits, and toString formats each
 * one through Color.
 */
public final class MediaColors {
    public final long heroScrim;
    public final long imageScrim;
    public final long posterFallback;
    public final long videoControlsScrim;
    public final long glassPanelTop;
    public final long glassPanelMiddle;
    public final long glassPanelBottom;
    public final long glow;

    public MediaColors(
            long heroScrim,
            long imageScrim,
            long posterFallback,
            long videoControlsScrim,
            long glassPanelTop,
            long glassPanelMiddle,
            long glassPanelBottom,
            long glow
    ) {
        this.heroScrim = heroScrim;
        this.imageScrim = imageScrim;
        this.posterFallback = posterFallback;
        this.videoControlsScrim = videoControlsScrim;
        this.glassPanelTop = glassPanelTop;
        this.glassPanelMiddle = glassPanelMiddle;
        this.glassPanelBottom = glassPanelBottom;
        this.glow = glow;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MediaColors)) {
            // A null or any other type fails the instanceof test, so equals returns false without
            // casting.
            return false;
        } else {
            MediaColors that = (MediaColors) other;
            // Each colour is compared as a whole long, and the method returns false at the first
            // one that differs.
            if (this.heroScrim != that.heroScrim) {
                return false;
            } else if (this.imageScrim != that.imageScrim) {
                return false;
            } else if (this.posterFallback != that.posterFallback) {
                return false;
            } else if (this.videoControlsScrim != that.videoControlsScrim) {
                return false;
            } else if (this.glassPanelTop != that.glassPanelTop) {
                return false;
            } else if (this.glassPanelMiddle != that.glassPanelMiddle) {
                return false;
            } else if (this.glassPanelBottom != that.glassPanelBottom) {
                return false;
            } else {
                // glow is the last field, so its comparison is the result once the first seven
                // colours match.
                return this.glow == that.glow;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Starts from heroScrim's Long.hashCode times 31; for example, 0x0000000100000000L hashes
        // to 1, which starts the result at 31.
        int result = Long.hashCode(this.heroScrim) * 31;
        // The six middle colours pass the running result and multiplier 31 to
        // LongHashHelper.combineLongHash in field order, and glow is added last without a
        // multiply.
        result = LongHashHelper.combineLongHash(result, 31, this.imageScrim);
        result = LongHashHelper.combineLongHash(result, 31, this.posterFallback);
        result = LongHashHelper.combineLongHash(result, 31, this.videoControlsScrim);
        result = LongHashHelper.combineLongHash(result, 31, this.glassPanelTop);
        result = LongHashHelper.combineLongHash(result, 31, this.glassPanelMiddle);
        result = LongHashHelper.combineLongHash(result, 31, this.glassPanelBottom);
        return Long.hashCode(this.glow) + result;
    }

    @Override
    public final String toString() {
        // All eight colours are converted through ColorKt.describe first, so the builder calls
        // below only stitch labels and strings.
        String heroScrim = ColorKt.describe(this.heroScrim);
        String imageScrim = ColorKt.describe(this.imageScrim);
        String posterFallback = ColorKt.describe(this.posterFallback);
        String videoControlsScrim = ColorKt.describe(this.videoControlsScrim);
        String glassPanelTop = ColorKt.describe(this.glassPanelTop);
        String glassPanelMiddle = ColorKt.describe(this.glassPanelMiddle);
        String glassPanelBottom = ColorKt.describe(this.glassPanelBottom);
        String glow = ColorKt.describe(this.glow);
        // The builder gets the prefix, the first two colours and the posterFallback label, and
        // each a_2.A call is handed two more colours with the labels around them.
        StringBuilder builder = StringBuilderHelper.newBuilder("TeltaVanMediaColors(heroScrim=", heroScrim,
                ", imageScrim=", imageScrim, ", posterFallback=");
        com.fasterxml.jackson.annotation.a_2.A(builder, posterFallback, ", videoControlsScrim=", videoControlsScrim, ", glassPanelTop=");
        com.fasterxml.jackson.annotation.a_2.A(builder, glassPanelTop, ", glassPanelMiddle=", glassPanelMiddle, ", glassPanelBottom=");
        // The last call is handed glassPanelBottom, the glow label, glow and the closing
        // parenthesis.
        return com.fasterxml.jackson.annotation.a_2.l(builder, glassPanelBottom, ", glow=", glow, ")");
    }
}
