/*
 * Immutable settings action with a single enabled flag; equality compares only the flag, and the
 * hash follows it, so equal objects land in the same hash bucket.
 */
package app.settings;

public final class ReleaseDatesToggle extends SettingsAction {
   public final boolean enabled;

   public ReleaseDatesToggle(boolean enabled) {
      this.enabled = enabled;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ReleaseDatesToggle)) {
         return false;
      } else {
         ReleaseDatesToggle that = (ReleaseDatesToggle)other;
         return this.enabled == that.enabled;
      }
   }

   @Override
   public final int hashCode() {
      return Boolean.hashCode(this.enabled);
   }

   @Override
   public final String toString() {
      // The prefix, the suffix and the flag are passed to a helper, and its result is returned.
      return kotlinx.coroutines.channels.a_2.e("ToggleReleaseDates(enabled=", ")", this.enabled);
   }
}
