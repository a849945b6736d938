/*
 * SettingsAction wrapping a single enabled flag, equal to another instance exactly when both flags
 * match.
 */
package app.settings;

public final class ToggleTmdb extends SettingsAction {
    public final boolean enabled;

    public ToggleTmdb(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Null and other toggle types, such as ToggleTomatoes, are never equal to this one.
        if (!(obj instanceof ToggleTmdb)) {
            return false;
        }
        ToggleTmdb toggleTmdb = (ToggleTmdb) obj;
        if (this.enabled == toggleTmdb.enabled) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    public final String toString() {
        return kotlinx.coroutines.channels.a_2.e("ToggleTmdb(enabled=", ")", this.enabled);
    }
}
