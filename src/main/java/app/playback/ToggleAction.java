/*
 * Holds one enabled flag and, on invoke, passes it to StreamListKt.showToggleSection or to
 * ComponentsKt.shimmerPlaceholder, depending on kind. It returns Unit.INSTANCE.
 */
package app.playback;

import app.browse.ComponentsKt;
import androidx.compose.runtime.Composer;
import app.state.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ToggleAction implements Function2 {
   // 0 shows the toggle section, anything else the shimmer placeholder.
   public final int kind;
   public final boolean enabled;

   public ToggleAction(boolean enabled, int changed, int kind) {
      this.kind = kind;
      this.enabled = enabled;
   }

   /**
    * Both branches ignore the incoming mask and the discarded constructor changed value and send
    * updateChangedFlags(1). For example, kind 3 draws the placeholder.
    */
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      ((Number)changedArg).intValue();
      switch(this.kind) {
      case 0:
         int sectionFlags = ComposerKt.updateChangedFlags(1);
         StreamListKt.showToggleSection(this.enabled, composer, sectionFlags);
         return Unit.INSTANCE;
      default:
         int placeholderFlags = ComposerKt.updateChangedFlags(1);
         ComponentsKt.shimmerPlaceholder(this.enabled, composer, placeholderFlags);
         return Unit.INSTANCE;
      }
   }
}
