package app.theme2;

import hash.HashUtils;
import androidx.compose.ui.unit.Dp;
/*
 * Spacing tokens for panel layouts.
 */
public final class PanelSpacing {
    /**
     * All four values are dp dimensions.
     */
    public final float outer;
    public final float inner;
    public final float gap;
    public final float compactGap;

    public PanelSpacing(float outer, float inner, float gap, float compactGap) {
        this.outer = outer;
        this.inner = inner;
        this.gap = gap;
        this.compactGap = compactGap;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof PanelSpacing) {
                PanelSpacing other = (PanelSpacing) o;
                // Compares each dimension with Dp.dpEquals; all four must match.
                if (Dp.dpEquals(outer, other.outer) && Dp.dpEquals(inner, other.inner) && Dp.dpEquals(gap, other.gap)
                        && Dp.dpEquals(compactGap, other.compactGap)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31, and compactGap is added last
        // without a multiply. Any new field must go into equals, hashCode and toString alike.
        int hash = Float.hashCode(outer) * 31;
        int withInner = HashUtils.combineFloat(inner, hash, 31);
        int withGap = HashUtils.combineFloat(gap, withInner, 31);
        return Float.hashCode(compactGap) + withGap;
    }

    @Override
    public final String toString() {
        String dp = Dp.formatDp(this.outer);
        String dp2 = Dp.formatDp(this.inner);
        String dp3 = Dp.formatDp(this.gap);
        String dp4 = Dp.formatDp(this.compactGap);
        return "TeltaVanPanelSpacing(outer=" + dp + ", inner=" + dp2 + ", gap=" + dp3 + ", compactGap=" + dp4 + ")";
    }
}
