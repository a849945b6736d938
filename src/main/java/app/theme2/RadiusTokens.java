/*
 * Holds an immutable scale of ten corner radii, from noRadius through extraExtraLarge, then panel
 * and full, as a value type. equals, hashCode and toString all follow constructor order, not the
 * name-sorted field declarations. Nothing checks that the values rise along the scale.
 */
package app.theme2;

import app.util.log.StringBuilderHelper;
import com.fasterxml.jackson.annotation.a_2;
import hashing.HashUtils;
import r3.f_2;

public final class RadiusTokens {
    public final float extraExtraLarge;
    public final float extraExtraSmall;
    public final float extraLarge;
    public final float extraSmall;
    public final float full;
    public final float large;
    public final float medium;
    public final float noRadius;
    public final float panel;
    public final float small;

    /**
     * Ten floats are taken positionally, so the position alone decides which radius a value
     * becomes. For example, RadiusTokensHolder passes 8 fourth, which lands in small.
     */
    public RadiusTokens(float noRadius, float extraExtraSmall, float extraSmall, float small, float medium, float large, float extraLarge, float extraExtraLarge, float panel, float full) {
        this.noRadius = noRadius;
        this.extraExtraSmall = extraExtraSmall;
        this.extraSmall = extraSmall;
        this.small = small;
        this.medium = medium;
        this.large = large;
        this.extraLarge = extraLarge;
        this.extraExtraLarge = extraExtraLarge;
        this.panel = panel;
        this.full = full;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RadiusTokens)) {
            return false;
        }
        RadiusTokens radiusTokens = (RadiusTokens) other;
        // All ten fields are checked in constructor order through f_2.c. The first mismatch
        // returns false without checking the rest.
        if (!f_2.c(this.noRadius, radiusTokens.noRadius) || !f_2.c(this.extraExtraSmall, radiusTokens.extraExtraSmall) || !f_2.c(this.extraSmall, radiusTokens.extraSmall) || !f_2.c(this.small, radiusTokens.small) || !f_2.c(this.medium, radiusTokens.medium) || !f_2.c(this.large, radiusTokens.large) || !f_2.c(this.extraLarge, radiusTokens.extraLarge) || !f_2.c(this.extraExtraLarge, radiusTokens.extraExtraLarge) || !f_2.c(this.panel, radiusTokens.panel) || !f_2.c(this.full, radiusTokens.full)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash seeds from noRadius times 31, mixes extraExtraSmall through panel in order with
        // multiplier 31, and adds full's hash at the end. Adding a field means adding a mix step
        // in the matching position.
        int iHashCode = Float.hashCode(this.noRadius) * 31;
        iHashCode = HashUtils.mixFloat(this.extraExtraSmall, iHashCode, 31);
        iHashCode = HashUtils.mixFloat(this.extraSmall, iHashCode, 31);
        iHashCode = HashUtils.mixFloat(this.small, iHashCode, 31);
        iHashCode = HashUtils.mixFloat(this.medium, iHashCode, 31);
        iHashCode = HashUtils.mixFloat(this.large, iHashCode, 31);
        iHashCode = HashUtils.mixFloat(this.extraLarge, iHashCode, 31);
        iHashCode = HashUtils.mixFloat(this.extraExtraLarge, iHashCode, 31);
        iHashCode = HashUtils.mixFloat(this.panel, iHashCode, 31);
        return Float.hashCode(this.full) + iHashCode;
    }

    @Override
    public final String toString() {
        String noneText = f_2.d(this.noRadius);
        String xxsText = f_2.d(this.extraExtraSmall);
        String xsText = f_2.d(this.extraSmall);
        String smText = f_2.d(this.small);
        String mdText = f_2.d(this.medium);
        String lgText = f_2.d(this.large);
        String xlText = f_2.d(this.extraLarge);
        String xxlText = f_2.d(this.extraExtraLarge);
        String panelText = f_2.d(this.panel);
        String fullText = f_2.d(this.full);
        // The labels use short names (none, xxs, xs, sm, md, lg, xl, xxl) for the size steps,
        // while panel and full keep their names. Each builder call hands over the next label and
        // value pair in order.
        StringBuilder builder = StringBuilderHelper.newBuilder("TeltaVanRadiusTokens(none=", noneText, ", xxs=", xxsText, ", xs=");
        a_2.A(builder, xsText, ", sm=", smText, ", md=");
        a_2.A(builder, mdText, ", lg=", lgText, ", xl=");
        a_2.A(builder, xlText, ", xxl=", xxlText, ", panel=");
        return a_2.l(builder, panelText, ", full=", fullText, ")");
    }
}
