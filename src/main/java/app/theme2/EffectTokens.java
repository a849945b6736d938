/*
 * Immutable value with three blur strengths that the constructor stores as given. Nine further
 * alpha values exist only as literals inside equals, hashCode and toString, so every instance
 * reports the same alphas and only the blur fields vary between instances.
 */
package app.theme2;

import app.util.log.StringBuilderHelper;
import util.HashUtils;

public final class EffectTokens {
    public final float blurSoft;
    public final float blurPanel;
    public final float blurStrong;

    public EffectTokens(
            float blurSoft,
            float blurPanel,
            float blurStrong
    ) {
        this.blurSoft = blurSoft;
        this.blurPanel = blurPanel;
        this.blurStrong = blurStrong;
    }

    // The alpha values are fixed constants; they still take part in equality, hashing and the string form.
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Each literal is compared with itself, so once the type matches, only the three blur
        // checks through r3.f_2.c can decide the result.
        return other instanceof EffectTokens candidate
                && r3.f_2.c(this.blurSoft, candidate.blurSoft)
                && r3.f_2.c(this.blurPanel, candidate.blurPanel)
                && r3.f_2.c(this.blurStrong, candidate.blurStrong)
                && 0.28f == 0.28f
                && 0.52f == 0.52f
                && 0.78f == 0.78f
                && 0.18f == 0.18f
                && 0.38f == 0.38f
                && 0.62f == 0.62f
                && 0.42f == 0.42f
                && 0.08f == 0.08f
                && 0.18f == 0.18f;
    }

    @Override
    public final int hashCode() {
        // The blur fields go in first, then the nine constants follow in the same order as in
        // toString, ending with 0.18f added without a multiply.
        int result = Float.hashCode(this.blurSoft) * 31;
        result = HashUtils.combineFloatHash(this.blurPanel, result, 31);
        result = HashUtils.combineFloatHash(this.blurStrong, result, 31);
        // The constants feed every hash in the same way, so the hash varies only with the three
        // blur fields.
        result = HashUtils.combineFloatHash(0.28f, result, 31);
        result = HashUtils.combineFloatHash(0.52f, result, 31);
        result = HashUtils.combineFloatHash(0.78f, result, 31);
        result = HashUtils.combineFloatHash(0.18f, result, 31);
        result = HashUtils.combineFloatHash(0.38f, result, 31);
        result = HashUtils.combineFloatHash(0.62f, result, 31);
        result = HashUtils.combineFloatHash(0.42f, result, 31);
        result = HashUtils.combineFloatHash(0.08f, result, 31);
        return Float.hashCode(0.18f) + result;
    }

    @Override
    public final String toString() {
        String blurSoft = r3.f_2.d(this.blurSoft);
        String blurPanel = r3.f_2.d(this.blurPanel);
        String blurStrong = r3.f_2.d(this.blurStrong);
        StringBuilder builder = StringBuilderHelper.newBuilder(
                "TeltaVanEffectTokens(blurSoft=",
                blurSoft, ", blurPanel=", blurPanel, ", blurStrong="
        );
        // The alpha part is one fixed literal, so changing a constant in equals or hashCode needs
        // the matching edit here.
        return HashUtils.finishBuilder(builder, blurStrong,
                ", scrimLightAlpha=0.28, scrimMediumAlpha=0.52, scrimStrongAlpha=0.78, glowSoftAlpha=0.18, glowStrongAlpha=0.38, imageOverlayAlpha=0.62, disabledAlpha=0.42, shimmerLowAlpha=0.08, shimmerHighAlpha=0.18)");
    }
}
