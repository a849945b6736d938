package app.ui8;

import app.theme2.AppTokens;
import androidx.compose.ui.unit.Dp;
import hashing.HashUtils;
import app.util.log.StringBuilderHelper;

/**
 * Immutable poster card size and focus look. Width, height, cornerRadius and focusedBorderWidth
 * are Dp values; focusedScale is a plain multiplier.
 */
public final class PosterCardStyle {
    public final float cornerRadius;
    public final float focusedBorderWidth;
    public final float focusedScale;
    public final float height;
    public final float width;

    /**
     * Argument order is width, height, cornerRadius, focusedBorderWidth, focusedScale, which
     * differs from the field declaration order. All five are floats, so a swapped argument still
     * compiles.
     */
    public PosterCardStyle(float f, float f2, float f3, float f4, float f5) {
        this.width = f;
        this.height = f2;
        this.cornerRadius = f3;
        this.focusedBorderWidth = f4;
        this.focusedScale = f5;
    }

    // Bits of i select which of width, height and cornerRadius are taken from the source style.
    public static PosterCardStyle copy$default(PosterCardStyle posterCardStyle, float width, float height, float cornerRadius, int i) {
        if ((i & 1) != 0) {
            width = posterCardStyle.width;
        }
        if ((i & 2) != 0) {
            height = posterCardStyle.height;
        }
        if ((i & 4) != 0) {
            cornerRadius = posterCardStyle.cornerRadius;
        }
        // focusedBorderWidth and focusedScale are always carried over from the source style. This
        // copy cannot change them.
        return new PosterCardStyle(width, height, cornerRadius, posterCardStyle.focusedBorderWidth, posterCardStyle.focusedScale);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PosterCardStyle)) {
            return false;
        }
        PosterCardStyle posterCardStyle = (PosterCardStyle) obj;
        // The Dp fields go through f_2.c, while focusedScale uses Float.compare, so NaN equals
        // NaN and 0.0 differs from -0.0 for the scale.
        return r3.f_2.c(this.width, posterCardStyle.width) && r3.f_2.c(this.height, posterCardStyle.height) && r3.f_2.c(this.cornerRadius, posterCardStyle.cornerRadius) && r3.f_2.c(this.focusedBorderWidth, posterCardStyle.focusedBorderWidth) && Float.compare(this.focusedScale, posterCardStyle.focusedScale) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.focusedScale) + HashUtils.mixFloat(this.focusedBorderWidth, HashUtils.mixFloat(this.cornerRadius, HashUtils.mixFloat(this.height, Float.hashCode(this.width) * 31, 31), 31), 31);
    }

    @Override
    public final String toString() {
        String width = r3.f_2.d(this.width);
        String height = r3.f_2.d(this.height);
        String cornerRadius = r3.f_2.d(this.cornerRadius);
        String focusedBorderWidth = r3.f_2.d(this.focusedBorderWidth);
        StringBuilder sb = StringBuilderHelper.newBuilder("PosterCardStyle(width=", width, ", height=", height, ", cornerRadius=");
        com.fasterxml.jackson.annotation.a_2.A(sb, cornerRadius, ", focusedBorderWidth=", focusedBorderWidth, ", focusedScale=");
        // The Dp fields are printed through f_2.d. The scale is appended as a raw float.
        return sb.append(this.focusedScale).append(")").toString();
    }

    // Bits of i select which values fall back to the theme's poster card defaults.
    public PosterCardStyle(float f, float f2, float f3, float f4, float f5, int i) {
        // Bits: 1 width, 2 height, 4 cornerRadius, 8 focusedBorderWidth, 0x10 scale. For example,
        // i = 0x18 keeps f, f2 and f3, and takes the theme border width with scale 1.02. Theme
        // values are read from AppTokens.tokens at construction time.
        this((i & 1) != 0 ? AppTokens.tokens.getPosterCard().width : f,
                (i & 2) != 0 ? AppTokens.tokens.getPosterCard().height : f2,
                (i & 4) != 0 ? AppTokens.tokens.getPosterCard().cornerRadius : f3,
                (i & 8) != 0 ? AppTokens.tokens.getPosterCard().focusedBorderWidth : f4,
                (i & 0x10) != 0 ? 1.02F : f5);
    }
}
