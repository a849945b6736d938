/*
 * Immutable holder for five player layout dimensions stored as raw floats. equals compares each
 * pair through r3.f_2.c, and hashCode mixes them in declaration order. toString formats each one
 * through r3.f_2.d.
 */
package app.theme2;

import hash.HashUtils;
import androidx.compose.ui.unit.Dp;
/*
 * Sizing tokens for the player layout.
 */
public final class PlayerSizes {
    public final float control;
    public final float compactControl;
    public final float timelineHeight;
    public final float sidePanelWidth;
    public final float railWidth;

    /**
     * All five arguments are floats, so the caller must pass them in field order; nothing
     * validates or reorders them.
     */
    public PlayerSizes(float control, float compactControl, float timelineHeight, float sidePanelWidth, float railWidth) {
        this.control = control;
        this.compactControl = compactControl;
        this.timelineHeight = timelineHeight;
        this.sidePanelWidth = sidePanelWidth;
        this.railWidth = railWidth;
    }

    @Override
    public final boolean equals(Object o) {
        // Null or a different type ends in false; only a PlayerSizes reaches the field comparison.
        if (this != o) {
            if (o instanceof PlayerSizes) {
                PlayerSizes other = (PlayerSizes) o;
                // All five dimensions must match under f_2.c; the first difference ends the
                // check.
                if (r3.f_2.c(control, other.control) && r3.f_2.c(compactControl, other.compactControl)
                        && r3.f_2.c(timelineHeight, other.timelineHeight) && r3.f_2.c(sidePanelWidth, other.sidePanelWidth)
                        && r3.f_2.c(railWidth, other.railWidth)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // control times 31 seeds the hash, and compactControl, timelineHeight and sidePanelWidth
        // go through combineFloat in turn. railWidth's hash is added last.
        int hash = Float.hashCode(control) * 31;
        int withCompact = HashUtils.combineFloat(compactControl, hash, 31);
        int withTimeline = HashUtils.combineFloat(timelineHeight, withCompact, 31);
        int withSidePanel = HashUtils.combineFloat(sidePanelWidth, withTimeline, 31);
        return Float.hashCode(railWidth) + withSidePanel;
    }

    @Override
    public final String toString() {
        // Formats each field with r3.f_2.d in the same order the constructor takes them.
        String dp = r3.f_2.d(this.control);
        String dp2 = r3.f_2.d(this.compactControl);
        String dp3 = r3.f_2.d(this.timelineHeight);
        String dp4 = r3.f_2.d(this.sidePanelWidth);
        String dp5 = r3.f_2.d(this.railWidth);
        return "TeltaVanPlayerSizes(control=" + dp + ", compactControl=" + dp2 + ", timelineHeight=" + dp3 + ", " +
                "sidePanelWidth=" + dp4 + ", railWidth=" + dp5 + ")";
    }
}
