/*
 * An immutable settings action carrying one boolean and compared by value. Two instances are equal
 * exactly when enabled matches, and hashCode uses Boolean.hashCode so it agrees with equals.
 */
package app.settings;

public final class SetHeroSectionEnabled extends SettingsAction {
    public final boolean enabled;

    public SetHeroSectionEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object other) {
        return (this == other) || ((other instanceof SetHeroSectionEnabled) && (this.enabled == ((SetHeroSectionEnabled) other).enabled));
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    @Override
    public final String toString() {
        return kotlinx.coroutines.channels.a_2.e("SetHeroSectionEnabled(enabled=", ")", this.enabled);
    }
}
