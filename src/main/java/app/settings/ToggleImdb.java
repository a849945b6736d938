/*
 * Immutable SettingsAction subtype wrapping one boolean. Its equality and hashing depend only on
 * that flag.
 */
package app.settings;

public final class ToggleImdb extends SettingsAction {
    public final boolean enabled;

    public ToggleImdb(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean equals(Object something) {
        if (this == something) {
            return true;
        }
        // Returns false for null and for any other SettingsAction subtype, even one carrying the
        // same flag.
        if (!(something instanceof ToggleImdb)) {
            return false;
        }
        ToggleImdb toggleImdb = (ToggleImdb) something;
        return this.enabled == toggleImdb.enabled;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    public final String toString() {
        return kotlinx.coroutines.channels.a_2.e("ToggleImdb(enabled=", ")", this.enabled);
    }
}
