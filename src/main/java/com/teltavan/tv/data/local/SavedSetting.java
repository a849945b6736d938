/*
 * Immutable value pair of an enabled flag and a delay in seconds, compared on both fields.
 */
package com.teltavan.tv.data.local;

public final class SavedSetting {
    public final boolean enabled;
    public final int delaySeconds;

    public SavedSetting(boolean enabled, int delaySeconds) {
        this.enabled = enabled;
        this.delaySeconds = delaySeconds;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SavedSetting)) return false;
        SavedSetting o = (SavedSetting) other;
        if (this.enabled != o.enabled) return false;
        return this.delaySeconds == o.delaySeconds;
    }

    @Override
    public int hashCode() {
        // Example: enabled true and delaySeconds 5 give 1231 * 31 + 5 = 38166.
        int result = Boolean.hashCode(this.enabled);
        return (result * 31) + Integer.hashCode(this.delaySeconds);
    }

    /**
     * The text is labelled TrailerSettings, so logs show that name rather than SavedSetting.
     */
    public String toString() {
        return "TrailerSettings(enabled=" + this.enabled + ", delaySeconds=" + this.delaySeconds + ")";
    }
}
