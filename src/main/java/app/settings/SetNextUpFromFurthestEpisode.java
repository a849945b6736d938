/*
 * SettingsAction wrapping a single boolean. Two instances compare equal and hash the same whenever
 * their enabled values match, so only two distinct values exist as far as equals is concerned.
 */
package app.settings;

public final class SetNextUpFromFurthestEpisode extends SettingsAction {
    public final boolean enabled;

    public SetNextUpFromFurthestEpisode(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Null and objects of any other class, including sibling actions with the same flag, are
        // never equal to this one.
        if (!(obj instanceof SetNextUpFromFurthestEpisode)) {
            return false;
        }
        SetNextUpFromFurthestEpisode setNextUpFromFurthestEpisode = (SetNextUpFromFurthestEpisode) obj;
        if (this.enabled == setNextUpFromFurthestEpisode.enabled) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    public final String toString() {
        return kotlinx.coroutines.channels.a_2.e("SetNextUpFromFurthestEpisode(enabled=", ")", this.enabled);
    }
}
