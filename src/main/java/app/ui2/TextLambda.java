/*
 * Replays one PainterUtils.VectorIcon call with a stored vector, text, modifier and width. The
 * stored count, with bit 0 set and run through updateChangedFlags, replaces the incoming changed
 * value, which is not read, and index is passed last.
 */
package app.ui2;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import app.state.ComposerKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextLambda implements Function2 {
   public final ImageVector item;
   public final String text;
   public final Modifier style;
   public final long width;
   public final int count;
   public final int index;

   public TextLambda(ImageVector item, String text, Modifier style, long width, int count, int index) {
      this.item = item;
      this.text = text;
      this.style = style;
      this.width = width;
      this.count = count;
      this.index = index;
   }

   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      int changed = ComposerKt.updateChangedFlags(this.count | 1);
      PainterUtils.VectorIcon(this.item, this.text, this.style, this.width, composer, changed, this.index);
      return Unit.INSTANCE;
   }
}
