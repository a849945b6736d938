/*
 * Immutable settings action holding one boolean for the networks toggle; equals compares only that
 * flag, and hashCode is Boolean.hashCode of it, so equal instances hash alike.
 */
package app.settings;

public final class NetworksToggle extends SettingsAction {
   public final boolean enabled;

   public NetworksToggle(boolean enabled) {
      this.enabled = enabled;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof NetworksToggle)) {
         return false;
      } else {
         NetworksToggle that = (NetworksToggle)other;
         return this.enabled == that.enabled;
      }
   }

   @Override
   public final int hashCode() {
      return Boolean.hashCode(this.enabled);
   }

   @Override
   public final String toString() {
      // The prefix, the suffix and the flag go to a helper, and its result is returned.
      return kotlinx.coroutines.channels.a_2.e("ToggleNetworks(enabled=", ")", this.enabled);
   }
}
