/*
 * Settings action wrapping a single boolean. Equality and hashCode use only that flag, so any two
 * instances made with the same value are interchangeable in sets and comparisons.
 */
package app.settings;

public final class SetBlurUnwatchedEpisodes extends SettingsAction {
    public final boolean enabled;

    public SetBlurUnwatchedEpisodes(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SetBlurUnwatchedEpisodes)) {
            return false;
        }
        return this.enabled == ((SetBlurUnwatchedEpisodes) obj).enabled;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    public final String toString() {
        return kotlinx.coroutines.channels.a_2.e("SetBlurUnwatchedEpisodes(enabled=", ")", this.enabled);
    }
}
