/*
 * Turns a one-argument callback into a no-argument action that always passes null, so onSelect
 * must accept null. invoke returns Unit, and both switch branches make the same call.
 */
package app.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NullArgAction implements Function0 {
      public final int switchId;
      public final Function1 onSelect;

      public NullArgAction(int switchId, Function1 onSelect) {
            this.switchId = switchId;
            this.onSelect = onSelect;
      }

      @Override
      public final Object invoke() {
            switch (this.switchId) {
                  case 0:
                        this.onSelect.invoke((Object)null);
                        return Unit.INSTANCE;
                  default:
                        this.onSelect.invoke((Object)null);
                        return Unit.INSTANCE;
            }
      }
}
