/*
 * Immutable settings action for one boolean flag; equals accepts only another
 * PosterBackdropExpandToggle with the same flag, and the hash is Boolean.hashCode of that flag.
 */
package app.settings;

public final class PosterBackdropExpandToggle extends SettingsAction {
   public final boolean enabled;

   public PosterBackdropExpandToggle(boolean enabled) {
      this.enabled = enabled;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PosterBackdropExpandToggle)) {
         return false;
      } else {
         PosterBackdropExpandToggle that = (PosterBackdropExpandToggle)other;
         return this.enabled == that.enabled;
      }
   }

   @Override
   public final int hashCode() {
      return Boolean.hashCode(this.enabled);
   }

   @Override
   public final String toString() {
      // The prefix, the suffix and the flag are handed to a helper, and its result is returned.
      return kotlinx.coroutines.channels.a_2.e("SetFocusedPosterBackdropExpandEnabled(enabled=", ")", this.enabled);
   }
}
