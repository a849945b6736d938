/*
 * Immutable settings event that carries the requested modern-home enabled flag and compares by
 * that flag alone.
 */
package app.settings;

import kotlinx.coroutines.channels.a_2;

public final class ToggleModernHomeEnabledAction extends SettingsAction {

    public final boolean enabled;

    public ToggleModernHomeEnabledAction(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * The same object returns true at once. Otherwise equality needs the same class and an
     * identical flag.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ToggleModernHomeEnabledAction)) {
            return false;
        }
        ToggleModernHomeEnabledAction toggleModernHomeEnabledAction = (ToggleModernHomeEnabledAction) obj;
        return this.enabled == toggleModernHomeEnabledAction.enabled;
    }

    /**
     * Yields one of exactly two hash codes, one per flag value, which keeps it consistent with
     * equals.
     */
    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    @Override
    public final String toString() {
        return a_2.e("ToggleModernHomeEnabled(enabled=", ")", this.enabled);
    }
}
