/*
 * Binds a LibraryItem to a one-argument click callback so it can be passed where a no-argument
 * action is expected. invoke calls onClick with that item and returns Unit, whatever switchId
 * holds.
 */
package app.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ClickHandlerAction implements Function0 {
      public final int switchId;
      public final Function1 onClick;
      public final LibraryItem item;

      public ClickHandlerAction(Function1 onClick, LibraryItem item, int switchId) {
            this.switchId = switchId;
            this.onClick = onClick;
            // Fixed at construction, so each invoke passes this same item.
            this.item = item;
      }

      @Override
      public final Object invoke() {
            switch (this.switchId) {
                  case 0:
                        this.onClick.invoke(this.item);
                        return Unit.INSTANCE;
                  default:
                        this.onClick.invoke(this.item);
                        return Unit.INSTANCE;
            }
      }
}
