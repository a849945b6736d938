/*
 * Immutable settings action with one enabled flag; equal instances share the flag and therefore
 * the hash from Boolean.hashCode.
 */
package app.settings;

public final class PosterTrailerToggle extends SettingsAction {
   public final boolean enabled;

   public PosterTrailerToggle(boolean enabled) {
      this.enabled = enabled;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PosterTrailerToggle)) {
         return false;
      } else {
         PosterTrailerToggle that = (PosterTrailerToggle)other;
         // The class is final, so only this exact type passes the instanceof check before the
         // flags are compared.
         return this.enabled == that.enabled;
      }
   }

   @Override
   public final int hashCode() {
      return Boolean.hashCode(this.enabled);
   }

   @Override
   public final String toString() {
      return kotlinx.coroutines.channels.a_2.e("SetFocusedPosterBackdropTrailerEnabled(enabled=", ")", this.enabled);
   }
}
