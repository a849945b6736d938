/*
 * Immutable SettingsAction subtype holding one boolean. Instances compare and hash by that flag
 * alone.
 */
package app.settings;

public final class ToggleLetterboxd extends SettingsAction {
    public final boolean enabled;

    public ToggleLetterboxd(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean equals(Object something) {
        if (this == something) {
            return true;
        }
        if (!(something instanceof ToggleLetterboxd)) {
            return false;
        }
        ToggleLetterboxd toggleLetterboxd = (ToggleLetterboxd) something;
        return this.enabled == toggleLetterboxd.enabled;
    }

    /**
     * Gives 1231 for true and 1237 for false, so instances that are equal under equals always
     * share a hash.
     */
    public final int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    public final String toString() {
        return kotlinx.coroutines.channels.a_2.e("ToggleLetterboxd(enabled=", ")", this.enabled);
    }
}
