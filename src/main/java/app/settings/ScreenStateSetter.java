/*
 * Zero-argument callback that writes one value into a captured Compose state, with the value
 * picked by an integer kind fixed at construction. Most kinds store a HomeSection constant, some
 * store a fixed Boolean, and some flip the Boolean already held. The state passed in must hold the
 * type that its kind expects, because the flipping cases cast the current value to Boolean.
 */
package app.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScreenStateSetter implements Function0<Unit> {
   public final int kind;
   public final androidx.compose.runtime.MutableState state;

   public ScreenStateSetter(androidx.compose.runtime.MutableState state, int kind) {
      this.kind = kind;
      this.state = state;
   }

   public final Unit invoke() {
      switch (this.kind) {
         // Kinds 0 to 7 all store HOME_CONTENT, and kind 25 does the same.
         case 0:
            this.state.setValue(HomeSection.HOME_CONTENT);
            return Unit.INSTANCE;
         case 1:
            this.state.setValue(HomeSection.HOME_CONTENT);
            return Unit.INSTANCE;
         case 2:
            this.state.setValue(HomeSection.HOME_CONTENT);
            return Unit.INSTANCE;
         case 3:
            this.state.setValue(HomeSection.HOME_CONTENT);
            return Unit.INSTANCE;
         case 4:
            this.state.setValue(HomeSection.HOME_CONTENT);
            return Unit.INSTANCE;
         case 5:
            this.state.setValue(HomeSection.HOME_CONTENT);
            return Unit.INSTANCE;
         case 6:
            this.state.setValue(HomeSection.HOME_CONTENT);
            return Unit.INSTANCE;
         case 7:
            this.state.setValue(HomeSection.HOME_CONTENT);
            return Unit.INSTANCE;
         case 8:
            // Kinds 8, 14 and 19 store TRUE; kinds 15, 20 and 21 store FALSE.
            this.state.setValue(Boolean.TRUE);
            return Unit.INSTANCE;
         case 9:
            // Kinds 9 to 13 and 16 to 18 store DETAIL_PAGE, as does the default branch.
            this.state.setValue(HomeSection.DETAIL_PAGE);
            return Unit.INSTANCE;
         case 10:
            this.state.setValue(HomeSection.DETAIL_PAGE);
            return Unit.INSTANCE;
         case 11:
            this.state.setValue(HomeSection.DETAIL_PAGE);
            return Unit.INSTANCE;
         case 12:
            this.state.setValue(HomeSection.DETAIL_PAGE);
            return Unit.INSTANCE;
         case 13:
            this.state.setValue(HomeSection.DETAIL_PAGE);
            return Unit.INSTANCE;
         case 14:
            this.state.setValue(Boolean.TRUE);
            return Unit.INSTANCE;
         case 15:
            this.state.setValue(Boolean.FALSE);
            return Unit.INSTANCE;
         case 16:
            this.state.setValue(HomeSection.DETAIL_PAGE);
            return Unit.INSTANCE;
         case 17:
            this.state.setValue(HomeSection.DETAIL_PAGE);
            return Unit.INSTANCE;
         case 18:
            this.state.setValue(HomeSection.DETAIL_PAGE);
            return Unit.INSTANCE;
         case 19:
            this.state.setValue(Boolean.TRUE);
            return Unit.INSTANCE;
         case 20:
            this.state.setValue(Boolean.FALSE);
            return Unit.INSTANCE;
         case 21:
            this.state.setValue(Boolean.FALSE);
            return Unit.INSTANCE;
         case 22:
            // Kinds 22, 24, 26 and 28 read the current value and negate it, so false becomes true
            // and true becomes false; a null value throws NullPointerException and a non-Boolean
            // value throws ClassCastException.
            this.state.setValue(!((Boolean)this.state.getValue()).booleanValue());
            return Unit.INSTANCE;
         case 23:
            // Kind 23 is the only one that stores CONTINUE_WATCHING.
            this.state.setValue(HomeSection.CONTINUE_WATCHING);
            return Unit.INSTANCE;
         case 24:
            this.state.setValue(!((Boolean)this.state.getValue()).booleanValue());
            return Unit.INSTANCE;
         case 25:
            this.state.setValue(HomeSection.HOME_CONTENT);
            return Unit.INSTANCE;
         case 26:
            this.state.setValue(!((Boolean)this.state.getValue()).booleanValue());
            return Unit.INSTANCE;
         case 27:
            // Kind 27 is the only one that stores HOME_LAYOUT.
            this.state.setValue(HomeSection.HOME_LAYOUT);
            return Unit.INSTANCE;
         case 28:
            this.state.setValue(!((Boolean)this.state.getValue()).booleanValue());
            return Unit.INSTANCE;
         default:
            // Negative kinds and kinds above 28 reach this branch and store DETAIL_PAGE.
            this.state.setValue(HomeSection.DETAIL_PAGE);
            return Unit.INSTANCE;
      }
   }
}
