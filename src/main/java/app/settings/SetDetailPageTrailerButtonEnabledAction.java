/*
 * Immutable settings event that carries one flag for the detail-page trailer button. Kind 11 of
 * SettingToggleAction sends it with the current state negated.
 */
package app.settings;

import kotlinx.coroutines.channels.a_2;

public final class SetDetailPageTrailerButtonEnabledAction extends SettingsAction {

    public final boolean enabled;

    public SetDetailPageTrailerButtonEnabledAction(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Equal only to another instance of this class with the same flag, so two events built from
     * the same value compare equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SetDetailPageTrailerButtonEnabledAction)) {
            return false;
        }
        SetDetailPageTrailerButtonEnabledAction setDetailPageTrailerButtonEnabledAction = (SetDetailPageTrailerButtonEnabledAction) obj;
        return this.enabled == setDetailPageTrailerButtonEnabledAction.enabled;
    }

    /**
     * Matches equals: Boolean.hashCode gives 1231 for true and 1237 for false.
     */
    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    @Override
    public final String toString() {
        return a_2.e("SetDetailPageTrailerButtonEnabled(enabled=", ")", this.enabled);
    }
}
