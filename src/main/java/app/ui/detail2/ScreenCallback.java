/*
 * Stores an action, eight general state holders, an integer state and a position state, and when
 * invoked hands all of them to DetailScreenKt.resetAndRunIfPending. The index chosen at
 * construction goes to a switch, but every branch makes the same call with the same arguments.
 * Different indexes therefore behave the same. The states are shared with whoever created them, so
 * anything that call changes is seen through the same holders.
 */
package app.ui.detail2;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScreenCallback implements Function0 {
   /**
    * Stored last in the constructor's argument list. It chooses a branch in invoke, yet every
    * branch does the same thing.
    */
   public final int index;
   public final Function0 onAction;
   public final MutableState state0;
   public final MutableState state1;
   public final MutableState state2;
   public final MutableState state3;
   public final MutableState state4;
   public final MutableState state5;
   public final MutableState state6;
   /**
    * The eight states are passed to the helper positionally, from state0 to state7, so their order
    * in the constructor must match the helper's parameters.
    */
   public final MutableState state7;
   /**
    * Unlike the eight general states this holder is a MutableIntState, and it goes just before
    * positionState in the call.
    */
   public final MutableIntState playerState;
   public final MutableState positionState;

   public ScreenCallback(Function0 onAction, MutableState state0, MutableState state1, MutableState state2, MutableState state3, MutableState state4, MutableState state5, MutableState state6, MutableState state7, MutableIntState playerState, MutableState positionState, int index) {
      this.index = index;
      this.onAction = onAction;
      this.state0 = state0;
      this.state1 = state1;
      this.state2 = state2;
      this.state3 = state3;
      this.state4 = state4;
      this.state5 = state5;
      this.state6 = state6;
      this.state7 = state7;
      this.playerState = playerState;
      this.positionState = positionState;
   }

   @Override
   public final Object invoke() {
      // The fields are read into locals each time invoke runs, so the helper sees the references
      // fixed at construction, not copies of their values.
      int index = this.index;
      MutableIntState playerState = this.playerState;
      MutableState positionState = this.positionState;
      switch(index) {
         case 0:
            // Each index from 0 to 7, and any other value, reaches this identical call.
            DetailScreenKt.resetAndRunIfPending(this.onAction, this.state0, this.state1, this.state2, this.state3, this.state4, this.state5, this.state6, this.state7, playerState, positionState);
            break;
         case 1:
            DetailScreenKt.resetAndRunIfPending(this.onAction, this.state0, this.state1, this.state2, this.state3, this.state4, this.state5, this.state6, this.state7, playerState, positionState);
            break;
         case 2:
            DetailScreenKt.resetAndRunIfPending(this.onAction, this.state0, this.state1, this.state2, this.state3, this.state4, this.state5, this.state6, this.state7, playerState, positionState);
            break;
         case 3:
            DetailScreenKt.resetAndRunIfPending(this.onAction, this.state0, this.state1, this.state2, this.state3, this.state4, this.state5, this.state6, this.state7, playerState, positionState);
            break;
         case 4:
            DetailScreenKt.resetAndRunIfPending(this.onAction, this.state0, this.state1, this.state2, this.state3, this.state4, this.state5, this.state6, this.state7, playerState, positionState);
            break;
         case 5:
            DetailScreenKt.resetAndRunIfPending(this.onAction, this.state0, this.state1, this.state2, this.state3, this.state4, this.state5, this.state6, this.state7, playerState, positionState);
            break;
         case 6:
            DetailScreenKt.resetAndRunIfPending(this.onAction, this.state0, this.state1, this.state2, this.state3, this.state4, this.state5, this.state6, this.state7, playerState, positionState);
            break;
         case 7:
            DetailScreenKt.resetAndRunIfPending(this.onAction, this.state0, this.state1, this.state2, this.state3, this.state4, this.state5, this.state6, this.state7, playerState, positionState);
            break;
         default:
            DetailScreenKt.resetAndRunIfPending(this.onAction, this.state0, this.state1, this.state2, this.state3, this.state4, this.state5, this.state6, this.state7, playerState, positionState);
      }

      return Unit.INSTANCE;
   }
}
