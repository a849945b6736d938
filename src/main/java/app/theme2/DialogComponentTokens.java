/*
 * Immutable value holding four dialog measurements. Equality checks all four floats through
 * r3.f_2.c, the hash folds them in declaration order, and toString lists them by name, so a new
 * field has to be added to all three methods.
 */
package app.theme2;

import app.util.log.StringBuilderHelper;
import util.HashUtils;

public final class DialogComponentTokens {
    public final float maxWidth;
    public final float contentPadding;
    public final float cornerRadius;
    public final float actionSpacing;

    public DialogComponentTokens(float maxWidth, float contentPadding, float cornerRadius, float actionSpacing) {
        this.maxWidth = maxWidth;
        this.contentPadding = contentPadding;
        this.cornerRadius = cornerRadius;
        this.actionSpacing = actionSpacing;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Pattern matching turns down null and other types before any field is read, and the four
        // field checks stop at the first one that fails.
        return other instanceof DialogComponentTokens candidate
                && r3.f_2.c(this.maxWidth, candidate.maxWidth)
                && r3.f_2.c(this.contentPadding, candidate.contentPadding)
                && r3.f_2.c(this.cornerRadius, candidate.cornerRadius)
                && r3.f_2.c(this.actionSpacing, candidate.actionSpacing);
    }

    @Override
    public final int hashCode() {
        // Starts from the first field's Float.hashCode times 31 and adds the last field's hash
        // without a further multiply, so the result depends on field order.
        int result = Float.hashCode(this.maxWidth) * 31;
        result = HashUtils.combineFloatHash(this.contentPadding, result, 31);
        result = HashUtils.combineFloatHash(this.cornerRadius, result, 31);
        return Float.hashCode(this.actionSpacing) + result;
    }

    @Override
    public final String toString() {
        String maxWidth = r3.f_2.d(this.maxWidth);
        String contentPadding = r3.f_2.d(this.contentPadding);
        String cornerRadius = r3.f_2.d(this.cornerRadius);
        String actionSpacing = r3.f_2.d(this.actionSpacing);
        // The text is built in two steps: the builder gets the prefix and the first two values,
        // and the final call is handed the remaining values and the closing parenthesis.
        StringBuilder builder = StringBuilderHelper.newBuilder(
                "TeltaVanDialogComponentTokens(maxWidth=",
                maxWidth, ", contentPadding=", contentPadding, ", cornerRadius="
        );
        return com.fasterxml.jackson.annotation.a_2.l(builder, cornerRadius, ", actionSpacing=", actionSpacing, ")");
    }
}
