/*
 * Stores the arguments of one composable call so it can be run later as a function of a composer
 * and a changed-flags value. The kind field picks the call. Kind 0 draws a painter image through
 * PainterUtils.drawPainterImage, and any other kind draws a labelled icon through
 * IconLabels.IconWithLabel. The target and payload fields are untyped and are cast by kind, so the
 * kind given to the constructor must match the objects stored with it.
 */
package app.ui2;

import app.callbacks.IconLabels;
import androidx.compose.ui.Modifier;
import app.painter.Painter;
import androidx.compose.runtime.Composer;
import app.state.ComposerKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ActionLambda implements Function2 {
   public final int kind;
   public final Object target;
   public final String label;
   public final Object payload;
   public final long width;
   public final int flags;

   public ActionLambda(Object target, String label, Object payload, long width, int flags, int kind) {
      this.kind = kind;
      this.target = target;
      this.label = label;
      this.payload = payload;
      this.width = width;
      this.flags = flags;
   }

   /**
    * The incoming changed argument is never read. The flags word comes from the stored flags with
    * bit 0 set, for example 4 becomes 5, passed through ComposerKt.updateChangedFlags. A target or
    * payload of the wrong type for the kind fails with ClassCastException at its cast.
    */
   public final Object invoke(Object composerArg, Object changedArg) {
      Unit result;
      switch(this.kind) {
      // Kind 0 expects a Painter and a Modifier. Every other kind expects an ImageVector and a
      // String.
      case 0:
         Painter painter = (Painter)this.target;
         Modifier modifier = (Modifier)this.payload;
         Composer composer = (Composer)composerArg;
         int changed = ComposerKt.updateChangedFlags(this.flags | 1);
         PainterUtils.drawPainterImage(painter, this.label, modifier, this.width, composer, changed);
         result = Unit.INSTANCE;
         break;
      default:
         ImageVector vector = (ImageVector)this.target;
         String description = (String)this.payload;
         Composer iconComposer = (Composer)composerArg;
         int iconChanged = ComposerKt.updateChangedFlags(this.flags | 1);
         IconLabels.IconWithLabel(vector, this.label, description, this.width, iconComposer, iconChanged);
         result = Unit.INSTANCE;
      }

      return result;
   }
}
