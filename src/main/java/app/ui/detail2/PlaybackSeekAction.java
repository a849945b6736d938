/*
 * Turns one integer state into a set of button actions, choosing by a mode fixed at construction.
 * Modes either reset the value to 0, select a fixed item through Items.select, or step the value
 * by 10 within 0 to 100. Each action reads and writes the same MutableIntState, so every instance
 * built on it works on one shared value.
 */
package app.ui.detail2;

import app.ui5.Items;
import androidx.compose.runtime.MutableIntState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;

public final class PlaybackSeekAction implements Function0 {
   public final int mode;
   public final MutableIntState positionState;

   public PlaybackSeekAction(int mode, MutableIntState positionState) {
      this.mode = mode;
      this.positionState = positionState;
   }

   @Override
   public final Object invoke() {
      switch(this.mode) {
         case 0:
            // Modes 0 and 1 both set the value to 0.
            this.positionState.setIntValue(0);
            return Unit.INSTANCE;
         case 1:
            this.positionState.setIntValue(0);
            return Unit.INSTANCE;
         case 2:
            // Modes 2 to 5 pass the indexes 0, 1, 2 and 1, so modes 3 and 5 have the same effect.
            Items.select(0, this.positionState);
            return Unit.INSTANCE;
         case 3:
            Items.select(1, this.positionState);
            return Unit.INSTANCE;
         case 4:
            Items.select(2, this.positionState);
            return Unit.INSTANCE;
         case 5:
            Items.select(1, this.positionState);
            return Unit.INSTANCE;
         case 6:
            // Step down by 10, not below 0.
            MutableIntState decreased = this.positionState;
            // For example, 5 becomes -5 and is raised to 0, while 30 becomes 20.
            decreased.setIntValue(RangesKt.coerceAtLeast(decreased.getIntValue() - 10, 0));
            return Unit.INSTANCE;
         default:
            // Step up by 10, not above 100.
            MutableIntState increased = this.positionState;
            // For example, 95 becomes 105 and is capped at 100, while 40 becomes 50.
            increased.setIntValue(RangesKt.coerceAtMost(increased.getIntValue() + 10, 100));
            return Unit.INSTANCE;
      }
   }
}
