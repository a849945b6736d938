/*
 * Immutable settings action holding the collapsed flag; equality and hashCode depend on that flag
 * alone, so any two actions with the same value are interchangeable.
 */
package app.settings;

public final class SetSidebarCollapsedAction extends SettingsAction {
    public final boolean collapsed;

    public SetSidebarCollapsedAction(boolean z) {
        this.collapsed = z;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Null fails instanceof and yields false.
        return (other instanceof SetSidebarCollapsedAction) && this.collapsed == ((SetSidebarCollapsedAction) other).collapsed;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.collapsed);
    }

    @Override
    public final String toString() {
        return "SetSidebarCollapsed(collapsed=" + this.collapsed + ")";
    }
}
