/*
 * Adapts one of two composables to a lambda taking a composer and flags, choosing by a mode fixed
 * in the constructor. Mode 0 draws the episode overlay from a time-state holder. Mode 1 draws a
 * rating card with a color scheme. The target field holds whichever object the mode needs.
 */
package app.ui.detail2;

import app.browse.ComponentsKt;
import androidx.compose.runtime.Composer;
import state.RecomposeScopeImplKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ItemAction implements Function2 {
   public final int mode;
   public final Modifier source;
   public final boolean enabled;
   public final Object target;

   /**
    * This overload sets mode 1. The mask argument is not stored.
    */
   public ItemAction(Modifier source, boolean enabled, ColorScheme target, int mask) {
      this.mode = 1;
      this.source = source;
      this.enabled = enabled;
      this.target = target;
   }

   /**
    * This overload sets mode 0, with the same unstored mask argument.
    */
   public ItemAction(boolean enabled, TimeStateHolder target, Modifier source, int mask) {
      this.mode = 0;
      this.enabled = enabled;
      this.target = target;
      this.source = source;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer;
      int $dirty;
      switch(this.mode) {
         case 0:
            TimeStateHolder timeState = (TimeStateHolder)this.target;
            composer = (Composer)composerArg;
            // The episode overlay gets flags built from 49, while the rating card below gets flags
            // built from 1. Neither depends on changedArg.
            $dirty = RecomposeScopeImplKt.updateChangedFlags(49);
            DetailScreensKt.EpisodeOverlay(this.enabled, timeState, this.source, composer, $dirty);
            return Unit.INSTANCE;
         // Every mode other than 0, in practice mode 1, casts target to ColorScheme. Mode 0
         // instead casts it to TimeStateHolder.
         default:
            ColorScheme colors = (ColorScheme)this.target;
            composer = (Composer)composerArg;
            $dirty = RecomposeScopeImplKt.updateChangedFlags(1);
            ComponentsKt.ratingCard(this.source, this.enabled, colors, composer, $dirty);
            return Unit.INSTANCE;
      }
   }
}
