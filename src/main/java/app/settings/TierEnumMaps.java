/*
 * Builds once at class load a table from SupporterSection position to case number and stores it in
 * the only public field. It writes 1, 2 and 3 at indexes 0, 1 and 2 directly rather than through
 * ordinal().
 */
package app.settings;

import com.teltavan.tv.domain.model.MemberTier;

public abstract class TierEnumMaps {
    public static final int[] $SwitchMap$app$settings$SupporterSection;

    static {
        // SupporterSection needs at least three constants, since the write at index 2 would
        // otherwise throw ArrayIndexOutOfBoundsException, which is not caught.
        int[] is = new int[SupporterSection.values().length];
        try {
            is[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SupporterSection section = SupporterSection.Supporters;
            is[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            SupporterSection section = SupporterSection.Supporters;
            is[2] = 3;
        } catch (NoSuchFieldError e) {}
        int[] is1 = new int[MemberTier.values().length];
        try {
            is1[MemberTier.SUPPORTER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is1[MemberTier.SUPPORTER_PLUS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$settings$SupporterSection = is;
    }
}
