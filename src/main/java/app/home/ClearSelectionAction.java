/*
 * Runs a selection callback and then clears a selection state: invoke hands the captured option to
 * onSelect and afterwards sets selected to null. Every switchId value takes the same two steps.
 */
package app.home;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ClearSelectionAction implements Function0 {
      /**
       * Picks a switch branch; values 0 to 6 and any other value all lead to the same calls.
       */
      public final int switchId;
      public final Function1 onSelect;
      public final LibraryItem option;
      /**
       * Holds the current selection and is set to null after each invoke, once onSelect has
       * returned.
       */
      public final MutableState selected;

      public ClearSelectionAction(Function1 onSelect, LibraryItem option, MutableState selected, int switchId) {
            this.switchId = switchId;
            this.onSelect = onSelect;
            this.option = option;
            this.selected = selected;
      }

      @Override
      public final Object invoke() {
            switch (this.switchId) {
                  case 0:
                        // onSelect runs first, so while it executes, selected still holds its
                        // earlier value; swapping the two lines would let the callback see null
                        // instead.
                        this.onSelect.invoke(this.option);
                        this.selected.setValue(null);
                        return Unit.INSTANCE;
                  case 1:
                        this.onSelect.invoke(this.option);
                        this.selected.setValue(null);
                        return Unit.INSTANCE;
                  case 2:
                        this.onSelect.invoke(this.option);
                        this.selected.setValue(null);
                        return Unit.INSTANCE;
                  case 3:
                        this.onSelect.invoke(this.option);
                        this.selected.setValue(null);
                        return Unit.INSTANCE;
                  case 4:
                        this.onSelect.invoke(this.option);
                        this.selected.setValue(null);
                        return Unit.INSTANCE;
                  case 5:
                        this.onSelect.invoke(this.option);
                        this.selected.setValue(null);
                        return Unit.INSTANCE;
                  case 6:
                        this.onSelect.invoke(this.option);
                        this.selected.setValue(null);
                        return Unit.INSTANCE;
                  default:
                        this.onSelect.invoke(this.option);
                        this.selected.setValue(null);
                        return Unit.INSTANCE;
            }
      }
}
