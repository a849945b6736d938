/*
 * Immutable settings action carrying a delay in whole seconds as an int; two instances are equal
 * exactly when their seconds match, and the hash is the int's own hash, so seconds 3 hashes to 3.
 */
package app.settings;

public final class PosterBackdropExpandDelay extends SettingsAction {
   public final int seconds;

   public PosterBackdropExpandDelay(int seconds) {
      this.seconds = seconds;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PosterBackdropExpandDelay)) {
         return false;
      } else {
         PosterBackdropExpandDelay that = (PosterBackdropExpandDelay)other;
         return this.seconds == that.seconds;
      }
   }

   @Override
   public final int hashCode() {
      return Integer.hashCode(this.seconds);
   }

   @Override
   public final String toString() {
      return com.fasterxml.jackson.annotation.a_2.b(this.seconds, "SetFocusedPosterBackdropExpandDelaySeconds(seconds=", ")");
   }
}
