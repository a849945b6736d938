/*
 * Callback that clears one Compose state and stores the captured tracking provider into another.
 */
package app.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import tracking.TrackingProvider;

public final class ResetSelectionAction implements Function0<Unit> {
   public final int kind;
   public final TrackingProvider item;
   public final androidx.compose.runtime.MutableState itemState;
   public final androidx.compose.runtime.MutableState selectedState;

   public ResetSelectionAction(TrackingProvider item, androidx.compose.runtime.MutableState itemState, androidx.compose.runtime.MutableState selectedState, int kind) {
      this.kind = kind;
      this.item = item;
      this.itemState = itemState;
      this.selectedState = selectedState;
   }

   /**
    * Both kinds run the same two steps in this order: the item state is set to null first, then
    * the selected state is set to the captured item.
    */
   public final Unit invoke() {
      switch (this.kind) {
         case 0:
            this.itemState.setValue(null);
            this.selectedState.setValue(this.item);
            return Unit.INSTANCE;
         // Every kind other than 0 lands here.
         default:
            this.itemState.setValue(null);
            this.selectedState.setValue(this.item);
            return Unit.INSTANCE;
      }
   }
}
