/*
 * A no-argument callback that, when invoked, writes a fixed value chosen by kind into one
 * MutableState. Kinds 0, 1 and 4 and any unlisted kind write TRUE, 2 and 3 write FALSE, and 5 and
 * 6 write null. Each call overwrites the state and returns Unit.INSTANCE.
 */
package app.playback;

import com.teltavan.tv.MainActivity;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateSetterAction implements Function0 {
   // Selects which value is written to the state.
   public final int kind;
   public final MutableState state;

   public StateSetterAction(MutableState state, int kind) {
      this.kind = kind;
      this.state = state;
   }

   public final Object invoke() {
      Boolean value;
      MutableState target;
      // Several kinds share one outcome; for example, kind 7 falls to default and writes TRUE. A
      // state built with kind 5 or 6 ends up holding null, so whatever reads it must handle null
      // as well as the Boolean values.
      switch(this.kind) {
      case 0:
         target = this.state;
         value = Boolean.TRUE;
         target.setValue(value);
         return Unit.INSTANCE;
      case 1: {
         target = this.state;
         int stability = MainActivity.$stable;
         value = Boolean.TRUE;
         target.setValue(value);
         return Unit.INSTANCE;
      }
      case 2: {
         target = this.state;
         int stability = MainActivity.$stable;
         value = Boolean.FALSE;
         target.setValue(value);
         return Unit.INSTANCE;
      }
      case 3: {
         target = this.state;
         int stability = MainActivity.$stable;
         value = Boolean.FALSE;
         target.setValue(value);
         return Unit.INSTANCE;
      }
      case 4:
         target = this.state;
         value = Boolean.TRUE;
         target.setValue(value);
         return Unit.INSTANCE;
      case 5:
         target = this.state;
         target.setValue((Object)null);
         return Unit.INSTANCE;
      case 6:
         target = this.state;
         target.setValue((Object)null);
         return Unit.INSTANCE;
      default:
         target = this.state;
         value = Boolean.TRUE;
         target.setValue(value);
         return Unit.INSTANCE;
      }
   }
}
