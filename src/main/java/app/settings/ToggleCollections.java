/*
 * A SettingsAction holding one boolean, with equals and hashCode based solely on that flag, so
 * equal values behave as one.
 */
package app.settings;

public final class ToggleCollections extends SettingsAction {

    public final boolean enabled;

    public ToggleCollections(boolean z) {
        this.enabled = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A different class with the same flag never counts as equal, because the instanceof test
        // comes first.
        return (obj instanceof ToggleCollections) && this.enabled == ((ToggleCollections) obj).enabled;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    @Override
    public final String toString() {
        return kotlinx.coroutines.channels.a_2.e("ToggleCollections(enabled=", ")", this.enabled);
    }
}
