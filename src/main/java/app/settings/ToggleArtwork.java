/*
 * A SettingsAction with one boolean payload, compared by value so instances with equal flags are
 * interchangeable as keys.
 */
package app.settings;

public final class ToggleArtwork extends SettingsAction {

    public final boolean enabled;

    public ToggleArtwork(boolean z) {
        this.enabled = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ToggleArtwork) && this.enabled == ((ToggleArtwork) obj).enabled;
    }

    @Override
    public final int hashCode() {
        // Returns 1231 for true and 1237 for false, so equal instances always hash the same.
        return Boolean.hashCode(this.enabled);
    }

    @Override
    public final String toString() {
        return kotlinx.coroutines.channels.a_2.e("ToggleArtwork(enabled=", ")", this.enabled);
    }
}
