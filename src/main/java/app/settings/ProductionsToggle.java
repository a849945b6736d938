/*
 * Immutable settings action holding one boolean; equals and hashCode use only that boolean, so
 * instances behave as values in sets and as map keys.
 */
package app.settings;

public final class ProductionsToggle extends SettingsAction {
   public final boolean enabled;

   public ProductionsToggle(boolean enabled) {
      this.enabled = enabled;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ProductionsToggle)) {
         return false;
      } else {
         ProductionsToggle that = (ProductionsToggle)other;
         return this.enabled == that.enabled;
      }
   }

   @Override
   public final int hashCode() {
      return Boolean.hashCode(this.enabled);
   }

   @Override
   public final String toString() {
      // The text parts and the flag go to a helper, and its result is returned.
      return kotlinx.coroutines.channels.a_2.e("ToggleProductions(enabled=", ")", this.enabled);
   }
}
