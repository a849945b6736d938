/*
 * Shared single-instance action whose invoke does nothing and returns Unit, for places that
 * require a callback.
 */
package app.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NoOpAction implements Function0 {
      public static final NoOpAction INSTANCE = new NoOpAction();

      @Override
      public final Object invoke() {
            return Unit.INSTANCE;
      }
}
