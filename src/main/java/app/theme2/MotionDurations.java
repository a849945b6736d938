/*
 * Stateless value type for animation durations: it has no fields, and the fixed millisecond
 * figures appear only as literals in hashCode and toString. All instances therefore compare equal
 * and share one constant hash.
 */
package app.theme2;

import hash.HashUtils;

public final class MotionDurations {

    @Override
    public final boolean equals(Object o) {
        // With no fields to compare, any two MotionDurations are equal.
        if (this == o) {
            return true;
        }
        if (!(o instanceof MotionDurations)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The combineInt chain folds the durations innermost-first, in the same order toString
        // lists them, quick (125) through hero (450). The seed is Integer.hashCode(0) * 31, which
        // is 0. shimmer (1200) is then added outside the chain.
        int hash = HashUtils.combineInt(450,
                HashUtils.combineInt(145,
                HashUtils.combineInt(385,
                HashUtils.combineInt(395,
                HashUtils.combineInt(385,
                HashUtils.combineInt(345,
                HashUtils.combineInt(145,
                HashUtils.combineInt(125,
                HashUtils.combineInt(400,
                HashUtils.combineInt(450, HashUtils.combineInt(350, HashUtils.combineInt(180, HashUtils.combineInt(125, Integer.hashCode(0) * 31, 31), 31), 31), 31),
                31), 31), 31), 31), 31), 31), 31), 31), 31);
        return Integer.hashCode(1200) + hash;
    }

    @Override
    public final String toString() {
        // ThemeTokens2.mediumTween hard-codes 350, the medium figure printed here.
        return "TeltaVanMotionDurations(instant=" + 0 + ", quick=" + 125 + ", fast=" + 180 + ", medium=" + 350 + ", slow=" + 450 + ", " +
                "overlay=" + 400 + ", sidebarLabelIn=" + 125 + ", sidebarLabelOut=" + 145 + ", sidebarPanelIn=" + 345 + ", " +
                "sidebarPanelOut=" + 385 + ", sidebarBloomOut=" + 395 + ", sidebarEnter=" + 385 + ", sidebarExit=" + 145 + ", " +
                "hero=" + 450 + ", shimmer=" + 1200 + ")";
    }
}
