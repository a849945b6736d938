/*
 * Immutable SettingsScreens subtype holding one boolean flag. Equality, hashing and string form
 * come only from that flag, so instances with matching flags are interchangeable.
 */
package app.settings;

public final class SetPlaybackIssueReportsEnabled extends SettingsScreens {
    public final boolean enabled;

    public SetPlaybackIssueReportsEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean equals(Object something) {
        if (this == something) {
            return true;
        }
        // Only this exact type passes the instanceof check here; a sibling SettingsScreens subtype
        // with the same flag compares false.
        if (!(something instanceof SetPlaybackIssueReportsEnabled)) {
            return false;
        }
        SetPlaybackIssueReportsEnabled setPlaybackIssueReportsEnabled = (SetPlaybackIssueReportsEnabled) something;
        return this.enabled == setPlaybackIssueReportsEnabled.enabled;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    public final String toString() {
        return kotlinx.coroutines.channels.a_2.e("SetPlaybackIssueReportsEnabled(enabled=", ")", this.enabled);
    }
}
