/*
 * Immutable holder for six player control and overlay dimensions stored as raw floats. It has the
 * same value-object shape as PanelSpacing and PlayerSizes. equals goes field by field through
 * r3.f_2.c, and hashCode folds the fields in declaration order. toString formats each one through
 * r3.f_2.d. sidePanelWidth and railWidth also appear in PlayerSizes, but the two classes share no
 * state, so each instance carries its own copy of those figures.
 */
package app.theme2;

import hash.HashUtils;
import androidx.compose.ui.unit.Dp;
/*
 * Component-level dimension tokens for player controls and overlays.
 */
public final class PlayerComponentTokens {
    public final float overlayHorizontalPadding;
    public final float overlayVerticalPadding;
    public final float controlSize;
    public final float sidePanelWidth;
    public final float railWidth;
    public final float progressHeight;

    /**
     * Parameters are taken in field order and stored unchecked; the order matters because every
     * argument has the same float type, so swapped arguments compile silently.
     */
    public PlayerComponentTokens(float overlayHorizontalPadding, float overlayVerticalPadding, float controlSize,
                                 float sidePanelWidth, float railWidth, float progressHeight) {
        this.overlayHorizontalPadding = overlayHorizontalPadding;
        this.overlayVerticalPadding = overlayVerticalPadding;
        this.controlSize = controlSize;
        this.sidePanelWidth = sidePanelWidth;
        this.railWidth = railWidth;
        this.progressHeight = progressHeight;
    }

    @Override
    public final boolean equals(Object o) {
        // Returns true at once for the same reference. Otherwise the argument must be a
        // PlayerComponentTokens, and null or any other type yields false.
        if (this != o) {
            if (o instanceof PlayerComponentTokens) {
                PlayerComponentTokens other = (PlayerComponentTokens) o;
                // Stops at the first dimension that differs under f_2.c.
                if (r3.f_2.c(overlayHorizontalPadding, other.overlayHorizontalPadding)
                        && r3.f_2.c(overlayVerticalPadding, other.overlayVerticalPadding)
                        && r3.f_2.c(controlSize, other.controlSize) && r3.f_2.c(sidePanelWidth, other.sidePanelWidth)
                        && r3.f_2.c(railWidth, other.railWidth) && r3.f_2.c(progressHeight, other.progressHeight)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // overlayHorizontalPadding times 31 seeds the hash, and the four middle fields are folded
        // in by combineFloat. progressHeight is added at the end. Adding a field means extending
        // this chain, equals and toString in the same position.
        int hash = Float.hashCode(overlayHorizontalPadding) * 31;
        int withVertical = HashUtils.combineFloat(overlayVerticalPadding, hash, 31);
        int withControl = HashUtils.combineFloat(controlSize, withVertical, 31);
        int withSidePanel = HashUtils.combineFloat(sidePanelWidth, withControl, 31);
        int withRail = HashUtils.combineFloat(railWidth, withSidePanel, 31);
        return Float.hashCode(progressHeight) + withRail;
    }

    @Override
    public final String toString() {
        // Each dimension is turned into text by r3.f_2.d rather than by string concatenation of
        // the raw float.
        String dp = r3.f_2.d(this.overlayHorizontalPadding);
        String dp2 = r3.f_2.d(this.overlayVerticalPadding);
        String dp3 = r3.f_2.d(this.controlSize);
        String dp4 = r3.f_2.d(this.sidePanelWidth);
        String dp5 = r3.f_2.d(this.railWidth);
        String dp6 = r3.f_2.d(this.progressHeight);
        return "TeltaVanPlayerComponentTokens(overlayHorizontalPadding=" + dp + ", overlayVerticalPadding=" + dp2 + ", controlSize=" + dp3 + ", " +
                "sidePanelWidth=" + dp4 + ", railWidth=" + dp5 + ", progressHeight=" + dp6 + ")";
    }
}
