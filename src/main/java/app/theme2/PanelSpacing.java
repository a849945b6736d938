/*
 * Immutable holder for four panel spacing dimensions stored as raw floats. equals compares them
 * pairwise through r3.f_2.c, and hashCode mixes them in declaration order. toString formats each
 * one through r3.f_2.d.
 */
package app.theme2;

import hash.HashUtils;
import androidx.compose.ui.unit.Dp;
/*
 * Spacing tokens for panel layouts.
 */
public final class PanelSpacing {
    public final float outer;
    public final float inner;
    public final float gap;
    public final float compactGap;

    /**
     * Stores the values as given; nothing checks them, so negative or NaN floats are kept.
     */
    public PanelSpacing(float outer, float inner, float gap, float compactGap) {
        this.outer = outer;
        this.inner = inner;
        this.gap = gap;
        this.compactGap = compactGap;
    }

    @Override
    public final boolean equals(Object o) {
        // The identity check comes first, so an instance always equals itself before any field is
        // compared.
        if (this != o) {
            if (o instanceof PanelSpacing) {
                PanelSpacing other = (PanelSpacing) o;
                // Compares each dimension with f_2.c; all four must match.
                if (r3.f_2.c(outer, other.outer) && r3.f_2.c(inner, other.inner) && r3.f_2.c(gap, other.gap)
                        && r3.f_2.c(compactGap, other.compactGap)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // outer seeds the chain and inner and gap are folded in by combineFloat. compactGap's hash
        // is added last, keeping the same field order that equals and toString use.
        int hash = Float.hashCode(outer) * 31;
        int withInner = HashUtils.combineFloat(inner, hash, 31);
        int withGap = HashUtils.combineFloat(gap, withInner, 31);
        return Float.hashCode(compactGap) + withGap;
    }

    @Override
    public final String toString() {
        String dp = r3.f_2.d(this.outer);
        String dp2 = r3.f_2.d(this.inner);
        String dp3 = r3.f_2.d(this.gap);
        String dp4 = r3.f_2.d(this.compactGap);
        return "TeltaVanPanelSpacing(outer=" + dp + ", inner=" + dp2 + ", gap=" + dp3 + ", compactGap=" + dp4 + ")";
    }
}
