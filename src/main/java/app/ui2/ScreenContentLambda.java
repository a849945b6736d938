/*
 * Replays one ContentPanel.StyledText call with fifteen stored values. Twelve of them go through
 * as ordinary arguments. elevation and flags become two changed words, and repeatCount is passed
 * after them as the last argument. The incoming changed value is not read.
 */
package app.ui2;

import app.font.FontWeight;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import app.state.ComposerKt;
import androidx.compose.ui.text.TextStyle;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
   public final String label;
   public final Modifier modifier;
   public final long color;
   public final long background;
   public final FontWeight textStyle;
   public final long padding;
   public final long spacing;
   public final int maxLines;
   public final boolean enabled;
   public final int minLines;
   public final int visibility;
   public final TextStyle shape;
   public final int elevation;
   public final int flags;
   public final int repeatCount;

   public ScreenContentLambda(String label, Modifier modifier, long color, long background, FontWeight textStyle, long padding, long spacing, int maxLines, boolean enabled, int minLines, int visibility, TextStyle shape, int elevation, int flags, int repeatCount) {
      this.label = label;
      this.modifier = modifier;
      this.color = color;
      this.background = background;
      this.textStyle = textStyle;
      this.padding = padding;
      this.spacing = spacing;
      this.maxLines = maxLines;
      this.enabled = enabled;
      this.minLines = minLines;
      this.visibility = visibility;
      this.shape = shape;
      this.elevation = elevation;
      this.flags = flags;
      this.repeatCount = repeatCount;
   }

   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      // elevation gets bit 0 set before updateChangedFlags, so 4 becomes 5. flags goes through
      // updateChangedFlags without that bit being added.
      int changed = ComposerKt.updateChangedFlags(this.elevation | 1);
      int changedExtra = ComposerKt.updateChangedFlags(this.flags);
      Modifier modifier = this.modifier;
      FontWeight textStyle = this.textStyle;
      int maxLines = this.maxLines;
      boolean enabled = this.enabled;
      int minLines = this.minLines;
      int repeatCount = this.repeatCount;
      TextStyle shape = this.shape;
      ContentPanel.StyledText(this.label, modifier, this.color, this.background, textStyle, this.padding, this.spacing, maxLines, enabled, minLines, this.visibility, shape, composer, changed, changedExtra, repeatCount);
      return Unit.INSTANCE;
   }
}
