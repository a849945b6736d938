/*
 * Settings action carrying one boolean. Equality and hashCode depend only on that flag, so two
 * actions built from the same value compare equal and can stand in for each other as map keys.
 */
package app.settings;

public final class SetBlurContinueWatchingNextUp extends SettingsAction {
    public final boolean enabled;

    public SetBlurContinueWatchingNextUp(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SetBlurContinueWatchingNextUp)) {
            return false;
        }
        return this.enabled == ((SetBlurContinueWatchingNextUp) obj).enabled;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    public final String toString() {
        return kotlinx.coroutines.channels.a_2.e("SetBlurContinueWatchingNextUp(enabled=", ")", this.enabled);
    }
}
