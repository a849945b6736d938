package app.theme2;

import androidx.compose.ui.graphics.Color;
import app.util.log.StringBuilderHelper;
import hashing.LongHashHelper;
import kotlin.ULong;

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

    /**
     * Arguments are positional longs, so any two colors can be swapped unnoticed. The glass panel
     * colors run top, middle, bottom.
     */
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
            return false;
        } else {
            MediaColors that = (MediaColors) other;
            // Colors are compared in declaration order, and the first mismatch returns false. glow
            // is checked last.
            if (!ULong.equals_impl0(this.heroScrim, that.heroScrim)) {
                return false;
            } else if (!ULong.equals_impl0(this.imageScrim, that.imageScrim)) {
                return false;
            } else if (!ULong.equals_impl0(this.posterFallback, that.posterFallback)) {
                return false;
            } else if (!ULong.equals_impl0(this.videoControlsScrim, that.videoControlsScrim)) {
                return false;
            } else if (!ULong.equals_impl0(this.glassPanelTop, that.glassPanelTop)) {
                return false;
            } else if (!ULong.equals_impl0(this.glassPanelMiddle, that.glassPanelMiddle)) {
                return false;
            } else if (!ULong.equals_impl0(this.glassPanelBottom, that.glassPanelBottom)) {
                return false;
            } else {
                return ULong.equals_impl0(this.glow, that.glow);
            }
        }
    }

    @Override
    public final int hashCode() {
        // heroScrim is multiplied by 31 first and glow is added last without a multiplier, so the
        // hash depends on field order.
        int result = ULong.hashCode_impl(this.heroScrim) * 31;
        result = LongHashHelper.combineLongHash(result, 31, this.imageScrim);
        result = LongHashHelper.combineLongHash(result, 31, this.posterFallback);
        result = LongHashHelper.combineLongHash(result, 31, this.videoControlsScrim);
        result = LongHashHelper.combineLongHash(result, 31, this.glassPanelTop);
        result = LongHashHelper.combineLongHash(result, 31, this.glassPanelMiddle);
        result = LongHashHelper.combineLongHash(result, 31, this.glassPanelBottom);
        return ULong.hashCode_impl(this.glow) + result;
    }

    @Override
    public final String toString() {
        String heroScrim = Color.toString_impl(this.heroScrim);
        String imageScrim = Color.toString_impl(this.imageScrim);
        String posterFallback = Color.toString_impl(this.posterFallback);
        String videoControlsScrim = Color.toString_impl(this.videoControlsScrim);
        String glassPanelTop = Color.toString_impl(this.glassPanelTop);
        String glassPanelMiddle = Color.toString_impl(this.glassPanelMiddle);
        String glassPanelBottom = Color.toString_impl(this.glassPanelBottom);
        String glow = Color.toString_impl(this.glow);
        // Each chunk ends with the next label, so the appends must follow field order and the last
        // chunk closes with ")".
        StringBuilder builder = StringBuilderHelper.startBuilder("TeltaVanMediaColors(heroScrim=", heroScrim,
                ", imageScrim=", imageScrim, ", posterFallback=");
        com.fasterxml.jackson.annotation.a_2.A(builder, posterFallback, ", videoControlsScrim=", videoControlsScrim, ", glassPanelTop=");
        com.fasterxml.jackson.annotation.a_2.A(builder, glassPanelTop, ", glassPanelMiddle=", glassPanelMiddle, ", glassPanelBottom=");
        return com.fasterxml.jackson.annotation.a_2.l(builder, glassPanelBottom, ", glow=", glow, ")");
    }
}
