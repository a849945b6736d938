/*
 * Holds the fixed sizes used to lay out an episode card row: row and content paddings, card size
 * and corners, badge, icon and logo sizes, text line heights and a description line limit.
 * Instances are immutable values set once by the single constructor, and nothing here computes
 * layout. The class only stores, compares, hashes and prints its twenty-two fields, and equals,
 * hashCode and toString each read every one of them in declaration order.
 */
package app.ui.detail2;

import app.util.log.StringBuilderHelper;
import app.util3.MiscHelpers;
import com.fasterxml.jackson.annotation.a_2;
import hashing.HashUtils;
import androidx.compose.ui.unit.Dp;
import unit.TextUnit;
import unit.TextUnitType;

public final class EpisodeCardMetrics {
    /**
     * The float fields hold dimension values. equals and toString pass them through the same pair
     * of shared helpers, while hashCode uses Float.hashCode on the raw float.
     */
    public final float rowHorizontalPadding;
    public final float rowVerticalPadding;
    public final float itemSpacing;
    public final float cardWidth;
    public final float cardHeight;
    public final float cornerRadius;
    public final float contentPadding;
    public final float contentBottomPadding;
    public final float episodeBadgeHorizontalPadding;
    public final float episodeBadgeVerticalPadding;
    public final float episodeBadgeCornerRadius;
    /**
     * These three longs are text-unit values, not plain numbers: equals compares them with
     * TextUnit.areEqual and toString prints them with TextUnit.format, so they must not be read as
     * raw sizes.
     */
    public final long episodeBadgeLetterSpacing;
    public final long titleLineHeight;
    public final long descriptionLineHeight;
    /**
     * This is the only int field. It is compared with ==, hashed with hashInt and appended by
     * appendFourParts without a separate formatting step.
     */
    public final int descriptionMaxLines;
    public final float metadataIconSize;
    public final float imdbLogoWidth;
    public final float imdbLogoHeight;
    public final float progressBarHeight;
    public final float statusBadgeSize;
    public final float statusIconSize;
    public final float statusBadgeInset;

    /**
     * Each argument is stored unchanged, with no range or sign checks, so zero or negative sizes
     * are kept as given. The parameter order matches the field order. This matters because most
     * parameters are floats of the same type, and a swapped pair still compiles.
     */
    public EpisodeCardMetrics(float rowHorizontalPadding, float rowVerticalPadding, float itemSpacing, float cardWidth, float cardHeight, float cornerRadius, float contentPadding, float contentBottomPadding, float episodeBadgeHorizontalPadding, float episodeBadgeVerticalPadding, float episodeBadgeCornerRadius, long episodeBadgeLetterSpacing, long titleLineHeight, long descriptionLineHeight, int descriptionMaxLines, float metadataIconSize, float imdbLogoWidth, float imdbLogoHeight, float progressBarHeight, float statusBadgeSize, float statusIconSize, float statusBadgeInset) {
        this.rowHorizontalPadding = rowHorizontalPadding;
        this.rowVerticalPadding = rowVerticalPadding;
        this.itemSpacing = itemSpacing;
        this.cardWidth = cardWidth;
        this.cardHeight = cardHeight;
        this.cornerRadius = cornerRadius;
        this.contentPadding = contentPadding;
        this.contentBottomPadding = contentBottomPadding;
        this.episodeBadgeHorizontalPadding = episodeBadgeHorizontalPadding;
        this.episodeBadgeVerticalPadding = episodeBadgeVerticalPadding;
        this.episodeBadgeCornerRadius = episodeBadgeCornerRadius;
        this.episodeBadgeLetterSpacing = episodeBadgeLetterSpacing;
        this.titleLineHeight = titleLineHeight;
        this.descriptionLineHeight = descriptionLineHeight;
        this.descriptionMaxLines = descriptionMaxLines;
        this.metadataIconSize = metadataIconSize;
        this.imdbLogoWidth = imdbLogoWidth;
        this.imdbLogoHeight = imdbLogoHeight;
        this.progressBarHeight = progressBarHeight;
        this.statusBadgeSize = statusBadgeSize;
        this.statusIconSize = statusIconSize;
        this.statusBadgeInset = statusBadgeInset;
    }

