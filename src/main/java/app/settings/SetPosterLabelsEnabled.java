/*
 * A SettingsAction holding a single boolean. Two instances are equal, and hash the same, exactly
 * when their flags match, e.g. both false.
 */
package app.settings;

public final class SetPosterLabelsEnabled extends SettingsAction {
    public final boolean enabled;

    public SetPosterLabelsEnabled(boolean z) {
        this.enabled = z;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SetPosterLabelsEnabled)) {
            return false;
        }
        // Another action type with an equal flag is not equal, because the instanceof check fails
        // first.
        return this.enabled == ((SetPosterLabelsEnabled) obj).enabled;
    }

    public int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    public String toString() {
        return kotlinx.coroutines.channels.a_2.e("SetPosterLabelsEnabled(enabled=", ")", this.enabled);
    }
}
