/*
 * A SettingsAction holding a single boolean, with value equality: any two SetShowFullReleaseDate
 * objects with the same flag are equal.
 */
package app.settings;

public final class SetShowFullReleaseDate extends SettingsAction {

    public final boolean enabled;

    public SetShowFullReleaseDate(boolean z) {
        this.enabled = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof SetShowFullReleaseDate) && this.enabled == ((SetShowFullReleaseDate) obj).enabled;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    @Override
    public final String toString() {
        // The text comes from a helper given the class-name prefix, the closing parenthesis and
        // the flag.
        return kotlinx.coroutines.channels.a_2.e("SetShowFullReleaseDate(enabled=", ")", this.enabled);
    }
}
