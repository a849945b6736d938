/*
 * SettingsAction wrapping a single enabled flag. Equality and hashing depend only on that flag.
 */
package app.settings;

public final class ToggleMetacritic extends SettingsAction {
    public final boolean enabled;

    public ToggleMetacritic(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof rejects null and sibling toggles such as ToggleTmdb, even with the same flag.
        if (!(obj instanceof ToggleMetacritic)) {
            return false;
        }
        ToggleMetacritic toggleMetacritic = (ToggleMetacritic) obj;
        if (this.enabled == toggleMetacritic.enabled) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    public final String toString() {
        return kotlinx.coroutines.channels.a_2.e("ToggleMetacritic(enabled=", ")", this.enabled);
    }
}
