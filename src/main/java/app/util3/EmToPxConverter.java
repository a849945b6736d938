/*
 * Scales a packed text-unit font size by an em multiplier and keeps the font size's own unit,
 * falling back to a default size when the font size's unit bits are zero.
 */
package app.util3;

import app.home.CarouselItemKind;

import unit.TextUnit;

public abstract class EmToPxConverter {
    public static final long defaultFontSize = CarouselItemKind.intToPacked(14);

    public static final long convertEmToPx(long fontSize, long multiplier) {
        if (!TextUnit.isEm(multiplier)) {
            throw new IllegalArgumentException("The multiplier must be in em, but was " + TextUnit.formatUnit(multiplier) + ".");
        }

        if (TextUnit.isEm(fontSize)) {
            throw new IllegalStateException("Cannot convert Em to Px when style.fontSize is Em (" + TextUnit.formatUnit(fontSize) + "). Please declare the style.fontSize with Sp units instead.");
        }

        // Bits 32 to 39 hold the unit; zero there marks a size that is not set.
        long unitType = fontSize & 0xFF00000000L;
        if (unitType == 0) {
            // Unspecified font size falls back to the default size
            float scale = TextUnit.value(multiplier);

            long defaultSize = defaultFontSize;
            CarouselItemKind.isSpecified(defaultSize);

            return CarouselItemKind.packFloatWithLong(0xFF00000000L & defaultSize, TextUnit.value(defaultSize) * scale);
        }
        float scale = TextUnit.value(multiplier);

        CarouselItemKind.isSpecified(fontSize);
        // The result keeps fontSize's unit bits and multiplies the value: 16 with a multiplier of
        // 1.5em gives 24 in the same unit.
        return CarouselItemKind.packFloatWithLong(unitType, TextUnit.value(fontSize) * scale);
    }
}
