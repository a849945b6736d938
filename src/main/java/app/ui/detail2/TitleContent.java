/*
 * Replays the backdrop image composable with the stored text, giving it flags built from the
 * stored value with bit 1 set.
 */
package app.ui.detail2;

import androidx.compose.runtime.Composer;
import state.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TitleContent implements Function2 {
   public final String text;
   public final int flags;

   public TitleContent(String text, int flags) {
      this.text = text;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      // For example, flags 0 gives updateChangedFlags(1), and flags 6 gives updateChangedFlags(7).
      int dirty = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
      DetailScreenKt.BackdropImage(this.text, composer, dirty);
      return Unit.INSTANCE;
   }
}
