/*
 * A SettingsAction carrying one boolean, compared by value so two instances with the same flag are
 * equal and hash alike.
 */
package app.settings;

public final class SetContinueWatchingEnabled extends SettingsAction {

    public final boolean enabled;

    public SetContinueWatchingEnabled(boolean z) {
        this.enabled = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof SetContinueWatchingEnabled) && this.enabled == ((SetContinueWatchingEnabled) obj).enabled;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, consistent with equals, which
        // compares only the flag.
        return Boolean.hashCode(this.enabled);
    }

    @Override
    public final String toString() {
        return kotlinx.coroutines.channels.a_2.e("SetContinueWatchingEnabled(enabled=", ")", this.enabled);
    }
}
