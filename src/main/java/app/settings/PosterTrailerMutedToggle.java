/*
 * Immutable settings action holding a muted flag; equality and hash depend only on that flag, so
 * any two instances built with true are equal.
 */
package app.settings;

public final class PosterTrailerMutedToggle extends SettingsAction {
   public final boolean muted;

   public PosterTrailerMutedToggle(boolean muted) {
      this.muted = muted;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PosterTrailerMutedToggle)) {
         return false;
      } else {
         PosterTrailerMutedToggle that = (PosterTrailerMutedToggle)other;
         return this.muted == that.muted;
      }
   }

   @Override
   public final int hashCode() {
      return Boolean.hashCode(this.muted);
   }

   @Override
   public final String toString() {
      // The helper receives the prefix, the closing parenthesis and the flag, and its result is
      // returned as is.
      return kotlinx.coroutines.channels.a_2.e("SetFocusedPosterBackdropTrailerMuted(muted=", ")", this.muted);
   }
}
