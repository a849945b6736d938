/*
 * A SettingsScreens value that carries one MemberTier. equals compares tiers with ==, so two
 * instances match only when they hold the same tier reference or both hold null. hashCode returns
 * 0 for a null tier, which keeps it consistent with that check.
 */
package app.settings;

import com.teltavan.tv.domain.model.MemberTier;

public final class SelectMemberTier extends SettingsScreens {
    public final MemberTier tier;

    public SelectMemberTier(MemberTier memberTier) {
        this.tier = memberTier;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelectMemberTier)) {
            return false;
        }
        return this.tier == ((SelectMemberTier) obj).tier;
    }

    @Override
    public final int hashCode() {
        MemberTier tier = this.tier;
        if (tier == null) {
            return 0;
        }
        return tier.hashCode();
    }

    @Override
    public final String toString() {
        return "SelectMemberTier(tier=" + this.tier + ")";
    }
}