    @Override
    public final boolean equals(Object obj) {
        // This is an identity shortcut. After it, any object that is not an EpisodeCardMetrics is
        // unequal, and so is null, because instanceof is false for null.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EpisodeCardMetrics)) {
            return false;
        }
        EpisodeCardMetrics other = (EpisodeCardMetrics) obj;
        // Fields are compared in declaration order, and the && chain stops at the first mismatch.
        // Floats use the shared helper, the three text-unit longs use TextUnit.areEqual, and
        // descriptionMaxLines uses plain ==. A new field has to be added here and also in hashCode
        // and toString.
        return r3.f_2.c(this.rowHorizontalPadding, other.rowHorizontalPadding) && r3.f_2.c(this.rowVerticalPadding, other.rowVerticalPadding) && r3.f_2.c(this.itemSpacing, other.itemSpacing) && r3.f_2.c(this.cardWidth, other.cardWidth) && r3.f_2.c(this.cardHeight, other.cardHeight) && r3.f_2.c(this.cornerRadius, other.cornerRadius) && r3.f_2.c(this.contentPadding, other.contentPadding) && r3.f_2.c(this.contentBottomPadding, other.contentBottomPadding) && r3.f_2.c(this.episodeBadgeHorizontalPadding, other.episodeBadgeHorizontalPadding) && r3.f_2.c(this.episodeBadgeVerticalPadding, other.episodeBadgeVerticalPadding) && r3.f_2.c(this.episodeBadgeCornerRadius, other.episodeBadgeCornerRadius) && TextUnit.areEqual(this.episodeBadgeLetterSpacing, other.episodeBadgeLetterSpacing) && TextUnit.areEqual(this.titleLineHeight, other.titleLineHeight) && TextUnit.areEqual(this.descriptionLineHeight, other.descriptionLineHeight) && this.descriptionMaxLines == other.descriptionMaxLines && r3.f_2.c(this.metadataIconSize, other.metadataIconSize) && r3.f_2.c(this.imdbLogoWidth, other.imdbLogoWidth) && r3.f_2.c(this.imdbLogoHeight, other.imdbLogoHeight) && r3.f_2.c(this.progressBarHeight, other.progressBarHeight) && r3.f_2.c(this.statusBadgeSize, other.statusBadgeSize) && r3.f_2.c(this.statusIconSize, other.statusIconSize) && r3.f_2.c(this.statusBadgeInset, other.statusBadgeInset);
    }

    @Override
    public final int hashCode() {
        // The hash is built as a nested fold in field order. The innermost seed is
        // Float.hashCode(rowHorizontalPadding) * 31, so a padding of 0f gives a seed of 0. Each
        // enclosing hashFloat call then takes the next field, the running hash and the multiplier
        // 31.
        int hash = HashUtils.hashFloat(this.cardHeight, HashUtils.hashFloat(this.cardWidth, HashUtils.hashFloat(this.itemSpacing, HashUtils.hashFloat(this.rowVerticalPadding, Float.hashCode(this.rowHorizontalPadding) * 31, 31), 31), 31), 31);
        // The fold continues from the previous hash through the six fields from cornerRadius to
        // episodeBadgeCornerRadius, innermost first.
        hash = HashUtils.hashFloat(this.episodeBadgeCornerRadius, HashUtils.hashFloat(this.episodeBadgeVerticalPadding, HashUtils.hashFloat(this.episodeBadgeHorizontalPadding, HashUtils.hashFloat(this.contentBottomPadding, HashUtils.hashFloat(this.contentPadding, HashUtils.hashFloat(this.cornerRadius, hash, 31), 31), 31), 31), 31), 31);
        TextUnitType[] unitTypes = TextUnit.types;
        // The three text-unit longs go through hashLong, whose argument order differs from
        // hashFloat: running hash first, then the multiplier, then the value. descriptionMaxLines
        // is folded in last by hashInt.
        hash = HashUtils.hashInt(this.descriptionMaxLines, HashUtils.hashLong(HashUtils.hashLong(HashUtils.hashLong(hash, 31, this.episodeBadgeLetterSpacing), 31, this.titleLineHeight), 31, this.descriptionLineHeight), 31);
        // The next six dimensions, from metadataIconSize to statusIconSize, are folded in the same
        // nested way, innermost first.
        hash = HashUtils.hashFloat(this.statusIconSize, HashUtils.hashFloat(this.statusBadgeSize, HashUtils.hashFloat(this.progressBarHeight, HashUtils.hashFloat(this.imdbLogoHeight, HashUtils.hashFloat(this.imdbLogoWidth, HashUtils.hashFloat(this.metadataIconSize, hash, 31), 31), 31), 31), 31), 31);
        // statusBadgeInset is added with no further multiply, so it only shifts the final value by
        // its own Float.hashCode.
        return Float.hashCode(this.statusBadgeInset) + hash;
    }

    @Override
    public final String toString() {
        // Every field is turned into text before any appending starts. Dimension floats and
        // text-unit longs use different formatters.
        String rowHorizontalText = r3.f_2.d(this.rowHorizontalPadding);
        String rowVerticalText = r3.f_2.d(this.rowVerticalPadding);
        String itemSpacingText = r3.f_2.d(this.itemSpacing);
        String cardWidthText = r3.f_2.d(this.cardWidth);
        String cardHeightText = r3.f_2.d(this.cardHeight);
        String cornerRadiusText = r3.f_2.d(this.cornerRadius);
        String contentPaddingText = r3.f_2.d(this.contentPadding);
        String contentBottomText = r3.f_2.d(this.contentBottomPadding);
        String badgeHorizontalText = r3.f_2.d(this.episodeBadgeHorizontalPadding);
        String badgeVerticalText = r3.f_2.d(this.episodeBadgeVerticalPadding);
        String badgeCornerText = r3.f_2.d(this.episodeBadgeCornerRadius);
        String letterSpacingText = TextUnit.format(this.episodeBadgeLetterSpacing);
        String titleLineText = TextUnit.format(this.titleLineHeight);
        String descriptionLineText = TextUnit.format(this.descriptionLineHeight);
        String metadataIconText = r3.f_2.d(this.metadataIconSize);
        String imdbWidthText = r3.f_2.d(this.imdbLogoWidth);
        String imdbHeightText = r3.f_2.d(this.imdbLogoHeight);
        String progressBarText = r3.f_2.d(this.progressBarHeight);
        String statusBadgeText = r3.f_2.d(this.statusBadgeSize);
        String statusIconText = r3.f_2.d(this.statusIconSize);
        String statusInsetText = r3.f_2.d(this.statusBadgeInset);
        // The builder starts with the class name and the first two fields. Each later call passes
        // a value, a label, a value and the next label, so every label string names the field that
        // follows it.
        StringBuilder builder = StringBuilderHelper.builderOf("EpisodeCardMetrics(rowHorizontalPadding=", rowHorizontalText, ", rowVerticalPadding=", rowVerticalText, ", itemSpacing=");
        a_2.A(builder, itemSpacingText, ", cardWidth=", cardWidthText, ", cardHeight=");
        a_2.A(builder, cardHeightText, ", cornerRadius=", cornerRadiusText, ", contentPadding=");
        a_2.A(builder, contentPaddingText, ", contentBottomPadding=", contentBottomText, ", episodeBadgeHorizontalPadding=");
        a_2.A(builder, badgeHorizontalText, ", episodeBadgeVerticalPadding=", badgeVerticalText, ", episodeBadgeCornerRadius=");
        a_2.A(builder, badgeCornerText, ", episodeBadgeLetterSpacing=", letterSpacingText, ", titleLineHeight=");
        a_2.A(builder, titleLineText, ", descriptionLineHeight=", descriptionLineText, ", descriptionMaxLines=");
        // descriptionMaxLines is the only int, so it goes through appendFourParts, whose parameter
        // order puts the builder last.
        MiscHelpers.appendFourParts(this.descriptionMaxLines, ", metadataIconSize=", metadataIconText, ", imdbLogoWidth=", builder);
        a_2.A(builder, imdbWidthText, ", imdbLogoHeight=", imdbHeightText, ", progressBarHeight=");
        a_2.A(builder, progressBarText, ", statusBadgeSize=", statusBadgeText, ", statusIconSize=");
        // The final call receives the closing parenthesis, and its result is the returned string.
        return a_2.l(builder, statusIconText, ", statusBadgeInset=", statusInsetText, ")");
    }
}
