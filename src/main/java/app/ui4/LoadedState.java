/*
 * A value type for a loaded state that carries an ExperienceMode. Equality compares mode
 * references with ==. hashCode returns 0 for a null mode and otherwise delegates to the mode, so
 * equal instances hash alike.
 */
package app.ui4;

import com.teltavan.tv.domain.model.ExperienceMode;

public final class LoadedState implements AuthSession2 {
    public final ExperienceMode mode;

    public LoadedState(ExperienceMode mode) {
        this.mode = mode;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LoadedState)) {
            return false;
        }
        LoadedState loadedState = (LoadedState) other;
        return mode == loadedState.mode;
    }

    @Override
    public final int hashCode() {
        ExperienceMode experienceMode = mode;
        if (experienceMode == null) {
            return 0;
        }
        return experienceMode.hashCode();
    }

    @Override
    public final String toString() {
        return "Loaded(mode=" + mode + ")";
    }
}
