/*
 * Supplies the negation of a boolean fixed at construction; each invoke returns the same boxed
 * result, true for false and false for true.
 */
package app.home;

import kotlin.jvm.functions.Function0;

public final class NegatedBooleanSupplier implements Function0 {
      public final boolean value;

      public NegatedBooleanSupplier(boolean value) {
            this.value = value;
      }

      @Override
      public final Object invoke() {
            return !this.value;
      }
}
